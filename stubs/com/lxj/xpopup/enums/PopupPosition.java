// Stand-in for XPopup's PopupPosition enum (com.lxj.xpopup.enums).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}

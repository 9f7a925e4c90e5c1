// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core.PopupInfo): the options a Builder collects,
// shared by the builder and its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isDarkTheme = false;
    public int maxWidth = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public View atView;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
}

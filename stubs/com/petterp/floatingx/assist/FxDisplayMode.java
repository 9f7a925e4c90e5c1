// Stand-in for FloatingX's display modes (see com.petterp.floatingx.FloatingX).
package com.petterp.floatingx.assist;

public enum FxDisplayMode {
    Normal, ClickOnly, DisplayOnly
}

// Stand-in for the floating-window library FloatingX (io.github.petterpx:floatingx, not served by
// Maven Central): one app-wide floating view, shown over the content of the activity asked for and
// removed again by hide(); clicks are debounced by the helper's interval.
package com.petterp.floatingx;

import com.petterp.floatingx.assist.helper.FxAppHelper;
import com.petterp.floatingx.listener.control.IFxAppControl;

public final class FloatingX {
    private static IFxAppControl control;

    private FloatingX() {
    }

    public static IFxAppControl install(FxAppHelper helper) {
        control = new IFxAppControl(helper);
        return control;
    }

    public static IFxAppControl control() {
        if (control == null) throw new IllegalStateException("FloatingX is not installed");
        return control;
    }
}

package app.core.config;

import com.pelrotia.lovesnail.R;

/** Styleables read by index (RoundView, RoundCornerLinearLayout of com.pelrotia.lovesnail.view). */
public final class Attrs {
    private Attrs() {
    }

    public static final class Styleable {
        public static final int[] LB = R.styleable.RoundView;
        public static final int[] CB = R.styleable.RoundCornerLinearLayout;
    }
}

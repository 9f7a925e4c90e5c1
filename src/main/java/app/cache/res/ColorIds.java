package app.cache.res;

import app.cache.R;

/** Resource ids of the popup look, copied from R. */
public final class ColorIds {
    public static int popup_background = R.drawable.popup_background;

    private ColorIds() {
    }
}

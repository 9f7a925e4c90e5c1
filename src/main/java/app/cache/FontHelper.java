/*
 * Maps the four weight constants of Typefaces to Android typefaces for dialog text.
 */
package app.cache;

import android.graphics.Typeface;

/** Typefaces of the dialog texts. */
public final class FontHelper {
    private FontHelper() {
    }

    public static final class Typefaces {
        public static final int NORMAL = 0;
        public static final int LIGHT = 1;
        public static final int MEDIUM = 2;
        public static final int BOLD = 3;

        private Typefaces() {
        }

        /** NORMAL, LIGHT, MEDIUM or BOLD; anything else gives the default face. */
        public static Typeface getTypeface(int weight) {
            switch (weight) {
                // Light and medium are taken by sans-serif family name, in normal style.
                case LIGHT:
                    return Typeface.create("sans-serif-light", Typeface.NORMAL);
                case MEDIUM:
                    return Typeface.create("sans-serif-medium", Typeface.NORMAL);
                // Bold is the default face given the bold style, not a separate family.
                case BOLD:
                    return Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                // An unknown weight, such as 7, gives the default face.
                default:
                    return Typeface.DEFAULT;
            }
        }
    }
}

/* Stand-in for the Megvii lv5 liveness SDK's detector model kinds (shrunk name com.megvii.lv5.y_2, kept as the app
 * calls it); the ordinal is what the native detector takes. */
package com.megvii.lv5;

public enum y_2 {
    ACTION,
    FLASH,
    STILL
}

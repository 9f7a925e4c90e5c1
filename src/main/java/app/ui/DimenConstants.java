/*
 * Deprecated set of int sizes, each the result of DisplayUtils.pxToDp on a fixed float; interface
 * fields are implicitly public static final.
 */
package app.ui;

import app.device4.DisplayUtils;

@Deprecated
public interface DimenConstants {
    /**
     * Each value is computed once, when the interface is first initialized, and is not recomputed
     * afterwards.
     */
    int SIZE_2 = DisplayUtils.pxToDp(2.0F);

    int SIZE_3_5 = DisplayUtils.pxToDp(3.5F);

    int SIZE_4 = DisplayUtils.pxToDp(4.0F);

    int SIZE_5 = DisplayUtils.pxToDp(5.0F);

    int SIZE_6 = DisplayUtils.pxToDp(6.0F);

    int SIZE_7 = DisplayUtils.pxToDp(7.0F);

    int SIZE_8 = DisplayUtils.pxToDp(8.0F);

    int SIZE_10 = DisplayUtils.pxToDp(10.0F);

    int SIZE_12 = DisplayUtils.pxToDp(12.0F);

    int SIZE_15 = DisplayUtils.pxToDp(15.0F);

    int SIZE_20 = DisplayUtils.pxToDp(20.0F);

    int SIZE_37 = DisplayUtils.pxToDp(37.0F);

    int SIZE_29 = DisplayUtils.pxToDp(29.0F);

    int SIZE_55 = DisplayUtils.pxToDp(55.0F);

    int SIZE_70 = DisplayUtils.pxToDp(70.0F);
}

/*
 * Holds the text, optional icon resource and optional placement of one entry in a dialog list. The
 * shorter constructors chain to the three-argument one and fill in defaults, and each field can be
 * changed later through its setter.
 */
package com.talvetra.momo.android.view.dialog;

import androidx.annotation.AnyRes;
import androidx.annotation.DrawableRes;

public class DialogListItem {

    public enum Gravity{
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }


    private String text;
    private Gravity gravity;
    @AnyRes
    private int iconRes;


    public DialogListItem(String text) {
        // Passes -1 as the icon resource when the item has text only; gravity is then left null by
        // the next constructor.
        this(text, -1);
    }

    public DialogListItem(String text, @DrawableRes int iconRes) {
        this(text, iconRes, null);
    }

    public DialogListItem(String text, @DrawableRes int iconRes, Gravity gravity) {
        this.text = text;
        this.iconRes = iconRes;
        this.gravity = gravity;
    }

    public String getText() {
        return text;
    }

    public Gravity getGravity() {
        return gravity;
    }

    public int getIconRes() {
        return iconRes;
    }


    public void setText(String text) {
        this.text = text;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }


}

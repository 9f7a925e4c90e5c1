/*
 * Holds the guide page's resource ids as static final ints in nested holders by kind, taken from
 * app.camera.view.core.R, so code refers to them by role; the private constructor leaves only the
 * nested constants in use. LayoutIds, ViewIds and DimenIds point straight at fixed resources,
 * while each StringIds entry adds one step of lookup before the real resource is found.
 */
package app.camera.view.res;

import app.camera.view.core.R;

/**
 * The resources of the liveness guide page. StringIds are strings that hold the NAME of the drawable, colour or text to
 * use, which the page looks up at run time (ResourceResolver), so a host app can swap them.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static final class LayoutIds {
        public static final int activityLayout = R.layout.megvii_liveness_guide;
        public static final int toastLayout = R.layout.megvii_liveness_toast;
    }

    /**
     * Fixed R.id values used as they are: unlike StringIds entries, no name lookup stands between
     * them and the view, and findViewById returns null on a layout without that id.
     */
    public static final class ViewIds {
        public static final int topBarId = R.id.megvii_top_bar;
        public static final int backgroundImageId = R.id.megvii_background;
        public static final int titleTextId = R.id.megvii_title;
        public static final int faceCheckId = R.id.megvii_face_check;
        public static final int creditCheckId = R.id.megvii_credit_check;
        public static final int nextButtonId = R.id.megvii_next;
        public static final int faceAgreeBtnId = R.id.megvii_face_agree;
        public static final int creditAgreeBtnId = R.id.megvii_credit_agree;
        public static final int faceContainerId = R.id.megvii_face_container;
        public static final int creditContainerId = R.id.megvii_credit_container;
        public static final int faceTextId = R.id.megvii_face_text;
        public static final int creditTextId = R.id.megvii_credit_text;
        public static final int cancelLayoutId = R.id.megvii_cancel_layout;
        public static final int cancelTextId = R.id.megvii_cancel;
        public static final int noticeTextId = R.id.megvii_notice;
        public static final int bottomBarId = R.id.megvii_bottom_bar;
        public static final int promptImageId = R.id.megvii_prompt;
        public static final int logoImageId = R.id.megvii_logo;
    }

    /**
     * Reading one takes two steps: getString(backgroundDrawableKey) yields a name, and
     * ResourceResolver.getDrawableId(name) turns it into the drawable's id, or 0 if no drawable
     * has that name.
     */
    public static final class StringIds {
        public static final int backgroundDrawableKey = R.string.megvii_key_background;
        public static final int logoDrawableKey = R.string.megvii_key_logo;
        /**
         * Holds the same string as logoDrawableKey, so one override of that string changes the
         * name read through both fields.
         */
        public static final int logoImageKey = R.string.megvii_key_logo;
        public static final int checkedDrawableKey = R.string.megvii_key_checked;
        public static final int uncheckedDrawableKey = R.string.megvii_key_unchecked;
        public static final int promptImageKey = R.string.megvii_key_prompt;
        public static final int primaryColorKey = R.string.megvii_key_primary;
        public static final int secondaryColorKey = R.string.megvii_key_secondary;
        public static final int titleKey = R.string.megvii_key_title;
        public static final int startButtonKey = R.string.megvii_key_start;
        public static final int faceAgreementKey = R.string.megvii_key_face_agreement;
        public static final int creditAgreementKey = R.string.megvii_key_credit_agreement;
        public static final int noticeKey = R.string.megvii_key_notice;
    }

    /**
     * Resources.getDimension turns these into pixels for the current density, while
     * TextView.setTextSize(float) takes sp, so a pixel value needs the pixel unit there.
     */
    public static final class DimenIds {
        public static final int titleTextSize = R.dimen.megvii_title_size;
        public static final int noticeTextSize = R.dimen.megvii_notice_size;
    }
}

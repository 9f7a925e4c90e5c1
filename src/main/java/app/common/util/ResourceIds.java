/*
 * Gathers layout, view and drawable ids from the module's R class into nested holders, so
 * ToastUtils reads the toast layout and its text view through these constants. The private
 * constructors prevent instantiation.
 */
package app.common.util;

import com.pelrotia.lovesnail.common.R;

/**
 * 资源的Id的定义
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /**
     * Layout
     */
    public static final class LayoutIds {

        private LayoutIds() {
        }

        public static final int TOAST_LAYOUT = R.layout.toast;
    }

    /**
     * View
     */
    public static final class ViewIds {
        
        private ViewIds() {
        }

        public static final int TOAST_CONTAINER = R.id.toast_container;
        public static final int TOAST_TEXT = R.id.toast_text;
    }

    /**
     * Drawable
     */
    public static final class DrawableIds {

        private DrawableIds() {
        }

        public static final int APP_ICON = R.drawable.app_icon;
    }
}

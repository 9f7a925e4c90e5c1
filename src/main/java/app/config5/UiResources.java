/*
 * Maps the resources the base activities use (step, tab, toolbar and swipe-back screens) onto the
 * app's generated R values, grouped by kind into nested constant classes: slide animations,
 * colors, a container id, a layout and view ids. Each field copies one R value, so changing a
 * resource only means changing the line that points at it.
 */
package app.config5;

import com.pelrotia.lovesnail.R;

/** Resources of the base activities (step, tab, toolbar, swipe-back screens). */
public final class UiResources {
    /**
     * Private constructor: the class only groups constants and is never instantiated.
     */
    private UiResources() {
    }

    /**
     * The four slides pair up by direction: a forward step enters from the right while the old
     * screen leaves to the left, and a back step reverses both.
     */
    public static final class Anim {
        public static final int step_forward_enter = R.anim.in_from_right;
        public static final int step_forward_exit = R.anim.out_to_left;
        public static final int step_back_enter = R.anim.in_from_left;
        public static final int step_back_exit = R.anim.out_to_right;
    }

    public static final class Colors {
        public static final int status_bar_light = R.color.core_status_bar_light;
        public static final int status_bar_dark = R.color.core_status_bar_dark;
        public static final int toolbar_text = R.color.core_toolbar_text;
    }

    public static final class Id {
        public static final int step_container = R.id.step_container;
    }

    public static final class LayoutIds {
        public static final int dialog_translucent_orientation = R.layout.core_dialog_translucent_orientation;
    }

    /**
     * View ids the base screens look up, each a direct copy of the R id of the same name.
     */
    public static final class ViewIds {
        public static final int appbarLayout = R.id.appbarLayout;
        public static final int toolbar = R.id.toolbar;
        public static final int tab_layout = R.id.tab_layout;
        public static final int view_pager = R.id.view_pager;
        public static final int tabContent = R.id.tabContent;
        public static final int tabContainer = R.id.tabContainer;
        public static final int contentTag = R.id.contentTag;
        public static final int btn_dismiss = R.id.btn_dismiss;
    }
}

/*
 * Wraps an app bar view and a Toolbar so screens can set titles, colors, visibility, navigation
 * and menu items without first checking which views exist. Instances come only from the three
 * static factories, which either look the views up by id in an activity or fragment or take them
 * directly; either reference may stay null. Most methods do nothing when the view they need is
 * null. Background changes go to the app bar view when it is present and to the toolbar otherwise.
 * Once set, a MenuInflatedListener is told after each inflateMenu call.
 */
package ui.toolbar;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import app.config5.UiResources;
import app.ui.base.BaseFragment;
import app.ui.base.ToolbarActivity;

import com.talvetra.framework.view.toolbar.CompatAppbarLayout;

import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class ToolbarWrapper {

    private View appBarView;
    private MenuInflatedListener menuListener;
    private Toolbar toolbar;

    private ToolbarWrapper(){

    }

    /**
     * Stores the given views as they are, wiring no listeners and leaving the bottom line as it
     * is.
     */
    public static ToolbarWrapper fromViews(View appBarView, Toolbar toolbar){
        ToolbarWrapper toolbarWrapper = new ToolbarWrapper();
        toolbarWrapper.appBarView = appBarView;
        toolbarWrapper.toolbar = toolbar;
        return toolbarWrapper;
    }

    /**
     * The activity becomes the toolbar's menu click listener. When a toolbar is found, the bottom
     * line of a CompatAppbarLayout is turned on.
     */
    public static ToolbarWrapper bindToolbar(ToolbarActivity activity, View.OnClickListener navigationListener){
        ToolbarWrapper wrapper = new ToolbarWrapper();
        View appBarView = activity.findViewById(UiResources.ViewIds.appbarLayout);
        View toolbarView = activity.findViewById(UiResources.ViewIds.toolbar);
        if(toolbarView != null){
            Toolbar tb = (Toolbar) toolbarView;
            tb.setOnMenuItemClickListener(activity);

            if(navigationListener != null) {
                tb.setNavigationOnClickListener(navigationListener);
            }
            wrapper.toolbar = tb;
            wrapper.appBarView = appBarView;

            wrapper.expandAppBar();
        }
        // The app bar view is kept even when no toolbar was found, so background and visibility
        // calls still reach it.
        if(appBarView != null)
            wrapper.appBarView = appBarView;
        return wrapper;
    }

    /**
     * It accepts the app bar only if it is a CompatAppbarLayout, unlike bindToolbar, and it wires
     * no listeners.
     */
    public static ToolbarWrapper bindFromFragment(BaseFragment fragment){
        ToolbarWrapper wrapper = new ToolbarWrapper();
        View appBarView = fragment.findViewCached(UiResources.ViewIds.appbarLayout);
        View toolbarView = fragment.findViewCached(UiResources.ViewIds.toolbar);
        if(appBarView != null && appBarView instanceof CompatAppbarLayout)
            wrapper.appBarView = appBarView;
        if(toolbarView != null && toolbarView instanceof Toolbar)
            wrapper.toolbar = (Toolbar) toolbarView;
        return wrapper;
    }

    private void expandAppBar(){
        setExpanded(true);
    }

    /**
     * This dereferences toolbar with no check, so the wrapper must hold a Toolbar; a null listener
     * leaves the current one in place.
     */
    public void setNavigationClickListener(View.OnClickListener listener){
        if(listener != null)
            toolbar.setNavigationOnClickListener(listener);
    }

    public void setSubtitle(CharSequence toolbarSubtitle) {
        if(toolbar != null) {
            toolbar.setSubtitle(toolbarSubtitle);
        }
    }

    public void setSubtitleColor(@ColorInt int toolbarSubtitleColor) {
        if(toolbar != null) {
            toolbar.setSubtitleTextColor(toolbarSubtitleColor);
        }
    }

    public void setMenuListener(MenuInflatedListener menuListener){
        this.menuListener = menuListener;
    }
    public void setTitleRes(@StringRes int titleId) {
        if(toolbar != null)
            toolbar.setTitle(titleId);
    }

    public void setTitle(CharSequence toolbarTitle){
        if(toolbar != null)
            toolbar.setTitle(toolbarTitle);
    }

    public void setTitleColor(@ColorInt int color){
        if(toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }


    /**
     * Values are clamped to 0..255, so 300 becomes 255 and -5 becomes 0. mutate keeps the change
     * off other views that share the drawable's state.
     */
    public void setBackgroundAlpha(int alpha) {
        View target = appBarView != null?appBarView:toolbar;
        if(target != null){
            Drawable d = target.getBackground();
            if(d != null){
                d.mutate().setAlpha(alpha >= 255?255:alpha <= 0?0:alpha);
            }
        }
    }

    public void setBackgroundColor(@ColorInt int color) {
        if(appBarView != null){
            appBarView.setBackgroundColor(color);
        }else if(toolbar != null){
            toolbar.setBackgroundColor(color);
        }
    }

    public void show(){
        if(appBarView != null) {
            if (appBarView.getVisibility() != View.VISIBLE)
                appBarView.setVisibility(View.VISIBLE);
        }

        if(toolbar != null) {
            if (toolbar.getVisibility() != View.VISIBLE)
                toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a CompatAppbarLayout reacts, by showing or hiding its bottom line; any other view is
     * left unchanged.
     */
    public void setExpanded(boolean visible) {
        if(appBarView != null && appBarView instanceof CompatAppbarLayout) {
            ((CompatAppbarLayout) appBarView).setShowBottomLine(visible);
        }
    }

    public MenuItem addMenuItem(int id,CharSequence title, @DrawableRes int iconRes, MenuItem.OnMenuItemClickListener listener){
        return addMenuItemWithOrder(id,title,iconRes,listener,0);
    }

    /**
     * Adds to group 0 with the given id and order, and always shows the item as an action so it
     * stays out of overflow. An iconRes of zero or less adds no icon, and null is returned when
     * there is no toolbar.
     */
    public MenuItem addMenuItemWithOrder(int id,CharSequence title, @DrawableRes int iconRes, MenuItem.OnMenuItemClickListener listener,int order) {
        if(toolbar != null) {
            MenuItem item = toolbar.getMenu().add(0,id == 0?0:id,order == 0?0:order,title);
            if(listener != null){
                item.setOnMenuItemClickListener(listener);
            }
            if(iconRes > 0){
                item.setIcon(iconRes);
            }
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            return item;
        }
        return null;
    }

    public void clearMenu(){
        if(toolbar != null)
            toolbar.getMenu().clear();
    }

    /**
     * The icon is shown only when showNavIcon is true and navIcon is positive, and cleared
     * otherwise. Like setNavigationIconRes, this needs a non-null toolbar.
     */
    public void setNavigationIcon(boolean showNavIcon, @DrawableRes int navIcon) {
        if(showNavIcon && navIcon > 0){
            toolbar.setNavigationIcon(navIcon);
        }else{
            toolbar.setNavigationIcon(null);
        }
    }

    public MenuItem findMenuItem(@IdRes int id){
        if(toolbar != null) {
            return toolbar.getMenu().findItem(id);
        }
        return null;
    }


    public View getAppBarView(){
        return appBarView;
    }

    public Menu getMenu() {
     if(toolbar != null)
         return toolbar.getMenu();
     return  null;
    }

    /**
     * Returns null without a toolbar or a matching view, and throws ClassCastException if the view
     * with that id is not an ActionMenuItemView.
     */
    public ActionMenuItemView findActionView(int id) {
        return (ActionMenuItemView)  (toolbar != null ? toolbar.findViewById(id):null);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * GONE, unlike INVISIBLE, releases the space the views took in the layout.
     */
    public void hide() {
        if(appBarView != null){
            if (appBarView.getVisibility() != View.GONE)
                appBarView.setVisibility(View.GONE);
        }

        if(toolbar != null){
            if (toolbar.getVisibility() != View.GONE)
                toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing first keeps repeated calls from piling up duplicate items. The given listener
     * replaces the one bindToolbar set, and null removes it; the listener is notified only after
     * the new items exist.
     */
    public void inflateMenu(@MenuRes int menuId, @Nullable Toolbar.OnMenuItemClickListener listener){
        if(toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.inflateMenu(menuId);
            toolbar.setOnMenuItemClickListener(listener);
            if(menuListener != null)
                menuListener.onMenuInflated();
        }
    }

    public boolean isOverflowShowing(){
        return  toolbar != null?toolbar.isOverflowMenuShowing():false;
    }


    public void setBackgroundColorValue(int color) {
        if (appBarView != null){
            appBarView.setBackgroundColor(color);
        } else if(toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public void setBackgroundResource(int drawableResId) {
        if(appBarView != null){
            appBarView.setBackgroundResource(drawableResId);
        }else if(toolbar != null){
            toolbar.setBackgroundResource(drawableResId);
        }
    }

    /**
     * The start inset keeps its current value, and setContentInsetStart keeps the end one
     * likewise.
     */
    public void setContentInsetEnd(int end) {
        if(toolbar != null){
            toolbar.setContentInsetsRelative(toolbar.getContentInsetStart(),end);
        }
    }

    public void setContentInsetStart(int start) {
        if(toolbar != null){
            toolbar.setContentInsetsRelative(start,toolbar.getContentInsetEnd());
        }
    }

    /**
     * menuIndex is looked up as an item id. A TextView action view gets the text; otherwise the
     * item's own title changes.
     */
    public void setMenuItemTitle(int menuIndex, String title){
        if(toolbar != null && toolbar.getMenu() != null) {
            MenuItem item = toolbar.getMenu().findItem(menuIndex);
            if(item == null)
                return;
            View v = item.getActionView();
            if (v != null && v instanceof TextView)
                ((TextView) v).setText(title);
            else
                item.setTitle(title);
        }
    }

    public void setMenuItemTextColor(int menuIndex,@ColorInt int color){
        if(toolbar != null && toolbar.getMenu() != null) {
            setActionItemTextColor(toolbar.getMenu().findItem(menuIndex), color);
        }
    }

    /**
     * Finds the item's rendered view by id inside the toolbar, so nothing changes when no
     * ActionMenuItemView with that id is there.
     */
    public void setActionItemTextColor(MenuItem actionItem, @ColorInt int color){
        if(actionItem != null && toolbar != null){
            View cusView = toolbar.findViewById(actionItem.getItemId());
            if(cusView instanceof ActionMenuItemView){
                ((ActionMenuItemView)cusView).setTextColor(color);
            }
        }
    }

    public void setMenuItemVisible(@IdRes int menuIndex, boolean visible){
        if(toolbar != null) {
            MenuItem menuItem = toolbar.getMenu().findItem(menuIndex);
            if (menuItem != null)
                menuItem.setVisible(visible);
        }
    }

    /**
     * A zero or negative id clears the icon, and toolbar must be non-null.
     */
    public void setNavigationIconRes(@DrawableRes int iconResId) {
        if(iconResId <= 0)
            toolbar.setNavigationIcon(null);
        else
            toolbar.setNavigationIcon(iconResId);
    }

    public void setNavigationIconDrawable(Drawable drawable){
        if(toolbar != null){
            toolbar.setNavigationIcon(drawable);
        }
    }

    /**
     * Called only from inflateMenu, not when items are added one by one.
     */
    public interface MenuInflatedListener{
        void onMenuInflated();
    }

}

/*
 * Adds a status-bar color step before, and a toolbar binding step after, every setContentView
 * variant, so a subclass gets a themed status bar and a bound toolbar just by setting its layout.
 * The bound ToolbarWrapper supplies the toolbar, a navigation click that hides the keyboard and
 * goes back, menu items and titles. Most methods that use it do nothing or return null until init
 * has run; addStyledText instead needs it.
 */
package app.ui.base;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import com.talvetra.mmutil.log.Log4Android;

import app.config5.UiResources;
import app.device4.DisplayUtils;
import app.device4.StatusBarUtils;
import app.device5.DeviceInfo;
import app.swipeback.BaseSwipeBackActivity;
import ui.toolbar.ToolbarWrapper;

/**
 * toolbar 统一管理
 */

public class ToolbarActivity
        extends BaseSwipeBackActivity
        implements Toolbar.OnMenuItemClickListener {

    /**
     * Set by initToolbar, so it stays null until a content view is set.
     */
    private Toolbar toolbar;

    public ToolbarWrapper getToolbarHelper() {
        return toolbarHelper;
    }

    public ToolbarWrapper toolbarHelper;

    public Toolbar getToolbar() {
        return toolbar;
    }


    public MenuItem addMenuItem(String title, int resId, MenuItem.OnMenuItemClickListener l) {
        if (toolbarHelper != null) {
            // Returns null when the toolbar has not been bound yet.
            return toolbarHelper.addMenuItem(0, title, resId, l);
        }
        return null;
    }

    public void refreshToolbar() {
        if (toolbarHelper != null) {
            toolbarHelper.show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves the click unconsumed.
        return false;
    }

    public void prepareContentView() {
        applyStatusBarState();
    }

    public void applyStatusBarState() {
        if (!isStatusBarEnabled()) {
            Log4Android.getInstance().log("mira-----不设置状态栏");
            return;
        }
        // Example with the defaults: light is true, so the status_bar_light color is used and
        // setSystemUiLight(false) follows.
        setStatusBarColor(getStatusBarColor(), isLightStatusBar());
    }

    public boolean isLightStatusBar() {
        return true;
    }

    public int getStatusBarColor() {
        if (isLightStatusBar()) {
            return getResources().getColor(UiResources.Colors.status_bar_light);
        } else {
            return getResources().getColor(UiResources.Colors.status_bar_dark);
        }
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    public void setStatusBarColor(int color, boolean light) {
        if (light) {
            StatusBarUtils.setColor(this, color, 0);
            // The flag is inverted here: a light bar passes false, which sets the light-status-bar
            // flag, giving dark icons.
            setSystemUiLight(false);
        } else {
            StatusBarUtils.setColor(this, color, 0);
            setSystemUiLight(true);
        }
    }

    public void setSystemUiLight(boolean light) {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            int vis = decorView.getSystemUiVisibility();
            if(light){
                // Clearing the flag gives light status icons; setting it gives dark icons for a
                // light bar.
                vis &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else{
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }


        // Runs even when the decor view is null, passing the same value to the device helper.
        applyLightStatusMode(light);
    }


    /**
     * 子类可根据需求覆写来隐藏导航按钮
     *
     * @return true 显示
     */
    public boolean hasNavigationIcon() {
        return true;
    }

    /**
     * 导航按钮点击事件
     */
    public void onNavigationBack() {
        DisplayUtils.hideKeyboard(this);
        onBackPressed();
    }

    public void initToolbar() {
        // Binding runs after super.setContentView, so it can find the toolbar in the inflated
        // layout.
        toolbarHelper = ToolbarWrapper.bindToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationBack();
            }
        });
        toolbar = toolbarHelper.getToolbar();
        if (!hasNavigationIcon() && toolbar != null) {
            // Resource 0 is passed to clear the navigation icon when a subclass hides it.
            toolbarHelper.setNavigationIconRes(0);
        }
    }

    public void init() {
        initToolbar();
    }

    /**
     * 添加一个默认的Text
     */
    public void addDefaultText(String text) {
        addColoredText(text, getResources().getColor(UiResources.Colors.toolbar_text));
    }

    /**
     * 添加一个带颜色的Text
     */
    public void addColoredText(String text, int colorResId) {
        // Default size 18, which setTextSize reads in sp.
        addStyledText(text, colorResId, 18);
    }

    public void addStyledText(String text, int colorResId, int textSize) {
        TextView textView = new TextView(this);
        textView.setTextSize(textSize);
        // colorResId is used directly as a color value, so callers must pass a resolved color, as
        // addDefaultText does.
        textView.setTextColor(colorResId);
        textView.setText(text);
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // Needs init to have run and found a toolbar, or getToolbar() returns null here.
        getToolbar().addView(textView, lp);
    }

    /**
     * 设置子标题
     */
    public void setSubtitleText(CharSequence subtitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }


    /**
     * 当设置成浅色模式的时候，这里应该要true
     * 当设置成深色模式的时候，这里应该要false
     */
    public void applyLightStatusMode(boolean light) {
        // light maps to dark mode off on the device helper; setStatusBarColor passes false for a
        // light bar, which turns dark mode on.
        if (light) {
            //>>>浅色模式
            DeviceInfo.setStatusBarDarkMode(this, false);
        } else {
            //深色模式
            DeviceInfo.setStatusBarDarkMode(this, true);
        }
    }
    //Activity相关方法


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The status bar is set before the layout is installed and the toolbar is bound after; all
        // three overloads keep this order.
        prepareContentView();
        super.setContentView(layoutResID);
        init();
    }

    @Override
    public void setContentView(View view) {
        prepareContentView();
        super.setContentView(view);
        init();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        prepareContentView();
        super.setContentView(view, params);
        init();
    }

    @Override
    public void setTitle(int titleId) {
        if (toolbarHelper != null) {
            // Also sent to super, so the activity's own title is set even when no toolbar is
            // bound.
            toolbarHelper.setTitleRes(titleId);
        }
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (toolbarHelper != null) {
            toolbarHelper.setTitle(title);
        }
        super.setTitle(title);
    }
}

/*
 * Base activity that wraps every content view in a swipe-back layout and a page-speed frame, and
 * adjusts the configuration before the base context is attached. attachBaseContext can cap the
 * font scale per device maker and clamp densityDpi to the display's initial density, using
 * DeviceRomUtils checks and UiConfig limits. Lifecycle callbacks report to PageSpeedMonitor and,
 * when enabled, to PageTracker. setRequestedOrientation guards translucent activities: it skips
 * the call on Android 8.0/8.1, or shows a dialog instead in legacy mode.
 */
package app.swipeback;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galravan.mdlog.MDLog;
import com.talvetra.framework.statistics.pagespeed.AutoSpeedFrameLayout;
import com.talvetra.framework.swipeback.SwipeBackLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

import app.device5.context.AppContext;
import app.base.module.core.animation.tracker.PageTracker;
import app.config5.UiResources;
import app.ui.UiConfig;
import app.device4.DeviceRomUtils;
import app.pagespeed.ActivityContentHelper;
import app.pagespeed.PageSpeedMonitor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseSwipeBackActivity extends AppCompatActivity {

    public static final String TAG = "BaseSwipeBackActivity";

    /**
     * Handed to the swipe layout; it runs onBackPressed, so a subclass's override of that method
     * decides what a swipe-back does.
     */
    private final BackListener backListener = new BackListener() {
        @Override
        public void onBack() {
            onBackPressed();
        }
    };

    /**
     * Null until a setContentView call creates it; setSwipeBackEnabled does nothing before then.
     */
    @Nullable
    private SwipeBackLayout swipeBackLayout;

    private Dialog dialog;

    /**
     * Works on the Configuration of the incoming resources and returns a context built from it; on
     * any exception the original context is returned unchanged.
     */
    private Context applyDisplayScale(Context context) {
        if (null == context || context.getResources() == null || context.getResources().getConfiguration() == null) {
            return context;
        }
        try {
            Configuration configuration = context.getResources().getConfiguration();
            float fontScale = configuration.fontScale;
            // Only the first matching maker branch applies, matched by manufacturer or ROM
            // property, so a device that matches two brands uses the earlier one.
            if (DeviceRomUtils.isHuawei() || DeviceRomUtils.isEmui()) {
                //华为手机
                if (UiConfig.getHuaweiFontScaleLimit() > 1f && fontScale >= UiConfig.getHuaweiFontScaleLimit()) {
                    // Example with limit 1.3: fontScale 1.45 becomes 1.3 and 1.2 stays; a limit of
                    // 1 or below never caps. The other brands follow the same rule.
                    configuration.fontScale = UiConfig.getHuaweiFontScaleLimit();
                }
            } else if (DeviceRomUtils.isXiaomi() || DeviceRomUtils.isMiui()) {
                //小米手机
                if (UiConfig.getXiaomiFontScaleLimit() > 1f && fontScale >= UiConfig.getXiaomiFontScaleLimit()) {
                    configuration.fontScale = UiConfig.getXiaomiFontScaleLimit();
                }
            } else if (DeviceRomUtils.isVivo() || DeviceRomUtils.isFuntouchOs()) {
                //vivo手机
                if (UiConfig.getVivoFontScaleLimit() > 1f && fontScale >= UiConfig.getVivoFontScaleLimit()) {
                    configuration.fontScale = UiConfig.getVivoFontScaleLimit();
                }
            } else if (DeviceRomUtils.isOppo() || DeviceRomUtils.isColorOs()) {
                //OPPO手机
                if (UiConfig.getOppoFontScaleLimit() > 1f && fontScale >= UiConfig.getOppoFontScaleLimit()) {
                    configuration.fontScale = UiConfig.getOppoFontScaleLimit();
                }
            } else if (DeviceRomUtils.isSamsung()) {
                //三星手机
                if (UiConfig.getSamsungFontScaleLimit() > 1f && fontScale >= UiConfig.getSamsungFontScaleLimit()) {
                    configuration.fontScale = UiConfig.getSamsungFontScaleLimit();
                }
            }

            // -1 when the initial density can't be read, which skips the clamp below.
            int scaleDpi = DeviceRomUtils.getDensity();
            //限制 densityDpi 不超过设备初始密度
            if (UiConfig.isDensityLimitEnabled() && scaleDpi > 0) {
                // Only ever lowers density; e.g. initial 440 with current 500 gives 440, while a
                // device whose model equals the blocked model keeps 500.
                if (configuration.densityDpi > scaleDpi && DeviceRomUtils.isModelAllowed()) {
                    configuration.densityDpi = scaleDpi;
                }
            }
            return context.createConfigurationContext(configuration);
        } catch (Exception e) {
            MDLog.printErrStackTrace(TAG, e);
        }
        return context;
    }

    private void dismissDialog() {
        // The reference is cleared only when the dialog is showing, so a dialog that was already
        // dismissed is kept.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 初始化窗口滑动层
     */
    private void initSwipeBackLayout() {
        swipeBackLayout = new SwipeBackLayout(this, null, 0);
    }

    /**
     * Reads the theme's window attributes through the hidden styleable array and asks
     * ActivityInfo's hidden isTranslucentOrFloating; any reflection failure counts as not
     * translucent.
     */
    private boolean isTranslucent() {
        try {
            Class<?> styleable = Class.forName("com.android.internal.R$styleable");
            Field field = styleable.getDeclaredField("Window");
            field.setAccessible(true);
            TypedArray obtainStyledAttributes = obtainStyledAttributes((int[]) field.get(null));
            try {
                Method method = ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating",
                        new Class[]{TypedArray.class});
                method.setAccessible(true);
                return (Boolean) method.invoke(null, new TypedArray[]{obtainStyledAttributes});
            } finally {
                // Recycled in finally so the TypedArray is released even when invoke throws.
                obtainStyledAttributes.recycle();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    private void showTranslucentDialog() {
        // Built once and reused; the button dismisses it without clearing the field, so later
        // calls show the same dialog again.
        if (dialog == null) {
            dialog = new Dialog(this);
            View view = LayoutInflater.from(this).inflate(UiResources.LayoutIds.dialog_translucent_orientation, null);
            view.findViewById(UiResources.ViewIds.btn_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog(BaseSwipeBackActivity.this).dismiss();
                }
            });
            dialog.setContentView(view);
        }
        Window window = dialog.getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        // Not cancelable by back or by an outside touch, so the button is the only way to close
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Static accessor the button's click listener uses to reach the current dialog.
     */
    public static Dialog getDialog(BaseSwipeBackActivity baseSwipeBackActivity) {
        return baseSwipeBackActivity.dialog;
    }

    public void goBack() {
        onBackPressed();
    }

    /**
     * 启用/暂停手机右划返回手势功能
     */
    public void setSwipeBackEnabled(boolean enabled) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setSupportSwipeBack(enabled);
        }
    }

    @Deprecated
    public void goBackCompat() {
        onBackPressed();
    }

    @Deprecated
    public boolean supportsLegacySwipe() {
        return false;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every resource the activity loads sees the
        // adjusted configuration.
        if (UiConfig.isDisplayScaleEnabled()) {
            super.attachBaseContext(applyDisplayScale(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageSpeedMonitor.getInstance().onComponentResumed(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageSpeedMonitor.getInstance().onComponentDestroyed(this);
        // Dismisses a dialog that is still showing so it does not outlive the activity.
        dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (UiConfig.isPageTrackEnabled()) {
            PageTracker.getInstance().onActivityPaused(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UiConfig.isPageTrackEnabled()) {
            PageTracker.getInstance().onActivityResumed(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (UiConfig.isPageTrackEnabled()) {
            PageTracker.getInstance().onActivityStarted(this);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Each call builds a new swipe layout while isSwipeBackSupported is true; if a subclass
        // returns false, a layout made by an earlier call is still used because the branch below
        // checks the field.
        if (isSwipeBackSupported()) {
            initSwipeBackLayout();
        }
        if (swipeBackLayout != null) {
            // Inflating with a null root drops the layout params of the XML root view.
            View view = LayoutInflater.from(this).inflate(layoutResId, null);
            swipeBackLayout.attachContent(view, null, backListener);
            // The swipe layout holds the content, and AutoSpeedFrameLayout wraps that, tagged with
            // the page name.
            super.setContentView(AutoSpeedFrameLayout.wrapView(ActivityContentHelper.getPageName(this), swipeBackLayout));
        } else {
            View view = LayoutInflater.from(this).inflate(layoutResId, null);
            super.setContentView(AutoSpeedFrameLayout.wrapView(ActivityContentHelper.getPageName(this), view));
        }

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // In legacy mode a translucent activity gets the dialog instead of any orientation change.
        if (AppContext.legacyMode) {
            if (isTranslucent()) {
                showTranslucentDialog();
            } else {
                super.setRequestedOrientation(requestedOrientation);
            }
            return;
        }
        // 8.0/8.1 上的透明 Activity 不设置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // Checked before super, so on these two releases the request from a translucent
            // activity never reaches the platform.
            if (isTranslucent()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void setContentView(View view) {
        if (isSwipeBackSupported()) {
            initSwipeBackLayout();
        }
        if (swipeBackLayout != null) {
            swipeBackLayout.attachContent(view, null, backListener);
            super.setContentView(AutoSpeedFrameLayout.wrapView(ActivityContentHelper.getPageName(this), swipeBackLayout));
        } else {
            super.setContentView(AutoSpeedFrameLayout.wrapView(ActivityContentHelper.getPageName(this), view));
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (isSwipeBackSupported()) {
            initSwipeBackLayout();
        }
        if (swipeBackLayout != null) {
            // The params go to the swipe layout's attachContent here, and to wrapViewWithParams
            // when there is no swipe layout.
            swipeBackLayout.attachContent(view, params, backListener);
            super.setContentView(AutoSpeedFrameLayout.wrapView(ActivityContentHelper.getPageName(this), swipeBackLayout));
        } else {
            super.setContentView(AutoSpeedFrameLayout.wrapViewWithParams(ActivityContentHelper.getPageName(this), view, params));
        }
    }

    /**
     * Subclasses can return false to stop setContentView from creating a swipe layout.
     */
    public boolean isSwipeBackSupported() {
        return true;
    }

    /**
     * This class never calls these empty swipe hooks itself.
     */
    @Deprecated
    public void onSwipeStart() {

    }

    @Deprecated
    public void onSwipeEnd() {

    }

    @Deprecated
    public void onSwipeCancel() {

    }

    @Deprecated
    public void onSwipeRelease() {

    }
}

/*
 * Abstract activity base that adds shared page behaviour on top of ToolbarActivity. The lifecycle
 * callbacks keep the resumed, destroyed and initialized flags and a resume counter. Those flags
 * gate toasts, dialog handling and the delayed post-create hook. Every result-style launch goes
 * through startActivityInternal, which tags the intent with a source under FROM_KEY. onCreate
 * registers a local permission-failure receiver and an account listener that both finish the page,
 * and onDestroy unregisters them and releases callbacks registered under getInstanceKey. View
 * lookups are cached weakly by id, and the title setters prefer the lazily found header layout
 * over the toolbar.
 */
package app.base.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galravan.mdlog.MDLog;
import com.talvetra.framework.base.StepMonitor;
import com.talvetra.mmstatistics.event.Event;
import com.talvetra.mmstatistics.event.PVEvent;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.IUser;
import com.talvetra.momo.android.view.HeaderButton;
import com.talvetra.momo.android.view.HeaderLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.device4.DisplayUtils;
import app.device5.DeviceInfo;
import app.device5.StringUtils;
import app.device5.context.AppContext;
import app.device5.task.CancelHelper;
import app.core.util.task.callback.CancelCallback;
import app.framework.config.AppResourceIds.ItemDrawableRes;
import app.framework.config.AppResourceIds.ResId;
import app.settings2.SettingsPreference;
import app.toast.Toaster;
import app.ui.base.PageTrackable;
import app.ui.base.ToolbarActivity;
import account.store.AccountManagerHolder;
import tips.view.TipManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class BaseActivity extends ToolbarActivity implements PageTrackable, PVEvent.PageProvider {
    public static final int POST_DELAY = 500;

    /**
     * Intent extra that holds the launching page's source name. startActivityInternal fills it
     * only when it is absent, startActivityFromFragment always overwrites it, and onCreate reads
     * it into fromSource.
     */
    public static final String FROM_KEY = "afrom";
    public static final String FROM_NAME_KEY = "afromname";
    public static final String SOURCE_DATA_KEY = "KEY_SOURCE_DATA";
    public static final String SOURCE_EXTRA_KEY = "KEY_SOURCE_EXTRA";
    public static final String WEB_SOURCE_KEY = "KEY_WEB_SOURCE";

    public Log4Android logger = Log4Android.getInstance();

    /**
     * Holds views weakly, so a view that has been collected just causes a fresh lookup instead of
     * being kept alive by the cache.
     */
    private Map<Integer, WeakReference<View>> viewCache = new HashMap<Integer, WeakReference<View>>();

    /**
     * True between onResume and onPause; every toast and alert helper drops its message while this
     * is false.
     */
    private boolean resumed = false;

    /**
     * Set to false in onCreate and to true only after the delayed post-create runnable has run
     * onPostCreateDelayed.
     */
    private boolean initialized = false;

    /**
     * Filled lazily by getHeaderLayout. It stays null when the layout has no header view, and the
     * title setters then fall back to the toolbar.
     */
    private HeaderLayout headerLayout = null;

    /**
     * Captured in onCreate when an account is logged in, otherwise filled on demand by
     * getCurrentUser; this class never clears it.
     */
    public IUser user = null;
    private HeaderButton headerButton;

    @Deprecated
    public SettingsPreference accountProvider = null;

    /**
     * The single dialog this activity tracks; showDialog replaces it, and onDestroy dismisses it
     * and drops it.
     */
    private Dialog dialog = null;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity.
     */
    private Handler handler = new Handler();

    /**
     * Starts empty, but onCreate overwrites it with the FROM_KEY extra, which is null when the
     * intent lacks that extra.
     */
    private String fromSource = "";

    // 收到 action.permission_failed 广播时关闭当前页面
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.finish();
        }
    };
    /**
     * Set at the very start of onDestroy, before super, so isFinishing and isDestroyed already
     * report true for the rest of teardown and the delayed post-create runnable bails out.
     */
    private boolean destroyed = false;
    /**
     * Counts onResume calls over the activity's whole life and is never reset.
     */
    private int resumeCount = 0;

    /**
     * Reads the raw destroyed flag, unlike isDestroyed, which also counts an activity that is only
     * finishing.
     */
    public static boolean wasDestroyed(BaseActivity activity) {
        return activity.destroyed;
    }

    /**
     * Sets the flag and returns the stored value; the post-create runnable uses it to mark setup
     * as complete.
     */
    public static boolean markInitialized(BaseActivity activity, boolean initialized) {
        activity.initialized = initialized;
        return activity.initialized;
    }

    /**
     * Each call builds a new listener that hides the soft keyboard before the normal back
     * handling, including the IllegalStateException guard in onBackPressed.
     */
    public View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.hideKeyboard(asBaseActivity());
                onBackPressed();
            }

        };
    }

    /**
     * Loads the user only while the field is still null and an account is logged in. Once set, the
     * stored user is returned even if the account state changes later.
     */
    public IUser getCurrentUser() {
        if (user == null && AccountManagerHolder.getAccountManager().isLoggedIn()) {
            user = AccountManagerHolder.getAccountManager().getCurrentAccount().getUser();
        }

        return user;
    }

    public String getFromSource() {
        return fromSource;
    }

    /**
     * Looks up the header only while the cached field is null. When this activity is embedded in a
     * BaseActivity parent and its own header spinner is not shown, the parent's header is used
     * instead. setupHeader runs after every lookup, so if no header exists, each later call
     * repeats the search and reports visibility false again.
     */
    public HeaderLayout getHeaderLayout() {
        if (headerLayout == null) {
            headerLayout = (HeaderLayout) this.findViewById(ResId.header_layout);
            if (headerLayout != null && this.getParent() != null
                    && this.getParent() instanceof BaseActivity && !headerLayout.getHeaderSpinner().isShown()) {
                headerLayout = ((BaseActivity) this.getParent()).getHeaderLayout();
            }
            setupHeader();
        }
        return headerLayout;
    }

    /**
     * Key based on the identity hash, shared by registerCallback and the CancelHelper release in
     * onDestroy, which ties those callbacks to this instance.
     */
    public String getInstanceKey() {
        return String.valueOf(hashCode());
    }

    @Deprecated
    public SettingsPreference getAccountProvider() {
        if (accountProvider == null) {
            accountProvider = SettingsPreference.getCurrent();
        }
        return accountProvider;
    }

    /**
     * Adds a back button with the back-click listener only when a header exists and
     * hasNavigationIcon returns true. In every case it then reports whether a header was found.
     */
    public void setupHeader() {
        if (headerLayout != null && headerLayout instanceof HeaderLayout) {

            if (hasNavigationIcon()) {
                headerButton = new HeaderButton(getApplicationContext());
                headerButton.setIconResource(ItemDrawableRes.ic_header_back);
                headerButton.setRightLineVisible(true);
                headerLayout.addRightView(headerButton);
                View.OnClickListener listener = createBackClickListener();
                if (createBackClickListener() != null) {
                    headerButton.setOnClickListener(listener);
                }
            }

        }
        onHeaderVisibilityChanged(headerLayout != null ? true : false);
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * Called from onResume on the first resume only, after resumed has been set.
     */
    public void onFirstResume() {
    }

    /**
     * Runs about 100 ms after onPostCreate unless the activity was destroyed in between;
     * isInitialized turns true right after it returns.
     */
    public void onPostCreateDelayed() {
    }

    public void finishActivity(boolean animate) {
        finish();
    }

    public boolean interceptRedirect(Bundle bundle, String fromSource) {
        return false;
    }

    /**
     * Called on exactly the second onResume.
     */
    public void onSecondResume() {

    }

    /**
     * Forces loader id 0 to reload, so that loader must already have been started.
     */
    public void restartLoader() {
        getSupportLoaderManager().getLoader(0).forceLoad();
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void onHeaderVisibilityChanged(boolean show) {
    }

    /**
     * Keeps at most one tracked dialog. dismissDialog skips its work while the activity is
     * finishing, so the check after it still dismisses the old dialog in that case. The new dialog
     * is stored even when it is not shown because the activity is finishing, and any error from
     * show is ignored.
     */
    public synchronized void showDialog(final Dialog dialog) {
        dismissDialog();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = dialog;
        try {
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Queues showDialog on the handler, so the dialog appears only after the current message
     * finishes. The lock is held only while posting.
     */
    public synchronized void postDialog(final Dialog dialog) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                showDialog(dialog);
            }
        });
    }

    /**
     * 从指定的来源启动 activity
     *
     * @param intent Intent
     * @param fromSource 来源类名
     */
    public final void startActivityFromSource(Intent intent, String fromSource) {
        // A request code of -1 asks for no result, so onActivityResult is not called for this
        // launch.
        startActivityWithRequestCode(intent, -1, fromSource);
    }

    @SuppressLint("NewApi")
    public void startActivityInternal(Intent intent, int requestCode, Bundle options, String fromSource) {
        try {
            if (StringUtils.isEmpty(fromSource)) {
                fromSource = getClass().getName();
            }

            if (StringUtils.isEmpty(intent.getStringExtra(FROM_KEY))) {
                intent.putExtra(FROM_KEY, fromSource);
            }

            if (DeviceInfo.supportsActivityOptions()) {
                // Calls super directly because this class's own startActivityForResult overloads
                // route back into this method.
                super.startActivityForResult(intent, requestCode, options);
            } else {
                super.startActivityForResult(intent, requestCode);
            }
        } catch (Throwable e) {
            showToast("系统不支持该功能，或权限不足");
        }
    }

    /**
     * 从指定的来源启动 activity
     *
     * @param intent Intent
     * @param requestCode 请求编号
     * @param fromSource 来源类名
     */
    public void startActivityWithRequestCode(Intent intent, int requestCode, String fromSource) {
        startActivityInternal(intent, requestCode, null, fromSource);
    }

    /**
     * 封装后的Toast提示框消息
     *
     * @param resourceId
     */
    public void showToastRes(int resourceId) {
        // Uses duration 1 and, like every toast helper here, shows nothing unless the activity is
        // resumed.
        showToastResWithDuration(resourceId, 1);
    }

    public void showToastResWithDuration(int resourceId, int duration) {
        if (isActivityResumed()) {
            Toaster.showResourceWithDuration(resourceId, duration);
        }
    }

    /**
     * 封装后的Toast提示框消息
     *
     * @param string
     */
    public void showToast(CharSequence string) {
        showToastWithDuration(string, 1);
    }

    public void showToastWithDuration(CharSequence tst, int duration) {
        if (isActivityResumed()) {
            Toaster.showText(tst, duration);
        }
    }

    /**
     * Uses the same resumed gate as the toasts, but goes through the delayed Toaster call.
     */
    public void showAlertRes(int resourceId) {
        if (isActivityResumed()) {
            Toaster.showResourceDelayedWithDuration(resourceId, 1);
        }
    }

    public void showAlert(CharSequence tst) {
        if (isActivityResumed()) {
            Toaster.showDelayed(tst, 1);
        }
    }

    /**
     * Returns the cached view while its weak reference is alive. A miss also stores a reference to
     * a null result, which the next call treats as a miss and searches again.
     */
    @Override
    public View findViewById(int id) {
        View cachedView = viewCache.get(id) != null ? viewCache.get(id).get() : null;

        if (cachedView == null) {
            cachedView = super.findViewById(id);
            viewCache.put(id, new WeakReference<View>(cachedView));
        }

        return cachedView;
    }

    @Override
    public void finish() {
        // StepMonitor.onFinish runs before the framework finish on every finish path here,
        // including the broadcast receiver and the account listener.
        StepMonitor.onFinish(this);
        super.finish();
    }

    @Override
    public boolean isDestroyed() {
        // Combines the destroyed flag with isFinishing, so an activity that is finishing already
        // reads as destroyed.
        return destroyed || isFinishing();
    }

    @Override
    public boolean isFinishing() {
        // Also true once onDestroy has started, so the dialog helpers treat a destroyed activity
        // as finishing.
        return super.isFinishing() || destroyed;
    }

    @Nullable
    @Override
    public Event.Page getPage() {
        // Reports the page under the subclass's simple name, with no other fields.
        return new Event.Page(getClass().getSimpleName(), null, null);
    }

    @Override
    public void setSubtitleText(final CharSequence subtitle) {
        if (getHeaderLayout() != null) {
            getHeaderLayout().setSubTitleText(subtitle);
        } else {
            super.setSubtitleText(subtitle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try {
            // Logs and swallows an IllegalStateException from back handling, such as one from
            // fragment state that has already been saved, instead of crashing.
            super.onBackPressed();
        } catch (IllegalStateException e) {
            MDLog.printErrStackTrace("momo", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset first, so isInitialized stays false until the delayed post-create runnable runs.
        initialized = false;
        try {
            fromSource = getIntent().getStringExtra(FROM_KEY);
        } catch (Exception e) {
        }
        if (AccountManagerHolder.getAccountManager().isLoggedIn()) {
            user = AccountManagerHolder.getAccountManager().getCurrentAccount().getUser();
        }
        // Refreshed on every create, so getAccountProvider returns this value and does not call
        // getCurrent again.
        accountProvider = SettingsPreference.getCurrent();
        // The action name is prefixed with the package name, and local broadcasts reach only
        // receivers inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(getPackageName() + "action.permission_failed"));

        // 账号事件 101 时关闭页面
        AccountManagerHolder.getAccountManager().registerAccountListener(this, new AccountManager.AccountEventListener() {
            @Override
            public void onAccountEvent(int state, Bundle bundle) {
                if (state == 101) {
                    BaseActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
        destroyed = true;
        // Dismissed directly because dismissDialog would skip it, now that isFinishing reads true.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();

        // Both registrations made in onCreate are undone here, after super.onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        AccountManagerHolder.getAccountManager().unregisterAccountListener(this);

        // 反注册CancelCallback
        CancelHelper.release(getInstanceKey());

        TipManager.releaseFor(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.debug("onPause");

        resumed = false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Uses a fresh Handler with a fixed 100 ms delay; the destroyed check stops the hook from
        // running on a page that has been torn down.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                onPostCreateDelayed();
                BaseActivity.markInitialized(BaseActivity.this, true);
            }
        }, 100);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
        // The count goes 1, 2, 3 on successive resumes: the first calls onFirstResume, the second
        // calls onSecondResume, and the third and later call neither.
        resumeCount++;

        if (resumeCount == 1) {
            onFirstResume();
        } else if (resumeCount == 2) {
            onSecondResume();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // An IllegalStateException while saving state is logged and swallowed, so subclass
            // code after its super call still runs.
            super.onSaveInstanceState(outState);
        } catch (IllegalStateException e) {
            logger.error(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Passes a null listener; like the listener variant, it needs a header, because
     * getHeaderLayout's result is used directly.
     */
    public void addHeaderButton(HeaderButton button) {
        addHeaderButtonWithListener(button, null);
    }

    /**
     * Writes to the header when getHeaderLayout finds one, otherwise to the toolbar title; calling
     * it triggers the lazy header lookup and setupHeader.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getHeaderLayout() != null) {
            getHeaderLayout().setTitleText(title);
        } else {
            super.setTitle(title);
        }
    }

    @TargetApi(16)
    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Being final, this cannot be overridden; every call is tagged with this class's name
        // through startActivityInternal.
        startActivityInternal(intent, requestCode, options, getClass().getName());
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        logger.debug("~~~~~~~~KEY_FROM=" + fragment.getClass().getName());
        // Always overwrites FROM_KEY with the fragment's class name, unlike startActivityInternal,
        // which keeps an existing value.
        intent.putExtra(FROM_KEY, fragment.getClass().getName());
        super.startActivityFromFragment(fragment, intent, requestCode);
    }

    public void addHeaderButtonWithListener(HeaderButton button, View.OnClickListener listener) {
        getHeaderLayout().addLeftButton(button, listener);
    }

    /**
     * Runs only the parent onResume, skipping this class's resumed flag, counter and first and
     * second resume hooks.
     */
    public void callSuperOnResume() {
        super.onResume();
    }

    /**
     * 反注册receiver，未注册时忽略异常
     *
     * @param receiver
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // A null receiver returns early, before the framework call.
        if (receiver == null) {
            return;
        }
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Acts only while the dialog is showing and the activity is not finishing. In every other case
     * the field is left as it is, and errors from dismiss are ignored.
     */
    public synchronized void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing() && !isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Queues dismissDialog on the handler; if the activity is finishing by the time it runs, it
     * does nothing.
     */
    public synchronized void postDismissDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
    }

    public void showDebugToast(final CharSequence string) {
        // Shown only when AppContext.debugEnabled is on, and even then only while resumed.
        if (AppContext.debugEnabled) {
            showToastWithDuration(string, 1);
        }
    }

    /**
     * Registered under getInstanceKey, so the CancelHelper.release call in onDestroy drops it
     * along with this activity.
     */
    public void registerCallback(CancelCallback cancelCallback) {
        CancelHelper.register(getInstanceKey(), cancelCallback);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewOfType(int id, Class<T> cls) {
        return (T) findViewById(id);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        startActivityInternal(intent, requestCode, null, getClass().getName());
    }

    @Override
    public void setTitle(int titleId) {
        if (getHeaderLayout() != null) {
            getHeaderLayout().setTitleText(titleId);
        } else {
            super.setTitle(titleId);
        }
    }

    public void prepareViews() {
    }

    public abstract void initViews();

    public abstract void bindViews();

    public BaseActivity asBaseActivity() {
        return this;
    }

    @Override
    public boolean isPageCustomized() {
        return false;
    }

    @Override
    public boolean hasNavigationIcon() {
        // Defaults to true, so setupHeader adds the back button unless a subclass returns false.
        return true;
    }

    @Nullable
    @Override
    public Map<String, String> getPageParams() {
        return null;
    }

    @Override
    public String getPageSource() {
        return null;
    }

    @Override
    public boolean isPageIgnored() {
        return false;
    }
}

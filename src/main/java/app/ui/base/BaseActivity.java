/*
 * Base activity that adds shared behaviour on top of ToolbarActivity. findViewById keeps a cache
 * of weak view references keyed by id. A single managed Dialog is swapped and torn down through
 * showDialogSafely, dismissDialog and onDestroy. Every launch through startActivityForResult is
 * routed to startActivityWithFrom, which tags the intent with an afrom source. Lifecycle overrides
 * keep destroyed, resumed and post-created flags, and several framework calls are wrapped so their
 * exceptions are logged or ignored instead of propagating.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;

import com.galravan.mdlog.MDLog;
import com.talvetra.framework.base.StepMonitor;
import com.talvetra.framework.permission.GlobalPermissionDialogManager;
import com.talvetra.mmstatistics.event.Event;
import com.talvetra.mmstatistics.event.PVEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device5.DeviceInfo;
import app.device5.WeakHandler;
import app.device5.context.AppContext;
import app.toast.Toaster;
import app.device4.DisplayUtils;
import tips.view.TipManager;
import app.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends ToolbarActivity implements PageTrackable, PVEvent.PageProvider {
    public static final String AFROM_KEY = "afrom";
    public static final String AFROM_NAME_KEY = "afromname";
    public static final String SOURCE_DATA_KEY = "KEY_SOURCE_DATA";
    public static final String SOURCE_EXTRA_KEY = "KEY_SOURCE_EXTRA";
    public static final String WEB_SOURCE_KEY = "KEY_WEB_SOURCE";
    /**
     * Created per instance in the constructor; it refers to this activity through WeakHandler.
     */
    public ActivityHandler handler;
    private Dialog dialog;
    /**
     * Maps view ids to weak references, so cached views can still be collected; entries stay until
     * takeCachedView or clearViewCache removes them.
     */
    private HashMap<Integer, WeakReference<View>> viewCache;
    /**
     * Set in onDestroy and folded into isFinishing and isDestroyed, so both report true from then
     * on.
     */
    private boolean destroyed;
    private boolean resumed;
    private boolean touchFixNeeded;
    private String fromSource;
    private boolean postCreated;

    public BaseActivity() {
        handler = new ActivityHandler(this);
        viewCache = new HashMap<Integer, WeakReference<View>>();
        fromSource = "";
    }

    public static boolean setPostCreated(BaseActivity baseActivity, boolean postCreated) {
        baseActivity.postCreated = postCreated;
        return postCreated;
    }

    public final boolean isPostCreated() {
        return postCreated;
    }

    /**
     * Removes the id's entry and returns its view, or null when there was no entry or the view was
     * collected; the next findViewById for that id searches the hierarchy again.
     */
    public View takeCachedView(int viewId) {
        WeakReference<View> viewRef = this.viewCache.remove(Integer.valueOf(viewId));
        return viewRef != null ? viewRef.get() : null;
    }

    public void setTouchFixNeeded(boolean touchFixNeeded) {
        this.touchFixNeeded = touchFixNeeded;
    }

    /**
     * dismissDialog closes the old dialog unless the activity is finishing, and the check below
     * dismisses it directly in that case. The new dialog is stored even when finishing prevents
     * showing it, and failures from show are ignored.
     */
    public synchronized void showDialogSafely(Dialog dialog) {
        dismissDialog();
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            try {
                this.dialog.dismiss();
            } catch (Throwable e) {
                MDLog.printErrStackTrace(BaseActivity.class.getSimpleName(), e);
            }
        }
        this.dialog = dialog;
        try {
            if (!isFinishing()) {
                this.dialog.show();
            }
        } catch (Throwable e) {
        }
        return;
    }

    /**
     * Request code -1 launches without expecting a result, since only non-negative codes come back
     * to onActivityResult.
     */
    public final void startActivityWithSource(Intent intent, String source) {
        startActivityWithFromTag(intent, -1, source);
    }

    @SuppressLint({"NewApi"})
    public void startActivityWithFrom(Intent intent, int requestCode, Bundle bundle, String source) {
        // Falls back to this class name when source is null or empty, then appends
        // getSourceSuffix(); for example, an empty source from app.Foo with the default empty
        // suffix gives "app.Foo".
        source = StringUtil.newBuilder(TextUtils.isEmpty(source) ? getClass().getName() : source).append(getSourceSuffix()).toString();
        // An afrom value already on the intent is kept; only an absent or empty one is filled in.
        if (TextUtils.isEmpty(intent.getStringExtra(AFROM_KEY))) {
            intent.putExtra(AFROM_KEY, source);
        }
        // The options bundle is passed only when DeviceInfo.supportsActivityOptions() allows it.
        // super is called because this class's own startActivityForResult overloads are final and
        // route back here, so calling them would recurse.
        if (DeviceInfo.supportsActivityOptions()) {
            super.startActivityForResult(intent, requestCode, bundle);
            return;
        }
        super.startActivityForResult(intent, requestCode);
    }

    public void startActivityWithFromTag(Intent intent, int requestCode, String source) {
        startActivityWithFrom(intent, requestCode, null, source);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // With the flag set, on API 28 or later, on a Huawei device, multi-pointer events are
        // dropped and reported unhandled; single-pointer events pass through.
        if ((this.touchFixNeeded) && (Build.VERSION.SDK_INT >= 28) && ("huawei".equalsIgnoreCase(Build.MANUFACTURER))) {
            return (motionEvent.getPointerCount() == 1) && (super.dispatchTouchEvent(motionEvent));
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public View findViewById(int viewId) {
        View view = null;
        // A hit returns the cached view; an absent entry or a collected view falls through to the
        // real lookup.
        if (this.viewCache.get(Integer.valueOf(viewId)) != null) {
            view = this.viewCache.get(Integer.valueOf(viewId)).get();
        }
        if (view != null) {
            return view;
        }
        view = super.findViewById(viewId);
        // ViewStub results are not cached, so later lookups return to the hierarchy once the stub
        // is replaced. A null result is stored as an empty reference, which the next call treats
        // as a miss.
        if (!(view instanceof ViewStub)) {
            this.viewCache.put(Integer.valueOf(viewId), new WeakReference<View>(view));
        }
        return view;
    }

    @Override
    public void finish() {
        // StepMonitor is notified before super.finish, even when finish then throws; the exception
        // is logged, and a toast is shown when AppContext.debug is set.
        StepMonitor.onFinish(this);
        try {
            super.finish();
            return;
        } catch (Exception e) {
            if (AppContext.debug) {
                Toaster.showTextShort("关闭Activity出错了！");
            }
            MDLog.printErrStackTrace("COMMON", e);
        }
    }

    @Override
    public boolean isCustomPV() {
        return false;
    }

    @Override
    public boolean isPVEnabled() {
        return true;
    }

    @Override
    public boolean isDestroyed() {
        // Also true while finishing, before onDestroy has run.
        return (isFinishing()) || (this.destroyed);
    }

    @Override
    public boolean isFinishing() {
        return (super.isFinishing()) || (this.destroyed);
    }

    @Override
    @Nullable
    public Event.Page getPVPage() {
        return new Event.Page(getClass().getSimpleName(), null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // An IllegalStateException from the framework's back handling is swallowed and the press
        // does nothing.
        try {
            super.onBackPressed();
            return;
        } catch (IllegalStateException e) {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every create so isPostCreated stays false until the callback posted from
        // onPostCreate runs.
        this.postCreated = false;
        try {
            // getStringExtra yields null when the intent has no afrom extra, so getFromSource may
            // return null rather than the empty string set in the constructor.
            this.fromSource = getIntent().getStringExtra(AFROM_KEY);
            return;
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Set first so isFinishing is already true below; the dialog is cancelled directly because
        // dismissDialog does nothing while finishing.
        this.destroyed = true;
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.cancel();
            }
            this.dialog = null;
        }
        super.onDestroy();
        TipManager.releaseFor(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Posting to the content view defers the hook to a later turn of the main loop. The
        // callback is skipped if the activity finished meanwhile, and the flag is set only after
        // onPostCreated returns, so isPostCreated is false inside the hook.
        getWindow().findViewById(android.R.id.content).post(new Runnable() {
            @Override
            public void run() {
                if ((BaseActivity.this.isFinishing()) || (BaseActivity.this.isDestroyed())) {
                    return;
                }
                BaseActivity.this.onPostCreated();
                BaseActivity.setPostCreated(BaseActivity.this, true);
            }
        });
    }

    public void onPostCreated() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GlobalPermissionDialogManager.Companion.getInstance().onRequestPermissionsResult(permissions, grantResults, this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any Throwable from restoring state is logged and the restore is abandoned rather than
        // propagated.
        try {
            super.onRestoreInstanceState(savedInstanceState);
            return;
        } catch (Throwable e) {
            MDLog.printErrStackTrace(BaseActivity.class.getSimpleName(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            return;
        } catch (Throwable e) {
            MDLog.printErrStackTrace(BaseActivity.class.getSimpleName(), e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public synchronized void dismissDialog() {
        try {
            // Does nothing when there is no dialog, it is not showing, or the activity is
            // finishing; in those cases the field keeps its reference.
            if ((this.dialog != null) && (this.dialog.isShowing()) && (!isFinishing())) {
                this.dialog.dismiss();
                this.dialog = null;
                return;
            }
            return;
        } catch (Throwable e) {
            MDLog.printErrStackTrace(BaseActivity.class.getSimpleName(), e);
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayUtils.hideKeyboard(BaseActivity.this.getActivity());
                BaseActivity.this.onBackPressed();
            }
        };
    }

    public String getFromSource() {
        return this.fromSource;
    }

    public String getSourceSuffix() {
        return "";
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        // A null receiver is ignored, and the exception thrown for a receiver that is not
        // registered is logged instead of propagating.
        if (broadcastReceiver != null) {
            try {
                super.unregisterReceiver(broadcastReceiver);
                return;
            } catch (Exception e) {
                MDLog.printErrStackTrace(BaseActivity.class.getSimpleName(), e);
            }
        }
    }

    @Nullable
    public Dialog getDialog() {
        if (isDialogShowing()) {
            return this.dialog;
        }
        return null;
    }

    public Object getObjectTag() {
        // Class name, "@" and hashCode() in hex, for example "app.Foo@1b6d3586".
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public boolean isDialogShowing() {
        // Requires a stored dialog that is showing while the activity is not finishing; getDialog
        // returns null otherwise.
        return (this.dialog != null) && (this.dialog.isShowing()) && (!isFinishing());
    }

    @Override
    @Nullable
    public Map<String, String> getPVExtra() {
        return null;
    }

    @Override
    public String getPVSource() {
        return null;
    }

    public boolean isActivityResumed() {
        return this.resumed;
    }

    @Override
    public boolean isIgnorePV() {
        return false;
    }

    /**
     * Final so launches through either overload are tagged with this class name via
     * startActivityWithFrom.
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        startActivityWithFrom(intent, requestCode, null, getClass().getName());
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
        startActivityWithFrom(intent, requestCode, bundle, getClass().getName());
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Unlike startActivityWithFrom, this always overwrites afrom, here with the fragment's
        // class name.
        intent.putExtra(AFROM_KEY, fragment.getClass().getName());
        super.startActivityFromFragment(fragment, intent, requestCode);
    }

    public static class ActivityHandler extends WeakHandler<BaseActivity> {
        public ActivityHandler(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Drop messages once the activity has been collected
            if (getReference() == null) {
                return;
            }
            super.dispatchMessage(msg);
        }
    }
}

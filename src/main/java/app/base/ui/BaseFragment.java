/*
 * Abstract fragment base that inflates getLayoutRes once and returns the same view on later
 * onCreateView calls while the weakly held root view survives. onActivityCreated is the main setup
 * point: it loads the account, may stop early for pages that require one, finds the header, runs
 * the first-create or reuse hook, binds data and then marks the fragment ready. Activity results
 * that arrive before ready are held and replayed at the end of that setup. Dialog checks, title
 * fallbacks and receiver calls go through the host activity, and getBaseActivity casts that host
 * to BaseActivity.
 */
package app.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import com.talvetra.moarch.account.IUser;
import com.talvetra.momo.android.view.HeaderButton;
import com.talvetra.momo.android.view.HeaderLayout;

import app.device5.context.AppContext;
import app.core.util.task.callback.CancelCallback;
import app.framework.config.AppResourceIds.ResId;
import app.settings2.SettingsPreference;
import app.toast.Toaster;
import account.store.AccountManagerHolder;

import java.lang.ref.WeakReference;

/**
 * Base fragment that can reuse its root view, and that delays activity results until onActivityCreated has
 * finished setup.
 */
@Deprecated
public abstract class BaseFragment extends Fragment {

    /**
     * Off by default; the four debug helpers show nothing until setDebugToastEnabled(true) is
     * called.
     */
    private boolean debugToastEnabled = false;

    private HeaderLayout headerLayout = null;

    /**
     * False from onCreate until onActivityCreated finishes setup, and again after onDestroyView.
     * It decides whether onActivityResult delivers a result now or queues it.
     */
    private boolean ready = false;

    /**
     * Set by onCreateView and read in onActivityCreated to choose onReadyView over
     * onFirstCreateView.
     */
    private boolean viewReused = false;

    private Dialog dialog = null;

    /**
     * Holds only the latest early result: a second result that arrives before ready overwrites the
     * first, so only the second is delivered.
     */
    public int pendingRequestCode;

    public int pendingResultCode;

    public Intent pendingData;

    public static final int NO_REQUEST_CODE = -1;

    public static final int NO_RESULT_CODE = 0;

    private boolean hasPendingResult = false;

    /**
     * Set to true by the runnable posted in onCreateView and never reset here, so isViewNotCreated
     * stays false after the first view is created.
     */
    public boolean viewCreated = false;

    public boolean pendingFlag = false;

    public IUser user = null;

    /**
     * Weak, so the inflated layout can be collected between views; getRootView then returns null
     * and onCreateView inflates again.
     */
    private WeakReference<View> rootView = null;

    private SparseArray<WeakReference<View>> viewCache = null;

    public SettingsPreference accountProvider = null;

    public boolean userVisible = false;

    /**
     * 显示对话框
     * 
     * @param dialog Dialog
     */
    public synchronized void showDialog(Dialog dialog) {
        // dismissDialog skips its work when there is no host or the host is finishing, so the old
        // dialog is dismissed directly next. The new dialog is stored even when it cannot be
        // shown, and onDestroy dismisses it later if it is showing.
        dismissDialog();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = dialog;
        if (getActivity() != null && !getActivity().isFinishing()) {
            this.dialog.show();
        }

    }

    /**
     * 显示debug toast提示框
     * 
     * @param resourceId
     */
    public void showDebugToastRes(int resourceId) {
        if (isDebugToastEnabled()) {
            Toaster.showResourceText(resourceId);
        }
    }

    /**
     * 显示debug toast提示框
     * 
     * @param string
     */
    public void showDebugToast(String string) {
        if (isDebugToastEnabled()) {
            Toaster.showTextShort(string);
        }
    }

    /**
     * 显示debug alert消息
     * 
     * @param resourceId 字符串资源ID
     */
    public void showDebugAlertRes(int resourceId) {
        if (isDebugToastEnabled()) {
            Toaster.showResourceDelayed(resourceId);
        }
    }

    /**
     * 显示debug alert消息
     * 
     * @param tst 要显示的字符串消息
     */
    public void showDebugAlert(String tst) {
        if (isDebugToastEnabled()) {
            Toaster.showDelayedNoDuration(tst);
        }
    }

    /**
     * 反注册receiver
     * 
     * @param receiver
     */
    public void removeReceiver(BroadcastReceiver receiver) {
        // Uses the host's unregisterReceiver, which for a BaseActivity host ignores null or
        // unregistered receivers.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public Context getContext() {
        // Returns the context from AppContext even before attach or after detach, and every
        // getContext call in this class, such as the one in sendBroadcastSafely, gets that
        // context.
        return AppContext.getContext();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility follows getUserVisibleHint() after the super call, not the isVisibleToUser argument.
        if (getUserVisibleHint()) {
            userVisible = true;
            handleUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    public void handleUserVisible() {
        isViewNotCreated();
    }

    public void onUserInvisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // user and accountProvider are set only when a current account exists, and user also needs
        // a logged-in state.
        if (AccountManagerHolder.getAccountManager().getCurrentAccount() != null) {
            if (AccountManagerHolder.getAccountManager().isLoggedIn()) {
                user = AccountManagerHolder.getAccountManager().getCurrentAccount().getUser();
            }
            accountProvider = SettingsPreference.getCurrent();
        }

        // 需要账号但当前没有登录用户时，不再继续初始化
        if (requiresAccount() && (user == null || !AccountManagerHolder.getAccountManager().isLoggedIn())) {
            // Returning here leaves ready false, so results received afterwards stay queued and
            // this call does not replay any of them.
            return;
        }
        if (savedInstanceState != null) {
            // onRestoreState runs only when there is saved state, while onBindData and
            // onRestoreViewState below receive the bundle even when it is null.
            onRestoreState(savedInstanceState);
        }

        // The header is searched inside this fragment's own root view, so headerLayout stays null
        // when the layout lacks one, and the title setters then fall back to the activity.
        View view = findViewByIdCached(ResId.header_layout);
        if (view != null && view instanceof HeaderLayout) {
            headerLayout = (HeaderLayout) view;
        }
        if (viewReused) {
            onReadyView();
        } else {
            onFirstCreateView();
        }

        onBindData(savedInstanceState);
        onRestoreViewState(savedInstanceState);

        ready = true;

        // 初始化完成前收到的结果在此补发
        if (hasPendingResult) {
            onResultReceived(pendingRequestCode, pendingResultCode, pendingData);
            hasPendingResult = false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ready) {
            onResultReceived(requestCode, resultCode, data);
        } else {
            hasPendingResult = true;
            pendingRequestCode = requestCode;
            pendingResultCode = resultCode;
            pendingData = data;
        }
        // Forwards to super every time, whether the result was delivered or queued.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 为Fragment添加HeaderButton按钮
     * 
     * @param button HeaderButton按钮
     */
    public void addHeaderButton(HeaderButton button, final View.OnClickListener listener) {
        getHeaderLayout().addLeftButton(button, listener);
    }

    public synchronized void dismissDialog() {
        // Needs an attached host that is not finishing; otherwise the dialog stays tracked and is
        // dismissed only in onDestroy.
        if (dialog != null && dialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new or recreated fragment starts with no root view, so the first onCreateView after
        // this always inflates.
        viewCache = new SparseArray<WeakReference<View>>();
        rootView = null;
        viewReused = false;
        ready = false;
    }

    /**
     * 注册Callback，当生命周期结束前手动取消
     * 
     * @param cancelCallback
     */
    public void registerCallback(CancelCallback cancelCallback) {
        // Callbacks go under the host BaseActivity's instance key, so they are released when the
        // host is destroyed, not when this fragment is. getBaseActivity's cast throws for any
        // other host type.
        if (getActivity() != null) {
            getBaseActivity().registerCallback(cancelCallback);
        }
    }

    public View findViewByIdCached(int id) {
        View view = null;

        // viewCache is created in onCreate. Calling this before onCreate throws NullPointerException.
        view = viewCache.get(id) != null ? viewCache.get(id).get() : null;

        if (view == null) {
            if (getRootView() != null) {
                view = getRootView().findViewById(id);
            }

            // Only views that are found get cached, so a missing id is searched again on every
            // call.
            if (view != null) {
                viewCache.put(id, new WeakReference<View>(view));
            }
        }

        return view;
    }

    public void finishActivity() {
        getActivity().finish();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public abstract int getLayoutRes();

    public void onFirstCreateView() {

    }

    public void onReadyView() {

    }

    public void onViewBound(View view) {

    }

    public boolean requiresAccount() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        // 复用已创建的根布局，先从旧父布局中移除
        if (getRootView() != null) {
            view = getRootView();
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }

            viewReused = true;
        } else {
            viewReused = false;
            view = inflater.inflate(getLayoutRes(), container, false);
            rootView = new WeakReference<View>(view);
        }

        // The posted runnable runs after this method returns, once the view's queue handles it, so
        // viewCreated is still false during onViewBound.
        view.post(new Runnable() {
            @Override
            public void run() {
                viewCreated = true;
                isViewNotCreated();
            }
        });

        // Called on both fresh and reused views, before the lifecycle continues to
        // onActivityCreated.
        onViewBound(view);

        return view;
    }

    public View getRootView() {
        return rootView != null ? rootView.get() : null;
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }

    public HeaderLayout getHeaderLayout() {
        return headerLayout;
    }

    public Intent getActivityIntent() {
        return getActivity().getIntent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, incoming results are queued until onActivityCreated completes again.
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isDebugToastEnabled() {
        return debugToastEnabled;
    }

    public boolean isViewReused() {
        return viewReused;
    }

    public boolean isViewNotCreated() {
        return !viewCreated;
    }

    /**
     * Receives results only once the fragment is ready; results that arrived earlier come at the
     * end of onActivityCreated.
     */
    public void onResultReceived(int requestCode, int resultCode, Intent data) {
    }

    /** True while the page is still loading lazily; a tab pager then keeps the back press. */
    public boolean isLazyLoad() {
        return false;
    }

    public boolean isFeatureEnabled() {
        return false;
    }

    public abstract void onBindData(Bundle savedInstanceState);

    public void onRestoreViewState(Bundle savedInstanceState) {
    }

    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setTransition(int inAnim, int outAnim) {
        getActivity().overridePendingTransition(inAnim, outAnim);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void registerFilterReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        getActivity().registerReceiver(receiver, filter);
    }

    public void sendBroadcastSafely(Intent intent) {
        // Sends through getContext(), which returns AppContext.getContext() rather than the host activity.
        getContext().sendBroadcast(intent);
    }

    public void setDebugToastEnabled(boolean debugToastEnabled) {
        this.debugToastEnabled = debugToastEnabled;
    }

    public void setTitleRes(int resId) {
        // Prefers the fragment's header layout; otherwise it sets the host's title, which for a
        // BaseActivity host again prefers that activity's header.
        if (getHeaderLayout() != null) {
            getHeaderLayout().setTitleText(resId);
        } else {
            getActivity().setTitle(resId);
        }
    }

    public void setTitleText(CharSequence title) {
        if (getHeaderLayout() != null) {
            getHeaderLayout().setTitleText(title);
        } else {
            getActivity().setTitle(title);
        }
    }
}

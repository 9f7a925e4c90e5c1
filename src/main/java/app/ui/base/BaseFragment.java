/*
 * Base fragment that ties lazy data loading, delayed activity results and a reusable root view to
 * the fragment lifecycle, forwarding each lifecycle step to FragmentDispatcher after the framework
 * call. onCreateView marks the view created and attached around initViews. onActivityCreated or
 * setUserVisibleHint(true) then run lazyLoad, which dispatches onLazyLoad and calls loadData, once
 * isViewReady allows it, and markDataLoaded stops repeats. Results arriving while created is false
 * are held and replayed through onActivityResultPending. onDestroyView cancels the scheduled load
 * and drops view references, and resetState clears every flag.
 */
package app.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.talvetra.framework.permission.GlobalPermissionDialogManager;
import com.talvetra.mmstatistics.event.Event;
import com.talvetra.mmstatistics.event.PVEvent;
import com.talvetra.mmutil.log.Log4Android;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device5.task.TaskScheduler;
import ui.toolbar.ToolbarWrapper;
import app.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Base fragment that runs lazyLoad() once per data cycle, when the view is created and attached,
 * getUserVisibleHint() is true, and data has not yet been loaded. It keeps the root view weakly so it can be
 * reused across view creation.
 */
public abstract class BaseFragment extends Fragment implements PageTrackable, PVEvent.PageProvider {
    private final Log4Android logger = Log4Android.getInstance();

    /**
     * The one dialog managed by showDialogSafely and dismissDialog.
     */
    private Dialog dialog = null;

    public static final int RESULT_NONE = -1;
    public static final int INITIAL_STATE = 0;
    public String tag = getClass().getSimpleName();
    public ToolbarWrapper titleBarHelper;
    private boolean created = false;
    /**
     * Not cleared by onDestroyView, so a recreated view does not load again until resetState runs.
     */
    private boolean dataLoaded = false;
    private boolean viewCreated = false;
    private boolean viewAttached = false;
    /**
     * An activity result that arrives while created is false is held here until onActivityCreated runs. Only the
     * latest one is kept.
     */
    private boolean pendingResult = false;
    /**
     * Request code, result code and Intent of the held result, valid while pendingResult is true.
     */
    private int savedRequestCode;
    private int savedResultCode;
    private Intent savedIntent;
    private WeakReference<View> viewRef = null;
    /**
     * Created in onCreate; findViewCached and onDestroyView rely on it being non-null.
     */
    private SparseArray<WeakReference<View>> viewCache = null;
    private Toolbar toolbar;


    /**
     * Uses the same guard and marking as the other load paths, so loadData runs at most once per
     * data cycle, whichever path arrives first.
     */
    private void refreshIfVisible() {
        if (isViewReady()) {
            lazyLoad();
            markDataLoaded();
        }
    }

    @Override
    public boolean isCustomPV() {
        return false;
    }

    private ToolbarWrapper getTitleBarHelper() {
        return this.titleBarHelper;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so getUserVisibleHint() below reflects the new value.
        super.setUserVisibleHint(isVisibleToUser);

        // The load attempt is made only when getUserVisibleHint() returns true.
        if (getUserVisibleHint()) {
            refreshIfVisible();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GlobalPermissionDialogManager.Companion.getInstance().onRequestPermissionsResult(permissions, grantResults, this.getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the replay so any result arriving from here on skips the holding path.
        created = true;

        // Deliver a result that arrived before the fragment was created
        if (pendingResult) {
            onActivityResultPending(savedRequestCode, savedResultCode, savedIntent);
            // Cleared after delivery; the held Intent stays in savedIntent until another held
            // result replaces it.
            pendingResult = false;
        }

        // When shouldLazyLoad returns false, loading runs synchronously here instead of through
        // TaskScheduler.
        if (shouldLazyLoad()) {
            // Keyed on hashCode() so onDestroyView can cancel the pending load. Readiness is checked again
            // when the task runs because the view may be gone by then.
            TaskScheduler.post(hashCode(), new Runnable() {
                @Override
                public void run() {
                    if (isViewReady()) {
                        lazyLoad();
                        markDataLoaded();
                    }
                }
            });
        } else if (isViewReady()) {
            lazyLoad();
            markDataLoaded();
        }

        FragmentDispatcher.dispatchActivityCreated(this, savedInstanceState);
    }

    public boolean shouldLazyLoad() {
        return true;
    }

    public boolean interceptBackPressed() {
        return false;
    }

    @Nullable
    public <T extends View> T findViewCached(@IdRes int id) {
        // A cache hit is used directly; otherwise the id is looked up in getRootView(), and only
        // non-null results are cached. getRootView inflates a new detached root when none is held,
        // so such a lookup searches that copy.
        View view = viewCache.get(id) != null ? viewCache.get(id).get() : null;
        if (view == null) {
            view = getRootView() != null ? getRootView().findViewById(id) : null;
            if (view != null) {
                viewCache.put(id, new WeakReference(view));
            }
        }
        return (T) view;
    }

    public synchronized void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            Activity activity = getActivity();
            // Nothing happens without an attached, non-finishing activity, and the dialog field is
            // then kept.
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public void lazyLoad() {
        FragmentDispatcher.dispatchLazyLoad(this);
        loadData();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Subclasses receive results only through onActivityResultPending, either now or after
        // onActivityCreated; super still runs so the framework's own result handling proceeds.
        if (created) {
            onActivityResultPending(requestCode, resultCode, data);
        } else {
            logger.log(StringUtil.concat("requestCode=", requestCode, ", resultCode=", resultCode, ", fragment not created"));
            pendingResult = true;
            savedRequestCode = requestCode;
            savedResultCode = resultCode;
            savedIntent = data;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentDispatcher.dispatchStart(this);
    }

    @Override
    public void onDestroyView() {
        TaskScheduler.cancel(hashCode());
        super.onDestroyView();
        // From here new results are held until onActivityCreated runs again.
        created = false;
        viewAttached = false;
        // The weak root reference and cached views are dropped, so the next onCreateView inflates
        // a fresh layout.
        if (viewRef != null) {
            viewRef.clear();
        }
        viewRef = null;
        viewCache.clear();

        FragmentDispatcher.dispatchDestroyView(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        FragmentDispatcher.dispatchPause(this);
    }

    /**
     * Inflates a new root with no parent when none is held, keeping only a weak reference, so an
     * unattached root can be collected and reinflated on a later call; returns null without an
     * activity.
     */
    public View getRootView() {
        if (viewRef == null || viewRef.get() == null) {
            if (getActivity() == null) {
                return null;
            }
            View rootView = LayoutInflater.from(getActivity()).inflate(getLayoutRes(), null, false);
            viewRef = new WeakReference<>(rootView);
        }
        return viewRef.get();
    }

    /**
     * Empty when the host is not a BaseActivity; with one, the value can be null if its intent had
     * no afrom extra.
     */
    public String getSourceFrom() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getFromSource();
        }
        return "";
    }

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * All four must hold; for example, during initViews viewCreated is true but viewAttached is
     * still false, so no load can start there.
     */
    public boolean isViewReady() {
        return viewCreated && !dataLoaded && getUserVisibleHint() && viewAttached;
    }

    public void markDataLoaded() {
        dataLoaded = true;
    }

    @Override
    @Nullable
    public Event.Page getPVPage() {
        return new Event.Page(getClass().getSimpleName(), null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewCache = new SparseArray<>();
        viewRef = null;
        created = false;

        FragmentDispatcher.dispatchCreate(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentDispatcher.dispatchResume(this);
    }

    public void onActivityResultPending(int requestCode, int resultCode, Intent data) {
    }

    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Registers with the host activity, so the fragment must be attached; getActivity() is
        // null otherwise.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Also clears dataLoaded, but viewCreated and viewAttached become false too, so loading
     * resumes only after onCreateView runs again.
     */
    public void resetState() {
        viewAttached = false;
        dataLoaded = false;
        viewCreated = false;
        created = false;
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if (viewCache != null && viewCache.size() > 0) {
            viewCache.clear();
        }
    }

    public void setTitleBarStyle(@DrawableRes int style) {
        if (getTitleBarHelper() != null) {
            getTitleBarHelper().setNavigationIconRes(style);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        FragmentDispatcher.dispatchStop(this);
    }

    public void setTitleRes(int titleId) {
        // Falls back to the activity title when onCreateView has not bound a toolbar; needs an
        // attached activity.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(titleId);
        } else {
            getActivity().setTitle(titleId);
        }
    }

    public void setTitleText(CharSequence text) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(text);
        } else {
            getActivity().setTitle(text);
        }
    }

    /**
     * Unlike dismissDialog, the direct dismiss below runs even without an attached activity; the
     * new dialog is stored in all cases but shown only with a non-finishing activity.
     */
    public synchronized void showDialogSafely(Dialog dialog) {
        dismissDialog();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = dialog;
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Callbacks receive onViewCreated from here, after view state is restored.
        FragmentDispatcher.dispatchViewCreated(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        FragmentDispatcher.dispatchDestroy(this);
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reported to callbacks as onDetachFromHost.
        FragmentDispatcher.dispatchDetachFromHost(this);
    }

    public MenuItem addMenuItem(String title, @DrawableRes int iconRes,
                                MenuItem.OnMenuItemClickListener listener) {
        // getTitleBarHelper returns this same field, so before onCreateView has run the result is
        // null.
        if (titleBarHelper == null) {
            titleBarHelper = this.getTitleBarHelper();
        }
        return titleBarHelper != null ? titleBarHelper.addMenuItem(0, title, iconRes, listener) : null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentDispatcher.dispatchAttach(this, activity);
    }

    public abstract int getLayoutRes();

    public abstract void initViews(View view);

    @Override
    public boolean isIgnorePV() {
        return false;
    }

    public abstract void loadData();

    @Override
    @Nullable
    public Map<String, String> getPVExtra() {
        return null;
    }

    @Override
    public String getPVSource() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        // Reuse the root view while it is still referenced
        if (viewRef != null && viewRef.get() != null) {
            view = viewRef.get();
        } else {
            view = inflater.inflate(getLayoutRes(), container, false);
            viewRef = new WeakReference<>(view);
        }

        // Rebinds the toolbar on every view creation, including when the root view is reused.
        titleBarHelper = ToolbarWrapper.bindFromFragment(this);
        toolbar = titleBarHelper.getToolbar();

        viewCreated = true;
        initViews(view);
        viewAttached = true;

        FragmentDispatcher.dispatchCreateView(this, inflater, container, savedInstanceState);

        return view;
    }
}

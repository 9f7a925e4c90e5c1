/*
 * An AlertDialog that can join a per-Context priority queue run by DialogQueueManager, and that
 * reports its visibility through Rx streams. With a priority of 0 it stays a plain dialog.
 * setPriority or raisePriority stores a positive priority and enqueues it; after that, dismiss()
 * closes it if showing or takes it out of the queue if not, and onDismiss asks the queue for the
 * next dialog. The framework's show and dismiss callbacks reach this class only after
 * registerSelfShowListener and registerSelfDismissListener, and it then forwards them to listeners
 * stored by the overridden setters. Window attach and detach drive the PermissionDialogCallbacks
 * listener and end the result streams built by applyConditional.
 */
package app.cache;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.cache.util.ActivityUtils;

import app.util2.common.EmptyValue;

import app.util2.ThreadChecker;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PriorityDialog extends AlertDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener, DialogQueueManager.QueuedDialog, ResultTransformer {
    public static final String POSITIVE_KEY = "POSITIVE";
    public static final String NEGATIVE_KEY = "NEGATIVE";
    public static final String NEUTRAL_KEY = "NEUTRAL";

    /**
     * Caller listeners are kept here instead of being handed to the framework, because the setters
     * are overridden. onDismiss and onShow forward to them.
     */
    private DialogInterface.OnDismissListener dismissListener;

    private DialogInterface.OnShowListener showListener;

    /**
     * This listener gets onDialogShown and onDialogDismissed, and it supplies observeResult() for
     * applyConditional. It is set in the constructor when the host Activity implements
     * PermissionDialogCallbacks, or later through setCallback.
     */
    private PermissionDialogCallbacks lifecycleListener;

    /**
     * A value of 0 means not queued, and dismiss() and onDismiss() then act like a plain dialog.
     * Any positive value routes the dialog through DialogQueueManager.
     */
    private int priority = 0;

    /**
     * This reference is the Context passed to every DialogQueueManager call. It is held weakly, so
     * the dialog alone does not keep that Context reachable.
     */
    private WeakReference<Context> contextRef;

    /**
     * Emits on each detach from the window. applyConditional uses it as the takeUntil signal that
     * ends the listener's result stream.
     */
    private final PublishSubject<EmptyValue> attachSubject = PublishSubject.create();

    /**
     * Emits true from onShow, and false from both onDismiss and onDetachedFromWindow, so a single
     * dismissal can produce false twice.
     */
    public final PublishSubject<Boolean> showingSubject = PublishSubject.create();

    /**
     * Holds the time of the latest enqueue, set in registerWithManager, rather than the moment of
     * showing.
     */
    private long showTime;

    /**
     *  高优先级面板，多个面板进入排队。
     *  ps：可通过 setPriority 改排队优先级。
     */
    @Override
    public void raisePriority() {
        // This fixed value is 1000 below Integer.MAX_VALUE. It is set and enqueued at once,
        // skipping the positive-value check in setPriority.
        priority = 2147482647;
        registerWithManager();
    }

    public PriorityDialog(Context context, boolean fullscreen, int i) {
        // Theme choice: when i is 0 and fullscreen is true, R.style.DialogTheme is used; when i is
        // 0 and fullscreen is false, 0 is passed (default theme); otherwise i is used as the
        // theme, for example i = 5 gives 5.
        super(context,i == 0 ? fullscreen ? R.style.DialogTheme : 0 : i);
        contextRef = new WeakReference(context);
        // Feature 1 is Window.FEATURE_NO_TITLE, requested before any content is set.
        requestWindowFeature(1);
        // The callback is wired up automatically when the Context resolves to an Activity that
        // implements PermissionDialogCallbacks.
        Activity activity = ActivityUtils.findActivity(contextRef.get());
        if (activity instanceof PermissionDialogCallbacks) {
            setCallback((PermissionDialogCallbacks) activity);
        }
    }

    public static Observable identity(Observable permissionDialogCancel) {
        // Returns its argument unchanged.
        return permissionDialogCancel;
    }

    public void setDialogContent(View view) {
        setView(view);
    }

    @Override
    public void setCallback(@androidx.annotation.NonNull PermissionDialogCallbacks lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    private void registerWithManager() {
        // showTime is refreshed on every enqueue, so re-registering through setPriority records a
        // new time.
        this.showTime = System.currentTimeMillis();
        // ThreadChecker.check() runs before the queue is touched. The same call guards the queued
        // path of dismiss().
        ThreadChecker.check();
        DialogQueueManager.getInstance().enqueue(contextRef.get(), this);
    }

    @Override
    public long getShowTime(){
        return showTime;
    }

    @Override
    public int getPriority(){
        return priority;
    }

    @Override
    public void dismiss() {

        // Unqueued dialogs skip both the thread check and all queue handling.
        if(priority == 0){
            super.dismiss();
            return;
        }

        ThreadChecker.check();

        // A queued dialog that is showing is dismissed normally, and onDismiss then calls
        // showNext. One still waiting is only removed from the queue.
        if(isShowing()){
            super.dismiss();
        }else{
            DialogQueueManager.getInstance().remove(contextRef.get(),this);
        }
    }

    @Override
    public void setPriority(int priority){
        // Priority 0 is reserved for unqueued dialogs. For example, setPriority(3) stores 3 and
        // enqueues, while setPriority(0) throws before anything changes.
        if(priority <= 0){
            throw new IllegalArgumentException("priority should gt 0!!");
        }
        this.priority = priority;
        registerWithManager();
    }

    @Override
    public final <V> Observable<V> applyConditional(Observable<V> observable, boolean emitImmediately) {
        // lifecycleListener must be set before this call. Its result stream is observed on
        // RxUtils.defaultScheduler() and ends at the next detach.
        Observable obs = lifecycleListener.observeResult()
                .observeOn(app.cache.rx.RxUtils.defaultScheduler())
                .takeUntil(attachSubject);
        // The incoming observable is wrapped in a ValueCallable and passed to RxUtils.waitUntil,
        // together with that stream and emitImmediately.
        return app.cache.rx.RxUtils.waitUntil(new ValueCallable(observable), obs, emitImmediately);
    }

    @Override
    public final <V> Observable<V> applyDefaults(Observable<V> observable) {
        // Same as applyConditional with emitImmediately set to true.
        return applyConditional(observable, true);
    }

    public final void registerSelfDismissListener() {
        // Without this call the framework never invokes onDismiss below. Listeners stored by
        // setOnDismissListener would then not run, and a queued dialog would never trigger
        // showNext.
        super.setOnDismissListener(this);
    }

    public final void registerSelfShowListener() {
        // Without this call, onShow below never runs, so showingSubject never emits true and the
        // stored show listener is not called.
        super.setOnShowListener(this);
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Only stores the listener; the framework keeps reporting to whatever
        // registerSelfDismissListener installed.
        dismissListener = onDismissListener;
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        showListener = onShowListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleListener != null) {
            // Fires on each attach to a window, before any show callback forwarded by onShow.
            lifecycleListener.onDialogShown(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PermissionDialogCallbacks permissionDialogCallbacks = lifecycleListener;
        if (permissionDialogCallbacks != null) {
            // Order on detach: first the callback is told, then attachSubject ends pending result
            // streams, then showingSubject emits false.
            permissionDialogCallbacks.onDialogDismissed(this);
        }
        attachSubject.onNext(EmptyValue.INSTANCE);
        showingSubject.onNext(false);
    }

    @Override
    public void show() {
        // show() routes through showSafely, so both entry points swallow the same exception.
        showSafely();
    }

    @Override
    public void showSafely() {
        try {
            // A BadTokenException, thrown when the window token is no longer valid, is caught and
            // ignored, so the dialog is simply not shown.
            super.show();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The caller's listener runs first, then subscribers see false, and only a queued dialog
        // then calls showNext with true.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
        showingSubject.onNext(false);
        if(priority == 0){
            return;
        }
        DialogQueueManager.getInstance().showNext(contextRef.get(), true);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Subscribers see true before the caller's show listener runs.
        showingSubject.onNext(true);
        if (showListener != null) {
            showListener.onShow(dialogInterface);
        }
    }
}

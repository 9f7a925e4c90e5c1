/*
 * Implements one step in a chain of fragments that the hosting activity links through
 * previousFragment and nextFragment and moves between using the StepController set on each step.
 * The controller calls dispatchStepIn and dispatchStepOut when a step becomes or stops being
 * current. When the fragment's data is not loaded yet, step-in is deferred by a flag that the task
 * posted from lazyLoad consumes. A back press is turned into a controller stepBack only when a
 * previous step exists.
 */
package app.ui.base;

import com.talvetra.mmutil.log.Log4Android;

import app.device5.task.TaskScheduler;

/**
 * Step式导航框架
 * <p>
 * 前进时，先判断 当前Fragment缓存 中有没有目标Fragment
 * </p>
 */
public abstract class BaseStepFragment extends BaseFragment {

    /**
     * Set by dispatchStepIn while data is not loaded and cleared by the lazyLoad task once
     * onStepIn has run, so each deferred dispatch runs onStepIn once.
     */
    private boolean needDispatchStepIn = false;

    /**
     * Back link set by the activity on every forward step; it is null for the first step in the
     * chain.
     */
    public BaseStepFragment previousFragment;

    /**
     * Forward cache kept by the activity; stepTo reuses it when the requested class matches and
     * canStepOut() is true.
     */
    public BaseStepFragment nextFragment;

    /**
     * non public
     */
    private StepController stepController;

    /**
     * Must be set before a back press reaches a step that has a previous one, because
     * backToPreviousFrame calls the controller without a null check.
     */
    public void setStepController(StepController stepController) {
        this.stepController = stepController;
    }

    @Override
    public boolean interceptBackPressed() {
        // False lets the activity fall through to the default back handling.
        return backToPreviousFrame();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        Log4Android.getInstance().log("BaseStepFragment[" + this.getClass().getSimpleName() + "] ==* doLazyLoad");
        // Keyed by this fragment's hashCode so onDestroyView() can drop the queued task with cancelAll using
        // the same key.
        TaskScheduler.post(this.hashCode(), new Runnable() {
            @Override
            public void run() {
                if (needDispatchStepIn) {
                    String msg = "BaseStepFragment[" + getClass().getSimpleName() + "] ==* doLazyLoad : invoke onStepIn()";
                    Log4Android.getInstance().log(msg);
                    onStepIn();
                    needDispatchStepIn = false;
                } else {
                    Log4Android.getInstance().log("BaseStepFragment[" + getClass().getSimpleName() + "] ==* doLazyLoad : need not invoke onStepIn()");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the deferred step-in task queued by lazyLoad, using the same hashCode key.
        TaskScheduler.cancelAll(this.hashCode());
        super.onDestroyView();
    }

    /**
     * Step式导航返回
     *
     * @return 有前一帧时返回回退的结果，没有前一帧时返回 false
     */
    private boolean backToPreviousFrame() {
        // With no previous step there is nothing to return to, so false is returned.
        if (previousFragment != null) {
            Log4Android.getInstance().log("BaseStepFragment[" + this.getClass().getSimpleName() + "] ==* backToPreviousFrame");
            return stepController.stepBack();
        }
        return false;
    }

    /**
     * Dispatch 出栈前的生命周期，已加载时回调 onStepOut
     */
    public void dispatchStepOut() {
        Log4Android.getInstance().log("BaseStepFragment[" + this.getClass().getSimpleName() + "] ==* dispatchStepOut");
        // A step whose data never loaded gets no onStepOut.
        if (isDataLoaded()) {
            onStepOut();
        }
    }

    /**
     * when step in 入栈后的生命周期
     */
    public void onStepIn() {
        Log4Android.getInstance().log("BaseStepFragment[" + this.getClass().getSimpleName() + "] ==* onStepIn");
    }


    public void onStepOut() {
        Log4Android.getInstance().log("BaseStepFragment[" + this.getClass().getSimpleName() + "] ==* onStepOut");
    }

    public void dispatchStepIn() {
        // When data is not loaded, only the flag is set, and onStepIn runs later from the lazyLoad
        // task.
        if (isDataLoaded()) {
            Log4Android.getInstance().log("BaseStepFragment[" + this.getClass().getSimpleName() + "] ==* dispatchStepIn");
            onStepIn();
        } else {
            String msg = "BaseStepFragment[" + this.getClass().getSimpleName() + "] ==* dispatchStepIn : mark needDispatchStepIn after onLoad()";
            Log4Android.getInstance().log(msg);
            needDispatchStepIn = true;
        }
    }


    /**
     * 回退后是否作为前一帧的下一帧缓存保留，以便再次前进时复用
     * <p>
     * default = true
     */
    public boolean canStepOut() {
        // Returning false stops the activity from caching this step as the previous step's next
        // one, and makes stepBack remove it from the container.
        return true;
    }

}

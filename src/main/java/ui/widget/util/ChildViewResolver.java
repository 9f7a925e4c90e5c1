/*
 * Walks down a layout tree from the parent's first child by following the ResolveSteps in order.
 * It returns the view it reaches if that view is a RelativeLayout or FrameLayout, and the parent
 * otherwise. A step descends only when the current view's exact class matches the step's class.
 * Otherwise the current view is kept and the next step is tried.
 */
package ui.widget.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ChildViewResolver {

    public static class ResolveStep {
        private Class<? extends ViewGroup> targetClass;
        private int childIndex;

        public ResolveStep(Class<? extends ViewGroup> targetClass, int childIndex) {
            this.targetClass = targetClass;
            this.childIndex = childIndex;
        }

        public static Class getTargetClass(final ResolveStep step) {
            return step.targetClass;
        }

        public static int getChildIndex(final ResolveStep step) {
            return step.childIndex;
        }

    }

    private ResolveStep[] steps;

    public ChildViewResolver(final ResolveStep... resolveSteps) {
        this.steps = resolveSteps;
    }


    public ViewGroup findTargetView(ViewGroup parent) {
        View targetChild = parent.getChildAt(0);
        if (steps != null) {
            for (ResolveStep step : steps) {
                // Steps that are null, carry no class or have a negative index are skipped.
                if (step != null && ResolveStep.getTargetClass(step) != null && ResolveStep.getChildIndex(step) >= 0) {
                    // This is exact class equality, so a subclass of the step's class does not
                    // match. Once an out-of-range index yields null from getChildAt, no later step
                    // descends.
                    if (targetChild != null && targetChild.getClass() == ResolveStep.getTargetClass(step)) {
                        targetChild = ((ViewGroup) ResolveStep.getTargetClass(step).cast(targetChild)).getChildAt(ResolveStep.getChildIndex(step));
                    }
                }
            }
        }

        if (targetChild instanceof RelativeLayout) {
            return (RelativeLayout) targetChild;
        }
        if (targetChild instanceof FrameLayout) {
            return (FrameLayout) targetChild;
        }

        return parent;
    }
}

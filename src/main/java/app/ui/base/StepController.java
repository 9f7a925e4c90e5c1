package app.ui.base;

import androidx.annotation.NonNull;

/**
 * Moves a step (wizard) screen between its {@link BaseStepFragment}s.
 */
public interface StepController {
    /** Shows the step of the given class after the current one; false if nothing changed. */
    boolean stepTo(@NonNull Class<? extends BaseStepFragment> nextFragmentClazz);

    /** Returns to the previous step; false if there is none. */
    boolean stepBack();
}

/*
 * Chooses which of three abstract bind methods runs, based on a stored state that starts as
 * STATE_ACTIVE and changes only through setState. onBind reads the state each time it is called,
 * so a state change reaches the view only when the model is bound again.
 */
package app.ui.cement;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class StatefulModel<VH extends CementViewHolder> extends CementModel<VH> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;

    @StateDef
    private int state = STATE_ACTIVE;

    public abstract void onBindIdle(@NonNull VH vh);

    public abstract void onBindActive(@NonNull VH vh);

    public abstract void onBindDone(@NonNull VH vh);

    @CallSuper
    @Override
    public void onBind(@NonNull VH vh) {
        // This replaces the base onBind, so bindData is not called. A state other than the three
        // constants matches no case and binds nothing.
        switch (state) {
            case STATE_IDLE:
                onBindIdle(vh);
                break;
            case STATE_ACTIVE:
                onBindActive(vh);
                break;
            case STATE_DONE:
                onBindDone(vh);
                break;
        }
    }

    public final void setState(@StateDef int newState) {
        state = newState;
    }
}

package app.ui.cement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Holds a reference to a view and the model last bound to it.
 *
 */
public class CementViewHolder extends RecyclerView.ViewHolder {

    /**
     * The last model bound to this view.
     */
    @Nullable
    public CementModel model;

    public CementViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds the model to this view for displaying data.
     *
     * @param model    The Cement model with the data to display.
     * @param payloads Payloads of the change; if null or empty the model is fully bound.
     */
    public void bind(@NonNull CementModel model, @Nullable List<Object> payloads) {
        // Null or empty payloads go to onBind. Otherwise model.bind runs, which also falls back to
        // onBind unless overridden.
        if (payloads == null || payloads.isEmpty()) {
            model.onBind(this);
        } else {
            model.bind(this, payloads);
        }
        // Set after binding, so during bind this.model still holds the previous model or null.
        this.model = model;
    }

    /**
     * By default, gets the return value of {@link CementModel#isExpandable()}.
     * However, you can override to return whether this holder is expandable.
     */
    public boolean isExpandable() {
        // False when no model is bound.
        return model != null && model.isExpandable();
    }

    /**
     * Unbinds the view from its model and releases the model.
     */
    public void unbind() {
        // Calling again is a no-op. onUnbind runs before the reference is cleared.
        if (model != null) {
            model.onUnbind(this);
            model = null;
        }
    }
}

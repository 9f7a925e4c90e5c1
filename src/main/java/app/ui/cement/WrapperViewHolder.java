/*
 * Holder that contains another holder and exposes it through getInnerHolder, so wrapper models can
 * pass it to the wrapped model. Expandability comes from the inner holder, not from the model
 * bound to the outer one.
 */
package app.ui.cement;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class WrapperViewHolder<VH extends CementViewHolder> extends CementViewHolder {
    @NonNull
    public final VH innerHolder;

    public WrapperViewHolder(View itemView, @NonNull VH innerHolder) {
        super(itemView);
        this.innerHolder = innerHolder;
    }

    @Override
    public boolean isExpandable() {
        return innerHolder.isExpandable();
    }

    @NonNull
    public VH getInnerHolder() {
        return innerHolder;
    }
}

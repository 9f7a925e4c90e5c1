/*
 * Wraps another model and forwards binding and lifecycle calls to it, passing the inner holder of
 * a WrapperViewHolder so the wrapped model binds its own holder type. Identity, content equality,
 * hash and expandability each combine with or delegate to the wrapped model. Subclasses must
 * supply a WrapperHolderFactory from createFactory.
 */
package app.ui.cement;

import com.talvetra.framework.cement.CementAdapter;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class WrapperModel<VH extends WrapperViewHolder<MVH>, M extends CementModel<MVH>, MVH extends CementViewHolder> extends CementModel<VH> {
    @NonNull
    public final M wrappedModel;

    public WrapperModel(@NonNull M wrappedModel) {
        this.wrappedModel = wrappedModel;
    }

    @Override
    public int computeHash() {
        int hash = super.computeHash();
        // Example: an outer hash h and an inner hash k give 31*h + k, so two wrappers with the
        // same layout still differ when their wrapped models' layouts differ.
        return 31 * hash + wrappedModel.computeHash();
    }

    @Override
    public boolean isSameContent(@NonNull CementModel<?> other) {
        // other is cast to WrapperModel, so it must be one whenever the base comparison returns
        // true; the wrapped models are then compared the same way.
        return super.isSameContent(other) && wrappedModel.isSameContent(((WrapperModel) other).wrappedModel);
    }

    @Override
    public boolean isSameItem(@NonNull CementModel<?> other) {
        return super.isSameItem(other) && wrappedModel.isSameItem(((WrapperModel) other).wrappedModel);
    }

    @NonNull
    @Override
    public abstract CementAdapter.WrapperHolderFactory<VH, MVH> createFactory();

    @Override
    public boolean isExpandable() {
        return wrappedModel.isExpandable();
    }

    @Override
    @CallSuper
    public void onViewAttached(@NonNull VH holder) {
        wrappedModel.onViewAttached(holder.getInnerHolder());
    }

    @Override
    @CallSuper
    public void onBind(@NonNull VH holder) {
        wrappedModel.onBind(holder.getInnerHolder());
    }

    @Override
    @CallSuper
    public void bind(@NonNull VH holder, @Nullable List<Object> payloads) {
        wrappedModel.bind(holder.getInnerHolder(), payloads);
    }

    @Override
    @CallSuper
    public void onViewRecycled(@NonNull VH holder) {
        wrappedModel.onViewRecycled(holder.getInnerHolder());
    }

    @Override
    @CallSuper
    public void onUnbind(@NonNull VH holder) {
        wrappedModel.onUnbind(holder.getInnerHolder());
    }

    @NonNull
    public M getWrappedModel() {
        return wrappedModel;
    }
}

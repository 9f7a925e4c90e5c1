/*
 * Keeps an ordered list of CementModels and shows each one as a RecyclerView row. Each model's
 * computeHash() is its view type, and getItemViewType records one model per type. This lets
 * onCreateViewHolder inflate that model's layout, build its holder, and let matching EventHooks
 * attach listeners once per holder. Binding hands the model at the position to the holder, and
 * list edits notify RecyclerView by position or, in updateDataList, through a DiffUtil pass.
 */
package com.talvetra.framework.cement;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.framework.cement.eventhook.EventHook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.ui.cement.CementModel;
import app.ui.cement.CementViewHolder;
import app.ui.cement.WrapperViewHolder;

/**
 * RecyclerView adapter over a list of {@link CementModel}s: each model names its layout and holder
 * creator, binds its data and takes part in diffing through its id and content.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CementAdapter extends RecyclerView.Adapter<CementViewHolder> {

    /** Builds the holder for an inflated model layout. */
    public interface IViewHolderCreator<VH extends CementViewHolder> {
        @NonNull
        VH create(@NonNull View view);
    }

    /** Holder creator of a wrapper model (a wrapper holder around the wrapped model's holder). */
    public interface WrapperHolderFactory<VH extends WrapperViewHolder<MVH>, MVH extends CementViewHolder> extends IViewHolderCreator<VH> {
    }

    // The rows in display order; every mutator below changes it and then sends the matching notify
    // call, so the list and RecyclerView stay in step.
    private final List<CementModel<?>> models = new ArrayList<>();
    /** One model of each view type seen, to create holders from. */
    private final SparseArray<CementModel<?>> typeModels = new SparseArray<>();
    private final List<EventHook> eventHooks = new ArrayList<>();
    // Column count assumed by spanSizeLookup; it has to equal the GridLayoutManager's span count,
    // and changing it does not re-layout anything.
    private int spanCount = 1;
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            CementModel<?> model = getModel(position);
            // Positions without a model take one span; otherwise the model chooses from the column
            // count, its position and the row count.
            return model == null ? 1 : model.getSpanSize(spanCount, position, getItemCount());
        }
    };

    // ---------- list ----------

    /** The live list; after changing it directly call a notify method. */
    @NonNull
    public List<CementModel<?>> getModels() {
        return models;
    }

    @Nullable
    public CementModel<?> getModel(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null rather than
        // throwing.
        return position >= 0 && position < models.size() ? models.get(position) : null;
    }

    public int indexOfModel(@Nullable CementModel<?> model) {
        return models.indexOf(model);
    }

    /** Replaces the list, animating only the differences (same id = same item, isSameContent = unchanged). */
    public void updateDataList(@Nullable Collection<? extends CementModel<?>> newModels) {
        // Both sides are copied, so DiffUtil compares fixed snapshots; a null argument becomes an
        // empty list, which removes every row.
        final List<CementModel<?>> next = newModels == null ? new ArrayList<>() : new ArrayList<>(newModels);
        final List<CementModel<?>> old = new ArrayList<>(models);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return next.size();
            }

            @Override
            public boolean areItemsTheSame(int o, int n) {
                CementModel a = old.get(o), b = next.get(n);
                // Rows match only if the models share a runtime class and isSameItem agrees, so
                // equal ids on different classes count as a removal plus an insertion.
                return a.getClass() == b.getClass() && a.isSameItem(b);
            }

            @Override
            public boolean areContentsTheSame(int o, int n) {
                CementModel a = old.get(o), b = next.get(n);
                // Decides whether a matched row is rebound; false triggers a change notification
                // for it.
                return a.isSameContent(b);
            }
        });
        // The list is swapped before dispatching, because RecyclerView may read getItemCount and
        // rebind rows while it applies the updates.
        models.clear();
        models.addAll(next);
        diff.dispatchUpdatesTo(this);
    }

    public void replaceAll(@Nullable Collection<? extends CementModel<?>> newModels) {
        updateDataList(newModels);
    }

    /** Replaces the list and redraws everything. */
    public void setModels(@Nullable Collection<? extends CementModel<?>> newModels) {
        models.clear();
        if (newModels != null) models.addAll(newModels);
        // No diff is run: every row is treated as changed and no item animations play.
        notifyDataSetChanged();
    }

    public void addModel(@NonNull CementModel<?> model) {
        insertModel(models.size(), model);
    }

    public void add(@NonNull CementModel<?> model) {
        addModel(model);
    }

    public void addModels(@NonNull CementModel<?>... more) {
        addModels(Arrays.asList(more));
    }

    public void addModels(@Nullable Collection<? extends CementModel<?>> more) {
        // Null or empty adds nothing and sends no notification.
        if (more == null || more.isEmpty()) return;
        int start = models.size();
        models.addAll(more);
        // New rows start at the old size: 5 rows plus 3 more notify an insert of 3 at position 5.
        notifyItemRangeInserted(start, more.size());
    }

    public void addAllModels(@Nullable Collection<? extends CementModel<?>> more) {
        addModels(more);
    }

    public void insertModel(int index, @NonNull CementModel<?> model) {
        // The index is clamped into 0..size: with 3 rows, 10 appends at 3 and -2 inserts at 0.
        int i = Math.max(0, Math.min(index, models.size()));
        models.add(i, model);
        notifyItemInserted(i);
    }

    public void removeModel(@Nullable CementModel<?> model) {
        // indexOf uses equals, so only the first equal model is removed.
        int i = models.indexOf(model);
        if (i >= 0) {
            models.remove(i);
            notifyItemRemoved(i);
        }
    }

    public void removeAllModels() {
        int n = models.size();
        models.clear();
        // Uses the count from before clearing so RecyclerView removes exactly the rows it had.
        notifyItemRangeRemoved(0, n);
    }

    public void clear() {
        removeAllModels();
    }

    public void notifyModelChanged(@Nullable CementModel<?> model) {
        notifyModelChanged(model, null);
    }

    public void notifyModelChanged(@Nullable CementModel<?> model, @Nullable Object payload) {
        int i = models.indexOf(model);
        // Models not in the list are ignored; a null payload rebinds the whole row, otherwise the
        // payload reaches the three-argument onBindViewHolder.
        if (i >= 0) notifyItemChanged(i, payload);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    // ---------- hooks and grid ----------

    public <VH extends RecyclerView.ViewHolder> void addEventHook(@NonNull EventHook<VH> hook) {
        eventHooks.add(hook);
    }

    public <VH extends RecyclerView.ViewHolder> void eventHook(@NonNull EventHook<VH> hook) {
        addEventHook(hook);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    // ---------- RecyclerView.Adapter ----------

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        CementModel<?> model = models.get(position);
        // The model's hash is its view type, and the model is kept in typeModels for
        // onCreateViewHolder, which only receives the type; a later model with the same hash
        // replaces the stored one.
        int type = model.computeHash();
        typeModels.put(type, model);
        return type;
    }

    @NonNull
    @Override
    public CementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CementModel model = typeModels.get(viewType);
        if (model == null) throw new IllegalStateException("no model for view type " + viewType);
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(model.getLayoutRes(), parent, false);
        CementViewHolder holder = model.createFactory().create(view);
        // Hooks run once per created holder, not per bind, so a listener stays on its view through
        // recycling and must find its row when the event fires. Hooks whose class does not match
        // the holder's runtime class are skipped, and hooks added later never reach holders
        // already created.
        for (EventHook hook : eventHooks) {
            if (!hook.clazz.isInstance(holder)) continue;
            View single = hook.onBind(holder);
            if (single != null) hook.onEvent(single, holder, this);
            List<? extends View> many = hook.onBindViews(holder);
            if (many != null) {
                for (View v : many) {
                    if (v != null) hook.onEvent(v, holder, this);
                }
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CementViewHolder holder, int position) {
        holder.bind(models.get(position), null);
    }

    @Override
    public void onBindViewHolder(@NonNull CementViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.bind(models.get(position), payloads);
    }

    @Override
    public void onViewRecycled(@NonNull CementViewHolder holder) {
        // The holder's model is read before unbind(), and the model's recycle callback runs after
        // the holder has unbound.
        CementModel model = holder.model;
        holder.unbind();
        if (model != null) model.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CementViewHolder holder) {
        CementModel model = holder.model;
        if (model != null) model.onViewAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CementViewHolder holder) {
        CementModel model = holder.model;
        if (model != null) model.onViewDetached(holder);
    }
}

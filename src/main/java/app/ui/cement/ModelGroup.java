package app.ui.cement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Data items that each turn into a run of models; {@link #refreshModels()} rebuilds the flat model
 * list and hands it to the attached adapter, which diffs it in.
 */
public abstract class ModelGroup<T> {
    @NonNull
    protected final List<T> dataList = new ArrayList<>();
    @NonNull
    private final List<CementModel<?>> models = new ArrayList<>();
    @Nullable
    private SimpleCementAdapter adapter;

    public void attach(@Nullable SimpleCementAdapter adapter) {
        this.adapter = adapter;
        refreshModels();
    }

    @NonNull
    public List<T> getDataList() {
        return dataList;
    }

    @NonNull
    public List<CementModel<?>> getModels() {
        return models;
    }

    public void refreshModels() {
        models.clear();
        for (T item : dataList) {
            models.addAll(collectModels(item));
        }
        if (adapter != null) {
            adapter.updateDataList(models);
        }
    }

    public abstract boolean isDataEmpty();

    public abstract void onItemChanged(@NonNull T item);

    @NonNull
    public abstract Collection<? extends CementModel<?>> collectModels(@NonNull T item);
}

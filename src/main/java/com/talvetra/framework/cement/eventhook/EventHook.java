package com.talvetra.framework.cement.eventhook;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.framework.cement.CementAdapter;

import java.util.List;

/**
 * Attaches listeners to the views of every created holder of type VH. A hook names its views by
 * overriding {@link #onBind}, {@link #onBindMany} or {@link #onBindViews}.
 */
public abstract class EventHook<VH extends RecyclerView.ViewHolder> {
    @NonNull
    public final Class<VH> clazz;

    public EventHook(@NonNull Class<VH> clazz) {
        this.clazz = clazz;
    }

    @Nullable
    public View onBind(@NonNull VH viewHolder) {
        return null;
    }

    @Nullable
    public List<? extends View> onBindMany(@NonNull VH viewHolder) {
        return null;
    }

    @Nullable
    public List<? extends View> onBindViews(@NonNull VH viewHolder) {
        return onBindMany(viewHolder);
    }

    public abstract void onEvent(@NonNull View view, @NonNull VH viewHolder, @NonNull CementAdapter adapter);
}

/*
 * Turns a hooked view's clicks into onClick calls carrying the clicked row's position and model,
 * resolved when the click happens.
 */
package com.talvetra.framework.cement.eventhook;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.framework.cement.CementAdapter;

import app.ui.cement.CementModel;

/** Click on a hooked view → onClick with the holder's current position and model. */
public abstract class OnClickEventHook<VH extends RecyclerView.ViewHolder> extends EventHook<VH> {
    public OnClickEventHook(@NonNull Class<VH> clazz) {
        super(clazz);
    }

    public abstract void onClick(@NonNull View view, @NonNull VH viewHolder, int position, @NonNull CementModel<?> rawModel);

    @Override
    public void onEvent(@NonNull View view, @NonNull final VH viewHolder, @NonNull final CementAdapter adapter) {
        view.setOnClickListener(v -> {
            // The position is read on each click because the holder is reused for other rows; a
            // click on a row being removed gives NO_POSITION or a null model and is dropped.
            int position = viewHolder.getAdapterPosition();
            CementModel<?> model = adapter.getModel(position);
            if (position != RecyclerView.NO_POSITION && model != null) {
                onClick(v, viewHolder, position, model);
            }
        });
    }
}

package com.talvetra.framework.cement.eventhook;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The click hook under the name some screens use. */
public abstract class ClickEventHook<VH extends RecyclerView.ViewHolder> extends OnClickEventHook<VH> {
    public ClickEventHook(@NonNull Class<VH> clazz) {
        super(clazz);
    }
}

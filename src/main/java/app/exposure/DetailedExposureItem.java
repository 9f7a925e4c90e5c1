package app.exposure;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ui.cement.CementViewHolder;

/** An item that also wants the view holder bound at the exposed position. */
public interface DetailedExposureItem {
    void onHolderFullExposure(@NonNull Context context, int position, @NonNull CementViewHolder holder);

    void onHolderExposure(@NonNull Context context, int position, @NonNull CementViewHolder holder);
}

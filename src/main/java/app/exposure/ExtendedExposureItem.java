/*
 * Adds show and hide callbacks that also receive the bound CementViewHolder, and marks the
 * position-only hooks as deprecated in their favor.
 */
package app.exposure;

import android.content.Context;

import app.ui.cement.CementViewHolder;

import androidx.annotation.NonNull;

public interface ExtendedExposureItem extends ExposureItem {

    @Override
    @Deprecated
    void onItemShown(@NonNull Context context, int position);

    @Override
    @Deprecated
    void onItemHidden(@NonNull Context context, int position);

    void onItemShownDetailed(@NonNull Context context, int position, @NonNull CementViewHolder viewHolder);

    void onItemHiddenDetailed(@NonNull Context context, int position, @NonNull CementViewHolder viewHolder);

}

/*
 * Lets a LayoutManager supply the [first, last] exposure and visible ranges that ExposureHelper
 * prefers over its own lookups.
 */
package app.exposure;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

public interface ExposureRangeProvider {

    @NonNull
    @Size(2L)
    int[] getExposureRange();

    @NonNull
    @Size(2L)
    int[] getVisibleRange();

    boolean isItemExposed(int position);

    boolean isItemVisible(int i);

}

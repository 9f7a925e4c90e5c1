/*
 * Contract for an exposure-tracked list item. It supplies the id, page and channel strings used in
 * reports, plus show and hide hooks that ExposureDispatcher calls with a context and adapter
 * position. PushTags holds channel tag constants that all begin with PREFIX.
 */
package app.exposure;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ExposureItem {

    interface PushTags {
        String PREFIX = "push:";
        String XIAOMI = PREFIX + "xiaomi";
        String HUAWEI = PREFIX + "huawei";
        String OPPO = PREFIX + "oppo";
        String VIVO = PREFIX + "vivo";
        String MEIZU = PREFIX + "meizu";
        String GETUI = PREFIX + "getui";
        String SELF = PREFIX + "self";
        String SDK = PREFIX + "sdk";
    }

    @NonNull String getItemId();

    @NonNull String getPageName();

    @Nullable String getChannelName();

    void onItemShown(@NonNull Context context, int position);

    void onItemHidden(@NonNull Context context, int position);

}

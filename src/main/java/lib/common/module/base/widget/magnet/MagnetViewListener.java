package lib.common.module.base.widget.magnet;

import android.view.View;

/** Told about a floating magnet view: let go (it then snaps to an edge) and a channel tapped. */
public interface MagnetViewListener {
    void onMagnetReleased(View magnetView);

    void onChannelClick(String deepLink, String logId);
}

package app.exposure;

import android.content.Context;

import androidx.annotation.NonNull;

/** What a list item hears from ExposureHelper: it is on screen ([onFullExposure]) and wholly visible ([onExposure]). */
public interface ExposureListener {
    void onFullExposure(@NonNull Context context, int position);

    void onExposure(@NonNull Context context, int position);
}

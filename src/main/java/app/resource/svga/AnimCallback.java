package app.resource.svga;

import androidx.annotation.NonNull;

/**
 * Callback of a MomoSVGAImageView animation; every method does nothing, so callers override only
 * the events they need (e.g. onFinished).
 */
public abstract class AnimCallback {
	public void onLoaded() { }
	public void onStart() { }
	public void onFinished() { }
	public void onRepeat() { }
	public void onError(@NonNull String errorMsg) { }
}

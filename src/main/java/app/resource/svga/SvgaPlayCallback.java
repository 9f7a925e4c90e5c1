package app.resource.svga;

import androidx.annotation.NonNull;

/**
 * The interface Svga play call back.
 */
public interface SvgaPlayCallback {
	
	/**
	 * On entity ready.
	 *
	 * @param info the info
	 */
	void onEntityReady( @NonNull SvgaEntityInfo info );

	/**
	 * Takes no arguments, so entity details reach implementations only through onEntityReady.
	 */
	void onLoaded();

	/**
	 * Start.
	 */
	void onStart();
	
	/**
	 * Pause.
	 */
	void onPause();
	
	/**
	 * Finished.
	 */
	void onFinished();
	
	/**
	 * Repeat.
	 */
	void onRepeat();
	
	/**
	 * On error.
	 *
	 * @param errorMsg the error message
	 */
	void onError(@NonNull String errorMsg);
	
	/**
	 * On step.
	 *
	 * @param frameIndex the frame index
	 * @param percentage the percentage
	 */
	void onStep( int frameIndex, double percentage );
}

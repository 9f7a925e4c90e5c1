/*
 * Declares, inside a nested interface, the callbacks a mask consumer receives for toggling,
 * selection, size, region and mode changes.
 */
package app.resource.mask;

/**
 * The Mask listener.
 */
public interface MaskListener {

	/**
	 * The mask callback.
	 */
	interface MaskCallback {
		void onToggle( boolean z );

		void onSelected( String mask, boolean z );

		void onSizeChanged( int width, int height );

		void onRegionChanged( boolean useTriggerRegion, float w, float h, float x, float y );

		void onModeChanged( int type, boolean stretch );
	}
}

package app.resource.makeup;

import com.momo.mcamera.dokibeauty.MakeupHelper;

/**
 * The static Makeup utils.
 */
public class MakeupUtils {

	/**
	 * Destroy make resources.
	 */
	static public void destroyResources() {
		MakeupHelper.destroyMakeResource();
	}

	/**
	 * Clear make up layer.
	 */
	static public void clearLayer() {
		MakeupHelper.clearMakeupLayer();
	}

	/**
	 * Load make up resources.
	 *
	 * @param file the file
	 */
	static public void parseResources( String file ) {
		// The path is passed straight through, with no null or existence check here.
		MakeupHelper.parseMakeupResources( file );
	}

	/**
	 * Set make up strength.
	 *
	 * @param strength the strength
	 */
	static public void setStrength( int strength ) {
		// No range check is done on strength here.
		MakeupHelper.setMakeUpStrength( strength );
	}


}

package app.resource.svga;

import android.graphics.Bitmap;

import com.talvetra.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;

/**
 * The Svga entity info.
 */
public class SvgaEntityInfo {
	/**
	 * These fields are written only by fromEntity. An instance built with new has zero counts and
	 * null images and size.
	 */
	private int fps;
	private int frames;
	private HashMap<String, Bitmap> images;
	private SvgaRect videoSize;
	
	/**
	 * From entity info.
	 *
	 * @param videoEntity the video entity
	 *
	 * @return the info
	 */
	static public SvgaEntityInfo fromEntity( SVGAVideoEntity videoEntity ) {
		SvgaEntityInfo info = new SvgaEntityInfo();
		info.fps = videoEntity.getFPS();
		info.frames = videoEntity.getFrames();
		info.images = videoEntity.getImages();
		// Copies the rectangle into this package's own SvgaRect type.
		info.videoSize = SvgaRect.fromRect( videoEntity.getVideoSize() );
		return info;
	}
	
	/**
	 * Get video size.
	 *
	 * @return the video size
	 */
	public SvgaRect getVideoSize() {
		return videoSize;
	}
	
	/**
	 * Get fps.
	 *
	 * @return the fps
	 */
	public int getFps() {
		return fps;
	}
	
	/**
	 * Get frames.
	 *
	 * @return the frames
	 */
	public int getFrames() {
		return frames;
	}
	
	/**
	 * Get images.
	 *
	 * @return the images
	 */
	public HashMap<String, Bitmap> getImages() {
		return images;
	}
}

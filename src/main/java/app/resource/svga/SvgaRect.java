package app.resource.svga;

import com.talvetra.svgaplayer.SVGARect;

/**
 * The Svga rect.
 */
public class SvgaRect {
	private double x;
	private double y;
	private double width;
	private double height;
	
	/**
	 * From rect.
	 *
	 * @param rect the rect
	 *
	 * @return the Svga rect
	 */
	static public SvgaRect fromRect( SVGARect rect ) {
		// The fields are written only here, copied from the SVGARect.
		SvgaRect r = new SvgaRect();
		r.x = rect.getX();
		r.y = rect.getY();
		r.width = rect.getWidth();
		r.height = rect.getHeight();
		return r;
	}
}

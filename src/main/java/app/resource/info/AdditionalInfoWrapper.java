/*
 * Wraps one AdditionalInfo object and forwards each getter and setter to it, so callers use this
 * type and TipInfoWrapper instead of the library classes. Tips pass through TipInfoWrapper in both
 * directions: getters wrap the stored TipInfo and setters unwrap it. Both constructors fall back
 * to a new AdditionalInfo, so the wrapped object is never null.
 */
package app.resource.info;

import com.momo.mcamera.mask.AdditionalInfo;

public class AdditionalInfoWrapper {
	private AdditionalInfo info;

	public AdditionalInfoWrapper() {
		info = new AdditionalInfo();
	}

	/**
	 * A null argument yields a fresh AdditionalInfo, so no forwarding method has to check for
	 * null.
	 */
	public AdditionalInfoWrapper( AdditionalInfo additionalInfo ) {
		if( additionalInfo != null )
			info = additionalInfo;
		else {
			info = new AdditionalInfo();
		}
	}

	/**
	 * Builds a new wrapper on each call around the stored tip. If that tip is null, the wrapper
	 * holds a detached TipInfo, and edits to it reach this info only after setBackTip.
	 */
	public TipInfoWrapper getBackTip() {
		return new TipInfoWrapper( info.getBackTip() );
	}

	public int getFaceAlignmentVersion() {
		return info.getFaceAlignmentVersion();
	}

	public TipInfoWrapper getFrontTip() {
		return new TipInfoWrapper( info.getFrontTip() );
	}

	/**
	 * Returns the wrapped object itself. MaskWrapper.setAdditionalInfo hands this object to the
	 * mask model.
	 */
	public AdditionalInfo getInfo() {
		return info;
	}

	public boolean isAnimojiDetectEnable() {
		return info.isAnimojiDetectEnable();
	}

	public boolean isBodyDetectEnable() {
		return info.isBodyDetectEnable();
	}

	public boolean isBodySegmentDetectEnable() {
		return info.isBodySegmentDetectEnable();
	}

	public boolean isComic() {
		return info.isComic();
	}

	public boolean isExpressionDetectEnable() {
		return info.isExpressionDetectEnable();
	}

	public boolean isMultiFaceSwitchEnable() {
		return info.isMultiFaceSwitchEnable();
	}

	public boolean isObjectDetectEnable() {
		return info.isObjectDetectEnable();
	}

	public void setAnimojiDetectEnable( boolean z ) {
		info.setAnimojiDetectEnable( z );
	}

	/**
	 * A null wrapper leaves the current tip unchanged rather than clearing it.
	 */
	public void setBackTip( TipInfoWrapper b ) {
		if( b == null )
			return;
		info.setBackTip( b.getTipInfo() );
	}

	public void setBodyDetectEnable( boolean z ) {
		info.setBodyDetectEnable( z );
	}

	public void setBodySegmentDetectEnable( boolean z ) {
		info.setBodySegmentDetectEnable( z );
	}

	public void setComic( boolean z ) {
		info.setComic( z );
	}

	public void setExpressionDetectEnable( boolean z ) {
		info.setExpressionDetectEnable( z );
	}

	public void setFaceAlignmentVersion( int i ) {
		info.setFaceAlignmentVersion( i );
	}

	public void setFrontTip( TipInfoWrapper b ) {
		if( b == null )
			return;
		info.setFrontTip( b.getTipInfo() );
	}

	public void setMultiFaceSwitchEnable( boolean z ) {
		info.setMultiFaceSwitchEnable( z );
	}

	public void setObjectDetectEnable( boolean z ) {
		info.setObjectDetectEnable( z );
	}
}

/*
 * Wraps one AdditionalInfo.TipInfo and forwards content, face-track and trigger-tip access to it.
 * The wrapped object is never null because both constructors create a new one when needed.
 */
package app.resource.info;

import com.momo.mcamera.mask.AdditionalInfo;
import com.momo.mcamera.mask.TriggerTip;

public class TipInfoWrapper {
	private AdditionalInfo.TipInfo tipInfo;

	public TipInfoWrapper() {
		tipInfo = new AdditionalInfo.TipInfo();
	}

	public TipInfoWrapper( AdditionalInfo.TipInfo tipInfo ) {
		if( tipInfo != null )
			this.tipInfo = tipInfo;
		else {
			this.tipInfo = new AdditionalInfo.TipInfo();
		}
	}

	public String getContent() {
		return tipInfo.getContent();
	}

	/**
	 * Returns the wrapped object itself; AdditionalInfoWrapper's tip setters store exactly this
	 * instance.
	 */
	public AdditionalInfo.TipInfo getTipInfo() {
		return tipInfo;
	}

	public TriggerTip getTriggerTip() {
		return tipInfo.getTriggerTip();
	}

	public boolean isFaceTrack() {
		return tipInfo.isFaceTrack();
	}

	public void setContent( String str ) {
		tipInfo.setContent( str );
	}

	public void setFaceTrack( boolean z ) {
		tipInfo.setFaceTrack( z );
	}

	public void setTriggerTip( TriggerTip triggerTip ) {
		tipInfo.setTriggerTip( triggerTip );
	}
}

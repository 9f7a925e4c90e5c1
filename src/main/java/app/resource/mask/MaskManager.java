/*
 * Process-wide singleton over MaskStore's instance that exposes its mask and gesture-mask lists as
 * MaskWrapper objects. Reads build new wrapper lists from the store's models. Adds and removes
 * edit the store's own lists in place, using each wrapper's model. The folder path is passed
 * straight through.
 */
package app.resource.mask;

import android.content.Context;

import com.momo.mcamera.mask.MaskModel;
import com.momo.mcamera.mask.MaskStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MaskManager {

	private static MaskManager INSTANCE = new MaskManager();
	private MaskStore maskStore;

	private MaskManager() {
		maskStore = MaskStore.getInstance();
	}

	static public MaskManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Does nothing when the store has no list for this context.
	 */
	public void addGestureMask( Context context, MaskWrapper gestureMask ) {
		if( maskStore.getGestureMasks( context ) != null )
			maskStore.getGestureMasks( context ).add( gestureMask.getMaskModel() );
	}

	public void addMask( Context context, MaskWrapper mask ) {
		if( maskStore.getMasks( context ) != null )
			maskStore.getMasks( context ).add( mask.getMaskModel() );
	}

	public String getFolderPath() {
		return maskStore.getFolderPath();
	}

	public List< MaskWrapper > getGestureMasks( Context context ) {
		return toWrappers( maskStore.getGestureMasks( context ) );
	}

	/**
	 * If the store returns null, the wrapper holds a new, empty MaskModel, so the result is never
	 * null.
	 */
	public MaskWrapper getMask( Context context, String maskName ) {
		return new MaskWrapper( maskStore.getMask( context, maskName ) );
	}

	public List< MaskWrapper > getMasks( Context context ) {
		return toWrappers( maskStore.getMasks( context ) );
	}

	/**
	 * List removal matches by MaskModel equality, so only this model or one equal to it is
	 * removed.
	 */
	public void removeGestureMask( Context context, MaskWrapper gestureMask ) {
		if( maskStore.getGestureMasks( context ) != null )
			maskStore.getGestureMasks( context ).remove( gestureMask.getMaskModel() );
	}

	public void removeMask( Context context, MaskWrapper mask ) {
		if( maskStore.getMasks( context ) != null )
			maskStore.getMasks( context ).remove( mask.getMaskModel() );
	}

	public void setFolderPath( String str ) {
		maskStore.setFolderPath( str );
	}

	/**
	 * Null entries are skipped and a null list gives an empty one; for example, [a, null, b]
	 * yields two wrappers.
	 */
	static private List< MaskWrapper > toWrappers( List< MaskModel > maskModels ) {
		ArrayList< MaskWrapper > arrayList = new ArrayList< MaskWrapper >();
		if( maskModels != null ) {
			Iterator< MaskModel > it = maskModels.iterator();
			while( it.hasNext() ) {
				MaskModel maskModel = it.next();
				if( maskModel != null ) {
					arrayList.add( new MaskWrapper( maskModel ) );
				}
			}
		}
		return arrayList;
	}
}

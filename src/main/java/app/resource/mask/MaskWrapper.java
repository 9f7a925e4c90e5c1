/*
 * Wraps one MaskModel and forwards each property getter and setter to it, so callers never touch
 * the library model directly. Both constructors fall back to a new MaskModel, so the wrapped model
 * is never null. Static helpers return fixed string names and fixed integer model types.
 * MaskManager relies on getMaskModel to add this wrapper's model to the store's lists or remove it
 * from them. Additional info passes through AdditionalInfoWrapper in both directions.
 */
package app.resource.mask;

import com.momo.mcamera.mask.BeautyFace;
import com.momo.mcamera.mask.LookUpModel;
import com.momo.mcamera.mask.Mask;
import com.momo.mcamera.mask.MaskModel;
import com.momo.mcamera.mask.Sticker;
import com.momo.mcamera.mask.TriggerTip;
import com.momo.mcamera.mask.bean.EffectFilterItem;

import app.resource.info.AdditionalInfoWrapper;

import java.util.List;

public class MaskWrapper {
	private MaskModel model;

	public MaskWrapper() {
		model = new MaskModel();
	}

	/**
	 * A null argument yields an empty MaskModel, as happens with MaskManager.getMask when the
	 * store returns null for a name.
	 */
	public MaskWrapper( MaskModel maskModel ) {
		if( maskModel != null )
			model = maskModel;
		else {
			model = new MaskModel();
		}
	}

	/**
	 * Each of these name helpers returns the same literal on every call and reads no instance
	 * state.
	 */
	static public String getAwlFaceName() {
		return "awlface";
	}

	static public String getBeautyName() {
		return "beauty";
	}

	static public String getBigHead2Name() {
		return "big_head_2";
	}

	static public String getBigHeadName() {
		return "bighead";
	}

	static public String getFatFaceSmallChinName() {
		return "fat_face_small_chin";
	}

	static public String getFatFaceThinLipName() {
		return "fat_face_thin_lip";
	}

	/**
	 * Each getModelTypeN helper returns exactly N, covering 0 through 11; they are static and read
	 * no mask.
	 */
	public static int getModelType0() {
		return 0;
	}

	public static int getModelType11() {
		return 11;
	}

	public static int getModelType10() {
		return 10;
	}

	public static int getModelType1() {
		return 1;
	}

	public static int getModelType2() {
		return 2;
	}

	public static int getModelType3() {
		return 3;
	}

	public static int getModelType4() {
		return 4;
	}

	public static int getModelType5() {
		return 5;
	}

	public static int getModelType6() {
		return 6;
	}

	public static int getModelType7() {
		return 7;
	}

	public static int getModelType8() {
		return 8;
	}

	public static int getModelType9() {
		return 9;
	}

	/**
	 * These are further fixed face-shape name literals, likewise independent of any instance.
	 */
	static public String getPearFaceName() {
		return "pear_face_small_eye_big_mouth";
	}

	static public String getRectangleFaceName() {
		return "rectangle_face_small_feature";
	}

	static public String getRoundFaceName() {
		return "round_face";
	}

	static public String getShortFaceName() {
		return "shortface";
	}

	static public String getSmallFaceBigEyeName() {
		return "small_face_big_eye";
	}

	static public String getTinyFaceBigEyeName() {
		return "tiny_face_big_eye";
	}

	/**
	 * The wrapper adds no copying or element wrapping; the list comes straight from the model.
	 */
	public List< Mask > getDistortionList() {
		return model.getDistortionList();
	}

	public long getDuration() {
		return model.getDuration();
	}

	public List< EffectFilterItem > getEffectList() {
		return model.getEffectList();
	}

	public float getFaceFacialFeatureScale() {
		return model.getFaceFacialFeatureScale();
	}

	public float getFaceScale() {
		return model.getFaceScale();
	}

	public int getFacialLandmarksCount() {
		return model.getFacialLandmarksCount();
	}

	/**
	 * Boxed Boolean, matching setFilterDisable, which accepts null.
	 */
	public Boolean getFilterDisable() {
		return model.getFilterDisable();
	}

	public String getFolderPath() {
		return model.getFolderPath();
	}

	public int getFrameRate() {
		return model.getFrameRate();
	}

	public List< LookUpModel > getLookUpFilters() {
		return model.getLookUpFilters();
	}

	/**
	 * Returns the live model, so changes made through this wrapper show up in it. MaskManager adds
	 * this instance to the store or removes it from the store.
	 */
	public MaskModel getMaskModel() {
		return model;
	}

	public Sticker getMaskTransferSticker() {
		return model.getMaskTransferSticker();
	}

	public List< Mask > getMasks() {
		return model.getMasks();
	}

	public int getModelType() {
		return model.getModelType();
	}

	public String getName() {
		return model.getName();
	}

	public int getPollGroupNum() {
		return model.getPollGroupNum();
	}

	public String getPreviewPath() {
		return model.getPreviewPath();
	}

	public String getSound() {
		return model.getSound();
	}

	public int getSoundId() {
		return model.getSoundId();
	}

	public String getSoundPath() {
		return model.getSoundPath();
	}

	public int getSoundPitchMode() {
		return model.getSoundPitchMode();
	}

	public List< Sticker > getStickers() {
		return model.getStickers();
	}

	/**
	 * Returns the model's array reference as is; the wrapper makes no copy.
	 */
	public int[] getTriggerRegion() {
		return model.getTriggerRegion();
	}

	public TriggerTip getTriggerTip() {
		return model.getTriggerTip();
	}

	public String getTriggerType() {
		return model.getTriggerType();
	}

	public int getWrapType() {
		return model.getWrapType();
	}

	public String getXengineEsPath() {
		return model.getXengineEsPath();
	}

	public boolean isDecorationGiftPack() {
		return model.isDecorationGiftPack();
	}

	/**
	 * The argument must be non-null because its getInfo is called directly; the model receives the
	 * wrapper's own AdditionalInfo instance.
	 */
	public void setAdditionalInfo( AdditionalInfoWrapper additionalInfo ) {
		model.setAdditionalInfo( additionalInfo.getInfo() );
	}

	public void setBeautyFace( BeautyFace beautyFace ) {
		model.setBeautyFace( beautyFace );
	}

	public void setDecorationGiftPack( boolean z ) {
		model.setDecorationGiftPack( z );
	}

	public void setDistortionList( List< Mask > list ) {
		model.setDistortionList( list );
	}

	public void setDuration( long j ) {
		model.setDuration( j );
	}

	public void setEffectList( List< EffectFilterItem > list ) {
		model.setEffectList( list );
	}

	public void setFaceFacialFeatureScale( float f ) {
		model.setFaceFacialFeatureScale( f );
	}

	public void setFaceScale( float f ) {
		model.setFaceScale( f );
	}

	public void setFacialLandmarksCount( int i ) {
		model.setFacialLandmarksCount( i );
	}

	public void setFilterDisable( Boolean z ) {
		model.setFilterDisable( z );
	}

	public void setFolderPath( String str ) {
		model.setFolderPath( str );
	}

	public void setFrameRate( int i ) {
		model.setFrameRate( i );
	}

	public void setLookUpFilters( List< LookUpModel > list ) {
		model.setLookUpFilters( list );
	}

	public void setMasks( List< Mask > list ) {
		model.setMasks( list );
	}

	public void setModelType( int i ) {
		model.setModelType( i );
	}

	public void setName( String str ) {
		model.setName( str );
	}

	public void setPollGroupNum( int i ) {
		model.setPollGroupNum( i );
	}

	public void setPreviewPath( String str ) {
		model.setPreviewPath( str );
	}

	public void setSound( String str ) {
		model.setSound( str );
	}

	public void setSoundId( int i ) {
		model.setSoundId( i );
	}

	public void setSoundPath( String str ) {
		model.setSoundPath( str );
	}

	public void setSoundPitchMode( int i ) {
		model.setSoundPitchMode( i );
	}

	/**
	 * Builds a new AdditionalInfoWrapper on each call. When the model has no info, the wrapper
	 * holds a detached new AdditionalInfo, and edits reach the model only after it is passed to
	 * setAdditionalInfo.
	 */
	public AdditionalInfoWrapper getAdditionalInfo() {
		return new AdditionalInfoWrapper( model.getAdditionalInfo() );
	}

	public void setStickers( List< Sticker > list ) {
		model.setStickers( list );
	}

	public BeautyFace getBeautyFace() {
		return model.getBeautyFace();
	}

	/**
	 * Stores the given array reference; this wrapper does not isolate the model from later edits
	 * to the caller's array.
	 */
	public void setTriggerRegion( int[] iArr ) {
		model.setTriggerRegion( iArr );
	}

	public void setTriggerTip( TriggerTip triggerTip ) {
		model.setTriggerTip( triggerTip );
	}

	public void setTriggerType( String str ) {
		model.setTriggerType( str );
	}

	/**
	 * Takes a string even though getWrapType returns an int; the value is passed to MaskModel
	 * unchanged.
	 */
	public void setWrapType( String str ) {
		model.setWrapType( str );
	}

	/**
	 * Like the other setters, this writes straight through to the wrapped model with no
	 * validation.
	 */
	public void setXengineEsPath( String str ) {
		model.setXengineEsPath( str );
	}
}

package app.storage.prefs.v1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

/**
 * The type Cached preference.
 */
public abstract class CachedPreference<T> extends BasePreference<T> {
	/**
	 * Loads the value from storage.
	 *
	 * @return the loaded value
	 */
	@Override
	public abstract T loadValue();
	
	/**
	 * Builds the editors that store the given value.
	 *
	 * @param value the value to store
	 *
	 * @return the pair of editors
	 */
	@Override
	public abstract Pair<SharedPreferences.Editor, SharedPreferences.Editor> buildEditors( T value );
	
	/**
	 * Instantiates a new Cached preference.
	 *
	 * @param key          the key
	 * @param defaultValue the default value
	 */
	public CachedPreference( String key, T defaultValue ) {
		// Defaults to asynchronous apply and the legacy file name "preferences".
		this( key, defaultValue, true, "preferences" );
	}
	
	/**
	 * Instantiates a new Cached preference.
	 *
	 * @param context        the context
	 * @param key            the key
	 * @param defaultValue   the default value
	 * @param applyAsync     the apply async
	 * @param legacyFileName the legacy file name
	 */
	public CachedPreference( Context context, String key, T defaultValue, boolean applyAsync, String legacyFileName ) {
		super( context, key, defaultValue, applyAsync, legacyFileName );
	}
	
	/**
	 * Instantiates a new Cached preference.
	 *
	 * @param key            the key
	 * @param defaultValue   the default value
	 * @param applyAsync     the apply async
	 * @param legacyFileName the legacy file name
	 */
	public CachedPreference( String key, T defaultValue, boolean applyAsync, String legacyFileName ) {
		super( key, defaultValue, applyAsync, legacyFileName );
	}
	
	/**
	 * Removes the value stored under the legacy key.
	 *
	 * @return whether the commit succeeded; false when applied asynchronously
	 */
	private boolean clearStored() {
		// Removes only the legacy key, and from the legacy preferences file rather than the
		// current one.
		SharedPreferences.Editor editor = legacyPreferences().edit().remove( legacyKey );
		boolean result;
		
		if( applyAsync ) {
			editor.apply();
			// apply() reports no outcome, so false here means "unknown" rather than failure.
			result = false;
		} else {
			result = editor.commit();
		}
		
		return result;
	}
	
	
	@Override
	public boolean clearValue() {
		// Clears the cache and marks it fresh, so getValue returns null without reloading until
		// something marks it stale again.
		value = null;
		stale = false;
		
		boolean result = false;
		SharedPreferences.Editor editor = preferences().edit().remove( key );
		
		if( applyAsync ) {
			editor.apply();
		} else {
			result = editor.commit();
		}
		
		// The legacy removal's result never affects the value returned.
		clearStored();
		
		if( dispatcher != null ) {
			// Subscribers receive null when the value is cleared.
			dispatcher.onNext( null );
		}
		
		return result;
	}
	
	@Override
	public T getDefault() {
		return defaultValue;
	}
	
	/**
	 * Get value, reloading it first when stale.
	 *
	 * @return the t
	 */
	@Override
	public final T getValue() {
		if( stale ) {
			value = loadValue();
			stale = false;
		}
		
		return value;
	}
	
	/**
	 * Set value
	 *
	 * @param value the value
	 *
	 * @return whether both commits succeeded; false when applied asynchronously
	 */
	@Override
	public boolean setValue( T value ) {
		// Compares against the cached field without reloading it. While the cached value is null,
		// every call writes.
		if( this.value != null && this.value.equals( value ) ) {
			return true;
		}
		
		// Editors are built before the cache changes, so if buildEditors throws, the cached value
		// stays as it was.
		Pair<SharedPreferences.Editor, SharedPreferences.Editor> editors = buildEditors( value );
		this.value = value;
		stale = false;
		
		boolean result = false;
		
		if( applyAsync ) {
			editors.first.apply();
			editors.second.apply();
		} else {
			// The && short-circuits: when the first commit fails, the second is never attempted.
			result = editors.first.commit() && editors.second.commit();
		}
		
		if( this.dispatcher != null ) {
			dispatcher.onNext( this.value );
		}
		
		return result;
	}
}

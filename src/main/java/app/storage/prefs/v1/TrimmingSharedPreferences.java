/*
 * View over another SharedPreferences that forwards every call to it. The one exception is
 * getString, which can strip a trailing run of indentation after the final line break. Trimming is
 * off unless the constructor enables it, and writes made through edit go to the delegate's editor
 * untouched.
 */
package app.storage.prefs.v1;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

public class TrimmingSharedPreferences implements SharedPreferences {
	/**
	 * A line break followed by four spaces, five characters in all, which is why getString looks
	 * back exactly five characters.
	 */
	private static final String TRIM_MARKER = "\n    ";
	private final SharedPreferences delegate;
	private final boolean trimEnabled;

	public TrimmingSharedPreferences( @NonNull SharedPreferences delegate ) {
		this( delegate, false );
	}

	public TrimmingSharedPreferences( @NonNull SharedPreferences delegate, boolean trimEnabled ) {
		this.delegate = delegate;
		this.trimEnabled = trimEnabled;
	}

	@Override
	public boolean contains( String key ) {
		return delegate.contains( key );
	}

	@Override
	public Editor edit() {
		return delegate.edit();
	}

	@Override
	public Map<String, ?> getAll() {
		return delegate.getAll();
	}

	@Override
	public boolean getBoolean( String key, boolean defValue ) {
		return delegate.getBoolean( key, defValue );
	}

	@Override
	public float getFloat( String key, float defValue ) {
		return delegate.getFloat( key, defValue );
	}

	@Override
	public int getInt( String key, int defValue ) {
		return delegate.getInt( key, defValue );
	}

	@Override
	public long getLong( String key, long defValue ) {
		return delegate.getLong( key, defValue );
	}

	@Override
	public @Nullable String getString( String key, @Nullable String defValue ) {
		String value = delegate.getString( key, defValue );

		if( trimEnabled && !TextUtils.isEmpty( value ) ) {
			// For values shorter than five characters idx is negative and startsWith returns
			// false, so short strings pass unchanged. Example: "ab\n    " has length 7 and idx 2,
			// so the result is substring(0, 3) = "ab\n".
			int idx = value.length() - 5;

			// Drop the trailing indentation after a final line break, keeping the line break itself
			if( value.startsWith( TRIM_MARKER, idx ) ) {
				value = value.substring( 0, idx + 1 );
			}
		}

		return value;
	}

	@Override
	public @Nullable Set<String> getStringSet( String key, @Nullable Set<String> defValues ) {
		// String sets are returned untouched even when trimming is enabled, and so are values read
		// through getAll.
		return delegate.getStringSet( key, defValues );
	}

	@Override
	public void registerOnSharedPreferenceChangeListener( OnSharedPreferenceChangeListener listener ) {
		delegate.registerOnSharedPreferenceChangeListener( listener );
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener( OnSharedPreferenceChangeListener listener ) {
		delegate.unregisterOnSharedPreferenceChangeListener( listener );
	}
}

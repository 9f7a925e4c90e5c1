package app.storage.prefs.v1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import app.device5.context.AppContext;

/**
 * One preference value kept in the app's default preferences file, with an older ("legacy") file
 * it may still sit in. The value is cached; subscribers hear each change (null when cleared).
 */
public abstract class BasePreference<T> {
    /** Hears the preference's new value. */
    public interface Dispatcher<T> {
        void onNext(T value);
    }

    protected final Context context;
    protected final String key;
    protected final String legacyKey;
    protected final T defaultValue;
    protected final boolean applyAsync;
    protected final String legacyFileName;
    protected T value;
    protected boolean stale = true;
    protected Dispatcher<T> dispatcher;

    public BasePreference(Context context, String key, T defaultValue, boolean applyAsync, String legacyFileName) {
        this.context = context;
        this.key = key;
        this.legacyKey = key;
        this.defaultValue = defaultValue;
        this.applyAsync = applyAsync;
        this.legacyFileName = legacyFileName;
    }

    public BasePreference(String key, T defaultValue, boolean applyAsync, String legacyFileName) {
        this(null, key, defaultValue, applyAsync, legacyFileName);
    }

    private Context context() {
        return context != null ? context : AppContext.getContext();
    }

    protected SharedPreferences preferences() {
        return context().getSharedPreferences(context().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    protected SharedPreferences legacyPreferences() {
        return context().getSharedPreferences(legacyFileName, Context.MODE_PRIVATE);
    }

    public void setDispatcher(Dispatcher<T> dispatcher) {
        this.dispatcher = dispatcher;
    }

    public abstract T loadValue();

    /** The editor that stores the value and the one that tidies the legacy file. */
    public abstract Pair<SharedPreferences.Editor, SharedPreferences.Editor> buildEditors(T value);

    public abstract boolean clearValue();

    public abstract T getDefault();

    public abstract T getValue();

    public abstract boolean setValue(T value);
}

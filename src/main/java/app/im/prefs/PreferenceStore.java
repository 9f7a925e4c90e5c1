/*
 * Wraps one private SharedPreferences file and reads or writes typed values in it. Reads pass the
 * key and default straight through. Writes choose the put method from each value's runtime type
 * and finish with apply(), so changes are visible in memory at once and saved to disk in the
 * background.
 */
package app.im.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import app.referee.RefereeLog;

import java.util.Iterator;
import java.util.Map;

public class PreferenceStore
{

    /**
     * Opened once in the constructor; every method works on this same file.
     */
    private SharedPreferences preferences;

    public PreferenceStore(Context context, String file)
    {
        preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Returns def when the key is absent; a key stored with another type makes SharedPreferences
     * throw ClassCastException, e.g. reading with getLong a value that putAll stored from an
     * Integer.
     */
    public boolean getBoolean(String key, boolean def)
    {
        return preferences.getBoolean(key, def);
    }

    public float getFloat(String key, float def)
    {
        return preferences.getFloat(key, def);
    }

    public int getInt(String key, int def)
    {
        return preferences.getInt(key, def);
    }

    public long getLong(String key, long def)
    {
        return preferences.getLong(key, def);
    }

    public String getString(String key, String def)
    {
        return preferences.getString(key, def);
    }

    /**
     * All entries go through one editor and a single apply() once the iterator is exhausted, so
     * the whole set is written together rather than one key at a time.
     */
    public void putAll(ContentValues values)
    {
        SharedPreferences.Editor editor = preferences.edit();
        Iterator entries = values.valueSet().iterator();

        while (true)
        {
            if (!entries.hasNext())
            {
                editor.apply();
                return;
            }
            Map.Entry<String, Object> next = (Map.Entry<String, Object>) entries.next();
            String key = next.getKey();
            Object value = next.getValue();
            // Every value is logged before it is written, including values that end up in the text
            // branch.
            RefereeLog.logInfo("devon value:" + value);
            // Long, Float, String, Integer and Boolean keep their type; anything else is stored as
            // toString() text. A null value removes the key, as putString with null does.
            if ((value instanceof Long))
            {
                RefereeLog.logInfo("devon value long:" + value);
                editor.putLong(key, ((Long) value).longValue());
            }
            else
            {

                if ((value instanceof Float))
                {
                    editor.putFloat(key, ((Float) value).floatValue());
                    continue;
                }

                if ((value instanceof String))
                {
                    editor.putString(key, ((String) value));
                    continue;
                }

                if ((value instanceof Integer))
                {
                    RefereeLog.logInfo("devon value integer:" + value);
                    editor.putInt(key, ((Integer) value).intValue());
                    continue;
                }

                if ((value instanceof Boolean))
                {
                    editor.putBoolean(key, ((Boolean) value).booleanValue());
                    continue;
                }

                // Types outside the five checked ones become text: a Double 2.5 is stored as the
                // string "2.5" and must be read back with getString.
                editor.putString(key, value == null ? null : value.toString());
            }
        }
    }

    /**
     * Uses the same type mapping as putAll for one key, with its own editor and apply() per call,
     * so several putValue calls mean several separate writes.
     */
    public void putValue(String key, Object value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        if ((value instanceof Long))
        {
            editor.putLong(key, ((Long) value).longValue());
        }
        else
        {
            if ((value instanceof Float))
            {
                editor.putFloat(key, ((Float) value).floatValue());
            }
            else if ((value instanceof String))
            {
                editor.putString(key, ((String) value));
            }
            else if ((value instanceof Integer))
            {
                editor.putInt(key, ((Integer) value).intValue());
            }
            else if ((value instanceof Boolean))
            {
                editor.putBoolean(key, ((Boolean) value).booleanValue());
            }
            else
            {
                editor.putString(key, value == null ? null : value.toString());
            }
        }
        editor.apply();
    }

}

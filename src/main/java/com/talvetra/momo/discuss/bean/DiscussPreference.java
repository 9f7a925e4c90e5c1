/*
 * Keeps one discussion's settings in a cache file named "d_" plus the discussion id, opened fresh
 * by each create call. The constructor turns an older boolean push flag into the integer
 * notification state before any read, so the getters only see the new key. A state of 1 means off,
 * and 0 (the default) and 2 both count as enabled.
 */
package com.talvetra.momo.discuss.bean;

import android.content.Context;

import app.cache.ipc.CacheClient;

import java.io.Serializable;

public class DiscussPreference
  implements Serializable
{
  public static final String NOTIFICATION_KEY = "notification";
  private static final long serialVersionUID = 7722999374263694720L;
  private CacheClient preferences = null;

  /**
   * The legacy key is removed after it is converted, so each file is migrated at most once.
   */
  private DiscussPreference(Context paramContext, String discussId)
  {
    this.preferences = CacheClient.create(paramContext, "d_" + discussId);
    if (this.preferences.contains("discuss_ispush"))
    {
      // migrate the legacy push flag: push on -> 0, push off -> 1
      Boolean pushEnabled = Boolean.valueOf(this.preferences.getBoolean("discuss_ispush", Boolean.valueOf(true)));
      this.preferences.putSerializable(NOTIFICATION_KEY, Integer.valueOf(pushEnabled.booleanValue() ? 0 : 1));
      this.preferences.remove("discuss_ispush");
    }
  }

  public static DiscussPreference create(Context paramContext, String discussId)
  {
    return new DiscussPreference(paramContext, discussId);
  }

  public int getNotificationState()
  {
    return this.preferences.getInt(NOTIFICATION_KEY, 0);
  }

  public boolean isNotificationEnabled()
  {
    return getNotificationState() != 1;
  }

  /**
   * Turns a mode into a stored state with 0 and 1 swapped. Mode 0 stores 1, which
   * isNotificationEnabled then reports as false. Mode 2 stays 2, and any other mode, such as 5,
   * maps to -1 and writes nothing.
   */
  public void setNotificationMode(int mode)
  {
    int state;
    switch (mode)
    {
    case 0:
      state = 1;
      break;
    case 1:
      state = 0;
      break;
    case 2:
      state = 2;
      break;
    default:
      state = -1;
    }
    if (state != -1)
      setNotificationState(state);
  }

  /**
   * The listed boxed types are stored as they are, and any other object is stored as its toString
   * text.
   */
  public void putValue(String key, Object value)
  {
    if ((value instanceof Long))
    {
      this.preferences.putSerializable(key, (Long)value);
      return;
    }
    if ((value instanceof Float))
    {
      this.preferences.putSerializable(key, (Float)value);
      return;
    }
    if ((value instanceof String))
    {
      this.preferences.putSerializable(key, (String)value);
      return;
    }
    if ((value instanceof Integer))
    {
      this.preferences.putSerializable(key, (Integer)value);
      return;
    }
    if ((value instanceof Boolean))
    {
      this.preferences.putSerializable(key, (Boolean)value);
      return;
    }
    this.preferences.putSerializable(key, value.toString());
  }

  /**
   * Writes the state exactly as given, without the swap that setNotificationMode applies.
   */
  public void setNotificationState(int state)
  {
    this.preferences.putInt(NOTIFICATION_KEY, state);
  }
}

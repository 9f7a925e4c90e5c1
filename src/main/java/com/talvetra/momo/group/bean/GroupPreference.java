/*
 * Reads and writes a group's notification state for the signed-in user in a per-user key-value
 * store. When the store has no value, it falls back to an older per-group cache file. A fallback
 * read migrates that file's boolean push flag, returns the state and copies it into the store, so
 * later reads for that user hit the store. Only the file of the most recently read group stays
 * open, and it is shared through static fields guarded by LOCK.
 */
package com.talvetra.momo.group.bean;

import android.text.TextUtils;

import com.talvetra.framework.storage.kv.KV;

import androidx.annotation.NonNull;

import account.store.AccountManagerHolder;
import app.cache.ipc.CacheClient;
import app.device5.context.AppContext;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GroupPreference
  implements Serializable
{
  private static final String KV_KEY_PREFIX = "key_kv_group_notification";
  /**
   * NOTIFY_OPEN and NOTIFY_ON, NOTIFY_CLOSED and NOTIFY_OFF, and NOTIFY_MENTION and NOTIFY_SPECIAL
   * are pairs holding the same values 0, 1 and 2.
   */
  public static final int NOTIFY_CLOSED = 1;
  public static final int NOTIFY_MENTION = 2;
  public static final int NOTIFY_OPEN = 0;
  public static final String NOTIFICATION_KEY = "notification";
  public static final int NOTIFY_OFF = 1;
  public static final int NOTIFY_ON = 0;
  public static final int NOTIFY_SPECIAL = 2;
  private static final String SEPARATOR = "_";
  private static final long serialVersionUID = -2800276966753021343L;
  private static String cachedGroupId;
  private static final Object LOCK = new Object();
  private static CacheClient cachedPreference = null;

  /**
   * Example: group "42" and user "7" give the key key_kv_group_notification_42_7.
   */
  @NonNull
  private static String buildKvKey(@NonNull String groupId, @NonNull String userId)
  {
    return KV_KEY_PREFIX + SEPARATOR + groupId + SEPARATOR + userId;
  }

  public static int getNotificationState(String groupId)
  {
    // An empty group id reports 0, the on state, without any lookup.
    if (TextUtils.isEmpty(groupId)) {
      return 0;
    }
    String userId = AccountManagerHolder.getAccountManager().getCurrentUserId();
    int state;
    // -1 marks a missing value. With no signed-in user the store is skipped, so every call reads
    // the file and nothing gets copied back.
    if (!TextUtils.isEmpty(userId))
      state = KV.getUserInt(buildKvKey(groupId, userId), -1);
    else
      state = -1;
    if (state == -1)
    {
      // fall back to the legacy per-group preference file
      synchronized (LOCK)
      {
        // The cached file is reopened only when the group id changes, so reading two groups in
        // turn reopens a file each time.
        if ((cachedPreference == null) || (cachedGroupId == null) || (!TextUtils.equals(cachedGroupId, groupId)))
        {
          cachedPreference = CacheClient.create(AppContext.getContext(), "g_" + groupId);
          if (cachedPreference.contains("group_ispush"))
          {
            // migrate the legacy push flag: push on -> 0, push off -> 1
            Boolean pushEnabled = Boolean.valueOf(cachedPreference.getBoolean("group_ispush", Boolean.valueOf(true)));
            cachedPreference.putSerializable(NOTIFICATION_KEY, Integer.valueOf(pushEnabled.booleanValue() ? 0 : 1));
            cachedPreference.remove("group_ispush");
          }
          cachedGroupId = groupId;
        }
        state = cachedPreference.getInt(NOTIFICATION_KEY, 0);
      }
      saveNotificationState(groupId, state);
    }
    return state;
  }

  public static boolean isNotificationEnabled(String groupId)
  {
    return getNotificationState(groupId) != NOTIFY_OFF;
  }

  public static void saveNotificationState(String groupId, int state)
  {
    if (TextUtils.isEmpty(groupId))
      return;
    String userId = AccountManagerHolder.getAccountManager().getCurrentUserId();
    if (TextUtils.isEmpty(userId))
      return;
    KV.putUserObject(buildKvKey(groupId, userId), state);
  }

  /**
   * Mode 0 stores 1 (off), mode 1 stores 0, mode 2 stays 2, and any other mode writes nothing.
   * Only the key-value store is written, not the legacy file, and nothing is saved when no user is
   * signed in.
   */
  public static void setNotificationMode(String groupId, int mode)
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
      saveNotificationState(groupId, state);
  }

  @Retention(RetentionPolicy.SOURCE)
  public static @interface NotificationState
  {
  }
}

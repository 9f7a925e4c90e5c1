/*
 * Gates Android logging behind a static flag that starts off. enable() turns that flag and
 * LogSwitch.enabled on together, and no method here turns either of them off.
 */
package com.galravan.photon.im.support;

import android.util.Log;

import app.im.core.client.log.LogSwitch;

public final class PimLog {
  private static boolean enabled = false;

  public static void enable() {
    enabled = true;
    LogSwitch.enabled = true;
  }

  /**
   * Logs the full stack trace whether or not logging is enabled.
   */
  public static void logException(final String tag, final Exception exception) {
    Log.e(tag, Log.getStackTraceString(exception));
  }

  public static void verbose(final String tag, final String format,
    final Object... args) {
    if (enabled) {
      // Unlike the other levels, verbose runs String.format even when no args are given.
      Log.v(tag, String.format(format, args));
    }
  }

  public static void debug(final String tag, final String format,
    final Object... args) {
    if (enabled) {
      // With no args, the message is logged as given without formatting.
      Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }
  }

  public static void info(final String tag, final String format,
    final Object... args) {
    if (enabled) {
      Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }
  }

  public static void error(final String tag, final String format,
    final Object... args) {
    if (enabled) {
      Log.e(tag, args.length == 0 ? format : String.format(format, args));
    }
  }
}

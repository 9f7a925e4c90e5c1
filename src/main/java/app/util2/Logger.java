/*
 * Static front for android.util.Log that drops every call while enabled is false, which is its
 * default until setEnabled is called. Overloads without a tag log under TAG, and the untagged
 * forms forward to the tagged ones, so enabled is checked at both levels.
 */
package app.util2;

import android.util.Log;

/**
 * 日志工具
 *
 */
public class Logger {

   public static final String TAG = "w0";

   /**
    * Read by every logging method on each call; setEnabled is its only setter here.
    */
   public static boolean enabled;

   public static void setEnabled(boolean _enabled) {
      enabled = _enabled;
   }

   // // verbose

   public static void verbose(String message, Throwable throwable) {
      if (enabled)
         verbose(TAG, message, throwable);
   }

   public static void verbose(String tag, String message, Throwable throwable) {
      if (enabled)
         Log.v(tag, message, throwable);
   }

   public static void verbose(String message) {
      if (enabled)
         verbose(TAG, message);
   }

   public static void verbose(String tag, String message) {
      if (enabled)
         Log.v(tag, message);
   }

   // // debug

   public static void debug(String message, Throwable throwable) {
      if (enabled)
         debug(TAG, message, throwable);
   }

   public static void debug(String tag, String message, Throwable throwable) {
      if (enabled)
         Log.d(tag, message, throwable);
   }

   public static void debug(String message) {
      if (enabled)
         debug(TAG, message);
   }

   public static void debug(String tag, String message) {
      if (enabled)
         Log.d(tag, message);
   }

   // // info

   public static void info(String message, Throwable throwable) {
      if (enabled)
         info(TAG, message, throwable);
   }

   public static void info(String tag, String message, Throwable throwable) {
      if (enabled)
         Log.i(tag, message, throwable);
   }

   public static void info(String message) {
      if (enabled)
         info(TAG, message);
   }

   public static void info(String tag, String message) {
      if (enabled)
         Log.i(tag, message);
   }

   // // warning

   public static void warn(String message, Throwable throwable) {
      // Calls Log.w directly rather than the tagged overload, with the same result.
      if (enabled)
         Log.w(TAG, message, throwable);
   }

   public static void warn(String tag, String message, Throwable throwable) {
      if (enabled)
         Log.w(tag, message, throwable);
   }

   public static void warn(String message) {
      if (enabled)
         warn(TAG, message);
   }

   public static void warn(String tag, String message) {
      if (enabled)
         Log.w(tag, message);
   }

   /**
    * The arguments are a String and a Throwable, so this resolves to warn(message, throwable). The
    * tag text is logged under TAG as the message, together with the throwable.
    */
   public static void warn(Throwable throwable) {
      if (enabled)
         warn(TAG, throwable);
   }

   // // error

   public static void error(String message, Throwable throwable) {
      if (enabled)
         error(TAG, message, throwable);
   }

   public static void error(String tag, String message, Throwable throwable) {
      if (enabled)
         Log.e(tag, message, throwable);
   }

   public static void error(String message) {
      if (enabled)
         error(TAG, message);
   }

   public static void error(String tag, String message) {
      if (enabled)
         Log.e(tag, message);
   }
}

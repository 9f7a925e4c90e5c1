/*
 * Gives the running Application from ContextHolder, optionally cast to a subclass.
 */
package app.tuple

import android.app.Application
import app.util.context.ContextHolder

inline fun <reified T: Application> castApp(): T {
     return getApp() as T
}

fun getApp(): Application = ContextHolder.context()

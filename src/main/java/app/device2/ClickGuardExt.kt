@file:JvmName("ClickGuardExt")

package app.device2

import android.view.View

/** [ClickGuard.setDebouncedClickListener] as an extension: a second tap within 500 ms is dropped. */
fun View.setDebouncedClickListener(listener: (View) -> Unit) =
    ClickGuard.setDebouncedClickListener(this) { listener(it) }

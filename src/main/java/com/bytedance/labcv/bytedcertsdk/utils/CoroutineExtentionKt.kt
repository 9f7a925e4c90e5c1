/*
 * Builds a Handler for a Looper, asynchronous when asked, and wraps an asynchronous main-looper
 * Handler as the FastMain coroutine dispatcher. Messages from an asynchronous Handler are not held
 * back by the looper's synchronization barriers.
 */
@file:JvmName("CoroutineExtentionKt")

package com.bytedance.labcv.bytedcertsdk.utils

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

/**
 * Creates a handler for this looper. An async handler is obtained through
 * reflection because the public API only exists from API 28.
 */
fun Looper.asHandler(async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
        }
        val constructor: Constructor<Handler>
        try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // When the hidden three-argument constructor is absent, this falls back to an ordinary
            // synchronous Handler.
            return Handler(this)
        }
        // Passes a null callback and true for the asynchronous flag.
        return constructor.newInstance(this, null, true)
    }
    return Handler(this)
}

/**
 * Created when this file's class is first loaded, so the main looper must already exist; as a var
 * it can be reassigned.
 */
var FastMain: HandlerDispatcher = Looper.getMainLooper().asHandler(true).asCoroutineDispatcher("fast-main")

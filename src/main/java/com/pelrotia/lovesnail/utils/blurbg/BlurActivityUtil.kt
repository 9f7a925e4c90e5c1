/*
 * Starts an activity and tags its intent with a fresh random id that links it to a background blur
 * made by BlurActivityUtil.
 */
package com.pelrotia.lovesnail.utils.blurbg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun Context.startActivityWithBlur(intent: Intent, syncBlur: Boolean = true, requestCode: Int = 0, bundle: Bundle? = null) {
    val uniqueId = UUID.randomUUID().toString()
    intent.putExtra("key_blur_bg_uniqueid", uniqueId)
    if (syncBlur) {
        BlurActivityUtil.blurBackground(uniqueId)
    } else {
        // The blur is posted to the main dispatcher, so it may run after the activity has started.
        GlobalScope.launch(Dispatchers.Main) {
            BlurActivityUtil.blurBackground(uniqueId)
        }
    }
    // A request code of 0, or a context that is not an Activity, falls back to plain
    // startActivity, which drops the bundle.
    if (requestCode != 0 && this is Activity) {
        startActivityForResult(intent, requestCode, bundle)
    } else {
        startActivity(intent)
    }
}

package com.pelrotia.lovesnail.utils

import android.content.Context
import app.utils.PrefsUtil

/** App preferences under the names the like screens use; stored through PrefsUtil. */
object PreferenceUtils {
    /** The per-user form of [key]. */
    @JvmStatic fun buildKey(key: String): String = PrefsUtil.userPrefKey(key)

    @JvmStatic fun getString(context: Context, key: String): String? = PrefsUtil.getStringPref(context, key)

    @JvmStatic fun putString(context: Context, key: String, value: String?) = PrefsUtil.putStringPref(context, key, value)

    @JvmStatic fun getBoolean(context: Context, key: String): Boolean = PrefsUtil.getBoolPref(context, key)

    @JvmStatic fun putBoolean(context: Context, key: String, value: Boolean) = PrefsUtil.putBoolPref(context, key, value)
}

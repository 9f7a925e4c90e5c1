/*
 * One process-wide instance, created under double-checked locking, answers at once on the caller's
 * thread: it reads only cached fixes and never starts a fresh location lookup.
 */
package com.pelrotia.lovesnail.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager

/** The device's last known position (network, then GPS, then passive); 0,0 when none is known or allowed. */
class LocationHelper private constructor(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun requestLocation(callback: (latitude: Double, longitude: Double) -> Unit) {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val location = lm?.let { m ->
            listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER)
                .firstNotNullOfOrNull { p -> runCatching { m.getLastKnownLocation(p) }.getOrNull() }
        }
        // With no manager or no fix, the callback still runs, with 0.0 for both.
        callback(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
    }

    companion object {
        @Volatile
        private var instance: LocationHelper? = null

        @JvmStatic
        fun getInstance(context: Context): LocationHelper =
            instance ?: synchronized(this) {
                // The application context is kept, so the singleton holds no activity passed in.
                instance ?: LocationHelper(context.applicationContext ?: context).also { instance = it }
            }
    }
}

package app.router.message

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import app.device5.context.AppContext
import app.router.message.info.LocationInfo

/** The device's last known position (network, then GPS, then passive provider); null when none is known or allowed. */
object LocationService {
    @SuppressLint("MissingPermission")
    fun getLocation(): LocationInfo? {
        val lm = AppContext.getContext()?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        val last = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            .firstNotNullOfOrNull { p -> runCatching { lm.getLastKnownLocation(p) }.getOrNull() } ?: return null
        return object : LocationInfo {
            override val latitude: Number = last.latitude
            override val longitude: Number = last.longitude
        }
    }
}

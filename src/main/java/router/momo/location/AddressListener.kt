/*
 * Receives resolved address text together with its latitude and longitude.
 */
package router.momo.location

import android.content.Context

interface AddressListener {
    fun onAddressResolved(context: Context, latitude: Double, longitude: Double, address: String)
}

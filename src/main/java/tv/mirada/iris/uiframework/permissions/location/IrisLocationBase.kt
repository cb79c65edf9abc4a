/*
 * Turns location fixes into a country code by reverse geocoding, keeps the last code, and sends
 * each change to the registered listeners and to the playback service's location settings.
 * Subclasses supply updateLocation and decide when locationRequested becomes true. The inner
 * LocationListenerImpl handles each fix and does the geocoding.
 */
package tv.mirada.iris.uiframework.permissions.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import java.util.ArrayList
import java.util.Locale

import tv.mirada.iris.android.androidinterface.service.PlaybackConcurrencyService

abstract class IrisLocationBase(context: Context, val playbackService: PlaybackConcurrencyService) : IrisLocation {
    protected val appContext: Context = context.applicationContext
    protected val locationManager: LocationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var currentCountryCode = ""
    protected var locationRequested = false
    /**
     * Until a subclass sets locationRequested, every read calls updateLocation. The read still
     * returns the code held now, which stays empty until a fix has been geocoded.
     */
    override val countryCode: String
        get() {
            if (!locationRequested)
                updateLocation()
            return currentCountryCode
        }
    private val listeners = ArrayList<IrisLocation.IrisLocationListener>()

    override fun addLocationListener(locationListener: IrisLocation.IrisLocationListener) {
        // Duplicates are ignored, so a listener is told only once per change.
        if (!listeners.contains(locationListener)) listeners.add(locationListener)
    }

    override fun isLocationEnabled(): Boolean {
        return (locationManager.getProviders(true).contains(LocationManager.NETWORK_PROVIDER)
                || locationManager.getProviders(true).contains(LocationManager.GPS_PROVIDER))
    }

    override fun removeLocationListener(locationListener: IrisLocation.IrisLocationListener) {
        listeners.remove(locationListener)
    }

    abstract fun updateLocation()

    companion object {}

    inner class LocationListenerImpl : LocationListener {

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        /**
         * Asks the geocoder for one address. No result, a null list or any exception all give an
         * empty code.
         */
        override fun onLocationChanged(location: Location) {
            val prevCountryCode = currentCountryCode
            currentCountryCode = try {
                val geocoder = Geocoder(appContext, Locale.getDefault())
                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                addresses?.countryCode ?: ""
            } catch (e: Exception) {
                ""
            }
            // Only a real change is announced: a fix in FR after a code of FR notifies nobody.
            if (prevCountryCode != currentCountryCode) {
                // A copy: a listener may stop listening as it is told (the extended info does).
                listeners.toList().forEach { it.onCountryCodeChanged(currentCountryCode) }
                playbackService.locationSettings.setIpCountryCode(currentCountryCode)
            }
        }

        /**
         * Clears the code without notifying anyone, so the next fix is compared against an empty
         * code and is announced even if the country is the same as before.
         */
        override fun onProviderDisabled(provider: String) {
            currentCountryCode = ""
        }

        override fun onProviderEnabled(provider: String) {}
    }

}

/*
 * Base for location trackers: it keeps the application context, a listener list and the system
 * LocationManager, and subclasses create primary and fallback providers and start updates.
 */
package unnamed

import android.content.Context
import android.location.LocationManager

abstract class LocationTracker(context: Context, protected val callbacks: LocationCallbacks) {

    /**
     * Taken from the application context, which outlives any single Activity passed in.
     */
    protected val appContext: Context = context.applicationContext
    protected val listeners = ArrayList<IrisLocationListener>()

    protected open var lastProvider = ""
    protected val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    protected var enabled = false
    abstract fun createPrimaryProvider(context: Context): LocationProvider?
    abstract fun createFallbackProvider(context: Context): LocationProvider

    abstract fun startUpdates()
    fun isLocationAvailable(): Boolean {
        // True if "network" or "gps" is among the enabled providers.
        return locationManager.getProviders(true).contains("network") || locationManager.getProviders(true).contains("gps")
    }

    /**
     * ArrayList.remove drops only the first matching entry and ignores a listener that is not in
     * the list.
     */
    fun removeListener(irisLocationListener: IrisLocationListener) {
        listeners.remove(irisLocationListener)
    }
}

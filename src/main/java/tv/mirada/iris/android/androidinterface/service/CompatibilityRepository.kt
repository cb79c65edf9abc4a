package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.compatibility.CompatibilityResult

interface CompatibilityRepository {

    /**
     * Checks the current device against the compatibility information
     * and returns a flag indicating whether or not the App is compatible with the current device
     *
     * @return true by default, or false if it's positively determined that this App is not
     * compatible with the current device.
     */
    val isCompatible: Boolean

    /**
     * Adds a listener for the different events related to this service
     *
     * @param serviceListener The listener for the Compatibility service events
     */
    fun addListener(serviceListener: ServiceListener?): Boolean

    /**
     * Removes a listener
     *
     * @param serviceListener The listener to remove
     */
    fun removeListener(serviceListener: ServiceListener?)

    companion object {}

    /**
     * An enumeration specifying the device code to be used in compatibility requests
     */
    enum class CompatibilityDeviceType(val code: String) {
        /**
         * The single-letter code goes into the compatibility request and into the module key
         * compatibility_<code>_<app>.
         */
        HANDHELD("A"), STB("S"), ANDROIDTV("D")
    }

    /**
     * A generic connection to the Compatibility endpoints
     */
    interface CompatibilityDataSource : RetrofitService {
        /**
         * Sets up internal data structures and performs any required initialization routines
         */
        fun init()

        /**
         * Fetches compatibility information for the supplied device code and app version from
         * the Service
         *
         * @param deviceCode        The string representing the device, for this service,
         * it must be one of 'A', 'S' or 'D'
         * @param applicationString The app name
         */
        fun fetchCompatibility(deviceCode: String, applicationString: String?): CompatibilityResult?
    }
}

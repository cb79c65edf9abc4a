package unnamed

import tv.mirada.iris.screens.extendedinfo.ExtendedInfoFragment

/**
 * The delayed retry of the download flow while the location is not known yet ([countryCode] is
 * the empty code it was posted with). When the location has arrived meanwhile the flow goes on
 * with it; otherwise the screen gives up if the network is down too.
 */
class DelayedRetryRunnable(
    private val fragment: ExtendedInfoFragment,
    private val countryCode: String,
    @JvmField val id: Int
) : Runnable {
    override fun run() {
        fragment.pendingRetryRunnable = null
        val current = fragment.locationManager.countryCode
        if (current.isNotEmpty() && current != countryCode) {
            fragment.onCountryCodeChanged(current)
        } else {
            fragment.onLocationUnavailable()
        }
    }
}

/*
 * Provides a mutable, nullable instance slot in the companion, which any caller can set or read.
 */
package tv.mirada.iris.android.androidinterface.comms.metrix

class MetrixServiceConfigurationUpdater {
    companion object {
        var instance: MetrixServiceConfigurationUpdater? = null
    }
}

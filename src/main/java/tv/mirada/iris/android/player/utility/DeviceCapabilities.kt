package tv.mirada.iris.android.player.utility

/**
 * Interface to get Device Capabilities for the Player
 */
interface DeviceCapabilities {
    /**
     * Returns the maximum supported AVC/H.264 codec instances running in parallel.
     */
    val maxAvcInstances: Int
}

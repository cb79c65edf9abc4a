/*
 * Acquires and releases player resource requests, queueing or pre-empting them by priority.
 */
package tv.mirada.iris.android.utilities.resourcemanager

import tv.mirada.iris.android.player.PlayerResourceRequest

interface IResourceManager {
    fun release(res: PlayerResourceRequest)
    fun acquire( res: PlayerResourceRequest)
}

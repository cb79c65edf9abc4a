/*
 * A claim on a resource with a type and a priority. The manager moves each request between QUEUED,
 * ACQUIRED and CLOSED as it allocates, pre-empts or releases it.
 */
package tv.mirada.iris.android.utilities.resourcemanager

import tv.mirada.iris.android.player.PlayerResource

interface IResourceRequest {
    enum class Type {
        PLAYER,
        TS_INPUT,
        FAKE_TYPE
    }

    enum class Status {
        ACQUIRED,
        QUEUED,
        CLOSED
    }
    val priority: Int
    fun setResource(resource: PlayerResource?)
    val resource: IResource?
    val status: Status
    fun setStatus(status: Status)
    val type: Type
    val isExclusive: Boolean
    fun canUseResource(resource: IResource): Boolean

    interface Listener {
        fun onAcquired()
        fun onReleased()
        fun onQueued()
    }
}

/*
 * Records a request for a resource: a fixed priority, the resource set through setResource, and a
 * status changed through setStatus, which notifies each registered listener. Listeners are kept in
 * a set, so registering the same listener twice still yields one callback per change. Exclusivity
 * depends only on whether the runtime object is a PlayerResourceRequest.
 */
package tv.mirada.iris.android.utilities.resourcemanager

import tv.mirada.iris.android.player.PlayerResource
import tv.mirada.iris.android.player.PlayerResourceRequest

/**
 * Stores information about the request for a resource.
 * @param priority the priority of the request
 */
open class ResourceRequest(final override val priority: Int) : IResourceRequest {
    final override var resource: IResource? = null
        private set
    final override val type: IResourceRequest.Type = IResourceRequest.Type.PLAYER
    final override var status: IResourceRequest.Status = IResourceRequest.Status.CLOSED
        private set
    override val isExclusive: Boolean
        get() = this is PlayerResourceRequest

    private val listeners: MutableSet<IResourceRequest.Listener> = mutableSetOf()

    fun addListener(listener: IResourceRequest.Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: IResourceRequest.Listener) {
        listeners.remove(listener)
    }

    final override fun setStatus(newStatus: IResourceRequest.Status) {
        val oldStatus = status
        status = newStatus
        listeners.forEach {
            when (newStatus) {
                IResourceRequest.Status.ACQUIRED -> it.onAcquired()
                // CLOSED notifies listeners only after ACQUIRED; closing from QUEUED or CLOSED
                // sends no callback.
                IResourceRequest.Status.CLOSED -> if (oldStatus == IResourceRequest.Status.ACQUIRED) it.onReleased()
                IResourceRequest.Status.QUEUED -> it.onQueued()
            }
        }
    }

    final override fun setResource(resToUse: PlayerResource?) {
        resource = resToUse
    }

    /**
     * Always false here; subclasses may override it.
     */
    override fun canUseResource(res: IResource): Boolean = false
}

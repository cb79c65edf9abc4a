package tv.mirada.iris.android.utilities.resourcemanager

import tv.mirada.iris.android.player.PlayerResource

interface IResourceRequest {
    enum class Type {
        /**
         * Requests are tracked and allocated per type.
         */
        PLAYER,
        TS_INPUT,
        FAKE_TYPE
    }

    enum class Status {
        ACQUIRED,
        QUEUED,
        CLOSED
    }
    fun getPriority(): Int
    fun setResource(resource: PlayerResource?)
    /**
     * Null until an allocator binds a resource.
     */
    fun getResource(): IResource?
    fun getStatus(): Status
    fun setStatus(status: Status)
    fun getType(): Type
    /**
     * An exclusive request marks its resource active.
     */
    fun isExclusive(): Boolean
    fun canUseResource(resource: IResource): Boolean

    interface Listener {
        fun onAcquired()
        fun onReleased()
        fun onQueued()
    }
}

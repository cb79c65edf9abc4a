/*
 * Default resource that reports PRIMARY_PLAYER as its id and holds its bound requests in one list
 * and an active flag. getRequests and getRequestList return that same list, not a copy, so
 * removals show in any list already handed out. tryAcquire copies it with toList before it queues
 * each entry.
 */
package tv.mirada.iris.android.utilities.resourcemanager

open class Resource() : IResource {
    override val id: String get() = PRIMARY_PLAYER
    private val requests = arrayListOf<IResourceRequest>()
    private var active: Boolean = false
    override fun isActive(): Boolean {
        return active
    }
    override fun removeRequest(r: IResourceRequest) {
        requests.remove(r)
    }
    override fun getRequestList(r: IResourceRequest) = requests
    override fun setActive(isActive: Boolean) { active = isActive }
    override fun getRequests(): ArrayList<IResourceRequest> {
        return requests
    }
    override fun addRequest(r: IResourceRequest) { requests.add(r) }
    companion object {
        const val PRIMARY_PLAYER = "PRIMARY_PLAYER"
    }
}

/*
 * A shared resource that holds its bound requests and an active flag, which the manager sets from
 * each newly bound request's exclusivity.
 */
package tv.mirada.iris.android.utilities.resourcemanager

interface IResource {
    val id: String
    fun isActive(): Boolean
    fun removeRequest(r: IResourceRequest)
    fun setActive(isActive: Boolean)
    fun addRequest(r: IResourceRequest)
    fun getRequests(): ArrayList<IResourceRequest>
    fun getRequestList(r: IResourceRequest): ArrayList<IResourceRequest>
}

/*
 * Grants or frees a resource for a request; tryAllocate reports whether the grant succeeded.
 */
package tv.mirada.iris.android.utilities.resourcemanager

interface IResourceAllocator {
    fun tryAllocate(request: IResourceRequest): Boolean
    fun release(resourceRequest: IResourceRequest)
    fun releaseAll()
}

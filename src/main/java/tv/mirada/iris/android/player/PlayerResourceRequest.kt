/*
 * Request that accepts only PlayerResource instances whose type bits overlap its mask; for
 * example, type 2 with mask 3 gives 2 > 0.
 */
package tv.mirada.iris.android.player

import tv.mirada.iris.android.utilities.resourcemanager.IResource
import tv.mirada.iris.android.utilities.resourcemanager.ResourceRequest

class PlayerResourceRequest(id: Int, private val typeMask: Int) : ResourceRequest(id) {
    override fun canUseResource(res: IResource): Boolean {
        return (res is PlayerResource) && ((res.resourceType and typeMask) > 0)
    }
}

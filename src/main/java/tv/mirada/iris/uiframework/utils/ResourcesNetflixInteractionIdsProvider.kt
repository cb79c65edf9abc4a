/*
 * Implements NetflixInteractionIdsProvider, adding no members beyond an empty companion object.
 */
package tv.mirada.iris.uiframework.utils

import tv.mirada.iris.android.androidinterface.service.NetflixInteractionIdsProvider

class ResourcesNetflixInteractionIdsProvider : NetflixInteractionIdsProvider {
    companion object
}

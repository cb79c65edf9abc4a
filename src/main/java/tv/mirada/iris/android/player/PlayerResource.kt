/*
 * Wraps an optional player and an assistant connector as a resource of type 3.
 */
package tv.mirada.iris.android.player

import tv.mirada.iris.android.utilities.resourcemanager.Resource

class PlayerResource(
    val player: Player?,
    val mAssistantConnector: IAssistantMediaConnector
) : Resource() {
    val resourceType: Int = 3
}

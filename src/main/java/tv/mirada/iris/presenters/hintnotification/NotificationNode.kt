/*
 * Pairs an id with an optional ElementsNode and an optional group id.
 */
package tv.mirada.iris.presenters.hintnotification

import tv.mirada.iris.presenters.model.ElementsNode

data class NotificationNode(
    val id: String,
    val node: ElementsNode?,
    val groupId: String?,

)

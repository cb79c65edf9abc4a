/*
 * Holds one notification: its ids, three separate shown flags, an interaction flag, ElementsCell
 * content, an optional publication date and two required expiry dates.
 */
package tv.mirada.iris.android.androidinterface.model

import java.util.Date

data class IrisNotification(
    val id: String,
    val groupId: String?,
    val shown: Boolean,
    val globalShown: Boolean,
    val localShown: Boolean,
    val interacted: Boolean,
    val cell: ElementsCell,
    val publicationDate: Date?,
    val validityExpiryDate: Date,
    val messageExpiryDate: Date
)

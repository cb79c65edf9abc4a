/*
 * Converts a NotificationsDataDto from the server into IrisNotificationsData. Missing counters and
 * flags default to 0 or false, and localShown always starts false. Each node becomes a cell
 * through ElementsApiClient.toCell using the base images URL, and UTC date strings are parsed into
 * Dates.
 */
package tv.mirada.iris.android.androidinterface.comms.notifications

import tv.mirada.iris.android.androidinterface.comms.elements.ElementsNodeDto
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.model.IrisNotificationsData
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsApiClient
import tv.mirada.iris.android.utilities.Clock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class IrisNotificationsDataMapper(
    private val baseImagesUrl: String,
    private val clock: Clock
) {
    fun map(dto: NotificationsDataDto): IrisNotificationsData {
        val version = dto.version
        val badgeCounter = dto.badgeCounter ?: 0

        val notifications = dto.notifications?.map {
            // A fresh formatter is built for each notification. The pattern accepts only times
            // ending in a literal Z, and any other form makes parse throw, which fails the whole
            // mapping.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).also {
                it.timeZone = TimeZone.getTimeZone("UTC")
            }
            // A notification without a node makes the !! throw. A missing expiry date defaults to
            // the clock time plus 86,400,000 ms; a clock of 1,000 gives 86,401,000.
            IrisNotification(
                id = it.id,
                groupId = it.groupId,
                shown = it.shown ?: false,
                globalShown = it.globalShown ?: false,
                localShown = false,
                interacted = it.interacted ?: false,
                cell = ElementsApiClient.toCell(
                    ElementsNodeDto.copyAsCell(it.node!!),
                    ImageType.NOTIFICATION,
                    false,
                    baseImagesUrl
                ),
                publicationDate = it.publicationDate?.let { date -> format.parse(date) },
                validityExpiryDate = (it.validityExpiryDate?.let { date -> format.parse(date) }
                    ?: Date(clock.currentTimeMillis() + 24 * 60 * 60 * 1000)),
                messageExpiryDate = (it.messageExpiryDate?.let { date -> format.parse(date) }
                    ?: Date(clock.currentTimeMillis() + 24 * 60 * 60 * 1000))
            )
        } ?: emptyList()
        return IrisNotificationsData(
            version = version,
            badgeCounter = badgeCounter,
            irisNotifications = notifications,
        )
    }
}

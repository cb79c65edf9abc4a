/*
 * Persists IrisNotificationsData as one map holding top-level settings, three topic lists and a
 * list of notification maps. Each notification's cell is flattened by cellToMap and rebuilt by
 * parseCell. Both directions use the same key strings. On the read side, nullable fields use the
 * ...OrNull getters and required ones use getString, getInt, getBoolean and getDate, so the getter
 * chosen decides which fields may be absent. Dates are handed to writeMap as the model holds them
 * and come back through getDate or getDateOrNull.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.model.IrisNotificationsData
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.DataStorageService
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.cellToMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.parseCell
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Unlike the other serializers here, this one requires a non-null DataStorageService.
 */
class IrisNotificationSerializer(
    dataStorageService: DataStorageService
) : ByteArraySerializer<IrisNotificationsData>(dataStorageService) {

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(stream: DataInputStream): IrisNotificationsData? {
        // Null is returned only when the top value is not a map. Other failures throw, such as a
        // notification entry that is not a map.
        val map = SerializerUtils.readMap(stream) as? Map<String, Any?> ?: return null

        // The casts to List<String> are unchecked because of type erasure: only the list itself is
        // checked. A non-string element fails later, where it is first used as a String.
        return IrisNotificationsData(
            version                = SerializerUtils.getStringOrNull("version", map),
            badgeCounter           = SerializerUtils.getInt("badgeCounter", map),
            language               = SerializerUtils.getStringOrNull("language", map),
            irisNotifications      = SerializerUtils.getList("irisNotifications", map)
                .map { item ->
                    val raw = item as Map<String, Any?>
                    // publicationDate is optional, while both expiry dates are read as required,
                    // so a stored notification needs both expiry dates to load.
                    IrisNotification(
                        id                  = SerializerUtils.getString("id", raw),
                        groupId             = SerializerUtils.getStringOrNull("groupId", raw),
                        shown               = SerializerUtils.getBoolean("shown", raw),
                        globalShown         = SerializerUtils.getBoolean("globalShown", raw),
                        localShown          = SerializerUtils.getBoolean("localShown", raw),
                        interacted          = SerializerUtils.getBoolean("interacted", raw),
                        cell                = parseCell(SerializerUtils.getMap("cell", raw)),
                        publicationDate     = SerializerUtils.getDateOrNull("publicationDate", raw),
                        validityExpiryDate  = SerializerUtils.getDate("validityExpiryDate", raw),
                        messageExpiryDate   = SerializerUtils.getDate("messageExpiryDate", raw)
                    )
                },
            hardwareNotificationId = SerializerUtils.getStringOrNull("hardwareNotificationId", map),
            externalToken          = SerializerUtils.getStringOrNull("externalToken", map),
            topics                 = SerializerUtils.getList("topics", map) as List<String>,
            topicsToUnsubscribe    = SerializerUtils.getList("topicsToUnsubscribe", map) as List<String>,
            subscribedTopics       = SerializerUtils.getList("subscribedTopics", map) as List<String>
        )
    }

    override fun serialize(data: IrisNotificationsData, stream: DataOutputStream) {
        // Key order here does not affect reading, since deserialize looks each value up by name.
        val content = mapOf(
            "version"                 to data.version,
            "badgeCounter"            to data.badgeCounter,
            "language"                to data.language,
            "irisNotifications"       to data.irisNotifications.map { n ->
                mapOf(
                    "id"                  to n.id,
                    "groupId"             to n.groupId,
                    "shown"               to n.shown,
                    "globalShown"         to n.globalShown,
                    "localShown"          to n.localShown,
                    "interacted"          to n.interacted,
                    "cell"                to cellToMap(n.cell),
                    "publicationDate"     to n.publicationDate,
                    "validityExpiryDate"  to n.validityExpiryDate,
                    "messageExpiryDate"   to n.messageExpiryDate
                )
            },
            "hardwareNotificationId"  to data.hardwareNotificationId,
            "externalToken"           to data.externalToken,
            "topics"                  to data.topics,
            "topicsToUnsubscribe"     to data.topicsToUnsubscribe,
            "subscribedTopics"        to data.subscribedTopics
        )
        SerializerUtils.writeMap(content, stream, true)
    }
}

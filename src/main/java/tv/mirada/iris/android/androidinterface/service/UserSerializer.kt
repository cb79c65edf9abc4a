/*
 * Converts a User to and from a binary stream by way of a string-keyed map read and written
 * through SerializerUtils. serialize flattens the user into one map, with nested maps for the
 * endpoint, subscriber and monitoring status, and writes it; deserialize reads a map back and
 * rebuilds the user from the same keys. Many keys do not match the property they hold (for example
 * "region" holds country and "usage" holds pin), so a key changed in one direction must be changed
 * in the other too. Reading can also store a decrypted password as a side effect.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import org.json.JSONObject
import tv.iris.logger.model.SondaStatus
import tv.mirada.iris.android.androidinterface.model.Endpoint
import tv.mirada.iris.android.androidinterface.model.Subscriber
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.util.SerializerUtils
import tv.mirada.iris.android.androidinterface.util.SerializerUtils.getBoolean
import tv.mirada.iris.android.androidinterface.util.SerializerUtils.getBooleanOrNull
import tv.mirada.iris.android.androidinterface.util.SerializerUtils.getDateOrNull
import tv.mirada.iris.android.androidinterface.util.SerializerUtils.getIntOrNull
import tv.mirada.iris.android.androidinterface.util.SerializerUtils.getListOrNull
import tv.mirada.iris.android.androidinterface.util.SerializerUtils.getMapOrNull
import tv.mirada.iris.android.androidinterface.util.SerializerUtils.getString
import tv.mirada.iris.android.androidinterface.util.SerializerUtils.getStringOrNull

class UserSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<User>(dataStorageService) {
    override fun deserialize(dis: DataInputStream): User? {
        // If SerializerUtils.readMap yields null, deserialize returns null and sets nothing.
        val map = SerializerUtils.readMap(dis) ?: return null
        // The values under "name" and "sessionToken" are required constructor arguments, while
        // every property after this uses the OrNull getters.
        val user = User(getString("name", map), getString("sessionToken", map))
        user.surname = getStringOrNull("renewSessionToken", map)
        user.email = getStringOrNull("email", map)
        user.phone = getStringOrNull("mobile", map)
        user.address = getStringOrNull("favouriteChannelListId", map)
        user.city = getStringOrNull("blockedChannelListId", map)
        user.zipCode = getStringOrNull("subscriberId", map)
        user.country = getStringOrNull("region", map)
        user.language = getStringOrNull("timeZoneId", map)
        user.birthDate = getDateOrNull("lastModified", map)
        // The profile text is parsed into a JSONObject and printed again, so it is stored in
        // JSONObject's own format; text that is not valid JSON makes the JSONObject constructor
        // throw.
        user.jsonData = getStringOrNull("profile", map)?.let {
            JSONObject(it)
        }?.toString()
        user.token = getStringOrNull("profileGroup", map)
        user.isSubscribed = getBoolean("vip", map)
        user.endpoint = getMapOrNull("defaultEndpoint", map)?.let { endpoint ->
            Endpoint(
                getString("baseUrl", endpoint),
                getStringOrNull("extraParams", endpoint)
            )
        }
        // The list is copied into a new ArrayList, so the user does not share the list held in the
        // read map.
        user.devices = getListOrNull("operatorList", map)?.let { ArrayList(it) }
        // A missing "features" entry becomes an empty list, never null.
        user.entitlements = getListOrNull("features", map) ?: emptyList<Any?>()
        // The subscriber is built only when a nested "subscriber" map exists; otherwise the
        // property is null, which serializeSubscriber writes back as null.
        user.subscriber = getMapOrNull("subscriber", map)?.let { subscriber ->
            Subscriber().apply {
                id = getStringOrNull("id", subscriber)
                parentalControl = getIntOrNull("parentalControl", subscriber)
                pin = getStringOrNull("pin", subscriber)
                lastModified = getStringOrNull("lastModified", subscriber)
                // Same JSON round trip as the user profile: the stored text came from
                // profileJson.toString() and is read back into profileStr.
                profileStr = getStringOrNull("profile", subscriber)?.let {
                    JSONObject(it)
                }?.toString()
                purchaseNeedsPIN = getBooleanOrNull("purchaseNeedsPIN", subscriber)
                createProfilePinRequired = getBooleanOrNull("createProfilePinRequired", subscriber)
                usage = getStringOrNull("usage", subscriber)
                region = getStringOrNull("region", subscriber)
                type = getStringOrNull("type", subscriber)
                zipCode = getStringOrNull("zipCode", subscriber)
                maxOTTDevices = getIntOrNull("maxOTTDevices", subscriber)
                cooldown = getIntOrNull("cooldown", subscriber)
                remaining = getIntOrNull("remaining", subscriber)
            }
        }
        // A missing "sondaStatus" map gives a default SondaStatus(), so the property is never null
        // and serializeSondaStatus can take it without a null check.
        user.sondaStatus = getMapOrNull("sondaStatus", map)?.let { monitoring ->
            SondaStatus().apply {
                active = getBoolean("isActive", monitoring)
                // Each element is cast to String, so a list holding any other type throws here.
                modules = getListOrNull("modules", monitoring)?.let { list -> ArrayList(list.map { it as String }) }
                logLevel = getStringOrNull("logLevel", monitoring)
                hardwareId = getStringOrNull("hardwareId", monitoring)
                // Unlike the other fields, endTime is read with a direct cast, so the map must
                // hold a Long under "endTime" or the cast throws.
                endTime = monitoring["endTime"] as Long
                enabled = getBoolean("isEnabled", monitoring)
            }
        } ?: SondaStatus()
        user.isVerified = getBoolean("isSkippedProfileCreation", map)
        user.sessionId = getStringOrNull("partition", map)
        user.pin = getStringOrNull("usage", map)
        user.isParental = getBoolean("isParentalEnabled", map)
        // When a "password" entry exists, it is decrypted with the legacy decrypter and saved
        // under "pass" in secure storage instead of on the User. serialize writes no "password"
        // key.
        getStringOrNull("password", map)?.let { encryptedPass ->
            val decryptedPass: String = AndroidIrisInterface.legacyDataDecrypter!!.decrypt(encryptedPass)
            AndroidIrisInterface.secureDataStorage.save("pass", decryptedPass)
        }
        return user
    }

    override fun serialize(data: User, dos: DataOutputStream) {
        val user: User = data
        // Every key here must match the key its property is read from in deserialize. For example,
        // user.zipCode goes under "subscriberId" and is read back from "subscriberId" into
        // zipCode.
        val map = mapOf(
            "name" to user.userId,
            "sessionToken" to user.name,
            "renewSessionToken" to user.surname,
            "email" to user.email,
            "mobile" to user.phone,
            "favouriteChannelListId" to user.address,
            "blockedChannelListId" to user.city,
            "subscriberId" to user.zipCode,
            "region" to user.country,
            "timeZoneId" to user.language,
            "lastModified" to user.birthDate,
            "profile" to user.toJsonObject().toString(),
            "profileGroup" to user.token,
            "vip" to user.isSubscribed,
            "defaultEndpoint" to user.endpoint?.let {
                // The endpoint becomes a nested map only when it is non-null; otherwise the
                // entry's value is null, and deserialize then leaves endpoint null.
                mapOf<String, Any?>(
                    "baseUrl" to it.baseUrl,
                    "extraParams" to it.extraParams
                )
            },
            "operatorList" to user.devices,
            "features" to user.entitlements,
            "subscriber" to serializeSubscriber(user.subscriber),
            "sondaStatus" to serializeSondaStatus(user.sondaStatus),
            "isSkippedProfileCreation" to user.isVerified,
            "partition" to user.sessionId,
            "usage" to user.pin,
            "isParentalEnabled" to user.isParental
        )
        SerializerUtils.writeMap(map, dos, true)
    }

    /**
     * Returns null for a null subscriber. Otherwise it returns a map whose keys match the getters
     * used when deserialize builds a Subscriber.
     */
    private fun serializeSubscriber(subscriber: Subscriber?): Map<String, Any?>? {
        return subscriber?.let {
            mapOf<String, Any?>(
                "id" to it.id,
                "parentalControl" to it.parentalControl,
                "pin" to it.pin,
                "lastModified" to it.lastModified,
                "profile" to it.profileJson.toString(),
                "purchaseNeedsPIN" to it.purchaseNeedsPIN,
                "createProfilePinRequired" to it.createProfilePinRequired,
                "usage" to it.usage,
                "region" to it.region,
                "type" to it.type,
                "zipCode" to it.zipCode,
                "maxOTTDevices" to it.maxOTTDevices,
                "cooldown" to it.cooldown,
                "remaining" to it.remaining
            )
        }
    }

    /**
     * Writes the monitoring status under the same keys deserialize reads, including "endTime",
     * which deserialize casts to Long.
     */
    private fun serializeSondaStatus(sondaStatus: SondaStatus): Map<String, Any?> =
        mapOf(
            "isActive" to sondaStatus.active,
            "modules" to sondaStatus.modules,
            "logLevel" to sondaStatus.logLevel,
            "hardwareId" to sondaStatus.hardwareId,
            "endTime" to sondaStatus.endTime,
            "isEnabled" to sondaStatus.enabled
        )
}

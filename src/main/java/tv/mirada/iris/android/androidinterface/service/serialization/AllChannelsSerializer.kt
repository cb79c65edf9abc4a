/*
 * Turns a channel list and all of its channels into a nested structure of plain values, lists and
 * maps, writes it through SerializerUtils, and rebuilds a GlobalChannelList from such a map on
 * read. serialize and deserialize share one key scheme: every key written for the list and for
 * each channel is read back under the same string. Renaming a key on only one side leaves stored
 * data unreadable or read as missing. Playables and image locators are converted by shared mapper
 * functions, so their inner layout is defined there and not in this class.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList
import tv.mirada.iris.android.androidinterface.model.ImageLinkByType
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.playableFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.playableToMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.urlImageLocatorFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.urlImageLocatorToMap
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Fixes the stored type to GlobalChannelList and passes the storage service, which may be null,
 * straight to ByteArraySerializer.
 */
class AllChannelsSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<GlobalChannelList>(dataStorageService) {
    /**
     * Builds the whole map in memory first, so nothing reaches the stream until every channel has
     * been converted.
     */
    override fun serialize(data: GlobalChannelList, outputStream: DataOutputStream) {
        // A null channel list is stored as a null value under "channels", not as an empty list.
        val map = mapOf(
            "id" to data.id,
            "name" to data.name,
            "type" to data.type,
            "channels" to data.channels?.map { channel ->
                val img = channel.imageLinkByType
                // Each channel becomes its own map. isBlocked is stored under the key "adult", and
                // deserialize reads "adult" back into the same constructor position. The image map
                // is always written with all four keys, with a null value for each missing image.
                // The channel type is stored by its enum constant name.
                mapOf(
                    "id" to channel.id,
                    "name" to channel.name,
                    "number" to channel.number,
                    "adult" to channel.isBlocked,
                    "description" to channel.description,
                    "isHd" to channel.isHd,
                    "available" to channel.available,
                    "isPpv" to channel.isPpv,
                    "imageLinkByType" to mapOf(
                        "logo" to img.logo?.let { urlImageLocatorToMap(it) },
                        "poster" to img.poster?.let { urlImageLocatorToMap(it) },
                        "snapShot" to img.snapShot?.let { urlImageLocatorToMap(it) },
                        "background" to img.background?.let { urlImageLocatorToMap(it) }
                    ),
                    "playable" to channel.playable?.let { it.playableToMap() },
                    "type" to channel.type?.name,
                    "isNDVR" to channel.isNDVR,
                    "isTrickplaysDisabled" to channel.isTrickplaysDisabled,
                    "startOverPlayables" to channel.startOverPlayables?.map { it.playableToMap() },
                    "catchupPlayables" to channel.catchupPlayables?.map { it.playableToMap() },
                    "isFingerprintingEnabled" to channel.isFingerprintingEnabled,
                    "isMirroringBlocked" to channel.isMirroringBlocked,
                )
            }
        )
        // The byte format, including how null values are encoded, is decided by
        // SerializerUtils.writeMap, not by this class.
        SerializerUtils.writeMap(map, outputStream, true)
    }

    /**
     * Yields null when readMap returns null, because run is entered only for a non-null map;
     * otherwise the list's id, name, type and channels are all read with nullable getters.
     */
    override fun deserialize(inputStream: DataInputStream): GlobalChannelList? {
        val gcl = SerializerUtils.readMap(inputStream)
        return gcl?.run {
            // GlobalChannelList and Channel are built from positional arguments, so the argument
            // order must match their constructors. For example, isHd and available are both
            // nullable booleans, and swapping them would still compile.
            GlobalChannelList(
                SerializerUtils.getStringOrNull("id", this),
                SerializerUtils.getStringOrNull("name", this),
                SerializerUtils.getStringOrNull("type", this),
                SerializerUtils.getListOrNull("channels", this)?.map { channelMap ->
                    val images = SerializerUtils.getMap("imageLinkByType", channelMap)
                    // id and the flags adult, isPpv, isNDVR, isTrickplaysDisabled,
                    // isFingerprintingEnabled and isMirroringBlocked use the non-null getters,
                    // while the other fields use the OrNull variants. "imageLinkByType" is read
                    // with getMap because serialize always writes it, but each of its four entries
                    // uses getMapOrNull because those values may be null. Each element of the two
                    // playable lists is cast to Map<String, Any?> and converted with the same
                    // playableFromMap used for the single playable.
                    Channel(
                        SerializerUtils.getString("id", channelMap),
                        SerializerUtils.getStringOrNull("name", channelMap),
                        SerializerUtils.getIntOrNull("number", channelMap),
                        SerializerUtils.getBoolean("adult", channelMap),
                        SerializerUtils.getStringOrNull("description", channelMap),
                        SerializerUtils.getBooleanOrNull("isHd", channelMap),
                        SerializerUtils.getBooleanOrNull("available", channelMap),
                        SerializerUtils.getBoolean("isPpv", channelMap),
                        ImageLinkByType(
                            SerializerUtils.getMapOrNull(
                                "logo",
                                images
                            )?.let { urlImageLocatorFromMap(it) },
                            SerializerUtils.getMapOrNull(
                                "poster",
                                images
                            )?.let { urlImageLocatorFromMap(it) },
                            SerializerUtils.getMapOrNull(
                                "snapShot",
                                images
                            )?.let { urlImageLocatorFromMap(it) },
                            SerializerUtils.getMapOrNull(
                                "background",
                                images
                            )?.let { urlImageLocatorFromMap(it) }
                        ),
                        SerializerUtils.getMapOrNull(
                            "playable",
                            channelMap
                        )?.let { it.playableFromMap() },
                        SerializerUtils.getEnumOrNull(channelMap, "type", Channel.ChannelType::class.java),
                        SerializerUtils.getBoolean("isNDVR", channelMap),
                        SerializerUtils.getBoolean("isTrickplaysDisabled", channelMap),
                        SerializerUtils.getListOrNull("startOverPlayables", channelMap)?.map { pl -> (pl as Map<String, Any?>).playableFromMap() },
                        SerializerUtils.getListOrNull("catchupPlayables", channelMap)?.map { pl -> (pl as Map<String, Any?>).playableFromMap() },
                        SerializerUtils.getBoolean("isFingerprintingEnabled", channelMap),
                        SerializerUtils.getBoolean("isMirroringBlocked", channelMap)
                    )
                })
        }
    }
}

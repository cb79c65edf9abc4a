/*
 * Reads a channel list from its binary form into a GlobalChannelList, building one Channel per
 * entry. Each entry starts with a flag; a false flag stands for a null slot. Otherwise the fields
 * follow in a fixed order: identity and flags, an optional images block reduced to four URL links,
 * the channel's playable, the DVR and catch-up playable lists, a type name and four booleans. The
 * write side writes nothing, so this class only turns stored bytes into objects.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList
import tv.mirada.iris.android.androidinterface.model.ImageLinkByType
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class GlobalChannelListSerializer(service: DataStorageService, private val playableSerializer: PlayableSerializer) :
    ByteArraySerializer<GlobalChannelList>(service) {

    override fun deserialize(inputStream: DataInputStream): GlobalChannelList {
        val channels: List<Channel?>? = SerializerUtils.readList(inputStream) { i: DataInputStream ->
            val isChannel = i.readBoolean()
            if (!isChannel) {
                return@readList null
            } else {
                // The id is required; a null string here throws NullPointerException.
                val id: String = SerializerUtils.readNullableString(i)!!
                val title: String? = SerializerUtils.readNullableString(i)
                val number: Int? = SerializerUtils.readNullableInt(i)
                val adultos: Boolean = i.readBoolean()
                val description: String? = SerializerUtils.readNullableString(i)
                val channelID: Boolean? =
                    SerializerUtils.readNullableBoolean(i)
                val maturityIndex: Boolean? =
                    SerializerUtils.readNullableBoolean(i)
                val isHD: Boolean =
                    i.readBoolean()
                val streamSnapshotLink: ImageLinkByType
                // Without an images block, all four links are null.
                val hasImageLink: Boolean = i.readBoolean()
                if (hasImageLink) {
                    val images: Images = Images.readFrom(i)
                    // Only URL locators are used; the first available size wins
                    val imagePoster = (images.getLocatorForType(ImageType.POSTER) as? URLImageLocator)
                            ?: (images.getLocatorForType(ImageType.JUMBO_POSTER) as? URLImageLocator)
                            ?: (images.getLocatorForType(ImageType.BIG_POSTER) as? URLImageLocator)

                    // The snapshot fallback has a fourth step. With only BIG_SNAPSHOT as a URL
                    // locator, the first two lookups give null and BIG_SNAPSHOT is used. A locator
                    // of another class also counts as missing.
                    val imageSnapshot = (images.getLocatorForType(ImageType.SNAPSHOT) as? URLImageLocator)
                            ?: (images.getLocatorForType(ImageType.JUMBO_SNAPSHOT) as? URLImageLocator)
                            ?: (images.getLocatorForType(ImageType.BIG_SNAPSHOT) as? URLImageLocator)
                            ?: (images.getLocatorForType(ImageType.REDUCED_SNAPSHOT) as? URLImageLocator)

                    // Logo and background have no fallback and stay null unless their own type has
                    // a URL locator.
                    streamSnapshotLink = ImageLinkByType(
                        images.getLocatorForType(ImageType.LOGO) as? URLImageLocator,
                        imagePoster,
                        imageSnapshot,
                        images.getLocatorForType(ImageType.BACKGROUND) as? URLImageLocator
                    )
                } else {
                    streamSnapshotLink = ImageLinkByType(null, null, null, null)
                }
                // The channel's own playable sits between the images block and the two playable
                // lists.
                val channelPlayableId = PlayableSerializer.deserialize(i)
                // The read order below must match the serialized layout
                val srcPlayLstForDvr: MutableList<Playable>? =
                    SerializerUtils.readList(i) { uu -> PlayableSerializer.deserialize(uu) }?.filterNotNull()?.toMutableList()
                // A null list stays null; otherwise null playables are dropped and the rest are
                // copied into a mutable list, as for the DVR list.
                val srcPlayLstForCathchup: MutableList<Playable>? =
                    SerializerUtils.readList(i) { uu -> PlayableSerializer.deserialize(uu) }?.filterNotNull()?.toMutableList()
                val type: String? = SerializerUtils.readNullableString(i)
                // valueOf throws IllegalArgumentException for a name that is not a ChannelType
                // constant; a null name gives a null type.
                val epgChannel: Channel.ChannelType? = type?.let { Channel.ChannelType.valueOf(it) }
                val blocked: Boolean = i.readBoolean()
                val trusted: Boolean = i.readBoolean()
                val adult: Boolean = i.readBoolean()
                val chromecast: Boolean = i.readBoolean()

                val toReturn =
                    Channel(
                        id,
                        title,
                        number,
                        adultos,
                        description,
                        channelID,
                        maturityIndex,
                        isHD,
                        streamSnapshotLink,
                        channelPlayableId,
                        epgChannel,
                        blocked,
                        trusted,
                        srcPlayLstForDvr,
                        srcPlayLstForCathchup,
                        adult,
                        chromecast
                    )
                toReturn
            }
        }
        // Only the channel list is filled; the other three constructor values are null.
        return GlobalChannelList(
            null,
            null,
            null,
            channels)
    }

    override fun serialize(data: GlobalChannelList, outputStream: DataOutputStream) {
        // Nothing is written for a global channel list
    }
}

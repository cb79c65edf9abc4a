/*
 * Stores a ChannelListsOperator as a count followed by key and channel-list pairs. Each list uses
 * the layout of ChannelListSerializer's companion read and write functions. Both directions throw
 * when no storage service was given, because of storageService!!. save and load catch that and
 * return false or null.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.ChannelListsOperator
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class ChannelListOperatorSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<ChannelListsOperator>(dataStorageService) {
	@Throws(IOException::class)
	override fun deserialize(stream: DataInputStream): ChannelListsOperator {
		val size = stream.readInt()
		val channelLists = mutableMapOf<String, ChannelList>()
		val channelListSerializer = ChannelListSerializer(storageService!!)
		for (i in 0..<size) {
			val key = SerializerUtils.readNullableString(stream)
			if (key != null) {
				val channelList = ChannelListSerializer.readChannelList(stream)
				channelLists.put(key, channelList)
			}
		}

		return ChannelListsOperator(channelLists)
	}

	@Throws(IOException::class)
	override fun serialize(data: ChannelListsOperator, stream: DataOutputStream) {
		val channelListSerializer = ChannelListSerializer(storageService!!)
		val channelLists = data.getLists(false)
		// The count goes first so deserialize knows how many key and list pairs to read.
		stream.writeInt(channelLists.size)
		for ((key, value) in channelLists) {
			SerializerUtils.writeNullableString(stream, key)
			ChannelListSerializer.writeChannelList(value, stream)
		}
	}
}

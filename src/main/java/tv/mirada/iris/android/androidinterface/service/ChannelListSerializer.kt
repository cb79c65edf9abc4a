/*
 * Binary layout for one ChannelList: four nullable strings (id, name, label, type), the channel id
 * list, then a long of last-modified millis, with -1 meaning none. The layout sits in companion
 * functions so ChannelListOperatorSerializer can embed lists in its own stream. The instance
 * methods only delegate to those functions for standalone caching.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.Date
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class ChannelListSerializer(dataStorageService: DataStorageService) :
	ByteArraySerializer<ChannelList>(dataStorageService) {


	@Throws(IOException::class)
	override fun deserialize(stream: DataInputStream): ChannelList {
		return readChannelList(stream)
	}

	@Throws(IOException::class)
	override fun serialize(data: ChannelList, stream: DataOutputStream) {
		ChannelListSerializer.writeChannelList(data, stream)
	}

	companion object {
		@Throws(IOException::class)
		fun readChannelList(stream: DataInputStream): ChannelList {
			val id = SerializerUtils.readNullableString(stream)
			val name = SerializerUtils.readNullableString(stream)
			val label = SerializerUtils.readNullableString(stream)
			val type = SerializerUtils.readNullableString(stream)
			val ids = SerializerUtils.readStringList(stream)
			val timestamp = stream.readLong()
			// Any negative value counts as absent, matching the -1 written for a null date, so a
			// date before the epoch also comes back as null. For example, -1 gives null and 0
			// gives the epoch.
			val lastModified = if (timestamp < 0) null else Date(timestamp)

			return ChannelList(id, name, label, type, ids, lastModified)
		}

		@Throws(IOException::class)
		fun writeChannelList(data: ChannelList, stream: DataOutputStream) {
			SerializerUtils.writeNullableString(stream, data.id)
			SerializerUtils.writeNullableString(stream, data.name)
			SerializerUtils.writeNullableString(stream, data.label)
			SerializerUtils.writeNullableString(stream, data.type)
			SerializerUtils.writeStringList(data.channelIds, stream)

			val lastModified = data.lastModified
			if (lastModified != null) {
				stream.writeLong(lastModified.time)
			} else {
				stream.writeLong(-1)
			}
		}
	}
}

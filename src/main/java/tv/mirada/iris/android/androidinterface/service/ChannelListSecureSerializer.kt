/*
 * Saves a ChannelList in a SecureDataStorage as one string of six pipe-separated fields: id, name,
 * label, type, comma-joined channel ids, and last-modified millis. load parses that string back by
 * position. A null field is written as the text "null" and read back as null. save and delete
 * return true whatever the storage does.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.Date
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.util.SecureDataStorage

/**
 * Converts channel lists into pipe-separated strings, preparing those for secure data storage.
 */
class ChannelListSecureSerializer : Serializer<ChannelList> {
	val storage: SecureDataStorage = AndroidIrisInterface.dummySecureDataStorage

	override fun save(data: ChannelList, cacheFileName: String): Boolean {
		val joinedIds = data.channelIds.joinToString(",")
		// Example: id "a", name null, label "L", type "t", ids [1, 2], no date gives
		// "a|null|L|t|1,2|null".
		val s = "${data.id}|${data.name}|${data.label}|${data.type}|${joinedIds}|${data.lastModified?.time}"
		storage.save(s, cacheFileName)

		return true
	}

	override val cacheVersion: Int
		get() = 0

	override fun load(cacheFileName: String): ChannelList? {
		val joined = storage.retrieve(cacheFileName)
		if (joined != null) {
			val split = joined.split("|")

			val id = if (split[0] == "null") null else split[0]
			val name = if (split[1] == "null") null else split[1]
			val label = if (split[2] == "null") null else split[2]
			val type = if (split[3] == "null") null else split[3]
			// An empty id list is stored as "" and comes back as an empty list.
			val channelIds = if (split[4].isEmpty()) emptyList<String>() else split[4].split(",")
			// A stored time of zero or less also comes back as null, not as a Date.
			val modified = if (split[5] == "null") null else split[5].toLong().let { if (it <= 0) null else Date(it) }

			return ChannelList(
				id,
				name,
				label,
				type,
				channelIds,
				modified
			)
		}

		return null
	}

	override fun delete(cacheFileName: String): Boolean {
		storage.remove(cacheFileName)
		return true
	}

	companion object {
	}
}

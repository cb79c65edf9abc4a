/*
 * Routes each save, load and delete call to one of two serializers by cache file name. The name
 * "ChannelService.channel-blocked" goes to blockedSerializer, and every other name goes to
 * defaultSerializer. All three methods make the same choice, so a list is always loaded and
 * deleted by the serializer that saved it.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.ChannelList

class ChannelListSerializerDispatcher(
	defaultSerializer: ChannelListSerializer,
	blockedSerializer: Serializer<ChannelList>,
) : Serializer<ChannelList> {
	val defaultSerializer: Serializer<ChannelList> = defaultSerializer
	val blockedSerializer: Serializer<ChannelList> = blockedSerializer

	override fun save(data: ChannelList, cacheFileName: String): Boolean {
		// Matching is exact, so any name differing even slightly from
		// "ChannelService.channel-blocked" uses defaultSerializer.
		val serializer = when (cacheFileName) {
			"ChannelService.channel-blocked" -> blockedSerializer
			else -> defaultSerializer
		}
		return serializer.save(data, cacheFileName)
	}

	override val cacheVersion: Int
		get() = 0

	override fun load(cacheFileName: String): ChannelList? {
		val serializer = when (cacheFileName) {
			"ChannelService.channel-blocked" -> blockedSerializer
			else -> defaultSerializer
		}
		return serializer.load(cacheFileName)
	}

	override fun delete(cacheFileName: String): Boolean {
		val serializer = when (cacheFileName) {
			"ChannelService.channel-blocked" -> blockedSerializer
			else -> defaultSerializer
		}
		return serializer.delete(cacheFileName)
	}
}

/*
 * Keeps channel ids per context name in one preferences context, under two keys: CHANNEL_ID holds
 * a JSON object mapping each context to its last channel id, and LAST_CHANNEL_IDS holds one
 * mapping each context to its list of zapped channel ids. A null or empty context name is stored
 * as "default". Every change reads the whole map, edits one entry and writes it all back as JSON,
 * skipping the write when nothing changed. Stored values that are not JSON are read as data for
 * "default".
 */
package tv.mirada.iris.uiframework.utils.storage

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.domain.profile.ProfileStorage

class ProfileStorageSharedPreferenceImpl(memoryCachedPreferencesManager: MemoryCachedPreferencesManager) :
    ProfileStorage {

    private val preferences: PreferencesManager = memoryCachedPreferencesManager

   override fun saveZappedChannels(contextName: String?, channelsId: List<String>) {
      // When there is a change we save the full list
       val map = getLastChannelsHashMapFromJson()
       val contextNameUsed = if (contextName.isNullOrEmpty()) "default" else contextName
       // The comparison follows order, so [a, b] followed by [b, a] counts as a change; with no
       // entry yet the right side is null, so the first list for a context is always written.
       if (!channelsId.toTypedArray().contentEquals(map[contextNameUsed]?.toTypedArray())) {
           map[contextNameUsed] = channelsId.toMutableList()

         val toSave = Gson().toJson(map)
           preferences.putString(PREFERENCES_DEFAULT_CONTEXT, LAST_CHANNEL_IDS, toSave)

       }
   }

   override fun getLastZappedChannel (contextName: String?): String? {
       val map = loadChannelIdMap()
       return if (contextName.isNullOrEmpty()) map["default"] else map[contextName]
   }

    override fun clearZappedChannels(contextName: String?) {
        val map = loadChannelIdMap()
        val contextNameUsed = if (contextName.isNullOrEmpty()) "default" else contextName
        // Each key is rewritten only if the context had an entry under it.
        if (map.remove(contextNameUsed) != null) {
            val toSave = Gson().toJson(map)
            preferences.putString(PREFERENCES_DEFAULT_CONTEXT, CHANNEL_ID, toSave)
        }
        // The zapped list goes too, under LAST_CHANNEL_IDS, the key getZappedChannels reads from.
        val lists = getLastChannelsHashMapFromJson()
        if (lists.remove(contextNameUsed) != null) {
            preferences.putString(PREFERENCES_DEFAULT_CONTEXT, LAST_CHANNEL_IDS, Gson().toJson(lists))
        }
    }

   override fun getZappedChannels(contextName: String?): List<String> {
        val contextNameUsed = if (contextName.isNullOrEmpty()) "default" else contextName
        val map = getLastChannelsHashMapFromJson()
        val list = map[contextNameUsed]
        // Drops only the first empty id, such as the one the comma-separated fallback yields for
        // "1, ,2"; the change is not written back.
        list?.remove("")
        return list ?: emptyList()
   }

    override fun setLastZappedChannel(contextName: String?, channelId: String) {
        // An empty id is ignored, and an unchanged id causes no write.
        if (channelId.isNotEmpty()) {
            val map = loadChannelIdMap()
            val contextNameUsed = if (contextName.isNullOrEmpty()) "default" else contextName
            if (channelId != map[contextNameUsed]) {
                map[contextNameUsed] = channelId
                val toSave = Gson().toJson(map)
                preferences.putString(PREFERENCES_DEFAULT_CONTEXT, CHANNEL_ID, toSave)
            }
        }
    }

    private fun loadChannelIdMap (): MutableMap<String, String> {
        // An empty stored string counts as no data.
        val fromLoad = preferences.getString(PREFERENCES_DEFAULT_CONTEXT, CHANNEL_ID, "").ifEmpty { null }
        return if (fromLoad == null) {
            hashMapOf()
        } else {
            val map = HashMap<String, String>()
            try {
                Gson().fromJson(fromLoad, map.javaClass)
            } catch (e: JsonSyntaxException) {
                // Not JSON: the value is a single channel id
                hashMapOf("default" to fromLoad)
            }
        }
    }

    private fun getLastChannelsHashMapFromJson(): MutableMap<String, MutableList<String>> {
        val fromLoad = preferences.getString(PREFERENCES_DEFAULT_CONTEXT, LAST_CHANNEL_IDS, "").ifEmpty { null }
        return if (fromLoad == null) {
            hashMapOf()
        } else {
            // Fallback example: a stored "12, 34" reads as "default" mapped to [12, 34].
            try {
                // The TypeToken keeps the generic value type, so each entry comes back as a list
                // of strings.
                val fromLoadArray: kotlin.collections.Map<String, List<String>> =
                    Gson().fromJson(fromLoad, object : TypeToken<kotlin.collections.Map<String, List<String>>>() {}.type)
                fromLoadArray as MutableMap<String, MutableList<String>>
            } catch (e: JsonSyntaxException) {
                // Not JSON: the value is a comma-separated list of channel ids
                val array = fromLoad.split(",").map { it.trim() }.toMutableList()
                if (array.isNotEmpty()) hashMapOf(Pair("default", array)) else hashMapOf()
            }    
        }
    }

    companion object {
        const val CHANNEL_ID = "channel_id"
        const val LAST_CHANNEL_IDS = "last_channels_ids"
        private const val PREFERENCES_DEFAULT_CONTEXT = "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"
    }
}

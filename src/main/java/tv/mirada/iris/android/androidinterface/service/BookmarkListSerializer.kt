/*
 * Converts a list of bookmarks to and from a map-based binary form for the storage layer.
 * serialize flattens each Bookmark into a string-keyed map, nests its session settings as a
 * sub-map, and writes one top-level map holding a version number and the list. deserialize reads
 * that map back and rebuilds Bookmark and SessionSettings objects from the same keys. The two
 * methods must agree on key names. Some keys differ from the property names, such as "audLang" for
 * audlang, so renaming a key on only one side loses that field on the next load.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * The storage service goes straight to the base class. This subclass adds only the two conversions
 * for List<Bookmark>.
 */
class BookmarkListSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<List<Bookmark>>(dataStorageService) {

    /**
     * The cast to a list of maps is unchecked, so the element type is not verified at the cast
     * itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(reader: DataInputStream): List<Bookmark> {
        val map = SerializerUtils.readMap(reader)
        // "bookmarkList" must match the key written by serialize. The "version" entry written next
        // to it is not read here.
        val list = SerializerUtils.getList("bookmarkList", map) as Iterable<Map<String, Any?>>
        val result = list.map { bookmarkMap ->
            val bookmarkId = SerializerUtils.getIntOrNull("bookmarkId", bookmarkMap)
            val scope: String? = SerializerUtils.getStringOrNull("scope", bookmarkMap)
            val contentId = SerializerUtils.getStringOrNull("contentId", bookmarkMap)
            val onDemandId = SerializerUtils.getStringOrNull("onDemandId", bookmarkMap)
            val eventId = SerializerUtils.getStringOrNull("eventId", bookmarkMap)
            val recordingId = SerializerUtils.getStringOrNull("recordingId", bookmarkMap)
            val ufd = SerializerUtils.getStringOrNull("ufd", bookmarkMap)
            val time = SerializerUtils.getStringOrNull("time", bookmarkMap)
            val seriesCid = SerializerUtils.getStringOrNull("seriesCid", bookmarkMap)
            val season = SerializerUtils.getIntOrNull("season", bookmarkMap)
            val episode = SerializerUtils.getIntOrNull("episode", bookmarkMap)
            // The settings object is built only when a nested map was stored. A bookmark saved
            // with null settings therefore loads with null settings, not with defaults.
            val sessionSettingsMap = SerializerUtils.getMapOrNull("settings", bookmarkMap)
            var settings: SessionSettings? = null
            if (sessionSettingsMap != null) {
                settings = SessionSettings().apply {
                    // arc and subEnabled use the non-null getters, while the two language fields
                    // use the OrNull variants.
                    arc = SerializerUtils.getInt("arc", sessionSettingsMap)
                    audlang = SerializerUtils.getStringOrNull("audLang", sessionSettingsMap)
                    sublang = SerializerUtils.getStringOrNull("subLang", sessionSettingsMap)
                    subenabled = SerializerUtils.getBoolean("subEnabled", sessionSettingsMap)
                }
            }
            // This flag is read with the non-null getter, unlike the other bookmark fields.
            val disabledContinueWatching = SerializerUtils.getBoolean("disabledContinueWatching", bookmarkMap)
            // writeMap must encode lastModified in a form that getDateOrNull reads back.
            val lastModified = SerializerUtils.getDateOrNull("lastModified", bookmarkMap)
            Bookmark(
                bookmarkId = bookmarkId,
                scope = scope,
                contentId = contentId,
                onDemandId = onDemandId,
                eventId = eventId,
                recordingId = recordingId,
                ufd = ufd,
                time = time,
                seriesCid = seriesCid,
                season = season,
                episode = episode,
                settings = settings,
                disabledContinueWatching = disabledContinueWatching,
                lastModified = lastModified
            )
        }
        // The result is copied into a new ArrayList, so the caller gets a mutable list.
        return ArrayList<Bookmark>(result)
    }

    override fun serialize(data: List<Bookmark>, writer: DataOutputStream) {
        // Each bookmark becomes one map. Null fields, including absent settings, are written as
        // null values rather than left out.
        val mapOfLists = data.map { bookmark ->
            mapOf(
                "bookmarkId" to bookmark.bookmarkId,
                "scope" to bookmark.scope,
                "contentId" to bookmark.contentId,
                "onDemandId" to bookmark.onDemandId,
                "eventId" to bookmark.eventId,
                "recordingId" to bookmark.recordingId,
                "ufd" to bookmark.ufd,
                "time" to bookmark.time,
                "seriesCid" to bookmark.seriesCid,
                "season" to bookmark.season,
                "episode" to bookmark.episode,
                "settings" to bookmark.settings?.let { sessionSettings ->
                    mapOf(
                        "arc" to sessionSettings.arc,
                        "audLang" to sessionSettings.audlang,
                        "subLang" to sessionSettings.sublang,
                        "subEnabled" to sessionSettings.subenabled
                    )
                },
                "disabledContinueWatching" to bookmark.disabledContinueWatching,
                "lastModified" to bookmark.lastModified
            )
        }
        // The top-level map carries version 1 together with the list under the key that
        // deserialize looks up.
        SerializerUtils.writeMap(mapOf("version" to 1, "bookmarkList" to mapOfLists), writer, true)
    }
}

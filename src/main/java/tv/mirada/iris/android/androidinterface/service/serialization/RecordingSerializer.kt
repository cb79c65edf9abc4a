/*
 * Converts a RecordingList to and from a byte stream by way of a nested key-value map handled by
 * SerializerUtils. serialize turns each recording into a map of shared base fields merged with
 * type-specific fields, tags it with an "instanceType" key, and writes the maps as a list under
 * "recordings". deserialize reads that map back and rebuilds each entry as a Recording,
 * LinkedRecordingParent, ManualScheduledRecording or EventScheduledRecording according to the tag.
 * Both methods must use the same key names for each type; if the key written differs from the key
 * read, that value is not restored. Nested events, images and playables pass through the mapper
 * helper functions in both directions.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.RecordingList
import tv.mirada.iris.android.androidinterface.model.RecordingPeriod
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.deserializeContentDelivery
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.serializeContentDelivery
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.imagesFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.imagesToMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.playableFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.playableToMap
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Serializer for recordings
 */
class RecordingSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<RecordingList>(dataStorageService) {

    /**
     * Rebuilds the list in stored order. Any entry with an unrecognised type throws IOException,
     * which aborts the whole call, so no partial list is returned.
     */
    override fun deserialize(stream: DataInputStream): RecordingList? {
        // The root map is the one serialize writes, with the recordings held as a list under the
        // "recordings" key.
        val root = SerializerUtils.readMap(stream)
        val list: List<RecordingEntity> = SerializerUtils.getList("recordings", root).map { mRecording ->
            mRecording as Map<String, Any?>
            // The type tag picks the concrete class to build. The type-specific fields are filled
            // first, and the base fields shared by all types are applied to the result afterwards,
            // starting at the "id" read below.
            val mRec: RecordingEntity = when (mRecording["instanceType"]) {
                "Recording" -> {
                    val rec = Recording()
                    // The key "channelId" (lower-case d) belongs to Recording.
                    // LinkedRecordingParent and ManualScheduledRecording use "channelID" instead.
                    // Keys are matched exactly, so the two spellings are separate entries.
                    rec.serviceId = SerializerUtils.getStringOrNull("channelId", mRecording)
                    rec.eventId = SerializerUtils.getStringOrNull("eventId", mRecording)
                    rec.contentId = SerializerUtils.getStringOrNull("contentId", mRecording)
                    // The safe cast applies to the whole chain. A missing "event" map and a mapper
                    // result that is not an Event both leave the field null.
                    rec.event = SerializerUtils.getMapOrNull("event", mRecording)
                            ?.let { deserializeContentDelivery(it, null) } as? Event
                    rec.path = (SerializerUtils.getStringOrNull("path", mRecording))
                    // The model keeps these under its own field names, the same ones
                    // toRecordingEntity fills: season in seriesId, episode in channelId, parent id
                    // in durationMs, paddings in priority and total, playables in tags.
                    rec.children = SerializerUtils.getListOrNull<String>("genreIds", mRecording)
                            ?.let { ArrayList<String>(it) }
                    rec.seriesId = SerializerUtils.getStringOrNull("seasonNumber", mRecording)
                    rec.channelId = SerializerUtils.getStringOrNull("episodeNumber", mRecording)
                    rec.durationMs = SerializerUtils.getLongOrNull("parentId", mRecording)
                    rec.priority = SerializerUtils.getIntOrNull("endPadding", mRecording)
                    rec.total = SerializerUtils.getIntOrNull("startPadding", mRecording)
                    // Each element is assumed to be a map and is turned into a playable by
                    // playableFromMap. The result is copied into an ArrayList so the field holds a
                    // mutable list.
                    rec.tags = SerializerUtils.getListOrNull("playableList", mRecording)
                            ?.map { playableFromMap(it as Map<String, Any?>) }?.let { ArrayList(it) }
                    // Read from "expirationDate", the key serialize writes expiryDate under.
                    rec.expiryDate = SerializerUtils.getDateOrNull("expirationDate", mRecording)
                    rec
                }
                "LinkedRecordingParent" -> {
                    val rec = LinkedRecordingParent()
                    // These key-to-field pairings mirror the LinkedRecordingParent branch of
                    // serialize. For example, "fromSeason" is read into seriesName and
                    // "parentalRating" into seriesNumber, so renaming either side alone breaks the
                    // round trip.
                    rec.seriesId = SerializerUtils.getStringOrNull("defaultPath", mRecording)
                    rec.channelId = SerializerUtils.getStringOrNull("channelID", mRecording)
                    rec.parentId = SerializerUtils.getStringOrNull("groupExternalRef", mRecording)
                    // Period is also set again for every type further down, from the same "period"
                    // key, so both calls yield the same value.
                    rec.setPeriod(SerializerUtils.getEnumOrNull(mRecording, "period", RecordingPeriod::class.java))
                    rec.genreIds = SerializerUtils.getListOrNull<String>("genreIds", mRecording)
                            ?.let { ArrayList<String>(it) }
                    rec.fromEpisode = SerializerUtils.getStringOrNull("fromEpisode", mRecording)
                    rec.seriesName = SerializerUtils.getStringOrNull("fromSeason", mRecording)
                    rec.seriesNumber = SerializerUtils.getIntOrNull("parentalRating", mRecording)
                    rec
                }
                "EventScheduledRecording", "ManualScheduledRecording" -> {
                    val rec: ScheduledRecording
                    // Both scheduled types share this branch so that the common ScheduledRecording
                    // fields can be set once after the subclass is chosen. The tag is checked a
                    // second time here to pick which subclass to create.
                    if (mRecording["instanceType"] == "ManualScheduledRecording") {
                        val manRec = ManualScheduledRecording()
                        // "channelID" and "path" match the keys the ManualScheduledRecording
                        // branch of serialize writes for serviceId and description.
                        manRec.serviceId = SerializerUtils.getStringOrNull("channelID", mRecording)
                        manRec.description = SerializerUtils.getStringOrNull("path", mRecording)
                        rec = manRec
                    } else if (mRecording["instanceType"] == "EventScheduledRecording") {
                        val eventRec = EventScheduledRecording()
                        eventRec.startPadding = SerializerUtils.getIntOrNull("startPadding", mRecording)
                        eventRec.endPadding = SerializerUtils.getIntOrNull("endPadding", mRecording)
                        eventRec.seriesId = SerializerUtils.getLongOrNull("parentId", mRecording)
                        eventRec.event = SerializerUtils.getMapOrNull("event", mRecording)
                                ?.let { deserializeContentDelivery(it, null) } as? Event
                        // The keys ("seriesLinked", "episodeTitle", "seasonNumber", "episodeNumber",
                        // "genreIds") map onto catch-up, recording title, owner id, recording url
                        // and history, the fields toRecordingEntity fills from those response
                        // values, matching serialize's EventScheduledRecording branch.
                        eventRec.catchUpEnabled = SerializerUtils.getBooleanOrNull("seriesLinked", mRecording) ?: false
                        eventRec.recordingUrl = SerializerUtils.getStringOrNull("episodeNumber", mRecording)
                        eventRec.recordingTitle = SerializerUtils.getStringOrNull("episodeTitle", mRecording)
                        eventRec.ownerId = SerializerUtils.getStringOrNull("seasonNumber", mRecording)
                        eventRec.recordingUrl = SerializerUtils.getStringOrNull("episodeNumber", mRecording)
                        eventRec.recordingHistory = SerializerUtils.getListOrNull<String>("genreIds", mRecording)
                                ?.let { ArrayList<String>(it) }
                        rec = eventRec
                    } else {
                        throw IOException()
                    }
                    // These shared fields are assigned after the subclass block so they apply to
                    // both Manual and Event recordings, read from the keys serialize puts in the
                    // ScheduledRecording part of its map.
                    rec.startPadding = SerializerUtils.getIntOrNull("startPadding", mRecording)
                    rec.endPadding = SerializerUtils.getIntOrNull("endPadding", mRecording)
                    rec.seriesId = SerializerUtils.getLongOrNull("parentId", mRecording)
                    rec
                }
                else -> {
                    // An entry with no "instanceType", or with any other value, ends
                    // deserialization here. This includes the "ScheduledRecording" tag, which
                    // serialize leaves on a ScheduledRecording that is neither Manual nor Event.
                    throw IOException()
                }
            }
            // Base fields are read the same way for every type, matching the basefields map in
            // serialize.
            mRec.recordingId = SerializerUtils.getLongOrNull("id", mRecording)
            mRec.lastModified = SerializerUtils.getDateOrNull("lastModified", mRecording)
            // Missing "deleted", "isProtected", "forced" and "isMirroringBlocked" values default
            // to false, while isActive and deletedSoon stay null when absent.
            mRec.deleted = SerializerUtils.getBooleanOrNull("deleted", mRecording) ?: false
            mRec.deviceId = SerializerUtils.getStringOrNull("deviceId", mRecording)
            mRec.setTitle(SerializerUtils.getStringOrNull("title", mRecording))
            mRec.images = SerializerUtils.getMapOrNull("images", mRecording)
                    ?.let { imagesFromMap(it as Map<String, Any?>) }
            mRec.setStart(SerializerUtils.getDateOrNull("start", mRecording))
            mRec.duration = SerializerUtils.getIntOrNull("duration", mRecording)
            mRec.recDuration = SerializerUtils.getIntOrNull("recDuration", mRecording)
            mRec.setPeriod(SerializerUtils.getEnumOrNull(mRecording, "period", RecordingPeriod::class.java))
            // watched, statusCode and errorCode use the non-nullable getters, unlike the
            // neighbouring fields.
            mRec.watched = SerializerUtils.getBoolean("watched", mRecording)
            mRec.statusCode = SerializerUtils.getInt("statusCode", mRecording)
            mRec.errorCode = SerializerUtils.getInt("errorCode", mRecording)
            mRec.isProtected = SerializerUtils.getBooleanOrNull("isProtected", mRecording) ?: false
            mRec.isActive = SerializerUtils.getBooleanOrNull("isActive", mRecording)
            mRec.deletedSoon = SerializerUtils.getBooleanOrNull("deletedSoon", mRecording)
            mRec.recordingConflictParticipantsIds = SerializerUtils.getListOrNull<Any?>("recordingConflictParticipantsIds", mRecording)
                    ?.let { ArrayList<Any?>(it) }
            mRec.forced = SerializerUtils.getBooleanOrNull("forced", mRecording) ?: false
            // Stored under "isMirroringBlocked", the same key serialize writes for locked.
            mRec.locked = SerializerUtils.getBooleanOrNull("isMirroringBlocked", mRecording) ?: false
            mRec
        }
        // The mapped list is copied into an ArrayList to build the RecordingList.
        return RecordingList(ArrayList(list))
    }

    /**
     * Serializes a RecordingList to the stream.
     */
    override fun serialize(data: RecordingList, stream: DataOutputStream) {
        // Each recording becomes one map. The maps keep the original order, which is the order
        // deserialize rebuilds them in.
        val recordings = (data as RecordingList).recordings
        val makeMapList = recordings
                .map { mRecording ->
                    val basefields = mapOf<String, Any?>(
                            "id" to mRecording.recordingId,
                            "lastModified" to mRecording.lastModified,
                            "deleted" to mRecording.deleted,
                            "deviceId" to mRecording.deviceId,
                            "title" to mRecording.getTitle(),
                            "images" to mRecording.images?.let(::imagesToMap),
                            "start" to mRecording.getStart(),
                            "duration" to mRecording.duration,
                            "recDuration" to mRecording.recDuration,
                            "period" to mRecording.getPeriod()?.name,
                            "watched" to mRecording.watched,
                            "statusCode" to mRecording.statusCode,
                            "errorCode" to mRecording.errorCode,
                            "isProtected" to mRecording.isProtected,
                            "isActive" to mRecording.isActive,
                            "deletedSoon" to mRecording.deletedSoon,
                            "recordingConflictParticipantsIds" to mRecording.recordingConflictParticipantsIds,
                            "forced" to mRecording.forced,
                            "isMirroringBlocked" to mRecording.locked
                    )
                    // Map plus lets the right-hand map win on duplicate keys. For a
                    // ManualScheduledRecording, the base map is merged with
                    // {instanceType=ScheduledRecording, startPadding, endPadding, parentId} and
                    // then with {instanceType=ManualScheduledRecording, channelID, path}, so the
                    // stored tag ends up as ManualScheduledRecording. An entity matching none of
                    // the branches gets no instanceType key, and deserialize then throws
                    // IOException for it.
                    basefields + when (mRecording) {
                        is Recording -> mapOf(
                                "instanceType" to "Recording",
                                "channelId" to mRecording.serviceId,
                                "eventId" to mRecording.eventId,
                                "contentId" to mRecording.contentId,
                                "event" to mRecording.event
                                    ?.let { serializeContentDelivery(it, true) },
                                "path" to mRecording.path,
                                "genreIds" to mRecording.children,
                                "seasonNumber" to mRecording.seriesId,
                                "episodeNumber" to mRecording.channelId,
                                "parentId" to mRecording.durationMs,
                                "endPadding" to mRecording.priority,
                                "startPadding" to mRecording.total,
                                "playableList" to mRecording.tags?.map(::playableToMap),
                                "expirationDate" to mRecording.expiryDate
                        )
                        is LinkedRecordingParent -> mapOf(
                                "instanceType" to "LinkedRecordingParent",
                                "defaultPath" to mRecording.seriesId,
                                "channelID" to mRecording.channelId,
                                "groupExternalRef" to mRecording.parentId,
                                "period" to mRecording.getPeriod()?.name,
                                "genreIds" to mRecording.genreIds,
                                "fromEpisode" to mRecording.fromEpisode,
                                "fromSeason" to mRecording.seriesName,
                                "deletedSoon" to mRecording.deletedSoon,
                                "parentalRating" to mRecording.seriesNumber
                        )
                        is ScheduledRecording -> mapOf(
                                "instanceType" to "ScheduledRecording",
                                "startPadding" to mRecording.startPadding,
                                "endPadding" to mRecording.endPadding,
                                "parentId" to mRecording.seriesId
                        ) + when (mRecording) {
                            is ManualScheduledRecording -> mapOf(
                                    "instanceType" to "ManualScheduledRecording",
                                    "channelID" to mRecording.serviceId,
                                    "path" to mRecording.description
                            )
                            is EventScheduledRecording -> mapOf(
                                    "instanceType" to "EventScheduledRecording",
                                    "event" to mRecording.event
                                            ?.let { serializeContentDelivery(it, true) },
                                    "seriesLinked" to mRecording.catchUpEnabled,
                                    "episodeTitle" to mRecording.recordingTitle,
                                    "seasonNumber" to mRecording.ownerId,
                                    "episodeNumber" to mRecording.recordingUrl,
                                    "genreIds" to mRecording.recordingHistory
                            )
                            else -> emptyMap()
                        }
                        else -> emptyMap()
                    }
                }

        // The list is wrapped under "recordings", the key deserialize reads, and written with
        // SerializerUtils.writeMap.
        SerializerUtils.writeMap(mapOf("recordings" to makeMapList), stream, true)
    }
}

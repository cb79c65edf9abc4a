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
     * Rebuilds a RecordingList from the map written by serialize; each entry's "instanceType"
     * picks the concrete subclass, and an unknown or missing type aborts the whole read with
     * IOException.
     */
    override fun deserialize(stream: DataInputStream): RecordingList? {
        val root = SerializerUtils.readMap(stream)
        val list: List<RecordingEntity> = SerializerUtils.getList("recordings", root).map { mRecording ->
            mRecording as Map<String, Any?>
            // Subclass-specific fields are set inside the when, then fields common to every
            // RecordingEntity are set after it, so each branch only has to return the new
            // instance.
            val mRec: RecordingEntity = when (mRecording["instanceType"]) {
                "Recording" -> {
                    val rec = Recording()
                    rec.setChannelId(SerializerUtils.getStringOrNull("channelId", mRecording))
                    rec.setEventId(SerializerUtils.getStringOrNull("eventId", mRecording))
                    rec.setContentId(SerializerUtils.getStringOrNull("contentId", mRecording))
                    rec.setEvent(SerializerUtils.getMapOrNull("event", mRecording)
                            ?.let { deserializeContentDelivery(it, null) } as? Event)
                    rec.setPath(SerializerUtils.getStringOrNull("path", mRecording))
                    rec.setGenreIds(SerializerUtils.getListOrNull("genreIds", mRecording)
                            ?.let { ArrayList<String?>(it) })
                    rec.setSeasonNumber(SerializerUtils.getStringOrNull("seasonNumber", mRecording))
                    rec.setEpisodeNumber(SerializerUtils.getStringOrNull("episodeNumber", mRecording))
                    rec.setParentId(SerializerUtils.getLongOrNull("parentId", mRecording))
                    rec.setEndPadding(SerializerUtils.getIntOrNull("endPadding", mRecording))
                    rec.setStartPadding(SerializerUtils.getIntOrNull("startPadding", mRecording))
                    rec.setPlayables(SerializerUtils.getListOrNull("playableList", mRecording)
                            ?.map { playableFromMap(it as Map<String, Any?>) })
                    rec.setExpirationDate(SerializerUtils.getDateOrNull("expirationDate", mRecording))
                    rec
                }
                "LinkedRecordingParent" -> {
                    val rec = LinkedRecordingParent()
                    // Keys here must mirror the serialize branch exactly: "defaultPath" carries
                    // the channel id and "channelID" the season id, so renaming one side alone
                    // silently swaps or drops values.
                    rec.setChannelId(SerializerUtils.getStringOrNull("defaultPath", mRecording))
                    rec.setSeasonId(SerializerUtils.getStringOrNull("channelID", mRecording))
                    rec.setGroupExternalRef(SerializerUtils.getStringOrNull("groupExternalRef", mRecording))
                    rec.setPeriod(SerializerUtils.getEnum(mRecording, "period", RecordingPeriod::class.java))
                    rec.setGenreIds(SerializerUtils.getListOrNull("genreIds", mRecording)
                            ?.let { ArrayList<String?>(it) })
                    rec.setFromEpisode(SerializerUtils.getStringOrNull("fromEpisode", mRecording))
                    rec.setFromSeason(SerializerUtils.getStringOrNull("fromSeason", mRecording))
                    rec.setParentalRating(SerializerUtils.getIntOrNull("parentalRating", mRecording))
                    rec
                }
                "EventScheduledRecording", "ManualScheduledRecording" -> {
                    val rec: ScheduledRecording
                    if (mRecording["instanceType"] == "ManualScheduledRecording") {
                        val manRec = ManualScheduledRecording()
                        // Key names are shared with other subclasses but mean different things
                        // here: "path" holds the description.
                        manRec.setChannelId(SerializerUtils.getStringOrNull("channelID", mRecording))
                        manRec.setDescription(SerializerUtils.getStringOrNull("path", mRecording))
                        rec = manRec
                    } else if (mRecording["instanceType"] == "EventScheduledRecording") {
                        val eventRec = EventScheduledRecording()
                        eventRec.setStartPadding(SerializerUtils.getIntOrNull("startPadding", mRecording))
                        eventRec.setEndPadding(SerializerUtils.getIntOrNull("endPadding", mRecording))
                        eventRec.setSeriesId(SerializerUtils.getLongOrNull("parentId", mRecording))
                        eventRec.setEvent(SerializerUtils.getMapOrNull("event", mRecording)
                                ?.let { deserializeContentDelivery(it, null) } as? Event)
                        // The reused keys ("seriesLinked", "episodeTitle", "seasonNumber",
                        // "genreIds") map onto catchup, series end padding, group ref and deleted
                        // episodes, matching serialize's EventScheduledRecording branch.
                        eventRec.setCatchup(SerializerUtils.getBooleanOrNull("seriesLinked", mRecording))
                        eventRec.setEpisodeNumber(SerializerUtils.getStringOrNull("episodeNumber", mRecording))
                        eventRec.setSeriesEndPadding(SerializerUtils.getStringOrNull("episodeTitle", mRecording))
                        eventRec.setGroupExternalRef(SerializerUtils.getStringOrNull("seasonNumber", mRecording))
                        eventRec.setEpisodeNumber(SerializerUtils.getStringOrNull("episodeNumber", mRecording))
                        eventRec.setEpisodesDeleted(SerializerUtils.getListOrNull("genreIds", mRecording)
                                ?.let { ArrayList<String?>(it) })
                        rec = eventRec
                    } else {
                        throw IOException()
                    }
                    // Set again on the common ScheduledRecording type so both subtypes get padding
                    // and series id; for the event subtype this repeats the values already set.
                    rec.setStartPadding(SerializerUtils.getIntOrNull("startPadding", mRecording))
                    rec.setEndPadding(SerializerUtils.getIntOrNull("endPadding", mRecording))
                    rec.setSeriesId(SerializerUtils.getLongOrNull("parentId", mRecording))
                    rec
                }
                else -> {
                    throw IOException()
                }
            }
            // Fields below apply to every subclass; keys missing from the map generally become
            // null.
            mRec.setId(SerializerUtils.getLongOrNull("id", mRecording))
            mRec.setLastModified(SerializerUtils.getDateOrNull("lastModified", mRecording))
            mRec.setDeleted(SerializerUtils.getBooleanOrNull("deleted", mRecording))
            mRec.setDeviceId(SerializerUtils.getStringOrNull("deviceId", mRecording))
            mRec.setTitle(SerializerUtils.getStringOrNull("title", mRecording))
            mRec.setImages(SerializerUtils.getMapOrNull("images", mRecording)
                    ?.let { imagesFromMap(it as Map<String, Any?>) })
            mRec.setStart(SerializerUtils.getDateOrNull("start", mRecording))
            mRec.setDuration(SerializerUtils.getIntOrNull("duration", mRecording))
            mRec.setRecDuration(SerializerUtils.getIntOrNull("recDuration", mRecording))
            // Read after the branch, so this value replaces any period set in the
            // LinkedRecordingParent branch.
            mRec.setPeriod(SerializerUtils.getEnum(mRecording, "period", RecordingPeriod::class.java))
            // Unlike the nullable getters around them, these use non-null getters for watched,
            // statusCode and errorCode.
            mRec.setWatched(SerializerUtils.getBoolean("watched", mRecording))
            mRec.setStatusCode(SerializerUtils.getInt("statusCode", mRecording))
            mRec.setErrorCode(SerializerUtils.getInt("errorCode", mRecording))
            mRec.setProtected(SerializerUtils.getBooleanOrNull("isProtected", mRecording))
            mRec.setActive(SerializerUtils.getBooleanOrNull("isActive", mRecording))
            mRec.setDeletedSoon(SerializerUtils.getBooleanOrNull("deletedSoon", mRecording))
            mRec.setRecordingConflictParticipantsIds(SerializerUtils.getListOrNull("recordingConflictParticipantsIds", mRecording)
                    ?.let { ArrayList<Long?>(it) })
            mRec.setForced(SerializerUtils.getBooleanOrNull("forced", mRecording))
            mRec.setMirroringBlocked(SerializerUtils.getBooleanOrNull("isMirroringBlocked", mRecording))
            mRec
        }
        // Copied into an ArrayList because RecordingList is built from one.
        return RecordingList(ArrayList(list))
    }

    /**
     * Serializes a RecordingList to the stream.
     */
    override fun serialize(data: Any, stream: DataOutputStream) {
        // The cast throws ClassCastException if anything other than a RecordingList is passed.
        val recordings = (data as RecordingList).recordings
        val makeMapList = recordings
                .map { mRecording ->
                    val basefields = mapOf<String, Any?>(
                            "id" to mRecording.getId(),
                            "lastModified" to mRecording.getLastModified(),
                            "deleted" to mRecording.getDeleted(),
                            "deviceId" to mRecording.getDeviceId(),
                            "title" to mRecording.getTitle(),
                            "images" to mRecording.getImages()?.let(::imagesToMap),
                            "start" to mRecording.getStart(),
                            "duration" to mRecording.getDuration(),
                            "recDuration" to mRecording.getRecDuration(),
                            "period" to mRecording.getPeriod().name,
                            "watched" to mRecording.getWatched(),
                            "statusCode" to mRecording.getStatusCode(),
                            "errorCode" to mRecording.getErrorCode(),
                            "isProtected" to mRecording.isProtected,
                            "isActive" to mRecording.isActive,
                            "deletedSoon" to mRecording.deletedSoon,
                            "recordingConflictParticipantsIds" to mRecording.recordingConflictParticipantsIds,
                            "forced" to mRecording.forced,
                            "isMirroringBlocked" to mRecording.mirroringBlocked
                    )
                    // Subclass maps are added after the base fields, so on a shared key such as
                    // "period" or "deletedSoon" the subclass value wins.
                    basefields + when (mRecording) {
                        is Recording -> mapOf(
                                "instanceType" to "Recording",
                                "channelId" to mRecording.getChannelId(),
                                "eventId" to mRecording.getEventId(),
                                "contentId" to mRecording.getContentId(),
                                "event" to mRecording.getEvent()
                                    ?.let { serializeContentDelivery(it, true) },
                                "path" to mRecording.getPath(),
                                "genreIds" to mRecording.getGenreIds(),
                                "seasonNumber" to mRecording.getSeasonNumber(),
                                "episodeNumber" to mRecording.getEpisodeNumber(),
                                "parentId" to mRecording.getParentId(),
                                "endPadding" to mRecording.getEndPadding(),
                                "startPadding" to mRecording.getStartPadding(),
                                "playableList" to mRecording.getPlayables()?.map(::playableToMap),
                                "expirationDate" to mRecording.getExpirationDate()
                        )
                        is LinkedRecordingParent -> mapOf(
                                "instanceType" to "LinkedRecordingParent",
                                "defaultPath" to mRecording.getChannelId(),
                                "channelID" to mRecording.getSeasonId(),
                                "groupExternalRef" to mRecording.getGroupExternalRef(),
                                "period" to mRecording.getPeriod().name,
                                "genreIds" to mRecording.getGenreIds(),
                                "fromEpisode" to mRecording.getFromEpisode(),
                                "fromSeason" to mRecording.getFromSeason(),
                                "deletedSoon" to mRecording.deletedSoon,
                                "parentalRating" to mRecording.getParentalRating()
                        )
                        is ScheduledRecording -> mapOf(
                                "instanceType" to "ScheduledRecording",
                                "startPadding" to mRecording.getStartPadding(),
                                "endPadding" to mRecording.getEndPadding(),
                                "parentId" to mRecording.getSeriesId()
                        ) + when (mRecording) {
                            is ManualScheduledRecording -> mapOf(
                                    "instanceType" to "ManualScheduledRecording",
                                    "channelID" to mRecording.getChannelId(),
                                    "path" to mRecording.getDescription()
                            )
                            is EventScheduledRecording -> mapOf(
                                    "instanceType" to "EventScheduledRecording",
                                    "event" to mRecording.getEvent()
                                            ?.let { serializeContentDelivery(it, true) },
                                    "seriesLinked" to mRecording.getCatchup(),
                                    "episodeTitle" to mRecording.getSeriesEndPadding(),
                                    "seasonNumber" to mRecording.getGroupExternalRef(),
                                    "episodeNumber" to mRecording.getEpisodeNumber(),
                                    "genreIds" to mRecording.getEpisodesDeleted()
                            )
                            else -> emptyMap()
                        }
                        else -> emptyMap()
                    }
                }

        // Everything sits under one "recordings" key, the same key deserialize reads.
        SerializerUtils.writeMap(mapOf("recordings" to makeMapList), stream, true)
    }
}

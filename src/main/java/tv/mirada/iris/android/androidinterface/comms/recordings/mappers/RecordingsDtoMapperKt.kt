/*
 * Converts server recording responses into recording entities, and converts entities back into
 * create, update and delete payloads. toRecordingEntity picks the entity type from the response. A
 * non-empty groupId gives a linked series parent, and status code 0 gives a scheduled recording:
 * event-based when eventId is present, manual otherwise. Anything else gives a plain Recording.
 * Each branch first fills the shared fields through copyResponseToEntity and then adds its own.
 * toRecordingsRequestDto starts from the shared base request and reads several values back from
 * the entity fields that the response mapping stored them in, so the two directions must change
 * together.
 */
package tv.mirada.iris.android.androidinterface.comms.recordings.mappers

import com.google.gson.internal.bind.util.ISO8601Utils
import java.util.Date
import tv.mirada.iris.android.androidinterface.comms.commons.mapToImagesFor
import tv.mirada.iris.android.androidinterface.comms.commons.parseIsoDate
import tv.mirada.iris.android.androidinterface.comms.commons.toPlayables
import tv.mirada.iris.android.androidinterface.comms.recordings.request.DeleteRecordingsDto
import tv.mirada.iris.android.androidinterface.comms.recordings.request.RecordingsRequestDto
import tv.mirada.iris.android.androidinterface.comms.recordings.response.RecordingResponseDto
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.RecordingPeriod
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

/**
 * Fills the fields every entity type shares. Nullable flags and codes fall back to false and 0,
 * while ids, durations and dates stay null when the response lacks them.
 */
private fun copyResponseToEntity(entity: RecordingEntity, dto: RecordingResponseDto) {
    entity.recordingId = dto.recordingId
    entity.lastModified = dto.lastModified.parseIsoDate()
    entity.isProtected = dto.protected ?: false
    entity.start = dto.startTime.parseIsoDate()
    entity.duration = dto.duration
    entity.statusCode = dto.statusCode ?: 0
    entity.forced = dto.forced ?: false
    entity.errorCode = dto.errorCode ?: 0
    entity.isActive = dto.active ?: false
    entity.watched = dto.watched ?: false
    entity.deviceId = dto.deviceId
    // Left null when the response carries no period label.
    entity.period = dto.period?.let { RecordingPeriod.fromLabel(it) }
    entity.deletedSoon = dto.deletedSoon ?: false
    entity.deleted = dto.deleted ?: false
    entity.recDuration = dto.recordingDuration
    entity.locked = dto.isMirroringBlocked ?: false
    // Only the first localized entry is read. With no entries, title and images keep the new
    // entity's defaults.
    dto.localizedData?.firstOrNull()?.let { data ->
        entity.title = data.title
        entity.images = data.image?.let {
            // Image mapping needs the platform's connection settings, so this throws if
            // AndroidIrisInterface.platform is still unset.
            return@let it.mapToImagesFor(AndroidIrisInterface.platform!!.connectionSettings)
        }
    }
    entity.recordingConflictParticipantsIds = dto.conflictParticipants
}

/**
 * lastModified is formatted without milliseconds here, unlike the request payloads below. A null
 * date stays null, and cascade is passed through as given.
 */
fun RecordingEntity.toDeleteRecordingsDto(cascade: Boolean?): DeleteRecordingsDto =
    DeleteRecordingsDto(recordingId, lastModified?.let { ISO8601Utils.format(it) }, cascade = cascade)

/**
 * Holds the fields common to every request type; toRecordingsRequestDto adds the type-specific
 * ones on top. Dates are formatted with milliseconds.
 */
private fun RecordingEntity.toBaseRecordingsRequestDto(): RecordingsRequestDto =
    RecordingsRequestDto().apply {
        startTime = this@toBaseRecordingsRequestDto.getStart()?.let { ISO8601Utils.format(it, true) }
        duration = this@toBaseRecordingsRequestDto.duration
        // The getters rather than the fields, so a series parent sends the period it keeps in
        // period2 and an event recording the start and title of its event.
        period = this@toBaseRecordingsRequestDto.getPeriod()?.label
        deviceId = this@toBaseRecordingsRequestDto.deviceId
        recordingId = this@toBaseRecordingsRequestDto.recordingId
        lastModified = this@toBaseRecordingsRequestDto.lastModified?.let { ISO8601Utils.format(it, true) }
        recordingTitle = this@toBaseRecordingsRequestDto.getTitle()
        active = this@toBaseRecordingsRequestDto.isActive
        protected = this@toBaseRecordingsRequestDto.isProtected
        watched = this@toBaseRecordingsRequestDto.watched
    }

/**
 * Branch order decides the type, and prgId is used only for event-based scheduled recordings.
 */
fun RecordingResponseDto.toRecordingEntity(prgId: Int?): RecordingEntity {
    return when {
        // groupId is checked before statusCode, so a response with groupId "g1" and statusCode 0
        // still becomes a LinkedRecordingParent.
        !groupId.isNullOrEmpty() -> LinkedRecordingParent().also { recording ->
            copyResponseToEntity(recording, this)
            recording.seriesId = serviceId
            recording.parentId = groupId
            // The period ends up in both period (set by copyResponseToEntity) and period2. Genres
            // are copied into a new list rather than shared with the response.
            recording.period2 = this@toRecordingEntity.period?.let { RecordingPeriod.fromLabel(it) }
            recording.genreIds = this@toRecordingEntity.listGenre?.let(::ArrayList)
            // seriesNumber holds the response's parentalRating and seriesName its fromSeason. The
            // request mapping sends seriesName back as fromSeason.
            recording.seriesNumber = parentalRating
            recording.seriesName = fromSeason
        }

        // A null statusCode fails this check and falls through to a plain Recording, even though
        // copyResponseToEntity stores it as 0.
        statusCode == 0 -> when {
            !eventId.isNullOrEmpty() -> EventScheduledRecording().also { recording ->
                copyResponseToEntity(recording, this)
                // duration is in seconds: a start of t ms with duration 3600 ends at t + 3,600,000
                // ms. This throws if a start exists but duration is null.
                val end = recording.start?.let { Date(it.time + recording.duration!! * 1000) }
                val title = localizedData?.firstOrNull()?.chapterTitle
                val season = seasonNumber
                val episode = episodeNumber
                // Any non-empty season, episode number or chapter title marks the content as an
                // episode.
                val hasEpisode = !episode.isNullOrEmpty() || !title.isNullOrEmpty() || !season.isNullOrEmpty()
                // With no contentId, the Event is built with null content.
                val event = contentId?.let {
                    Content(it, recording.title, null).apply {
                        episodeTitle = title
                        seasonNumber = season
                        episodeNumber = episode
                        parentalRating = this@toRecordingEntity.parentalRating
                        type = if (hasEpisode) Content.Type.EPISODE else Content.Type.STANDALONE
                        genreIds = this@toRecordingEntity.listGenre
                    }
                }.let { Event(prgId, eventId, serviceId, recording.start, end, it) }
                event.seriesId = groupId
                recording.event = event
                // groupId here is null or empty, because non-empty values took the first branch,
                // so this is true only for an empty groupId.
                recording.catchUpEnabled = groupId != null
                // The season, chapter title and episode number are kept in ownerId, recordingTitle
                // and recordingUrl. The request mapping sends them back as seasonNumber,
                // episodeTitle and episodeNumber.
                recording.ownerId = season
                recording.recordingTitle = title
                recording.recordingUrl = episode
                recording.recordingHistory = this@toRecordingEntity.listGenre?.let(::ArrayList)
            }
            else -> ManualScheduledRecording().also { recording ->
                copyResponseToEntity(recording, this)
                // description holds the response's path.
                recording.description = path
                recording.serviceId = serviceId
            }
        }.also {
            // Applied to both scheduled types; the request mapping sends seriesId back as
            // parentScheduleRecordingId.
            it.seriesId = parentScheduleRecordingId
            it.startPadding = startPadding
            it.endPadding = endPadding
        }
        else -> Recording(serviceId, eventId, contentId, path).apply {
            // this@apply is the new Recording and this@toRecordingEntity is the response.
            // Unqualified names resolve to the Recording first.
            copyResponseToEntity(this@apply, this@toRecordingEntity)
            val title = localizedData?.firstOrNull()?.chapterTitle
            val season = this@toRecordingEntity.seasonNumber
            val episode = this@toRecordingEntity.episodeNumber
            val hasEpisode = !episode.isNullOrEmpty() || !title.isNullOrEmpty() || !season.isNullOrEmpty()
            // An event is attached when the recording reports itself as event-based.
            event = if (isEventRecording()) {
                // Same end arithmetic as the scheduled event branch, with the same requirement
                // that duration is set when start is.
                val end = start?.let { Date(it.time + duration!! * 1000) }
                val content = Content(contentId, this@apply.title, null)
                content.parentalRating = this@toRecordingEntity.parentalRating
                content.seasonNumber = season
                content.episodeNumber = episode
                content.episodeTitle = title
                content.type = if (hasEpisode) Content.Type.EPISODE else Content.Type.STANDALONE
                content.genreIds = this@toRecordingEntity.listGenre
                // No prgId is passed for plain recordings.
                Event(null, eventId, serviceId, start, end, content)
            } else {
                null
            }
            // These fields hold response values unrelated to their names: parent schedule id,
            // season, episode number, end padding and start padding. The request mapping reads
            // them back in the same pairing.
            durationMs = parentScheduleRecordingId
            seriesId = season
            channelId = episode
            children = this@toRecordingEntity.listGenre?.let(::ArrayList)
            priority = endPadding
            total = startPadding
            // Stays null when the response has no expirationDate.
            expiryDate = this@toRecordingEntity.expirationDate?.parseIsoDate()
            tags = this@toRecordingEntity.playables?.toPlayables()
        }

    }
}

/**
 * Branches are tested in order, so an entity matching ScheduledRecording never reaches the later
 * cases. Other types get only the base fields.
 */
fun RecordingEntity.toRecordingsRequestDto(): RecordingsRequestDto = when (this) {
    is ScheduledRecording -> toBaseRecordingsRequestDto().apply {
        // Manual recordings default their period to "once". Scheduled types matched by neither
        // case keep the base period.
        when (this@toRecordingsRequestDto) {
            is ManualScheduledRecording ->
                period = this@toRecordingsRequestDto.period?.label ?: "once"
            is EventScheduledRecording -> {
                // Throws if the event is unset. The response mapping always assigns one to
                // event-based scheduled recordings.
                eventId = this@toRecordingsRequestDto.event!!.deliveryId
                when {
                    // With catch-up enabled, groupId comes from the event content's seriesId and
                    // the period becomes "series-channel".
                    this@toRecordingsRequestDto.catchUpEnabled -> {
                        groupId = this@toRecordingsRequestDto.event!!.content.seriesId
                        period = "series-channel"
                    }
                    else -> period = "once"
                }
                seasonNumber = this@toRecordingsRequestDto.ownerId
                episodeTitle = this@toRecordingsRequestDto.recordingTitle
                episodeNumber = this@toRecordingsRequestDto.recordingUrl
            }
        }
        serviceId = this@toRecordingsRequestDto.serviceId
        startPadding = this@toRecordingsRequestDto.startPadding
        endPadding = this@toRecordingsRequestDto.endPadding
        // Scheduled requests always carry status 0, the value that routes a response back into a
        // scheduled entity.
        statusCode = 0
        parentScheduleRecordingId = this@toRecordingsRequestDto.seriesId
    }
    is LinkedRecordingParent -> toBaseRecordingsRequestDto().apply {
        // seriesId was filled from the response's serviceId, so it is sent back as serviceId.
        serviceId = this@toRecordingsRequestDto.seriesId
        groupId = this@toRecordingsRequestDto.parentId
        fromEpisode = this@toRecordingsRequestDto.fromEpisode
        fromSeason = this@toRecordingsRequestDto.seriesName
    }
    is Recording -> toBaseRecordingsRequestDto().apply {
        serviceId = this@toRecordingsRequestDto.serviceId
        eventId = this@toRecordingsRequestDto.eventId
        // Reverses the field pairing used when the Recording was built from a response.
        parentScheduleRecordingId = durationMs
        seasonNumber = this@toRecordingsRequestDto.seriesId
        episodeNumber = this@toRecordingsRequestDto.channelId
        endPadding = this@toRecordingsRequestDto.priority
        startPadding = this@toRecordingsRequestDto.total
    }
    else -> toBaseRecordingsRequestDto()
}

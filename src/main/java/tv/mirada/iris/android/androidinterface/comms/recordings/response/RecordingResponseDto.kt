/*
 * Holds one recording entry as Gson decodes it from JSON with short keys, each mapped to a
 * readable property by @SerializedName. It is the element type of TvRecordResponseDto.updates, so
 * a reply lists its recordings as these objects. Times, dates, season and episode numbers arrive
 * as strings and are kept unparsed, while nested stream and localized data use their own DTOs.
 */
package tv.mirada.iris.android.androidinterface.comms.recordings.response

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.LocalizedDataDto
import tv.mirada.iris.android.androidinterface.comms.commons.StreamDto

/**
 * Every parameter is nullable and has a default, so Kotlin adds a no-argument constructor that
 * Gson can use. A key missing from the JSON keeps its default (0, false, empty string or empty
 * list), but a key sent as JSON null still sets null, and parentScheduleRecordingId defaults to
 * null. Callers must therefore handle null on every field.
 */
data class RecordingResponseDto(
        @SerializedName("stc") val statusCode: Int? = 0,
        @SerializedName("gri") val groupId: String? = "",
        @SerializedName("rid") val recordingId: Long? = 0,
        @SerializedName("las") val lastModified: String? = "",
        @SerializedName("pro") val protected: Boolean? = false,
        @SerializedName("sta") val startTime: String? = "",
        @SerializedName("dur") val duration: Int? = 0,
        @SerializedName("frd") val forced: Boolean? = false,
        @SerializedName("erc") val errorCode: Int? = 0,
        @SerializedName("active") val active: Boolean? = false,
        @SerializedName("wat") val watched: Boolean? = false,
        @SerializedName("did") val deviceId: String? = "",
        @SerializedName("period") val period: String? = "",
        @SerializedName("delsoon") val deletedSoon: Boolean? = false,
        @SerializedName("del") val deleted: Boolean? = false,
        @SerializedName("recDuration") val recordingDuration: Int? = 0,
        @SerializedName("imb") val isMirroringBlocked: Boolean? = false,
        @SerializedName("loc") val localizedData: List<LocalizedDataDto>? = emptyList(),
        @SerializedName("conflictParticipants") val conflictParticipants: List<Int>? = emptyList(),
        @SerializedName("sid") val serviceId: String? = "",
        @SerializedName("gid") val listGenre: List<String>? = emptyList(),
        @SerializedName("par") val parentalRating: Int? = 0,
        @SerializedName("fsea") val fromSeason: String? = "",
        @SerializedName("eid") val eventId: String? = "",
        @SerializedName("cid") val contentId: String? = "",
        @SerializedName("sea") val seasonNumber: String? = "",
        @SerializedName("scn") val episodeNumber: String? = "",
        @SerializedName("pat") val path: String? = "",
        // Absent for a recording of no series rule: its Recording.durationMs (isSeries) stays null.
        @SerializedName("sci") val parentScheduleRecordingId: Long? = null,
        @SerializedName("startPadding") val startPadding: Int? = 0,
        @SerializedName("endPadding") val endPadding: Int? = 0,
        @SerializedName("idx") val continueWatchingIndex: Int? = 0,
        @SerializedName("expiration") val expirationDate: String? = "",
        @SerializedName("urls") val playables: List<StreamDto>? = emptyList()
)

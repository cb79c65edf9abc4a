/*
 * Holds one recording's record as Gson reads or writes it. Each property is bound by
 * @SerializedName to a short JSON key, so the Kotlin names differ from the wire names. Nested
 * localized entries and stream entries map onto LocalizedDataDto and StreamDto. As a data class it
 * compares, hashes and copies by every field, with the lists compared element by element.
 */
package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.LocalizedDataDto
import tv.mirada.iris.android.androidinterface.comms.commons.StreamDto

/**
 * Every field except the Booleans is nullable, so a missing or null key reads as null. The
 * Booleans are non-null. With no no-arg constructor, Gson builds the object without running this
 * one, so an absent Boolean key leaves that field false. Times, paths, and season and episode
 * numbers are kept as unparsed strings.
 */
data class RecordingDto(
        @SerializedName("sid") val serviceID: String?,
        @SerializedName("eid") val eventID: String?,
        @SerializedName("cid") val contentID: String?,
        @SerializedName("pat") val path: String?,
        @SerializedName("rid") val recID: Long?,
        @SerializedName("las") val lastModified: String?,
        @SerializedName("pro") val isProtected: Boolean,
        @SerializedName("sta") val startTime: String?,
        @SerializedName("dur") val duration: Int?,
        @SerializedName("stc") val statusCode: Int?,
        @SerializedName("frd") val isForced: Boolean,
        @SerializedName("erc") val errorCode: Int?,
        @SerializedName("active") val isActive: Boolean,
        @SerializedName("imb") val isMirroringBlocked: Boolean,
        @SerializedName("wat") val isWatched: Boolean,
        @SerializedName("did") val deviceID: String?,
        @SerializedName("period") val period: String?,
        @SerializedName("delsoon") val deletedSoon: Boolean,
        @SerializedName("del") val deleted: Boolean,
        @SerializedName("recDuration") val recDuration: Int?,
        @SerializedName("loc") val localizedData: List<LocalizedDataDto>?,
        @SerializedName("conflictParticipants") val conflictParticipants: List<Int>?,
        @SerializedName("idx") val bookmarkContWatchingIndex: String?,
        @SerializedName("par") val parentalRating: Int?,
        @SerializedName("sci") val parentID: String?,
        @SerializedName("sea") val seasonNumber: String?,
        @SerializedName("scn") val episodeNumber: String?,
        @SerializedName("gid") val listGenre: List<String>?,
        @SerializedName("endPadding") val endPadding: Int?,
        @SerializedName("startPadding") val startPadding: Int?,
        @SerializedName("expiration") val expirationTime: String?,
        @SerializedName("urls") val urlsPlayables: List<StreamDto>?
)

package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Request payload for recordings; each field is serialized under a short key.
 */
data class RecordingsRequestDto(
    @SerializedName("sid")
    var serviceId: String? = null,
    @SerializedName("sta")
    var startTime: String? = null,
    @SerializedName("dur")
    var duration: Int? = null,
    @SerializedName("gri")
    var groupId: String? = null,
    @SerializedName("period")
    var period: String? = null,
    @SerializedName("did")
    var deviceId: String? = null,
    @SerializedName("rid")
    var recordingId: Long? = null,
    @SerializedName("tit")
    var recordingTitle: String? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("pro")
    var `protected`: Boolean? = null,
    @SerializedName("fscn")
    var fromEpisode: String? = null,
    @SerializedName("fsea")
    var fromSeason: String? = null,
    @SerializedName("wat")
    var watched: Boolean? = null,
    @SerializedName("lastModified")
    var lastModified: String? = null,
    @SerializedName("uid")
    var uid: Int? = null,
    @SerializedName("pat")
    var pat: String? = null,
    @SerializedName("pvr")
    var processedByPvr: String? = "false",
    @SerializedName("eid")
    var eventId: String? = null,
    @SerializedName("sci")
    var parentScheduleRecordingId: Long? = null,
    @SerializedName("sea")
    var seasonNumber: String? = null,
    @SerializedName("scn")
    var episodeNumber: String? = null,
    @SerializedName("endPadding")
    var endPadding: Int? = null,
    @SerializedName("cti")
    var episodeTitle: String? = null,
    @SerializedName("startPadding")
    var startPadding: Int? = null,
    @SerializedName("stc")
    var statusCode: Int? = null
)

package unnamed

/**
 * Request payload for recordings; each field is serialized under a short key.
 */
data class RecordingsRequestDto(
    @i98("sid")
    var serviceId: String? = null,
    @i98("sta")
    var startTime: String? = null,
    @i98("dur")
    var duration: Int? = null,
    @i98("gri")
    var groupId: String? = null,
    @i98("period")
    var period: String? = null,
    @i98("did")
    var deviceId: String? = null,
    @i98("rid")
    var recordingId: Long? = null,
    @i98("tit")
    var recordingTitle: String? = null,
    @i98("active")
    var active: Boolean? = null,
    @i98("pro")
    var `protected`: Boolean? = null,
    @i98("fscn")
    var fromEpisode: String? = null,
    @i98("fsea")
    var fromSeason: String? = null,
    @i98("wat")
    var watched: Boolean? = null,
    @i98("lastModified")
    var lastModified: String? = null,
    @i98("uid")
    var uid: Int? = null,
    @i98("pat")
    var pat: String? = null,
    @i98("pvr")
    var processedByPvr: String? = "false",
    @i98("eid")
    var eventId: String? = null,
    @i98("sci")
    var parentScheduleRecordingId: Long? = null,
    @i98("sea")
    var seasonNumber: String? = null,
    @i98("scn")
    var episodeNumber: String? = null,
    @i98("endPadding")
    var endPadding: Int? = null,
    @i98("cti")
    var episodeTitle: String? = null,
    @i98("startPadding")
    var startPadding: Int? = null,
    @i98("stc")
    var statusCode: Int? = null
)

package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName

/**
 * Dto representing the state of the current playback status
 *
 * @param conPos -> The position within the entire content
 * @param cntPos -> The position within the current cnt, this does not represent the position in
 * any replayed content
 * @param rat -> The playback rate
 * @param currentSubId -> The id search of the subtitle track currently displayed, null if none displayed
 * @param currentAudId -> The id search of the audio track currently playing, null if none being played
 * @param volume -> The current volume of the player, 0.0 to 1.0
 * @param relCntPos -> The position from the start of where ever the player initially tuned, will be null if timeshift is unsupported
 * @param conStartTime -> The start time of the content, could be null in live signals
 * @param conEndTime -> The end time of the content, could be null in live signals
 * @param cntStartTime -> The start time of the current playing content, could be null in live signals
 * @param cntEndTime -> The end time of the current playing content, could be null in live signals
 * @param aud -> List of the audios currently available, could be null if no audio present
 * @param subtitles -> List of the subtitles currently available, could be null if no subtitles present
 * @param isLive -> Flag stating if this is live content from a broadcast
 * @param caStatus -> The status of the CA, as conditional access in the stream
 * @param signalStatus -> The status of any broadcast signals currently in use
 * @param timeshiftStatus -> The status of any timeshift buffers in use
 * @param trickplayAvailability -> Flag stating whether trickplay is possible on this stream
 * @param startover -> If NPVR is supported and in use
 * @param catchup -> If catchup TV is being used
 * @param soPos -> Current start over position, 0 if startover is not in use
 * @param soDur -> Current startover duration, equivalent to if live pause is supported, 0 if not an option
 */
data class PlaybackStatusDto(
    @SerializedName("conPos") val conPos: Double,
    @SerializedName("cntPos") val cntPos: Double,
    @SerializedName("rat") val rat: Double,
    @SerializedName("currentSubId") val currentSubId: Int?,
    @SerializedName("currentAudId") val currentAudId: Int?,
    @SerializedName("vol") val volume: Double,
    @SerializedName("conStartTime") val conStartTime: String?,
    @SerializedName("conEndTime") val conEndTime: String?,
    @SerializedName("relCntPos") val relCntPos: Double?,
    @SerializedName("cntStartTime") val cntStartTime: String?,
    @SerializedName("cntEndTime") val cntEndTime: String?,
    @SerializedName("aud") val aud: List<AudioDto>?,
    @SerializedName("sub") val subtitles: List<SubtitlesDto>?,
    @SerializedName("live") val isLive: Boolean,
    @SerializedName("caStatus") val caStatus: String?,
    @SerializedName("signalStatus") val signalStatus: String?,
    @SerializedName("timeshiftStatus") val timeshiftStatus: TimeShiftStatusDto?,
    @SerializedName("trickplayAvailability") val trickplayAvailability: Boolean,
    @SerializedName("startover") val startover: Boolean,
    @SerializedName("catchup") val catchup: Boolean,
    @SerializedName("soPos") val soPos: Long,
    @SerializedName("soDur") val soDur: Long,
    @SerializedName("recordingWhenStarted") val recordingWhenStarted: Boolean
)

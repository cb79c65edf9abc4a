/*
 * Gson body for deleting a recording: its id as recId, a lastModified string and an optional
 * cascade flag.
 */
package tv.mirada.iris.android.androidinterface.comms.recordings.request

import com.google.gson.annotations.SerializedName

data class DeleteRecordingsDto(
    @SerializedName("recId")
    val recordingId: Long?,
    @SerializedName("lastModified")
    val lastModified: String?,

    @SerializedName("cascade")
    val cascade: Boolean?
)

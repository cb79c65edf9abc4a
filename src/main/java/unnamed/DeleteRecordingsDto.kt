/*
 * Gson model naming a recording by id, with last-modified text and a cascade flag.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DeleteRecordingsDto(@SerializedName("recId") val recordingId: Long?, @SerializedName("lastModified") val lastModified: String?, @SerializedName("cascade") val cascade: Boolean?)

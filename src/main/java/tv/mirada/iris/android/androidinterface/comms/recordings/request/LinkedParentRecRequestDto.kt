/*
 * Gson body that wraps a recording request under "link", next to its own lastModified string.
 */
package tv.mirada.iris.android.androidinterface.comms.recordings.request

import com.google.gson.annotations.SerializedName

class LinkedParentRecRequestDto (
    @SerializedName("link") val recordingsRequest: RecordingsRequestDto
, @SerializedName("lastModified") val lastModified: String?
)

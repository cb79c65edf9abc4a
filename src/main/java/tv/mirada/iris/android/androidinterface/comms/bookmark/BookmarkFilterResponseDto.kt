/*
 * Filter response body: the inherited error code plus an optional bookmark list under the key boo.
 */
package tv.mirada.iris.android.androidinterface.comms.bookmark

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

@Keep
data class BookmarkFilterResponseDto(@SerializedName("boo") val bookmarks: List<BookmarkDto>?): GenericResponseDto()

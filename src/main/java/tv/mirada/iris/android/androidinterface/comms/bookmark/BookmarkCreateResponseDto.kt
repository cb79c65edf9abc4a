/*
 * Create response: the inherited error code plus the new bookmark id under the key bid, which
 * stays 0 when the key is absent.
 */
package tv.mirada.iris.android.androidinterface.comms.bookmark

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

@Keep
class BookmarkCreateResponseDto: GenericResponseDto() {
    @SerializedName("bid")
    var bookmarkId = 0

    /**
     * Equality and hash use only bookmarkId and ignore the inherited error code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookmarkCreateResponseDto) return false
        return bookmarkId == other.bookmarkId
    }

    override fun hashCode(): Int {
        return bookmarkId
    }

    override fun toString(): String {
        return "BookmarkCreateResponseDto(bookmarkId=$bookmarkId)"
    }
}

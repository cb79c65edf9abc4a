package tv.mirada.iris.android.androidinterface.comms.bookmark

import retrofit2.Call
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * It can stand where a BookmarkRetrofitService is required as long as none of its methods is
 * invoked.
 */
class StubBookmarkRetrofitService: BookmarkRetrofitService {
    override fun create(
        headers: Map<String, String>,
        identityToken: String,
        contentId: String?,
        seriesContentId: String?,
        seasonNumber: Int?,
        episodeNumber: Int?,
        vodId: String?,
        recordingId: String?,
        eventId: String?,
        arbitraryUserId: String?,
        time: String?,
        settings: String?
    ): Call<BookmarkCreateResponseDto> {
        TODO("Not yet implemented")
    }

    override fun filter(
        headers: Map<String, String>,
        identityToken: String,
        contentId: String?,
        vodDelivery: String?,
        recordingId: String?,
        eventId: String?,
        arbitraryUserId: String?
    ): Call<BookmarkFilterResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * The parameter order follows the interface, with the nullable token last, as in
     * includeBookmarkInCW there.
     */
    override fun includeBookmarkInCW(
        headers: Map<String, String>,
        bookmarkId: Int,
        include: Boolean,
        token: String?
    ): Call<GenericResponseDto> {
        TODO("Not yet implemented")
    }

    override fun seriesFilter(
        headers: Map<String, String>,
        identityToken: String,
        contentId: String,
        scope: String?,
        count: Int?,
        partition: String?,
        view: String?
    ): Call<BookmarkSeriesFilterResponseDto> {
        TODO("Not yet implemented")
    }

    override fun update(
        headers: Map<String, String>,
        identityToken: String,
        bookmarkId: String?,
        time: String?,
        settings: String?
    ): Call<GenericResponseDto> {
        TODO("Not yet implemented")
    }
}

package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.WhatsOnRequestParams
import tv.mirada.iris.android.androidinterface.comms.content.ContentApiClient
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.ContentList
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.model.FilteredContentParams
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

class ContentService(
    dataSource: ContentApiClient,
    internal val channelService: ChannelService
) : Service("ContentService", 0), RetrofitService, UserSessionBasedService {

    val contentsDataSource: ContentsDataSource = dataSource

    override fun onUserSessionRemoved() {
        contentsDataSource.onUserSessionRemoved()
    }

    /**
     * Get the list of content elements matching the given filters.
     *
     * @param contentParams the params to specify the basic content filters.
     */
    fun getContents(contentParams: FilteredContentParams): ContentList {
        val result = contentsDataSource.getFilteredContent(contentParams)

        // A null result and a failed result both become ServiceException code -1. The cause is
        // null when there is no result.
        if (result == null || !result.isSuccess) {
            throw ServiceException(
                -1,
                result?.throwable
            )
        }


        // Assumes a successful filtered-content result always carries a ContentList; anything else
        // throws ClassCastException.
        return result.data as ContentList
    }


    interface ContentsDataSource : RetrofitService, UserSessionBasedService {
        fun getContentDetails(contentId: String, type: String): Result<*, *>
        fun getContentsByIds(
            ids: ArrayList<String>,
            deliveryLimits: DeliveryLimitParams?,
            type: String?,
            sortKey: String?
        ): Result<*, *>

        fun getEpisodes(
            seriesId: String,
            seasonId: String,
            type: String,
            deliveryLimits: DeliveryLimitParams
        ): Result<*, *>

        /** One page of the content search; contentType null searches every type. */
        fun searchContents(
            contentType: String?,
            deliveryLimits: DeliveryLimitParams,
            offset: Int?,
            region: String?,
            term: String?
        ): Result<*, *>

        fun getWhatsOn(params: WhatsOnRequestParams, channel: ChannelList): Result<*, *>
        /** One page of the personal search, which also finds the recordings of the given device. */
        fun searchContentsWithRecordings(
            contentType: String?,
            deliveryLimits: DeliveryLimitParams,
            deviceId: String?,
            offset: Int?,
            region: String?,
            term: String?
        ): Result<*, *>

        fun getFilteredContent(contentParams: FilteredContentParams): Result<*, *>?

        /** The episodes of a series around one episode, each with its position in the series. */
        fun getIndexedEpisodes(
            seriesId: String,
            contentId: String,
            limit: Int?,
            isRecording: Boolean
        ): Result<*, *>

        fun getContentPage(
            id: String,
            deliveryLimits: DeliveryLimitParams,
            type: String?,
            offset: Int,
            limit: Int,
            showAdult: Boolean
        ): Result<*, *>
    }

    override fun onUserLogin(user: User) {
        contentsDataSource.onUserLogin(user)
    }

    override fun onProfileChanged(profile: Profile) {
        contentsDataSource.onProfileChanged(profile)
    }

    /**
     * This method will set the endpoint to a new Base Url
     *
     * @param baseUrl the new base url
     */
    override fun setEndpoint(baseUrl: String) {
        contentsDataSource.setEndpoint(baseUrl)
    }

    /**
     * toString returns the lowercase key, for example "starttime", so these can be passed where
     * the sortKey strings are expected.
     */
    enum class ContentEntityOrdering(private val sortKey: String) {
        ALPHA("alpha"), CHANNEL("channel"), START_TIME("starttime"), NEAREST_TIME("nearesttime"), NEWEST(
            "newest"
        ),
        RATING("rating"), EPISODE("episode");

        override fun toString(): String = sortKey
    }

    enum class SearchFilter {
        BROADCAST, VOD, RECORDING, ALL
    }

    companion object {

    }
}

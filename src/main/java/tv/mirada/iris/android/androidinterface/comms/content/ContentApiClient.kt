/*
 * Serves content queries by calling a Retrofit content service synchronously with execute and
 * mapping the reply DTOs into model objects wrapped in a Result. Login, profile and session
 * callbacks fill and clear shared state: the header map, userCountry and userToken. Later requests
 * read that state. Until setEndpoint builds a real service, calls go to a
 * StubContentsRetrofitService. Each public query returns one of three Results: mapped data on a
 * 2xx reply, an HTTP-status-based error from errorResultFromResponse otherwise, or an
 * exception-carrying error from errorResult when the call throws.
 */
package tv.mirada.iris.android.androidinterface.comms.content

import com.google.gson.Gson
import okhttp3.ResponseBody
import org.apache.commons.lang3.StringUtils
import retrofit2.Response
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.WhatsOnRequestParams
import tv.mirada.iris.android.androidinterface.comms.commons.DeliveryDto
import tv.mirada.iris.android.androidinterface.comms.commons.mapContent
import tv.mirada.iris.android.androidinterface.comms.commons.mapDelivery
import tv.mirada.iris.android.androidinterface.comms.recordings.mappers.toRecordingEntity
import tv.mirada.iris.android.androidinterface.comms.tvinfo.ContentsResponseDto
import tv.mirada.iris.android.androidinterface.comms.tvinfo.IndexedContentResponseDto
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentList
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.FilteredContentParams
import tv.mirada.iris.android.androidinterface.model.IndexedEpisode
import tv.mirada.iris.android.androidinterface.model.IndexedEpisodesList
import tv.mirada.iris.android.androidinterface.model.PagedContentList
import tv.mirada.iris.android.androidinterface.model.PagedEventList
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.SeasonContent
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.ContentService
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.PartitionProvider
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

class ContentApiClient(
    private val retrofitServiceFactory: RetrofitServiceFactory,
    private val connectionSettings: PlatformConnectionSettings,
    languageProvider: Iso3CodeLanguageProviderImpl,
    private val partitionProvider: PartitionProvider
): ContentService.ContentsDataSource {

    /**
     * Kept as the interface type and queried on every request, so a language change applies from
     * the next call onward.
     */
    private val languageProvider: Iso3CodeLanguageProvider = languageProvider
    /**
     * Replaced only in setEndpoint, and only when the factory returns a service; a null from the
     * factory leaves the previous service in use.
     */
    private var contentsService: ContentsRetrofitService =
        StubContentsRetrofitService()
    /**
     * Empty until onUserLogin and again after onUserSessionRemoved; it is sent as the region in
     * several requests.
     */
    private var userCountry: String = ""
    /**
     * Sent as the identity token by searchContentsWithRecordings; an empty string is sent when no
     * user is logged in.
     */
    private var userToken: String = ""
    /**
     * This same map object is passed to every request. As a ConcurrentHashMap, it can take writes
     * from the login, profile and session callbacks without external locking.
     */
    private val headers = ConcurrentHashMap<String, String>()
    /**
     * SimpleDateFormat is not thread-safe, so every format call below synchronizes on this
     * instance. Locale.ENGLISH keeps any month or day names the same on every device, and the zone
     * comes from the connection settings.
     */
    private val dateFormat = SimpleDateFormat(connectionSettings.dateTimeFormat, Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone(connectionSettings.timeZone)
    }

    /**
     * The Authorization header and userToken both take user.name, and the country takes
     * user.country; any missing value is stored as an empty string instead of null.
     */
    override fun onUserLogin(user: User) {
        headers["Authorization"] = user?.name ?: StringUtils.EMPTY
        userCountry = user?.country ?: StringUtils.EMPTY
        userToken = user?.name ?: StringUtils.EMPTY
    }

    override fun getWhatsOn(
        params: WhatsOnRequestParams,
        listItem: ChannelList
    ): Result<*, *> {
        return try {
            // Null start or end dates are sent as null, and set dates are formatted under the
            // dateFormat lock. Because of the safe call, a null call from the service gives a null
            // response, which leads to the error branch with code -1.
            val response = contentsService.eventsFilter(
                headers = headers,
                bouquetIds = params.region,
                container = null,
                containerId = null,
                count = params.limit,
                deviceClass = null,
                end = params.endDate?.let { synchronized(dateFormat) { dateFormat.format(it) } },
                excludeOngoing = params.includeRecordings,
                filterChannels = params.includeUnavailable,
                genre = params.category?.tags?.joinToString(","),
                hd = null,
                includeAdult = true,
                jumpTo = params.offset,
                jumpType = ORDINAL,
                language = languageProvider.getIso3Code(),
                mostWatchedChannels = params.includeAdult,
                onlyFree = null,
                ordering = params.query,
                oslLabel = listItem?.label,
                oslType = listItem?.type,
                partition = getPartitionId(),
                region = userCountry,
                serviceId = null,
                start = params.startDate?.let { synchronized(dateFormat) { dateFormat.format(it) } }
            )?.execute()

            // Comparing with true treats a null response the same as a non-2xx reply.
            if (response?.isSuccessful == true) {
                val responseBody = response.body()
                // Each DeliveryDto is mapped with its list position as the index, so the third
                // event gets index 2. If mapDelivery returns something that is not an Event, the
                // cast throws, and the outer catch turns that into an error Result.
                Result<Any?, PagedEventList>(
                    data = responseBody?.let { dto ->
                        // a body without events still yields an empty page
                        (dto.events?.mapIndexed { index, deliveryDto ->
                            val event = mapDelivery(
                                deliveryDto as DeliveryDto,
                                connectionSettings,
                                null,
                                index
                            ) as Event
                            event
                        } ?: emptyList()).let {
                            PagedEventList(
                                index = dto.index,
                                total = dto.total,
                                elements = it
                            )
                        }
                    }
                )
            } else {
                // -1 stands in for the HTTP code when there was no response at all, and
                // errorResultFromResponse maps it to GENERIC_ERROR.
                errorResultFromResponse(response?.code() ?: -1,
                    response?.errorBody())
            }

        } catch (e: Throwable) {
            Logger.error(TAG, e.message)
            errorResult(e)
        }
    }

    override fun getIndexedEpisodes(
        query: String,
        profileId: String,
        eventsLimit: Int?,
        isRecording: Boolean
    ): Result<*, *> {
        // A thrown exception is logged and returned as an error result carrying the exception.
        var response: Response<IndexedContentResponseDto>? = null
        // Only the request itself is inside this try. An exception thrown while mapping the body
        // below is not caught here and reaches the caller.
        try {
            response = contentsService.seriesPlayerFilter(
                headers = headers,
                cid = profileId,
                jumpTo = null,
                pageCount = eventsLimit,
                scope = if (isRecording) "PVR" else null,
                seriesCid = query
            )?.execute()
        } catch (e: Throwable) {
            Logger.error(TAG, e.message)
            return errorResult(e)
        }
        return if (response?.isSuccessful == true) {
            val responseBody = response.body()
            // Contents take priority, and recordings are read only when contents is null. When
            // both are null, indexedItems is null and the list is built from null.
            val indexedItems = if (responseBody?.contents != null) {
                responseBody.contents.map {
                    IndexedEpisode().apply {
                        content = mapContent(
                            contentDto = it,
                            connectionSettings = connectionSettings,
                            content = null
                        )
                        // A missing server index gives position 0.
                        position = it.index ?: 0
                    }
                }
            } else {
                responseBody?.recordings?.map {
                    IndexedEpisode().apply {
                        // The cast throws if toRecordingEntity returns another type.
                        recording = it.toRecordingEntity(null) as Recording
                        position = it.continueWatchingIndex ?: 0
                    }
                }
            }

            Result<Any?, IndexedEpisodesList>(
                data = IndexedEpisodesList(indexedItems?.let { ArrayList(it) }).apply {
                    // -1 marks a body with no current episode index.
                    index = responseBody?.currentEpisodeIndex ?: -1
                }
            )
        } else {
            errorResultFromResponse(response?.code() ?: -1,
                response?.errorBody())
        }
    }

    override fun getContentDetails(contentId: String, profileId: String): Result<*, *> {
        return try {
            // The country is read once, so the request uses the value current when the call
            // started.
            val country = userCountry
            val response = contentsService.contentSeasons(
                headers = headers,
                language = languageProvider.getIso3Code(),
                partition = getPartitionId(),
                region = country,
                scope = profileId,
                seriesId = contentId
            )?.execute()

            return if (response?.isSuccessful == true) {
                    Result<Any?, List<SeasonContent>>(
                        data = response.body()?.seasons?.map {
                            SeasonContent(it.cid, it.oti, it.par, it.sea, it.images)
                        }
                    )
            } else {
                errorResultFromResponse(response?.code() ?: -1,
                    response?.errorBody())
            }
        } catch (e: Throwable) {
            Logger.error(TAG, e.message)
            errorResult(e)
        }
    }

    override fun getFilteredContent(params: FilteredContentParams): Result<*, *> {
        return try {
            // filterKey is sent as the parent content id and filterValue as the relation type;
            // paging and ordering are left unset.
            val response = contentsService.contentFilter(
                headers = headers,
                contentType = null,
                count = params.limit,
                deliveryLimit = params.deliveryLimits?.summary,
                howRelated = params.filterValue,
                jumpTo = null,
                jumpType = null,
                language = languageProvider.getIso3Code(),
                noParentSeason = null,
                ordering = null,
                parentContentId = params.filterKey,
                partition = getPartitionId(),
                region = userCountry,
            )?.execute()
            if (response?.isSuccessful == true) {
                Result<Any?, ContentList>(
                    data = ContentList(response.body()?.contents?.map {
                        mapContent(
                            contentDto = it,
                            connectionSettings = connectionSettings,
                            content = null
                        )
                    }?.let { ArrayList(it) })
                )
            } else {
                errorResultFromResponse(response?.code() ?: -1,
                    response?.errorBody())
            }
        } catch (e: Throwable) {
            Logger.error(TAG, e.message)
            errorResult(e)
        }
    }

    override fun setEndpoint(baseUrl: String) {
        // The base URL must be set before createService so that the new service is built against
        // it; calling these in the other order would bind the old URL.
        retrofitServiceFactory.baseUrl = baseUrl
        retrofitServiceFactory.createService<ContentsRetrofitService>()?.let {
            contentsService = it
        }
    }

    /**
     * A non-null profile sets its id as the IRIS-PROFILE-ID header. A null profile removes that
     * header, so later requests carry no profile id.
     */
    override fun onProfileChanged(profile: Profile?) {
        profile?.let {
            headers["IRIS-PROFILE-ID"] = profile.id
        } ?: headers.remove("IRIS-PROFILE-ID")
    }

    override fun getContentsByIds(
        ids: ArrayList<String>,
        params: DeliveryLimitParams?,
        profileId: String?,
        sortBy: String?
    ): Result<*, *> {
        return try {
            // The ids are comma-joined into a single cid value, so ["a","b"] is sent as "a,b".
            val response = contentsService.contentGet(
                headers = headers,
                cid = ids.joinToString(","),
                deliveryId = profileId,
                deliveryLimit = params?.summary,
                language = languageProvider.getIso3Code(),
                partition = getPartitionId(),
                region = sortBy
            )?.execute()

            if ((response?.isSuccessful == true)) {
                Result<Any?, ContentList>(data = ContentList(response.body()?.contents?.map {
                    mapContent(
                        contentDto = it,
                        connectionSettings = connectionSettings,
                        content = null
                    )
                }?.let { ArrayList(it) }))
            } else {
                errorResultFromResponse(response?.code() ?: -1,
                    response?.errorBody())
            }
        } catch (e: Throwable) {
            Logger.error(TAG, e.message)
            errorResult(e)
        }
    }

    override fun getEpisodes(
        contentId: String,
        sort: String,
        account: String,
        params: DeliveryLimitParams
    ): Result<*, *> {
        return try {
            // contentGet may return several contents, but only the first is mapped; an empty or
            // missing list gives null data.
            val response = contentsService.contentGet(
                headers = headers,
                cid = contentId,
                deliveryId = sort,
                deliveryLimit = params?.summary,
                language = languageProvider.getIso3Code(),
                partition = getPartitionId(),
                region = account
            )?.execute()

            if (response?.isSuccessful == true) {
                    Result<Any?, Content>(
                        data = response.body()?.contents?.firstOrNull()?.let {
                            mapContent(
                                contentDto = it,
                                connectionSettings = connectionSettings,
                                content = null
                            )
                        })
            } else {
                errorResultFromResponse(response?.code() ?: -1,
                    response?.errorBody())
            }
        } catch (e: Throwable) {
            Logger.error(TAG, e.message)
            errorResult(e)
        }
    }

    override fun getContentPage(
        contentId: String,
        deliveryLimits: DeliveryLimitParams,
        account: String?,
        pageIndex: Int,
        pageSize: Int,
        episodicOnly: Boolean
    ): Result<*, *> {
        return try {
            // This requests the EPISODE-type children of contentId, ordered by episode, with
            // ORDINAL jumps; noParentSeason carries episodicOnly.
            val response = contentsService.contentFilter(
                headers = headers,
                contentType = "EPISODE",
                count = pageIndex,
                deliveryLimit = deliveryLimits?.summary,
                howRelated = "CHILD",
                jumpTo = pageSize.toString(),
                jumpType = "ORDINAL",
                language = languageProvider.getIso3Code(),
                noParentSeason = episodicOnly,
                ordering = "EPISODE",
                parentContentId = contentId,
                partition = getPartitionId(),
                region = account
            )?.execute()

            if (response?.isSuccessful == true) {
                val body = response.body()
                // A missing index or total becomes 0, and missing contents give a null element
                // list.
                Result<Any?, PagedContentList>(data = PagedContentList(
                    index = body?.index ?: 0,
                    total = body?.total ?: 0,
                    elements = body?.contents?.map {
                        mapContent(
                            contentDto = it,
                            connectionSettings = connectionSettings,
                            content = null
                        )
                    })
                )
            } else {
                errorResultFromResponse(response?.code() ?: -1,
                    response?.errorBody())
            }
        } catch (e: Throwable) {
            Logger.error(TAG, e.message)
            errorResult(e)
        }
    }

    override fun searchContents(
        contentType: String?,
        deliveryLimits: DeliveryLimitParams,
        offset: Int?,
        region: String?,
        term: String?
    ): Result<*, *> {
        // A network or parsing exception becomes an error Result, and execute is called on a
        // non-null call.
        return try {
            // There is no safe call here, so the service must return a call object. A null
            // delivery-limit summary falls back to the default, and each page is fixed at 24
            // items.
            val response = contentsService.contentSearchInspire(
                headers = headers,
                contentType = contentType,
                deliveryLimit = deliveryLimits?.summary ?: DeliveryLimitParams.DEFAULT.summary,
                jumpTo = offset,
                jumpType = ORDINAL,
                language = languageProvider.getIso3Code(),
                ordering = null,
                pageCount = 24,
                region = region,
                scope = "TITLE_AND_CREDITS",
                term = term,
                view = "stb_contents_list_view"
            ).execute()
            mapResponse(response)
        } catch (e: Throwable) {
            Logger.error(TAG, e.message)
            errorResult(e)
        }
    }

    override fun searchContentsWithRecordings(
        contentType: String?,
        deliveryLimits: DeliveryLimitParams,
        deviceId: String?,
        offset: Int?,
        region: String?,
        term: String?): Result<*, *> {
        return try {
            // This works like searchContents, but it uses the personal search endpoint and adds
            // the device id and the stored userToken, so results depend on login state.
            contentsService.contentSearchPersonal(
                headers = headers,
                contentType = contentType,
                deliveryLimit = deliveryLimits?.summary ?: DeliveryLimitParams.DEFAULT.summary,
                deviceId = deviceId,
                hideExpired = null,
                identityToken = userToken,
                jumpTo = offset,
                jumpType = ORDINAL,
                language = languageProvider.getIso3Code(),
                multiroom = null,
                onlyFree = null,
                ordering = null,
                pageCount = 24,
                region = region,
                rollUpSeries = null,
                scope = "TITLE_AND_CREDITS",
                term = term,
                view = "stb_contents_list_view"
            ).execute().let {
                mapResponse(it)
            }
        } catch (e: Throwable) {
            Logger.error(TAG, e.message)
            return errorResult(e)
        }
    }

    /**
     * Both search methods share this mapper. A missing index or total becomes 0, and missing
     * contents give a null element list.
     */
    private fun mapResponse(response: Response<ContentsResponseDto>): Result<*, *> {
        return if (response.isSuccessful) {
            val responseBody = response.body()
            Result<Any?, PagedContentList>(
                data = PagedContentList(
                index = responseBody?.index ?: 0,
                total = responseBody?.total ?: 0,
                elements = responseBody?.contents?.map {
                    mapContent(
                        contentDto = it,
                        connectionSettings = connectionSettings,
                        content = null
                    )
                })
            )
        } else {
            errorResultFromResponse(response.code(),
                response.errorBody())
        }

    }

    override fun onUserSessionRemoved() {
        // The IRIS-PROFILE-ID header stays in place here; only onProfileChanged(null) removes it.
        headers.remove("Authorization")
        // The auth header, country and user token are cleared.
        userCountry = StringUtils.EMPTY
        userToken = StringUtils.EMPTY
    }

    /**
     * It uses the same slot order as errorResultFromResponse: -1 for both the HTTP and platform
     * codes, no ContentError, and the exception in the last slot.
     */
    private fun errorResult(e: Throwable): Result<*, *> {
        Logger.error(TAG, e.message)
        e.message
        return Result<Any?, Any?>(-1, -1, null, null, e)
    }

    private fun errorResultFromResponse(responseCode: Int, errorResponse: ResponseBody?): Result<*, *> {
        // This is only a lookup table: 404 gives NOT_FOUND, while 503, 302 or the -1 no-response
        // code all give GENERIC_ERROR; HTTP_OK gives no error.
        val error = when (responseCode) {
            HttpURLConnection.HTTP_OK -> null
            HttpURLConnection.HTTP_INTERNAL_ERROR -> ContentError.INTERNAL_SERVER_ERROR
            HttpURLConnection.HTTP_BAD_REQUEST -> ContentError.BAD_REQUEST
            HttpURLConnection.HTTP_UNAUTHORIZED -> ContentError.UNAUTHORIZED
            HttpURLConnection.HTTP_FORBIDDEN -> ContentError.FORBIDDEN
            HttpURLConnection.HTTP_NOT_FOUND -> ContentError.NOT_FOUND
            else -> ContentError.GENERIC_ERROR
        }
        // the platform error code is read from the error body when it can be parsed
        var errorCode: Short = -1
        if (errorResponse != null) {
            try {
                // string() consumes the body stream. Unparseable JSON or any other exception is
                // swallowed, which leaves errorCode at -1.
                errorCode = Gson().fromJson(errorResponse.string().orEmpty(), GenericResponseDto::class.java).error
            } catch (e: Throwable) {
            }
        }
        Logger.error(TAG, errorResponse?.toString())
        // The slots hold the HTTP code, the platform error code, the ContentError, and no data or
        // exception.
        return Result<Any?, Any?>(responseCode, errorCode, error, null, null)
    }

    /**
     * The partition name is read fresh on each request, so a partition change applies from the
     * next call.
     */
    private fun getPartitionId() = partitionProvider.getPartitionName()

    companion object {
        private const val TAG = "ContentApiClient"
        // This is the jump type sent by the paged event and search requests.
        private const val ORDINAL = "ORDINAL"
    }
}

/*
 * Talks to the bookmark server through a Retrofit service and turns each HTTP response into a
 * Result that carries either a model value or a BookmarkError. Login, logout and profile callbacks
 * write the Authorization and IRIS-PROFILE-ID entries into one shared header map. Every request
 * sends that map, and the authorization argument is also read from it. Until setEndpoint runs, or
 * when the factory yields no service, calls go to a stub service. Each public call runs
 * synchronously via execute(), hands the response to a parse method, and returns GENERIC_ERROR on
 * any thrown exception.
 */
package tv.mirada.iris.android.androidinterface.comms.bookmark

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import okhttp3.ResponseBody
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.commons.mapDeliveryForContent
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.BookmarkSeason
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ExternalBookmark
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.SeriesBookmark
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.BookmarkService
import tv.mirada.iris.android.androidinterface.service.PartitionProvider
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

class BookmarkApiClient(private val serviceFactory: RetrofitServiceFactory,
                                 private val connectionSettings: PlatformConnectionSettings,
                                 private val partitionProvider: PartitionProvider) : BookmarkService.DataSource {
    /**
     * Replaced only by setEndpoint; starting with the stub gives calls made before any endpoint is
     * set a service to run against.
     */
    private var retrofitService: BookmarkRetrofitService = StubBookmarkRetrofitService()
    /**
     * Concurrent map because the callbacks change it while request threads pass it as the header
     * set; this class only puts the Authorization and IRIS-PROFILE-ID keys in it.
     */
    private val headers : ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * The base URL has to be on the factory before createService runs, because the new service is
     * built from it.
     */
    override fun setEndpoint(endpoint: String) {
        serviceFactory.baseUrl = endpoint
        retrofitService = serviceFactory.createService() ?: StubBookmarkRetrofitService()
    }

    override fun onUserLogin(user: User?) {
        // A null user, or a user without a name, leaves any earlier Authorization value in place.
        user?.name?.let { name ->
            headers["Authorization"] = name
        }
    }

    override fun onUserRemoved(user: User) {
        // A removed user's name is cleared from the Authorization header when it is the current
        // value.
        user.name?.let { token ->
            headers.remove("Authorization", token)
        }
    }

    override fun onUserSessionRemoved() {
        headers.remove("Authorization")
    }


    override fun onProfileChanged(profile: Profile?) {
        // A null profile clears the header, so later requests carry no profile id.
        if (profile == null)
            headers.remove("IRIS-PROFILE-ID")
        else
            headers["IRIS-PROFILE-ID"] = profile.id
    }

    /**
     * Builds the failure Result from the HTTP status and the server's own error code. The body
     * code starts at -1 and stays there when the error body is missing, empty or not readable as
     * GenericResponseDto, because the exception is swallowed. Example: status 404 with body error
     * 12 gives code 12 and NOT_FOUND.
     */
    private fun parseErrorResponse(errCode: Int, errorBody: ResponseBody?): Result<Any?, BookmarkError> {
        var code: Short = -1
        try {
            code = Gson().fromJson(errorBody?.string() ?: "", GenericResponseDto::class.java).error.toShort()
        } catch (t: Throwable) {
        }
        val err: BookmarkError? = when (errCode) {
            // Reached when HTTP succeeded but the body carried a non-zero error, e.g. status 200
            // with error 7, which gives code 7 and no BookmarkError.
            200 -> null
            401 -> BookmarkError.UNAUTHORIZED
            400 -> BookmarkError.BAD_REQUEST
            403 -> BookmarkError.FORBIDDEN
            404 -> BookmarkError.NOT_FOUND
            500 -> BookmarkError.INTERNAL_SERVER_ERROR
            else -> BookmarkError.GENERIC_ERROR
        }
        return Result(errCode, code, err, null, null)
    }

    /**
     * Copies a server bookmark into the model. Absent settings leave the session settings null;
     * otherwise a missing arc becomes 0 and a missing subtitle flag becomes false. A missing
     * disabledCW flag also reads as false.
     */
    private fun dtoToBookmark(from: BookmarkDto): Bookmark {
        val bookmarkSettings = from.settings?.let {
            SessionSettings()
                    .also { s ->
                        s.arc = it.arc ?: 0
                        s.audlang = it.audlang
                        s.sublang = it.sublang
                        s.subenabled = it.subenabled ?: false
                    }
        }

        return Bookmark(from.bookmarkId, from.scope, from.contentId, from.vodId, from.eventId,
                from.recordingId, from.arbitraryUserIdentifier, from.time, null, null,
                null, bookmarkSettings, from.isDisabledForContinueWatching ?: false, null)
    }

    /**
     * Success needs both a 2xx status and a body error of null or 0; anything else goes to
     * parseErrorResponse. A successful response with no body or no bookmarks yields an empty list,
     * not an error.
     */
    private fun parseFilterResponse(response: Response<*>): Result<*, *> {
        if (response.isSuccessful) {
            val body = response.body() as BookmarkFilterResponseDto?
            // A missing body counts as success, like an error code of 0
            if (body?.error == null || body?.error == 0.toShort()) {
                val bookmarks = ArrayList<Bookmark>()
                val bookmarksDto = body?.bookmarks
                if (!bookmarksDto.isNullOrEmpty()) {
                    bookmarksDto.forEach { dto ->
                        bookmarks.add(dtoToBookmark(dto))
                    }
                    return Result(null, bookmarks as List<Bookmark>)
                } else return Result(null, emptyList<Bookmark>())
            }
        }
        return parseErrorResponse(response.code(), response.errorBody())
    }

    /**
     * For calls whose success carries no data, so Unit is the value.
     */
    private fun parseGenericResponse(response: Response<*>): Result<*, *> {
        if (response.isSuccessful) {
            val body = response.body() as GenericResponseDto?
            if (body?.error == null || body?.error == 0.toShort()) {
                return Result(null, Unit)
            }
        }
        return parseErrorResponse(response.code(), response.errorBody())
    }

    /**
     * Returns the server-assigned bookmark id; a null body on success gives a null id.
     */
    private fun parseCreateResponse(response: Response<*>): Result<*, *> {
        if (response.isSuccessful) {
            val body = response.body() as BookmarkCreateResponseDto?
            if (body?.error == null || body?.error == 0.toShort()) {
                return Result(null, body?.bookmarkId)
            }
        }
        return parseErrorResponse(response.code(), response.errorBody())
    }

    override fun fetchBookmarks(seriesId: String?, seasonNumber: String?, contentId: String?, episodeNumber: String?, recordingId: String?): Result<*, *> {
        try {
            // With no user logged in, getAuthorization throws. That exception lands in the catch
            // below and becomes GENERIC_ERROR.
            return parseFilterResponse(retrofitService.filter(headers, getAuthorization(), seriesId, seasonNumber, episodeNumber, contentId, recordingId).execute())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return Result<Any?, Unit>(BookmarkError.GENERIC_ERROR, null)
    }

    override fun createBookmark(seriesId: String?, channelId: String?, seriesTitle: String?, recordingId: String?, bookmarkTimeMs: String?, scope: String?, seasonNumber: Int?, episodeNumber: Int?, deviceId: String?, bookmarkSettings: SessionSettings): Result<*, *> {
        return try {
            // The session settings go to the server as one JSON string built from
            // BookmarkSettingsDto, not as separate parameters.
            parseCreateResponse(retrofitService.create(
                    headers,
                    getAuthorization(),
                    seriesId,
                    scope,
                    seasonNumber,
                    episodeNumber,
                    channelId,
                    recordingId,
                    seriesTitle,
                    bookmarkTimeMs,
                    deviceId,
                    Gson().toJson(BookmarkSettingsDto(bookmarkSettings.arc, bookmarkSettings.audlang, bookmarkSettings.sublang, bookmarkSettings.subenabled))).execute())
        } catch (t: Throwable) {
            t.printStackTrace()
            Result(BookmarkError.GENERIC_ERROR, null)
        }
    }

    override fun getSeriesBookmark(seriesId: String, scope: String?, season: Int?): Result<*, *> {
        try {
            // The series query also carries the partition name and a fixed view name.
            return parseSeriesFilter(retrofitService.seriesFilter(headers,
                    getAuthorization(),
                    seriesId,
                    scope,
                    season, partitionProvider.getPartitionName(),"stb_contents_list_view").execute())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return Result<Any?, Unit>(BookmarkError.GENERIC_ERROR, null)
    }

    /**
     * On success, each listed bookmark is wrapped as an ExternalBookmark, and the left and next
     * entries are mapped together with their VOD programme. A body without a list leaves bookmarks
     * at SeriesBookmark's default.
     */
    private fun parseSeriesFilter(response: Response<*>): Result<*, *> {
        if (response.isSuccessful) {
            val body = response.body() as BookmarkSeriesFilterResponseDto?
            if (body?.error == null || body?.error == 0.toShort()) {
                val bookmark = SeriesBookmark()
                val bookmarks = ArrayList<ExternalBookmark>()
                val bookmarksDto = body?.bookmarks
                if (!bookmarksDto.isNullOrEmpty()) {
                    bookmarksDto.forEach {
                        dtoToBookmark(it)?.let { b ->
                            bookmarks.add(ExternalBookmark(b))
                        }
                    }
                    bookmark.bookmarks = bookmarks
                }

                body?.left?.apply {
                    bookmark.lastBookmark = toExternalBookmark(this)
                }
                body?.next?.apply {
                    bookmark.firstBookmark = toExternalBookmark(this)
                }
                // Seasons are parsed but not stored on the result
                body?.season?.apply {
                    val bSeasons = ArrayList<BookmarkSeason>()
                    // valueOf throws for a status name the enum lacks. That exception escapes to
                    // the catch in getSeriesBookmark, so the whole call becomes GENERIC_ERROR.
                    this.forEach { dto ->
                        bSeasons.add(BookmarkSeason(
                                dto.id,
                                dto.seriesRef,
                                dto.seasonNum,
                                BookmarkSeason.Status.valueOf(dto.seasonStatus)))
                    }
                }
                return Result(null, bookmark)
            }
        }
        return parseErrorResponse(response.code(), response.errorBody())
    }

    /**
     * The mapped VOD delivery is cast to VODProgramme; any other mapped type throws
     * ClassCastException, which the caller's catch handles.
     */
    private fun toExternalBookmark(bookmarkDto: BookmarkDto) : ExternalBookmark {
        return ExternalBookmark(dtoToBookmark(bookmarkDto)).apply {
            bookmarkDto.vod?.let {
                programme = mapDeliveryForContent(it, connectionSettings) as VODProgramme
            }
            // The mapped event is not kept
            bookmarkDto.event?.let {
                mapDeliveryForContent(it, connectionSettings) as Event
            }
        }
    }

    override fun updatePlaybackProgress(bookmarkId: Int?, time: String?, bookmarkSettings: SessionSettings): Result<*, *> {
        return try {
            // A null bookmarkId makes !! throw before any request is sent, and the catch turns
            // that into GENERIC_ERROR.
            parseGenericResponse(retrofitService.update(headers, getAuthorization(), bookmarkId!!.toString(), time, Gson().toJson(BookmarkSettingsDto(bookmarkSettings.arc, bookmarkSettings.audlang, bookmarkSettings.sublang, bookmarkSettings.subenabled))).execute())
        } catch (t: Throwable) {
            t.printStackTrace()
            Result(BookmarkError.GENERIC_ERROR, null)
        }
    }

    override fun removeBookmark(bookmarkId: Int?): Result<*, *> {
        return try {
            // Sends the id with the flag true to the continue-watching call; a null id goes out as
            // 0.
            parseGenericResponse(retrofitService.includeBookmarkInCW(headers, bookmarkId ?: 0, true, getAuthorization()).execute())
        } catch (t: Throwable) {
            t.printStackTrace()
            Result<Any?, Unit>(BookmarkError.GENERIC_ERROR, null)
        }
    }

    /**
     * Reads the value written by onUserLogin. It throws NullPointerException when none is set, so
     * each request method relies on its own catch.
     */
    private fun getAuthorization() : String {
        return headers["Authorization"]!!
    }
}

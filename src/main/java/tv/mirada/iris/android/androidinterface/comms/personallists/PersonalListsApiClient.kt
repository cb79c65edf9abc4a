/*
 * Reads a user's favourite and blocked channel lists over HTTP and writes either one back. The
 * login, session and profile callbacks maintain a shared header map that every request sends, and
 * its Authorization entry is also sent as the identity token. Each operation runs inside
 * executeSafely, which checks for a profile header and catches exceptions, then through
 * handleResponse, which maps status and body codes to PersonalListsError or hands the body to a
 * mapper. Requests go to the placeholder service until setEndpoint installs one from the factory.
 */
package tv.mirada.iris.android.androidinterface.comms.personallists

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import org.apache.commons.lang3.StringUtils
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.ChannelListDto
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.PersonalChannelListsService
import tv.mirada.iris.android.androidinterface.service.PersonalChannelListsService.ListType
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

/**
 * With requiresProfile set, every call fails with MISSING_PROFILE_HEADER until onProfileChanged
 * stores a profile id.
 */
class PersonalListsApiClient(
    private val serviceFactory: RetrofitServiceFactory,
    language: Iso3CodeLanguageProviderImpl,
    private val requiresProfile: Boolean
) : PersonalChannelListsService.DataSource {

    private val languageProvider: Iso3CodeLanguageProvider = language
    /**
     * Placeholder until setEndpoint runs, and the fallback when the factory returns null.
     */
    private var retrofitService: PersonalListsRetrofitService = StubPersonalListsRetrofitService.instance
    /**
     * Written by the callbacks and read by requests, which send it whole as HTTP headers; a
     * concurrent map lets these run on different threads.
     */
    private val headers = ConcurrentHashMap<String, String>()

    /**
     * Keeps only USER_FAVOURITES and USER_BLOCKED entries, so other types are skipped and a
     * repeated type overwrites the earlier one; a null lists field gives an empty map. Without an
     * Authorization entry the !! throws, and executeSafely returns GENERIC_ERROR.
     */
    override fun fetchAllLists(targetProfileId: String?): Result<PersonalListsError, MutableMap<ListType, ChannelList>> = executeSafely {
        handleResponse(retrofitService.readLists(headers, headers["Authorization"]!!, languageProvider.getIso3Code(),
            targetProfileId, "user").execute()) { responseDto ->
            Result(data = responseDto.lists.orEmpty().fold(LinkedHashMap<ListType, ChannelList>(2)) { acc, listDto ->
                when (listDto.type) {
                    "USER_FAVOURITES" -> acc[ListType.FAVOURITES] = listDto.toChannelList()
                    "USER_BLOCKED" -> acc[ListType.BLOCKED] = listDto.toChannelList()
                }
                acc
            })
        }
    }

    /**
     * Sends only the id and channel ids as JSON, plus lastModified in UTC; the result is a copy of
     * channelList updated from the response.
     */
    override fun updateFavourites(targetProfileId: String?, channelList: ChannelList): Result<PersonalListsError, ChannelList> = executeSafely {
        handleResponse(retrofitService.updateList(headers,
            targetProfileId,
            Gson().toJson(ChannelListDto().apply {
                id = channelList.id
                channelIds = ArrayList(channelList.channelIds)
            }),
            headers["Authorization"]!!,
            channelList.lastModified.formatDate()
        ).execute()) { responseDto -> Result(data = responseDto.applyTo(channelList)) }
    }

    /**
     * Same request shape as updateFavourites; only the list's id marks which list is written.
     */
    override fun updateBlocked(targetProfileId: String?, channelList: ChannelList): Result<PersonalListsError, ChannelList> = executeSafely {
        handleResponse(retrofitService.updateList(headers,
            targetProfileId,
            Gson().toJson(ChannelListDto().apply {
                channelIds = ArrayList(channelList.channelIds)
                id = channelList.id
            }),
            headers["Authorization"]!!,
            channelList.lastModified.formatDate()
        ).execute()) { responseDto -> Result(data = responseDto.applyTo(channelList)) }
    }

    /**
     * The profile check runs before the call, so no request goes out without the header; any
     * Throwable becomes GENERIC_ERROR with -1 codes and the throwable attached.
     */
    fun <T> executeSafely(call: () -> Result<PersonalListsError, T>) : Result<PersonalListsError, T> = try {
        if(requiresProfile && headers["IRIS-PROFILE-ID"] == null) {
            Result(error = PersonalListsError.MISSING_PROFILE_HEADER)
        } else {
            call()
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        Result(-1, (-1).toShort(), PersonalListsError.GENERIC_ERROR, throwable = t)
    }

    /**
     * A 2xx with no body is GENERIC_ERROR. With a body, the mapper runs only when fromCodes
     * returns null, so a 201 also yields GENERIC_ERROR. On failure the code comes from the error
     * body, or -1 if that body is missing or unreadable.
     */
    fun <T> handleResponse(response: Response<PersonalListsResponseDto>, mapper: (PersonalListsResponseDto) -> Result<PersonalListsError, T>) : Result<PersonalListsError, T> = when {
        response.isSuccessful -> {
            val body = response.body()
            if(body == null) {
                Result(response.code(), (-1).toShort(), PersonalListsError.GENERIC_ERROR)
            } else {
                val dtoError = body.error.toInt()
                PersonalListsError.fromCodes(response.code(), dtoError)?.run { Result<PersonalListsError, T>(error = this) } ?: mapper(body)
            }
        }
        else -> {
            var httpCode = response.code()
            val dtoError = response.errorBody()?.let { errorBody ->
                try {
                    Gson().fromJson(StringUtils.defaultString(errorBody.string()), GenericResponseDto::class.java).error
                } catch (t : Throwable) {
                    (-1).toShort()
                }
            } ?: (-1).toShort()
            val parsedError = PersonalListsError.fromCodes(httpCode, dtoError.toInt())
            Result(httpCode, dtoError, parsedError)
        }
    }

    /**
     * Drops null and empty channel ids, while a null id list stays null; a lastModified in another
     * format throws.
     */
    fun ChannelListDto.toChannelList() = ChannelList(
            id,
            name,
            type,
            channelIds?.filterNotNull()?.filter(String::isNotEmpty)?.let { ArrayList(it) },
            lastModified?.toDate()
        )

    /**
     * Builds a copy, so the input is left unchanged; id and lastModified change only when the
     * response carries them.
     */
    fun PersonalListsResponseDto.applyTo(channelList: ChannelList) : ChannelList = ChannelList(channelList).also { dst ->
        if(!channelListId.isNullOrEmpty()) dst.id = channelListId
        lastModified?.toDate()?.let { dst.lastModified = it }
    }

    /**
     * A new formatter is made on each call because SimpleDateFormat is not thread-safe; the epoch
     * formats as 1970-01-01T00:00:00.000Z.
     */
    fun Date.formatDate() : String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).run {
        timeZone = TimeZone.getTimeZone("UTC")
        format(this@formatDate)
    }

    fun String.toDate() : Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).run {
        timeZone = TimeZone.getTimeZone("UTC")
        parse(this@toDate)
    }

    /**
     * A null profile removes the header, which blocks later calls when requiresProfile is set.
     */
    override fun onProfileChanged(profile: Profile?) {
        profile?.run { headers["IRIS-PROFILE-ID"] = this.id }
            ?: headers.remove("IRIS-PROFILE-ID")
    }

    /**
     * Stores the user's name as the Authorization value; a null user or name keeps the previous
     * value.
     */
    override fun onUserLogin(user: User?) {
        user?.run {
            name?.apply {
                headers["Authorization"] = this
            }
        }
    }

    override fun onUserSessionRemoved() {
        headers.remove("Authorization")
    }

    /**
     * baseUrl is set before createService is called; a null service falls back to the stub.
     */
    override fun setEndpoint(endpoint: String) {
        serviceFactory.baseUrl = endpoint
        retrofitService = serviceFactory.createService() as PersonalListsRetrofitService?
            ?: StubPersonalListsRetrofitService.instance
    }
}

/*
 * Implements the profile data source on top of a Retrofit service. Each operation builds a
 * request, runs the blocking call, and wraps the outcome in a Result that holds either a
 * ProfileError or a model object. Most calls go through executeCall, which transforms successful
 * bodies and reads a numeric error code from failed ones. delete and getAvatarCategories read
 * their responses themselves. setEndpoint must run before any call, because it assigns the
 * lateinit retrofitService that every operation uses.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import com.google.gson.Gson
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.AvatarCategory
import tv.mirada.iris.android.androidinterface.model.profiles.ChannelPreferences
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.ProfileService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import unnamed.ImageLocatorMapper

class ProfileApiClient(private val serviceFactory: RetrofitServiceFactory,
                                languageProvider: Iso3CodeLanguageProviderImpl,
                                imageLocatorMapper: ImageLocatorMapper
) : ProfileService.ProfileDataSource {

    private val languageProvider: Iso3CodeLanguageProvider = languageProvider

    /**
     * Assigning the mapper to a function type makes it callable directly, as in toAvatarCategories
     * and toProfile. A null result means the link could not be turned into a locator.
     */
    private val imageLocatorMapper: (ImageLinkDto) -> URLImageLocator? = imageLocatorMapper

    /**
     * Reading this before setEndpoint has run throws UninitializedPropertyAccessException. In
     * methods that use executeCall, getAvatarCategories or delete, that exception is caught and
     * returned as an error Result.
     */
    lateinit var retrofitService: ProfileRetrofitService

    override fun createAdultProfile(name: String, avatarId: String) : Result<ProfileError, Profile> {
        val profile = ProfileDto(name = name, avatarId = avatarId, type = "ADULT")
        return executeCall({ retrofitService.create(profile).execute() }) { it.toProfile() }
    }

    override fun createInitialProfile(name: String,
                               avatarId: String,
                               audioLang: String?,
                               subtitleLang: String?,
                               checkPin: Boolean?) : Result<ProfileError, Profile> {
        val profile = ProfileDto(name = name, avatarId = avatarId, type = "ADULT"
                , audioLang = audioLang, subtitlesLang = subtitleLang)
        // Only an explicit true sends transfer = true. Both false and null take the plain create
        // path.
        return if (checkPin == true)
            executeCall({ retrofitService.create(profile, transfer = true).execute() }) {
                it.toProfile() }
        else
            executeCall({ retrofitService.create(profile).execute() }) { it.toProfile() }
    }


    override fun getProfileList() : Result<ProfileError, ProfileList> {
        return executeCall({ retrofitService.getProfileList().execute()}){
            // Destructuring takes profiles and maxProfiles from the response DTO. If either is
            // null, the !! throws inside executeCall's try, so the call returns ProfileResult(e)
            // instead of crashing.
            it.let { (profiles, maxProfiles) -> ProfileList(profiles!!.map { dto -> dto.toProfile() }, maxProfiles!!) } }

    }

    override fun getAvatarCategories(): Result<ProfileError, List<AvatarCategory>> {
        try {
            // A failed HTTP response or an empty body makes body()!! throw. The catch below turns
            // this, like any other failure, into GENERIC_ERROR without an HTTP code.
            val categs = retrofitService.getAvatars(languageProvider.getIso3Code()).execute().body()!!
            return Result(null, categs.toAvatarCategories())
        } catch (e: Throwable) {
            e.printStackTrace()
            return Result<ProfileError, List<AvatarCategory>>(ProfileError.GENERIC_ERROR, null)
        }
    }

    override fun createMinorProfile(parentalRating: Int, name: String, avatarId: String): Result<ProfileError, Profile> {
        // parentalRating is set only for minor profiles. The other create paths leave it at the
        // DTO default.
        val dto = ProfileDto(name = name, avatarId = avatarId, type = "MINOR", parentalRating = parentalRating)
        return executeCall({ retrofitService.create(dto).execute() }){ it.toProfile() }
    }

    override fun skipProfileCreation(audioLang: String?, subtitleLang: String?) : Result<ProfileError, Profile> {
        // No name or avatar is sent here, only the type, the language choices and the skip flag.
        val profile = ProfileDto(type = "ADULT", audioLang = audioLang, subtitlesLang = subtitleLang)
        return executeCall({ retrofitService.create(profile, skip = true).execute() }){ it.toProfile() }
    }

    override fun update(profile: Profile) : Result<ProfileError, Profile> {
        // The request and the mapping are passed as objects built with this client, so they share
        // its retrofitService and the toProfile extension.
        return executeCall(ProfileApiClientUpdateClosure(profile, this), ProfileApiClientUpdateClosure2(this))
    }

    override fun delete(profileId: String) : Result<ProfileError, Unit> {
        return try {
            val response = retrofitService.delete(profileId).execute()
            if (response.isSuccessful) {
                val genericResponse = response.body()!!
                // A 2xx response can still carry a non-zero error field, which is reported as a
                // failure with code 200. For example, error 3 becomes ProfileResult(3, 200).
                if(genericResponse.error.toInt() != 0)
                    ProfileResult<Unit>(genericResponse.error, 200)
                else
                    Result<ProfileError, Unit>(null, null)
            } else {
                // -1 is kept when there is no error body or it is not valid GenericResponseDto
                // JSON.
                var responseCode: Short = -1
                response.errorBody()?.let {
                    try {
                        val genericResponse = Gson().fromJson(it.string(), GenericResponseDto::class.java)
                        responseCode = genericResponse.error
                    } catch (e: Throwable) {
                        // an unreadable error body keeps the default error code
                    }
                }
                ProfileResult<Unit>(responseCode, response.code())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ProfileResult<Unit>(e)
        }
    }

    /**
     * The call and the transform both run inside one try. Network errors, null bodies and
     * exceptions thrown by the transform all become ProfileResult(e). Non-2xx responses pair the
     * parsed error code with the HTTP status.
     */
    private fun <T, R> executeCall(call: () -> Response<T>, transform: (T) -> R): Result<ProfileError, R> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                // On success, a null body throws at !! and is caught below. The status code is
                // passed along with the transformed value.
                ProfileResult<R>(response.code(), transform(response.body()!!))
            } else {
                var responseCode: Short = -1
                response.errorBody()?.let {
                    try {
                        responseCode = Gson().fromJson(it.string(), GenericResponseDto::class.java).error
                    } catch (e: Throwable) {
                        // an unreadable error body keeps the default error code
                    }
                }
                ProfileResult<R>(responseCode, response.code())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ProfileResult<R>(e)
        }
    }


    private fun AvatarsResponseDto.toAvatarCategories(): List<AvatarCategory> {
        // A null categories, avatars, id or imageLink, or a null locator from the mapper, throws
        // here. Because getAvatarCategories catches that, one bad entry fails the whole list with
        // GENERIC_ERROR.
        return this.categories!!.map { cat ->
            val title = cat.localisation?.firstOrNull()?.name ?: ""
            val avatars = cat.avatars!!.map { avatar ->
                val id = avatar.id!!
                val locator = imageLocatorMapper(avatar.imageLink!!)!!
                Avatar(id = id, imageLocator = locator, isSelected = false)
            }
            AvatarCategory(title, avatars)
        }
    }

    internal fun ProfileDto.toProfile(): Profile {
        // metadata is an embedded JSON string. If it is malformed, only this value becomes null,
        // which leaves blockedApps and channelPreferences null while the profile still loads.
        val metadata = try {
            metadata?.let { Gson().fromJson(it, MetadataDto::class.java) }
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
        // The local copy lets the compiler smart-cast avatarId to non-null inside the check below.
        val avatarId = avatarId
        return Profile(
                id = id!!,
                avatar = if (avatarId != null && imageLink != null) {
                    val url = imageLocatorMapper(imageLink)
                    url?.let {
                        Avatar(id = avatarId,
                                imageLocator = it,
                                isSelected = true)
                    }
                } else null,
                audioLang = audioLang,
                name = name,
                lastModified = lastModified!!,
                type = when (type) {
                    "ADULT" -> Profile.Type.ADULT
                    "MINOR" -> Profile.Type.MINOR
                    "HOSPITALITY" -> Profile.Type.HOSPITALITY
                    else -> Profile.Type.LEGACY
                },
                parentalRating = parentalRating,
                subtitlesLang = subtitlesLang,
                isPurchasePinRequired = requiresPurchasePin ?: false,
                isPinRequired = requiresPin ?: false,
                pinCode = pinCode,
                isParentalControlEnabled = parentalControlEnabled ?: false,
                isAdultContentEnabled = adultContentEnabled ?: false,
                isNewAppsBlockingEnabled = newAppsBlocked ?: false,
                wasAutomaticallyCreated = automatic ?: false,
                blockedApps = metadata?.blockedApps?.mapNotNull {
                    // Entries without a packageId are dropped. Channel preferences without an id
                    // are dropped the same way, and a null or unrecognised type maps to LEGACY.
                    it.packageId
                },
                channelPreferences = metadata?.channelPreferences?.mapNotNull { pref ->
                    pref.id?.let { channelId -> ChannelPreferences(channelId, pref.audioLang, pref.subtitlesLang) }
                }
        )
    }

    override fun setEndpoint(baseUrl: String) {
        // The base URL is set before createService so that the new service uses it. Calling this
        // again replaces the service used by all later calls.
        serviceFactory.baseUrl = baseUrl
        retrofitService = serviceFactory.createService()
    }

}

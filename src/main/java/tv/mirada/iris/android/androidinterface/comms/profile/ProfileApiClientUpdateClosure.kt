/*
 * Builds a ProfileDto from a Profile and sends it as an update through the client's Retrofit
 * service. It is a no-argument function object that returns the raw Response. Because execute() is
 * synchronous, invoking it blocks the calling thread until the server answers or the call throws.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import com.google.gson.Gson

import retrofit2.Response

import tv.mirada.iris.android.androidinterface.comms.commons.AppDetailsDto
import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto
import tv.mirada.iris.android.androidinterface.model.ImageSize
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

internal class ProfileApiClientUpdateClosure(
    private val profile: Profile,
    private val client: ProfileApiClient
): () -> Response<ProfileDto> {
    override fun invoke(): Response<ProfileDto> {
        val dto = ProfileDto(
            id = profile.id,
            avatarId = profile.avatar?.id,
            imageLink = profile.avatar?.imageLocator?.run {
                // Size keys come from each ImageSize's ordinal, not its name, so ordinal 2 becomes
                // "l". An ordinal above 3 throws NoWhenBranchMatchedException before any request
                // is sent, and a null sizesReplacement gives null sizes.
                ImageLinkDto(
                    url = this.url,
                    sizes = (sizesReplacement as Map<ImageSize, String>?)?.mapKeys {
                        // Image sizes in declaration order: small, medium, large, extra large
                        when (it.key.ordinal) {
                            0 -> "s"
                            1 -> "m"
                            2 -> "l"
                            3 -> "xl"
                            else -> throw NoWhenBranchMatchedException()
                        }
                    })
            },
            name = profile.name,
            type = when (profile.type) {
                Profile.Type.ADULT -> "ADULT"
                Profile.Type.MINOR -> "MINOR"
                Profile.Type.HOSPITALITY -> "HOSPITALITY"
                else -> null
            },
            parentalRating = when (profile.type) {
                // An adult profile keeps a null rating, while every other type sends 0 when none
                // is set.
                Profile.Type.ADULT -> profile.parentalRating
                else -> profile.parentalRating ?: 0
            },
            audioLang = profile.audioLang,
            subtitlesLang = profile.subtitlesLang,
            pinCode = profile.pinCode,
            parentalControlEnabled = when (profile.type) {
                // Adult profiles always send false and minor profiles always send true, whatever
                // their own flag says; other types pass the flag through.
                Profile.Type.ADULT -> false
                Profile.Type.MINOR -> true
                else -> profile.isParentalControlEnabled
            },
            requiresPurchasePin = profile.isPurchasePinRequired,
            requiresPin = profile.isPinRequired,
            adultContentEnabled = profile.isAdultContentEnabled,
            automatic = profile.wasAutomaticallyCreated,
            newAppsBlocked = profile.isNewAppsBlockingEnabled,
            metadata = MetadataDto(
                channelPreferences = profile.channelPreferences?.map {
                    ChannelPreferencesDto(
                        id = it.channelId,
                        audioLang = it.audioLanguage,
                        subtitlesLang = it.subtitlesLanguage
                    )
                }?.toMutableList(),
                blockedApps = profile.blockedApps?.map {
                    AppDetailsDto(packageId = it)
                }?.toMutableList()
            ).run {
                kotlin.runCatching {
                    // Gson skips null fields by default, so a profile with no preferences and no
                    // blocked apps yields "{}". A serialization exception leaves metadata null
                    // instead of failing the update.
                    Gson().toJson(this)
                }.getOrNull()
            },
            lastModified = profile.lastModified
        )
        // The profile must have an id, because a null id throws NullPointerException here before
        // the request is sent.
        return client.retrofitService.update(dto.id!!, dto)
            .execute()
    }
}

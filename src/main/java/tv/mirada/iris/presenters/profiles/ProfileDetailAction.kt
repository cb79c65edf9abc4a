/*
 * Lists the actions the profile detail flow can handle, as a sealed interface so that a when over
 * it must cover each case. Actions with inputs are data classes; those without are objects, apart
 * from several declared as plain classes.
 */
package tv.mirada.iris.presenters.profiles

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar

sealed interface ProfileDetailAction {
    /**
     * profileId is nullable, so handlers must cope with a start that names no profile.
     */
    data class StartView(
        val profileId: String?,
        val skipSubscriberPin: Boolean
    ) : ProfileDetailAction

    data class PinEntered(
        val pin: String,
        val pinType: ProfileDetailViewState.SubscriberPinType
    ): ProfileDetailAction
    /**
     * A null subtitlesLang is allowed here, while ChangeAudio requires a language.
     */
    data class ChangeSubtitles(val subtitlesLang: String?): ProfileDetailAction
    data class ChangeAudio(val audioLang: String): ProfileDetailAction
    data class ChangeProfileName(val name: String): ProfileDetailAction
    data class ChangeProfileType(val isMinor: Boolean): ProfileDetailAction
    data class BlockApp(val applicationId: String?) : ProfileDetailAction
    data class UnblockApp(val applicationId: String?) : ProfileDetailAction
    /**
     * With no argument, the check targets BLOCKED_CHANNELS.
     */
    data class CheckMinor(val pinType: ProfileDetailViewState.SubscriberPinType = ProfileDetailViewState.SubscriberPinType.BLOCKED_CHANNELS) : ProfileDetailAction
    data class ChangePin(val pin: String) : ProfileDetailAction
    data class ChangeParentalLevel(val parentalRating: Int) : ProfileDetailAction
    data class PersonalPinEntered(val pin: String) : ProfileDetailAction
    data class NewAvatarSelected(val avatar: Avatar) : ProfileDetailAction
    object SetMinor : ProfileDetailAction
    object SetAdult : ProfileDetailAction
    object DeleteProfile : ProfileDetailAction
    object ActionFinished : ProfileDetailAction
    object ParentalRating : ProfileDetailAction
    object EditSelectedAvatar : ProfileDetailAction
    object CancelEditAvatar : ProfileDetailAction
    object EnablePin : ProfileDetailAction
    object DisablePin : ProfileDetailAction
    /**
     * Plain classes do not override equals, so two instances never compare equal and must be
     * matched with is.
     */
    class EnablePurchasePin : ProfileDetailAction
    class DisablePurchasePin : ProfileDetailAction
    class EnableAdultContent : ProfileDetailAction
    class DisableAdultContent : ProfileDetailAction
    class FetchInstalledApps : ProfileDetailAction
    class EnableAppBlock : ProfileDetailAction
    class DisableAppBlock : ProfileDetailAction
    object ConfirmDeleteProfile : ProfileDetailAction
}

/*
 * Loads a single profile and applies each edit to it through the profile use cases, publishing
 * every outcome as a new ProfileDetailViewState in a StateFlow. handleAction routes each action to
 * a handler; StartView should come first because it sets selectedProfile and pinCheckEnabled, and
 * most handlers return early when selectedProfile is null. Each edit copies selectedProfile, sends
 * the copy through updateProfile, then either adopts the returned profile and clears loading, or
 * sets profileResult to EDIT. While the active profile is MINOR and PIN checks are on, sensitive
 * requests first raise a subscriber PIN popup, and PinEntered turns a valid PIN into the matching
 * navigation. One-shot fields such as profileResult, navigation and subscriberPinPopup stay set
 * until ActionFinished clears them.
 */
package tv.mirada.iris.presenters.profiles

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ExternalApp
import tv.mirada.iris.android.androidinterface.model.ParentalRating
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.domain.GetExternalAppsUseCase
import tv.mirada.iris.domain.GetOtherAppsUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.DeleteProfileUseCase
import tv.mirada.iris.domain.profile.GetAvatarsUseCase
import tv.mirada.iris.domain.profile.GetProfileListUseCase
import tv.mirada.iris.domain.profile.ProfileStorage
import tv.mirada.iris.domain.profile.UpdateProfileUseCase
import tv.mirada.iris.presenters.Presenter
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState.ProfileNavigation
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState.ProfileResultType
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState.SubscriberPinType
import tv.mirada.iris.uiframework.utils.storage.ProfileStorageSharedPreferenceImpl

@Suppress("TooManyFunctions")
class ProfileDetailPresenter(
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val deleteProfileUseCase: DeleteProfileUseCase,
    private val activeProfileUseCase: ActiveProfileUseCase,
    private val getProfileListUseCase: GetProfileListUseCase,
    private val getAvatarsUseCase: GetAvatarsUseCase,
    getExternalAppsUseCase: GetExternalAppsUseCase?,
    private val validateSubscriberPinUseCase: ValidateSubscriberPinUseCase,
    private val userFeaturesUseCase: UserFeaturesUseCase,
    defaultParentalRating: ParentalRating,
    profileStorage: ProfileStorageSharedPreferenceImpl,
    private val allowProfileTypeChange: Boolean
) : Presenter<ProfileDetailAction, ProfileDetailViewState> {

    /**
     * The nullable external-apps use case is kept under this name. When it is null,
     * blockDefaultApps returns null, so a change to MINOR stores null blocked apps.
     */
    private val getOtherAppsUseCase: GetExternalAppsUseCase? = getExternalAppsUseCase
    /**
     * Typed as the ProfileStorage interface. It is used only to clear a profile's zapped channels
     * after a successful delete.
     */
    private val profileStorage: ProfileStorage = profileStorage
    /**
     * The profile being edited. start sets it, each successful update replaces it with the
     * returned data, and updateProfile replaces it with the server copy on CONFLICT. Deleting it
     * clears it, and while it is null most actions do nothing.
     */
    private var selectedProfile: Profile? = null
    /**
     * Starts true and is overwritten by start from !skipSubscriberPin. When false, a MINOR active
     * profile no longer triggers subscriber PIN popups.
     */
    private var pinCheckEnabled = true
    /**
     * Initial state: no profile, nothing pending, not loading and an empty avatar list.
     */
    private val mutableState = MutableStateFlow(
        value = ProfileDetailViewState(
            currentProfile = null,
            profileResult = null,
            payload = null,
            navigation = null,
            loading = false,
            subscriberPinPopup = null,
            personalPinEnabled = null,
            installedApps = null,
            avatars = emptyList()
        )
    )
    /**
     * Read-only view of mutableState, exposed through state.
     */
    private val viewState: StateFlow<ProfileDetailViewState> = mutableState.asStateFlow()

    /**
     * Null, so this presenter registers no service.
     */
    override val serviceRegistration: Presenter.ServiceRegistration<ProfileDetailAction>? = null

    /**
     * Replaces the whole state. Every caller passes a copy of the current value, so fields it does
     * not name carry over unchanged.
     */
    private fun setViewState(state: ProfileDetailViewState) {
        mutableState.value = state
    }

    /**
     * Synchronous snapshot of the current state. Handlers read it right before each copy so that
     * earlier changes are kept.
     */
    fun getViewState() = viewState.value

    override val state get() = viewState

    /**
     * Dispatches one action. Each branch runs to completion, including its suspending use case
     * calls, before the call returns.
     */
    override suspend fun handleAction(action: ProfileDetailAction) {
        when (action) {
            is ProfileDetailAction.StartView -> start(action.profileId, !action.skipSubscriberPin)
            is ProfileDetailAction.EnablePin -> handlePinRequest(SubscriberPinType.ENABLE_PIN)
            is ProfileDetailAction.DisablePin -> handlePinRequest(SubscriberPinType.DISABLE_PIN)
            is ProfileDetailAction.ParentalRating -> handlePinRequest(SubscriberPinType.PARENTAL_RATING)
            is ProfileDetailAction.EnableAdultContent -> enableAdultContent(true)
            is ProfileDetailAction.DisableAdultContent -> enableAdultContent(false)
            is ProfileDetailAction.EnableAppBlock -> enableAppBlock(true)
            is ProfileDetailAction.DisableAppBlock -> enableAppBlock(false)
            is ProfileDetailAction.ChangePin -> changePin(action.pin)
            is ProfileDetailAction.NewAvatarSelected -> onNewAvatarSelected(action.avatar)
            is ProfileDetailAction.EditSelectedAvatar -> onChooseAvatar()
            is ProfileDetailAction.ChangeProfileName -> onEditProfileName(action.name)
            is ProfileDetailAction.EnablePurchasePin -> setPinToPurchase(true)
            is ProfileDetailAction.DisablePurchasePin -> setPinToPurchase(false)
            is ProfileDetailAction.ChangeParentalLevel -> changeParentalLevel(action.parentalRating)
            is ProfileDetailAction.ChangeAudio -> changeAudio(action.audioLang)
            is ProfileDetailAction.ChangeSubtitles -> changeSubtitles(action.subtitlesLang)
            is ProfileDetailAction.DeleteProfile -> {
                // Deleting needs a selected profile; without one the action is ignored and loading
                // is never set.
                val profile = selectedProfile ?: return
                setViewState(getViewState().copy(loading = true))
                // If the list is unavailable, adultProfileList is null and its size compares
                // unequal to 1, so the last-adult check below passes.
                val profileList = getProfileListUseCase.getProfileList()
                val adultProfileList = profileList?.profiles?.filter { p ->
                    p.type == Profile.Type.ADULT
                }
                // The last adult profile cannot be deleted. Example: with [ADULT A, MINOR B],
                // deleting A finds one adult and yields CANNOT_DELETE_ADULT; with two adults the
                // delete proceeds.
                if (profile.type == Profile.Type.ADULT && adultProfileList?.size == 1) {
                    setViewState(getViewState().copy(
                        profileResult = ProfileResultType.CANNOT_DELETE_ADULT,
                        navigation = null,
                        loading = false))
                    return
                }
                // When a MINOR profile is active, deletion waits for the subscriber PIN; a valid
                // PinEntered of type DELETE_PROFILE then yields CAN_DELETE.
                if (pinCheckEnabled) {
                    val currentProfile = activeProfileUseCase.getActiveProfile()
                    if (currentProfile?.type == Profile.Type.MINOR) {
                        setViewState(getViewState().copy(profileResult = null, navigation = null, loading = false, subscriberPinPopup = SubscriberPinType.DELETE_PROFILE))
                        return
                    }
                }
                // CAN_DELETE only clears the way. The profile is removed later, when
                // ConfirmDeleteProfile reaches onConfirmDeleteProfile.
                setViewState(getViewState().copy(profileResult = null, navigation = ProfileNavigation.CAN_DELETE, loading = false, subscriberPinPopup = null))
            }
            is ProfileDetailAction.ConfirmDeleteProfile -> onConfirmDeleteProfile()
            is ProfileDetailAction.ChangeProfileType -> {
                val isMinor = action.isMinor
                val profileList = getProfileListUseCase.getProfileList()
                val adultProfileList = profileList?.profiles?.filter { p ->
                    p.type == Profile.Type.ADULT
                }
                // Any request to make a profile MINOR is refused while exactly one adult profile
                // exists. Example: adults [A] plus minor [B] with isMinor true gives
                // CHANGE_TYPE_ERROR.
                if (isMinor && adultProfileList?.size == 1) {
                    setViewState(getViewState().copy(profileResult = ProfileResultType.CHANGE_TYPE_ERROR, navigation = null, loading = false, subscriberPinPopup = null))
                    return
                }
                // Same PIN gate as for deletion; the popup type CHANGE_TYPE later maps to
                // CAN_CHANGE_TYPE in PinEntered.
                if (pinCheckEnabled) {
                    val currentProfile = activeProfileUseCase.getActiveProfile()
                    if (currentProfile?.type == Profile.Type.MINOR) {
                        setViewState(getViewState().copy(profileResult = null, navigation = null, subscriberPinPopup = SubscriberPinType.CHANGE_TYPE))
                        return
                    }
                }
                // This only signals that the change is allowed. The type is written when SetAdult
                // or SetMinor reaches changeProfileType.
                setViewState(getViewState().copy(profileResult = null, navigation = ProfileNavigation.CAN_CHANGE_TYPE, loading = false, subscriberPinPopup = null))
            }
            is ProfileDetailAction.FetchInstalledApps -> blockDefaultApps()
            is ProfileDetailAction.ActionFinished -> setViewState(getViewState().copy(profileResult = null, navigation = null, personalPinEnabled = null, subscriberPinPopup = null))
            is ProfileDetailAction.CheckMinor -> handlePinRequest(action.pinType)
            is ProfileDetailAction.SetAdult -> changeProfileType(false)
            is ProfileDetailAction.SetMinor -> changeProfileType(true)
            is ProfileDetailAction.PinEntered -> {
                val pin = action.pin
                val type = action.pinType
                // Any open popup, result and navigation are cleared before the PIN is checked.
                setViewState(getViewState().copy(
                    currentProfile = selectedProfile,
                    profileResult = null,
                    navigation = null,
                    subscriberPinPopup = null))
                // A wrong PIN reopens the same popup type with ERROR_SUBSCRIBER_PIN.
                if (!validateSubscriberPinUseCase.isPinValid(pin)) {
                    // A fresh Any() as payload makes this state unequal to the previous one.
                    // StateFlow skips values equal to its current one, so this lets a repeated
                    // wrong PIN emit again.
                    setViewState(getViewState().copy(
                        currentProfile = selectedProfile,
                        profileResult = ProfileResultType.ERROR_SUBSCRIBER_PIN,
                        subscriberPinPopup = type,
                        payload = Any()
                    ))
                    return
                }
                // A valid PIN maps the popup type to its follow-up. ENABLE_PIN sets
                // personalPinEnabled instead of navigating, and any type not listed falls through
                // to RESET_PIN.
                val newState = when (type) {
                    SubscriberPinType.ENABLE_PIN -> {
                        getViewState().copy(
                            currentProfile = selectedProfile,
                            personalPinEnabled = true
                        )
                    }
                    SubscriberPinType.DISABLE_PIN -> {
                        getViewState().copy(
                            currentProfile = selectedProfile,
                            navigation = ProfileNavigation.DISABLE_PERSONAL_PIN
                        )
                    }
                    SubscriberPinType.PARENTAL_RATING -> {
                        getViewState().copy(
                            currentProfile = selectedProfile,
                            navigation = ProfileNavigation.CHANGE_RATING
                        )
                    }
                    SubscriberPinType.PURCHASE_PIN -> {
                        getViewState().copy(
                            currentProfile = selectedProfile,
                            navigation = ProfileNavigation.PURCHASE_PIN
                        )
                    }
                    SubscriberPinType.ADULT_CONTENT -> {
                        getViewState().copy(
                            currentProfile = selectedProfile,
                            navigation = ProfileNavigation.ADULT_CONTENT
                        )
                    }
                    SubscriberPinType.DELETE_PROFILE -> {
                        getViewState().copy(
                            currentProfile = selectedProfile,
                            navigation = ProfileNavigation.CAN_DELETE
                        )
                    }
                    SubscriberPinType.BLOCKED_CHANNELS -> {
                        getViewState().copy(
                            currentProfile = selectedProfile,
                            navigation = ProfileNavigation.BLOCKED_CHANNELS
                        )
                    }
                    SubscriberPinType.BLOCKED_APPS -> {
                        getViewState().copy(
                            currentProfile = selectedProfile,
                            navigation = ProfileNavigation.BLOCKED_APPS
                        )
                    }
                    SubscriberPinType.CHANGE_TYPE -> {
                        getViewState().copy(
                            currentProfile = selectedProfile,
                            navigation = ProfileNavigation.CAN_CHANGE_TYPE
                        )
                    }
                    else -> {
                        getViewState().copy(
                            currentProfile = selectedProfile,
                            navigation = ProfileNavigation.RESET_PIN
                        )
                    }
                }
                setViewState(newState)
            }
            is ProfileDetailAction.PersonalPinEntered -> {
                val pin = action.pin
                setViewState(getViewState().copy(
                    currentProfile = selectedProfile,
                    profileResult = null,
                    navigation = null,
                    subscriberPinPopup = null))
                // The entered PIN is compared with the stored personal PIN. With no selected
                // profile, null never equals the entry, so the error path runs.
                if (selectedProfile?.pinCode != pin) {
                    // As with the subscriber PIN, a new payload object forces a repeated error to
                    // be emitted again.
                    setViewState(getViewState().copy(
                        currentProfile = selectedProfile,
                        profileResult = ProfileResultType.ERROR_PERSONAL_PIN,
                        payload = Any()
                    ))
                    return
                }
                // Only a matching personal PIN reaches disablePin.
                disablePin()
            }
            is ProfileDetailAction.CancelEditAvatar -> {
                // Drops the avatar list that onChooseAvatar loaded, leaving the profile untouched.
                setViewState(getViewState().copy(avatars = emptyList()))
            }
            is ProfileDetailAction.BlockApp -> blockApp(action.applicationId)
            is ProfileDetailAction.UnblockApp -> unblockApp(action.applicationId)
        }
    }

    override fun release() {
        // nothing
    }

    /**
     * Returns the package ids of the external apps the provider reports. The result is null when
     * the use case, its provider or the provider's result is null, and an empty list when the
     * result is a failure. Example: success with two apps gives two ids; failure gives [].
     */
    private suspend fun blockDefaultApps(): List<String>? {
        val appsResult = getOtherAppsUseCase?.externalAppsProvider?.getExternalApps() ?: return null
        val apps = ArrayList<ExternalApp>()
        if (appsResult.isSuccess) {
            // The data is trusted to be a collection of ExternalApp whenever isSuccess is true.
            apps.addAll(appsResult.data!! as Collection<ExternalApp>)
        }
        return apps.map {
            it.packageId
        }
    }

    private suspend fun blockApp(applicationId: String?) {
        // Blocking needs a selected profile.
        val profile = selectedProfile ?: return
        // An id already in the list returns early, so no duplicate is added and no update is sent.
        val exists = profile.blockedApps?.firstOrNull {
            it == applicationId
        }
        if (exists != null) {
            return
        }

        // The profile's list is copied before adding, so the stored profile is not mutated; a null
        // list starts empty.
        val blockedList = profile.blockedApps?.toMutableList() ?: mutableListOf()
        // A null applicationId ends the call here, before any update.
        blockedList.add(applicationId ?: return)
        val newProfile = profile.copy(
            blockedApps = blockedList
        )
        // Unlike most edits, blocking never sets loading to true; it only clears it afterwards.
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            // The profile returned by the update replaces the local copy, so later edits build on
            // it; if data is null, the selection is cleared.
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(currentProfile = selectedProfile,
                loading = false))
        } else {
            setViewState(getViewState().copy(profileResult = ProfileResultType.EDIT,
                loading = false))
        }
    }

    /**
     * Removes the first entry equal to applicationId.
     */
    private suspend fun unblockApp(applicationId: String?) {
        val profile = selectedProfile ?: return
        val blockedList = profile.blockedApps?.toMutableList() ?: mutableListOf()
        val noDeepLink = blockedList.firstOrNull {
            it == applicationId
        }
        // The update is sent even when the id was not blocked. In that case a null blockedApps is
        // stored as an empty list.
        noDeepLink?.let { blockedList.remove(it) }

        val newProfile = profile.copy(blockedApps = blockedList)
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(currentProfile = selectedProfile,
                loading = false))
        } else {
            setViewState(getViewState().copy(profileResult = ProfileResultType.EDIT,
                loading = false))
        }
    }

    private suspend fun changeParentalLevel(parentalRating: Int) {
        // Unlike the other edits, this falls back to the profile shown in the view state when
        // nothing is selected.
        val profile = selectedProfile ?: getViewState().currentProfile ?: return
        setViewState(getViewState().copy(loading = true))
        // parentalRating is written as given, with no range check here.
        val newProfile = profile.copy(
            parentalRating = parentalRating)
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(currentProfile = selectedProfile,
                profileResult = null,
                loading = false))
        } else {
            setViewState(getViewState().copy(
                profileResult = ProfileResultType.EDIT,
                loading = false))
        }
    }

    /**
     * Toggles isAdultContentEnabled. The PIN gate for it runs earlier, through
     * ParentalRating-style requests in handlePinRequest.
     */
    private suspend fun enableAdultContent(enabled: Boolean) {
        val profile = selectedProfile ?: return
        setViewState(getViewState().copy(loading = true))
        val newProfile = profile.copy(isAdultContentEnabled = enabled)
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(currentProfile = selectedProfile,
                profileResult = null,
                loading = false))
        } else {
            setViewState(getViewState().copy(profileResult = ProfileResultType.EDIT,
                loading = false))
        }
    }

    /**
     * Toggles isNewAppsBlockingEnabled, which changeProfileType also sets from the profile type.
     */
    private suspend fun enableAppBlock(enabled: Boolean) {
        val profile = selectedProfile ?: return
        setViewState(getViewState().copy(loading = true))
        val newProfile = profile.copy(isNewAppsBlockingEnabled = enabled)
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(
                currentProfile = selectedProfile,
                profileResult = null,
                loading = false))
        } else {
            setViewState(getViewState().copy(profileResult = ProfileResultType.EDIT,
                loading = false))
        }
    }

    private suspend fun changeAudio(audioLanguage: String) {
        val profile = selectedProfile ?: return
        setViewState(getViewState().copy(loading = true))
        // Example: preferences [{audio=fr, subs=null}, {audio=de, subs=en}] become [{audio=null,
        // subs=en}], because the first entry is left with nothing set.
        val channelPreferences = profile.channelPreferences
        // Per-channel audio choices are cleared and emptied entries dropped.
        val newProfile = profile.copy(
            audioLang = audioLanguage,
            channelPreferences = channelPreferences?.asSequence()
                ?.map { it.copy(audioLanguage = null) }
                ?.filter { it.audioLanguage != null || it.subtitlesLanguage != null }
                ?.toList())
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(currentProfile = selectedProfile,
                profileResult = null,
                loading = false))
        } else {
            setViewState(getViewState().copy(profileResult = ProfileResultType.EDIT,
                loading = false))
        }
    }

    private suspend fun changeSubtitles(subtitlesLanguage: String?) {
        val profile = selectedProfile ?: return
        setViewState(getViewState().copy(loading = true))
        // Example: [{audio=fr, subs=en}, {audio=null, subs=de}] becomes [{audio=fr, subs=null}]. A
        // null subtitlesLanguage is stored as the profile default as given.
        val channelPreferences = profile.channelPreferences
        // Per-channel subtitle choices are cleared and emptied entries dropped.
        val newProfile = profile.copy(
            subtitlesLang = subtitlesLanguage,
            channelPreferences = channelPreferences?.asSequence()
                ?.map { it.copy(subtitlesLanguage = null) }
                ?.filter { it.audioLanguage != null || it.subtitlesLanguage != null }
                ?.toList())
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(currentProfile = selectedProfile,
                profileResult = null,
                loading = false))
        } else {
            setViewState(getViewState().copy(profileResult = ProfileResultType.EDIT,
                loading = false))
        }
    }

    /**
     * Clears both the required flag and the stored code. It is only reached after a matching
     * personal PIN.
     */
    private suspend fun disablePin() {
        val profile = selectedProfile ?: return
        // personalPinEnabled is reset so that an earlier enable request does not linger during the
        // update.
        setViewState(getViewState().copy(profileResult = null,
            navigation = null,
            loading = true,
            personalPinEnabled = null))
        val newProfile = profile.copy(isPinRequired = false, pinCode = null)
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(
                currentProfile = selectedProfile,
                profileResult = null,
                navigation = null,
                loading = false))
        } else {
            setViewState(getViewState().copy(
                profileResult = ProfileResultType.EDIT,
                loading = false,
                personalPinEnabled = null))
        }
    }

    /**
     * Sets a new personal PIN and makes it required.
     */
    private suspend fun changePin(pin: String) {
        val profile = selectedProfile ?: return
        // Chosen before the update from the old profile. Example: a null pinCode gives
        // PERSONAL_PIN_CREATED; an existing one gives PERSONAL_PIN_EDITED.
        val type = if (profile.pinCode == null) ProfileResultType.PERSONAL_PIN_CREATED else ProfileResultType.PERSONAL_PIN_EDITED
        setViewState(getViewState().copy(
            profileResult = null,
            loading = true,
            personalPinEnabled = null))
        val newProfile = profile.copy(isPinRequired = true, pinCode = pin)
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(
                currentProfile = selectedProfile,
                profileResult = type,
                navigation = null,
                loading = false,
                personalPinEnabled = null))
        } else {
            setViewState(getViewState().copy(
                profileResult = ProfileResultType.EDIT,
                navigation = null,
                loading = false,
                personalPinEnabled = null))
        }
    }

    /**
     * Writes the new type and makes new-app blocking follow it: on for MINOR, off for ADULT.
     */
    private suspend fun changeProfileType(forMinor: Boolean) {
        val profile = selectedProfile ?: return
        val newType = if (forMinor) Profile.Type.MINOR else Profile.Type.ADULT
        // When allowProfileTypeChange is true, a new MINOR profile blocks every reported external
        // app; otherwise, and for ADULT, blockedApps becomes null, which drops any existing list.
        val blockedApps = when (newType) {
            Profile.Type.MINOR -> {
                if (allowProfileTypeChange) {
                    // The app lookup runs before loading is shown.
                    blockDefaultApps()
                } else {
                    null
                }
            }
            else -> null

        }
        setViewState(getViewState().copy(
            navigation = null,
            loading = true))
        val newProfile = profile.copy(type = newType,
            isNewAppsBlockingEnabled = forMinor,
            blockedApps = blockedApps)
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(
                currentProfile = selectedProfile,
                profileResult = null,
                loading = false))
        } else {
            setViewState(getViewState().copy(
                profileResult = ProfileResultType.EDIT,
                loading = false))
        }
    }

    private suspend fun setPinToPurchase(enabled: Boolean) {
        val profile = selectedProfile ?: return
        setViewState(getViewState().copy(loading = true))
        val newProfile = profile.copy(isPurchasePinRequired = enabled)
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(currentProfile = selectedProfile,
                profileResult = null,
                loading = false))
        } else {
            setViewState(getViewState().copy(
                profileResult = ProfileResultType.EDIT,
                loading = false))
        }
    }

    /**
     * Needs a selected profile that has an id; otherwise nothing happens.
     */
    private suspend fun onConfirmDeleteProfile() {
        val profile = selectedProfile ?: return
        val profileId = profile.id ?: return
        setViewState(getViewState().copy(
            navigation = null,
            loading = true,
            subscriberPinPopup = null))
        // The active profile is read before deleting, so it can be compared by id with the deleted
        // one.
        val currentProfileId = activeProfileUseCase.getActiveProfile()
        val deleteResult = deleteProfileUseCase.deleteProfile(profileId)
        if (deleteResult.isSuccess) {
            // Per-profile zapped channels are cleared only when the delete succeeded.
            profileStorage.clearZappedChannels(profileId)
        }
        // With no active profile, the view goes to profile selection whether or not the delete
        // succeeded.
        if (currentProfileId == null) {
            setViewState(getViewState().copy(
                navigation = ProfileNavigation.SELECT_PROFILE,
                loading = false))
        } else {
            when {
                // A failed delete keeps the selection and reports DELETE.
                !deleteResult.isSuccess -> setViewState(getViewState().copy(
                    profileResult = ProfileResultType.DELETE,
                    loading = false))
                // Deleting the active profile sends the view to profile selection and clears both
                // the shown and the selected profile.
                profileId == currentProfileId.id -> {
                    val profileList = deleteResult.data as ProfileList?
                    // Both outcomes lead to the profile selection.
                    val state = if (profileList?.profiles?.size == 1) {
                        getViewState()
                            .copy(navigation = ProfileNavigation.SELECT_PROFILE,
                                currentProfile = null,
                                loading = false)
                    } else {
                        getViewState()
                            .copy(navigation = ProfileNavigation.SELECT_PROFILE,
                                currentProfile = null,
                                loading = false)
                    }
                    setViewState(state)
                    selectedProfile = null
                }
                else -> {
                    // Deleting another profile returns to profile management.
                    setViewState(getViewState()
                        .copy(navigation = ProfileNavigation.MANAGE_PROFILES,
                            currentProfile = null,
                            loading = false))
                    selectedProfile = null
                }
            }
        }
    }

    /**
     * Renames the profile: local validation first, then the server update.
     */
    private suspend fun onEditProfileName(name: String) {
        val profile = selectedProfile ?: return
        // An unchanged name is a no-op, with no validation and no update.
        if (name == profile.name) {
            return
        }
        val error = ProfileInputValidator.validateName(name)
        if (error != null) {
            // The unchanged profile is published again alongside the validation error.
            setViewState(getViewState().copy(currentProfile = profile))
            // Local errors map to EMPTY_NAME, TOO_LONG_NAME or INVALID_NAME; any other error maps
            // to EDIT.
            val result = when (error) {
                ProfileError.MISSING_MANDATORY_PARAMETER -> ProfileResultType.EMPTY_NAME
                ProfileError.PROFILE_NAME_TOO_LONG -> ProfileResultType.TOO_LONG_NAME
                ProfileError.PROFILE_NAME_INVALID -> ProfileResultType.INVALID_NAME
                else -> ProfileResultType.EDIT
            }
            setViewState(getViewState().copy(profileResult = result))
            return
        }
        setViewState(getViewState().copy(loading = true))
        // A rename also clears wasAutomaticallyCreated.
        val newProfile = profile.copy(name = name, wasAutomaticallyCreated = false)
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(
                currentProfile = selectedProfile,
                loading = false))
        } else {
            // Server errors map on their own; only here can a duplicate name give UNIQUE_NAME.
            val result = when (updateResult.error) {
                ProfileError.MISSING_MANDATORY_PARAMETER -> ProfileResultType.EMPTY_NAME
                ProfileError.PROFILE_NAME_INVALID -> ProfileResultType.INVALID_NAME
                ProfileError.PROFILE_NAME_MUST_BE_UNIQUE -> ProfileResultType.UNIQUE_NAME
                else -> ProfileResultType.EDIT
            }
            setViewState(getViewState().copy(
                profileResult = result,
                loading = false))
        }
    }

    private suspend fun onNewAvatarSelected(avatar: Avatar) {
        // The avatar list is emptied first, so a pick always closes the choice, even when no
        // update follows.
        setViewState(getViewState().copy(avatars = emptyList()))
        if (selectedProfile?.avatar == avatar) {
            return
        }
        val profile = selectedProfile ?: return
        if (avatar == profile.avatar) {
            return
        }
        setViewState(getViewState().copy(loading = true))
        val newProfile = profile.copy(avatar = avatar)
        val updateResult = updateProfile(newProfile)
        if (updateResult.isSuccess) {
            selectedProfile = updateResult.data as Profile?
            setViewState(getViewState().copy(currentProfile = selectedProfile,
                profileResult = null,
                loading = false))
        } else {
            setViewState(getViewState().copy(
                profileResult = ProfileResultType.EDIT,
                loading = false))
        }
    }

    /**
     * Loads the avatars to choose from. On success the list fills avatars; on failure
     * profileResult becomes AVATAR_LIST and the list stays as it was.
     */
    private suspend fun onChooseAvatar() {
        val avatarsResult = getAvatarsUseCase.getOrFetchAvatars()
        val state = if (avatarsResult.isSuccess) {
            getViewState().copy(
                avatars = avatarsResult.data!! as List<Avatar>
            )
        } else {
            getViewState().copy(
                profileResult = ProfileResultType.AVATAR_LIST
            )
        }
        setViewState(state)
    }

    /**
     * The PIN gate depends on the active profile's type, not on the edited profile's type. When it
     * applies, only the popup is shown, and PinEntered completes the request.
     */
    private fun handlePinRequest(type: SubscriberPinType) {
        val currentProfile = activeProfileUseCase.getActiveProfile()
        if (pinCheckEnabled && currentProfile?.type == Profile.Type.MINOR) {
            setViewState(getViewState().copy(
                profileResult = null,
                navigation = null,
                subscriberPinPopup = type))
            return
        }
        // Without a PIN, the request is granted at once. DISABLE_PIN also sets personalPinEnabled
        // to false, which the PinEntered path does not do.
        when (type) {
            // CHANGE_TYPE and DELETE_PROFILE do nothing here; their own branches in handleAction
            // decide the outcome.
            SubscriberPinType.CHANGE_TYPE -> {
            }
            SubscriberPinType.ENABLE_PIN -> setViewState(getViewState().copy(
                profileResult = null,
                personalPinEnabled = true,
                subscriberPinPopup = null))
            SubscriberPinType.DISABLE_PIN -> setViewState(getViewState().copy(
                profileResult = null,
                navigation = ProfileNavigation.DISABLE_PERSONAL_PIN,
                personalPinEnabled = false,
                subscriberPinPopup = null))
            SubscriberPinType.PARENTAL_RATING -> setViewState(getViewState().copy(
                profileResult = null,
                navigation = ProfileNavigation.CHANGE_RATING,
                subscriberPinPopup = null))
            SubscriberPinType.PURCHASE_PIN -> setViewState(getViewState().copy(
                profileResult = null,
                navigation = ProfileNavigation.PURCHASE_PIN,
                subscriberPinPopup = null))
            SubscriberPinType.ADULT_CONTENT -> setViewState(getViewState().copy(
                profileResult = null,
                navigation = ProfileNavigation.ADULT_CONTENT,
                subscriberPinPopup = null))
            SubscriberPinType.DELETE_PROFILE -> {
            }
            SubscriberPinType.BLOCKED_CHANNELS -> setViewState(getViewState().copy(
                profileResult = null,
                navigation = ProfileNavigation.BLOCKED_CHANNELS,
                subscriberPinPopup = null))
            SubscriberPinType.BLOCKED_APPS -> setViewState(getViewState().copy(
                profileResult = null,
                navigation = ProfileNavigation.BLOCKED_APPS,
                subscriberPinPopup = null))
            else -> {
            }
        }
    }

    /**
     * Loads the profile to edit and sets whether PIN checks apply for this session.
     */
    private suspend fun start(profileId: String?, enablePinCheck: Boolean) {
        setViewState(getViewState()
            .copy(profileResult = null, navigation = null, loading = true))
        pinCheckEnabled = enablePinCheck
        // Fetches the list for each start instead of using getProfileList, so the profile is
        // looked up from freshly fetched data.
        val profileList = getProfileListUseCase.fetchProfileList().data as ProfileList?
        var profileResult: ProfileResultType? = null
        val profile = if (profileId != null) {
            // An id that is not in the list, or a missing list, leaves no profile and no result.
            profileList?.profiles?.firstOrNull { it.id == profileId }
        } else {
            if (userFeaturesUseCase.isHospitalityEnabled()) {
                // Without a profile id, hospitality mode falls back to the active profile.
                activeProfileUseCase.getActiveProfile()
            } else {
                // Without a profile id the view is asked to retry loading the profile list.
                profileResult = ProfileResultType.RETRY_PROFILE_LIST
                null
            }
        }
        // The profile chosen here becomes the base for every later edit.
        selectedProfile = profile
        setViewState(getViewState()
            .copy(currentProfile = selectedProfile,
                  profileResult = profileResult,
                  loading = false))
    }

    /**
     * Sends the update and returns its result. On CONFLICT it also refetches the list and replaces
     * selectedProfile and currentProfile with the server's copy of the same id.
     */
    private suspend fun updateProfile(profile: Profile): Result<*, *> {
        val updateResult = updateProfileUseCase.updateProfile(profile)
        // Every result other than CONFLICT, success included, is returned untouched.
        if (updateResult.error != ProfileError.CONFLICT) {
            return updateResult
        }
        val profileListResult = getProfileListUseCase.fetchProfileList()
        if (profileListResult.isSuccess) {
            val profileList = profileListResult.data as ProfileList?
            profileList?.profiles?.firstOrNull { it.id == profile.id }?.let {
                selectedProfile = it
                setViewState(getViewState().copy(currentProfile = it))
            }
        }
        // The CONFLICT result is still returned, so the caller reports EDIT. The caller's change
        // is dropped, and the next edit starts from the refreshed profile.
        return updateResult
    }
}

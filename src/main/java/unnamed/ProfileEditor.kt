/*
 * Drives a profile detail screen: handleAction takes each user action, edits the profile held in
 * currentProfile, and publishes the outcome as a ProfileDetailViewState through mutableState,
 * which is exposed as uiState. Every state change goes through emitState, and each new state is a
 * copy of the last one, so fields a step does not name carry over. Edits are saved through
 * saveProfile, which on a conflict reloads the profile list and refreshes currentProfile before
 * returning the original result. chooseProfile has to run first: it sets currentProfile and the
 * restricted flag, and handlers that edit or delete the profile return early while currentProfile
 * is null. When restricted is true and the active profile is MINOR, protected actions emit a
 * pinRequest instead of acting, and a later VerifyPinAction turns a valid PIN into the matching
 * actionResult.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.ParentalRating
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError

/**
 * parentalEnabled decides whether changing a profile to MINOR also fetches avatar options;
 * eventBus may be null, and in that case no profile events are posted.
 */
class ProfileEditor(
    private val profileStore: Navigator,
    private val profileApi: ProfileApi,
    private val activeProfileProvider: ActiveProfileProvider,
    private val profileRepository: Gateway,
    private val avatarRepository: Gateway,
    serviceLocator: ServiceLocator,
    private val pinValidator: Analytics3,
    private val networkMonitor: FeatureFlags,
    defaultParentalRating: ParentalRating,
    private val preferenceStore: PreferenceStore,
    private val parentalEnabled: Boolean,
    private val eventBus: BridgeFactory?
) : ProfileEventHandler {

    /**
     * The profile being edited, kept apart from the state's currentProfile; after each successful
     * save both take the saved result.
     */
    private var currentProfile: LocaleSettings? = null

    /**
     * Set by chooseProfile from the negation of ChooseProfileAction.unrestricted; it starts true,
     * so PIN prompts apply until a profile is chosen with unrestricted set.
     */
    private var restricted: Boolean = true

    /**
     * Starts with no avatars, no profile, actionResult 0 and loading off; the arguments are
     * positional, so their order must match the state's constructor.
     */
    private val mutableState = EmptyArrays.createStateFlow(
        ProfileDetailViewState(emptyList(), null, null, 0, false, null, null, null, null)
    )
    /**
     * Read-only view of mutableState; currentState reads its value, so the last emitted state is
     * the base for the next copy.
     */
    override val uiState = StateFlow2(mutableState)


    override fun onStart() {

    }

    override fun onStop() {
    }

    /**
     * Actions that match no branch fall to else and are ignored. Several branches emit twice:
     * first a reset of error and result, then the outcome.
     */
    override suspend fun handleAction(action: PinCheck) {
        when (action) {
            is SignInProfileAction -> signInProfile()
            is ProfileNameChange -> renameProfile(action.name)
            is LoadAvatarsAction -> loadAvatars()
            is SetEmailAction -> setEmail(action.email)
            is ChooseProfileAction -> chooseProfile(action.profileId, !action.unrestricted)
            is SetAdultTypeAction -> changeAgeGroup(isMinor = false)
            is NoOpProvider -> changeAgeGroup(isMinor = true)
            is EnablePinAction -> applyParentalOption(PinType.ENABLE_PIN)
            is DisablePinAction -> applyParentalOption(PinType.DISABLE_PIN)
            is ChangeParentalRatingAction -> applyParentalOption(PinType.PARENTAL_RATING)
            is SelectAvatarAction -> selectAvatar(action.avatarId)
            is SavePinAction -> savePersonalPin(action.pin, action.enable)
            is DeleteProfileAction -> {
                // Delete needs a profile; without one the action is dropped and the state is not
                // changed.
                val profile = currentProfile ?: return

                emitState(currentState.copy(isLoading = true))

                val profilesResponse = profileRepository.cachedProfiles()

                // Worked case: cached profiles holding one ADULT while the current profile is
                // ADULT give CANNOT_DELETE_ADULT. With two adults, or with no cached response
                // (adultProfiles null), the check is skipped.
                val adultProfiles = profilesResponse?.profiles?.filter { it.ageGroup == AgeGroup.ADULT }
                if (profile.ageGroup == AgeGroup.ADULT && adultProfiles != null && adultProfiles.size == 1) {

                    emitState(currentState.copy(
                        errorStatus = ProfileError.CANNOT_DELETE_ADULT,
                        actionResult = 0,
                        isLoading = false
                    ))

                    return
                }

                // In restricted mode a MINOR active profile must confirm with a PIN, so pinRequest
                // DELETE_PROFILE is emitted and VerifyPinAction produces the result later.
                // Otherwise actionResult 4 is emitted at once.
                if (restricted && activeProfileProvider.activeProfile()?.ageGroup == AgeGroup.MINOR) {

                    emitState(currentState.copy(
                        errorStatus = null,
                        actionResult = 0,
                        isLoading = false,
                        pinRequest = PinType.DELETE_PROFILE
                    ))
                } else {

                    emitState(currentState.copy(
                        errorStatus = null,
                        actionResult = 4,
                        isLoading = false,
                        pinRequest = null
                    ))
                }
            }

            is UpdateProfileIdAction -> updateProfileId(action.id)
            is SubtitlesChange -> updateProfileLanguage(action.subtitlesLang)
            is ToggleProfileTypeAction -> {
                // Unlike delete, this branch does not need currentProfile and does not set
                // isLoading first.
                val profilesResponse = profileRepository.cachedProfiles()

                val adultProfiles = profilesResponse?.profiles?.filter { it.ageGroup == AgeGroup.ADULT }
                // The guard reads action.adult rather than the current profile's age group; when
                // exactly one ADULT is cached, the change is refused with CHANGE_TYPE_ERROR.
                if (action.adult && adultProfiles != null && adultProfiles.size == 1) {

                    emitState(currentState.copy(
                        errorStatus = ProfileError.CHANGE_TYPE_ERROR,
                        actionResult = 0,
                        isLoading = false,
                        pinRequest = null
                    ))

                    return
                }

                // The PIN path leaves isLoading as it was; the direct path emits actionResult 5.
                if (restricted && activeProfileProvider.activeProfile()?.ageGroup == AgeGroup.MINOR) {
                    emitState(currentState.copy(
                        errorStatus = null,
                        actionResult = 0,
                        pinRequest = PinType.CHANGE_TYPE
                    ))
                } else {
                    emitState(currentState.copy(
                        errorStatus = null,
                        actionResult = 5,
                        isLoading = false,
                        pinRequest = null
                    ))
                }
            }

            is ClearErrorAction -> {
                // Clears the error, result, switch and PIN request together, and leaves profile,
                // avatars and loading as they are.
                emitState(currentState.copy(
                    errorStatus = null,
                    actionResult = 0,
                    switchState = null,
                    pinRequest = null
                ))
            }
            is VerifyPinAction -> {
                val pin = action.pin
                val pinType = action.pinType

                // The pending request is cleared before validation, so the prompt is gone while
                // pinValidator checks the PIN.
                emitState(currentState.copy(
                    currentProfile = currentProfile,
                    errorStatus = null,
                    actionResult = 0,
                    pinRequest = null
                ))

                val isPinValid = pinValidator.isValid(pin)

                // Example: a valid PIN with ordinal 4 emits actionResult 4, and ordinal 2 sets
                // switchState true instead of giving a result. An ordinal above 9 throws
                // NoWhenBranchMatchedException.
                if (isPinValid) {

                    // Branches follow the declaration order of PinType
                    val result = when (pinType.ordinal) {
                        0 -> currentState.copy(currentProfile = currentProfile, actionResult = 5)
                        1 -> currentState.copy(currentProfile = currentProfile, actionResult = 6)
                        2 -> currentState.copy(currentProfile = currentProfile, switchState = true)
                        3 -> currentState.copy(currentProfile = currentProfile, actionResult = 9)
                        4 -> currentState.copy(currentProfile = currentProfile, actionResult = 4)
                        5 -> currentState.copy(currentProfile = currentProfile, actionResult = 11)
                        6 -> currentState.copy(currentProfile = currentProfile, actionResult = 7)
                        7 -> currentState.copy(currentProfile = currentProfile, actionResult = 8)
                        8 -> currentState.copy(currentProfile = currentProfile, actionResult = 10)
                        9 -> currentState.copy(currentProfile = currentProfile, actionResult = 12)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    emitState(result)
                } else {

                    // A wrong PIN sets pinRequest back to the same type so the prompt is asked
                    // again. A fresh Any() as errorToken differs from every earlier token, so two
                    // identical failures still give distinct states.
                    emitState(currentState.copy(
                        currentProfile = currentProfile,
                        errorStatus = ProfileError.ERROR_SUBSCRIBER_PIN,
                        pinRequest = pinType,
                        errorToken = Any()
                    ))
                }
            }
            is ConfirmPersonalPinAction -> {
                val pin = action.pin

                emitState(currentState.copy(
                    currentProfile = currentProfile,
                    errorStatus = null,
                    actionResult = 0,
                    pinRequest = null
                ))

                val profile = currentProfile

                // This compares against the profile's own personalPin rather than using
                // pinValidator; a match removes the PIN through clearPersonalPin.
                val isPinValid = profile?.personalPin == pin

                if (isPinValid) {
                    clearPersonalPin()
                } else {
                    emitState(currentState.copy(
                        currentProfile = currentProfile,
                        errorStatus = ProfileError.ERROR_PERSONAL_PIN,
                        errorToken = Any()
                    ))
                }
            }
            is LoadProfilesAction -> {
                // Only empties avatars; nothing is loaded here.
                emitState(currentState.copy(avatars = emptyList()))
            }
            is CheckMinor -> applyParentalOption(action.pinType)
            else -> {}
        }
    }

    /**
     * Always the latest emitted state, so copies made from it keep the changes of earlier
     * emitState calls in the same action.
     */
    private val currentState: ProfileDetailViewState
        get() = uiState.value

    /**
     * Every state change in this class goes through here.
     */
    private fun emitState(state: ProfileDetailViewState) {
        mutableState.set(state)
    }

    /**
     * Builds the avatar options saved with a profile changed to MINOR. A failed response or empty
     * data gives an empty list. Otherwise each AvatarItem becomes an AvatarOption whose avatarId
     * is its tag converted with toInt and whose url is bkgImgUrl.
     */
    private suspend fun loadAvatarOptions(): List<AvatarOption> {
        val response = avatarRepository.loadAvatars()

        val avatarList = mutableListOf<AvatarItem>()

        if (response.isSuccess && response.data!!.isNotEmpty()) {
            avatarList.addAll(response.data!!)
        }

        return avatarList.map { avatar ->
            AvatarOption(
                avatarId = avatar.tag?.toInt(),
                url = avatar.bkgImgUrl
            )
        }.ifEmpty { emptyList() }
    }

    /**
     * Saves id as audioLanguage and keeps only audio preferences, each with isPrimary false.
     * Example: [audio A primary, subtitle B] becomes [audio A not primary]. Null preferences stay
     * null.
     */
    private suspend fun updateProfileId(id: String) {
        val profile = currentProfile ?: return

        emitState(currentState.copy(isLoading = true))
        val result = saveProfile(
            profile.copy(
                audioLanguage = id,
                preferences = profile.preferences?.asSequence()
                    ?.filter { it.isAudio }
                    ?.map { it.copy(isPrimary = false) }
                    ?.toList()
            )
        )

        // On success both currentProfile and the state take result.data, and listeners are
        // notified only when eventBus exists and data is non-null. On failure currentProfile is
        // left as it was.
        if (result.isSuccess) {
            val updatedProfile = result.data
            updatedProfile?.takeIf { eventBus != null }?.let { eventBus!!.notifyProfileUpdated(it) }
            currentProfile = updatedProfile
            emitState(currentState.copy(
                isLoading = false,
                currentProfile = updatedProfile,
                errorStatus = null
            ))
        } else {
            emitState(currentState.copy(
                isLoading = false,
                errorStatus = ProfileError.EDIT
            ))
        }
    }

    private suspend fun selectAvatar(avatarId: Int) {
        // Falls back to the profile held in the state when the field is null.
        val profile = currentProfile ?: currentState.currentProfile ?: return

        emitState(currentState.copy(isLoading = true))
        val result = saveProfile(
            profile.copy(avatarId = avatarId)
        )

        if (result.isSuccess) {
            val updatedProfile = result.data
            updatedProfile?.takeIf { eventBus != null }?.let { eventBus!!.notifyProfileUpdated(it) }
            currentProfile = updatedProfile
            emitState(currentState.copy(
                isLoading = false,
                currentProfile = updatedProfile,
                errorStatus = null
            ))
        } else {
            emitState(currentState.copy(
                isLoading = false,
                errorStatus = ProfileError.EDIT
            ))
        }
    }

    private suspend fun savePersonalPin(pin: String, enable: Boolean) {
        val profile = currentProfile ?: return

        // Decided before saving: a profile with no personalPin reports PERSONAL_PIN_CREATED,
        // otherwise PERSONAL_PIN_EDITED. On success this status is shown through errorStatus.
        val pinStatus = if (profile.personalPin == null) {
            ProfileError.PERSONAL_PIN_CREATED
        } else {
            ProfileError.PERSONAL_PIN_EDITED
        }

        emitState(currentState.copy(errorStatus = null, isLoading = true, switchState = null))
        // Setting a PIN also saves isMinor true; clearPersonalPin sets both back.
        val result = saveProfile(
            profile.copy(personalPin = pin, isMinor = true)
        )

        if (result.isSuccess) {
            val updatedProfile = result.data
            // enable picks the event: EnablePersonalPin when true, DisablePersonalPin when false.
            // Nothing is posted without eventBus or without data.
            updatedProfile?.let {
                if (enable && eventBus != null) {
                    eventBus.events().post(EnablePersonalPin(it))
                } else if (eventBus != null) {
                    eventBus.events().post(DisablePersonalPin(it))
                }
            }
            currentProfile = updatedProfile
            emitState(currentState.copy(
                isLoading = false,
                currentProfile = updatedProfile,
                errorStatus = pinStatus,
                actionResult = 0,
                switchState = null
            ))
        } else {
            emitState(currentState.copy(
                isLoading = false,
                errorStatus = ProfileError.EDIT,
                actionResult = 0,
                switchState = null
            ))
        }
    }

    private suspend fun changeAgeGroup(isMinor: Boolean) {
        val profile = currentProfile ?: return

        val ageGroup = if (isMinor) AgeGroup.MINOR else AgeGroup.ADULT

        // Avatar options are fetched only for a change to MINOR with parentalEnabled; in every
        // other case avatars is saved as null. The fetch happens before isLoading is shown.
        val avatarOptions = if (ageGroup == AgeGroup.MINOR && parentalEnabled) {
            loadAvatarOptions()
        } else null

        emitState(currentState.copy(actionResult = 0, isLoading = true))
        // isKid mirrors isMinor, so a change to ADULT saves isKid false.
        val result = saveProfile(
            profile.copy(
                ageGroup = ageGroup,
                isKid = isMinor,
                avatars = avatarOptions
            )
        )

        if (result.isSuccess) {
            val updatedProfile = result.data
            updatedProfile?.takeIf { eventBus != null }?.let { eventBus!!.notifyProfileUpdated(it) }
            currentProfile = updatedProfile
            emitState(currentState.copy(
                isLoading = false,
                currentProfile = updatedProfile,
                errorStatus = null
            ))
        } else {
            emitState(currentState.copy(
                isLoading = false,
                errorStatus = ProfileError.EDIT
            ))
        }
    }

    /**
     * Same pattern as updateProfileId, for subtitles: subtitlesLanguage is set and only subtitle
     * preferences are kept, each with isPrimary false.
     */
    private suspend fun updateProfileLanguage(language: String) {
        val profile = currentProfile ?: return

        emitState(currentState.copy(isLoading = true))
        val result = saveProfile(
            profile.copy(
                subtitlesLanguage = language,
                preferences = profile.preferences?.asSequence()
                    ?.filter { it.isSubtitle }
                    ?.map { it.copy(isPrimary = false) }
                    ?.toList()
            )
        )

        if (result.isSuccess) {
            val updatedProfile = result.data
            updatedProfile?.takeIf { eventBus != null }?.let { eventBus!!.notifyProfileUpdated(it) }
            currentProfile = updatedProfile
            emitState(currentState.copy(
                isLoading = false,
                currentProfile = updatedProfile,
                errorStatus = null
            ))
        } else {
            emitState(currentState.copy(
                isLoading = false,
                errorStatus = ProfileError.EDIT
            ))
        }
    }

    /**
     * Handles PIN-protected options that do not need currentProfile. When restricted with a MINOR
     * active profile, only pinRequest is emitted. Otherwise the ordinal picks the result directly,
     * as in the VerifyPinAction table except that ordinal 3 also sets switchState false. Ordinals
     * 0, 1, 4 and any above 9 emit nothing here.
     */
    private fun applyParentalOption(pinType: PinType) {
        val activeProfile = activeProfileProvider.activeProfile()
        if (restricted && activeProfile?.ageGroup == AgeGroup.MINOR) {

            emitState(currentState.copy(errorStatus = null, actionResult = 0, pinRequest = pinType))
        } else {
            // Branches follow the declaration order of PinType
            when (pinType.ordinal) {
                2 -> {
                    emitState(currentState.copy(errorStatus = null, switchState = true, pinRequest = null))
                }
                3 -> {
                    emitState(currentState.copy(errorStatus = null, actionResult = 9, switchState = false, pinRequest = null))
                }
                5 -> {
                    emitState(currentState.copy(errorStatus = null, actionResult = 11, pinRequest = null))
                }
                6 -> {
                    emitState(currentState.copy(errorStatus = null, actionResult = 7, pinRequest = null))
                }
                7 -> {
                    emitState(currentState.copy(errorStatus = null, actionResult = 8, pinRequest = null))
                }
                8 -> {
                    emitState(currentState.copy(errorStatus = null, actionResult = 10, pinRequest = null))
                }
                9 -> {
                    emitState(currentState.copy(errorStatus = null, actionResult = 12, pinRequest = null))
                }
                else -> {}
            }
        }
    }

    /**
     * Called only after ConfirmPersonalPinAction matched the PIN. It saves personalPin null and
     * isMinor false, then posts DisableProfilePin.
     */
    private suspend fun clearPersonalPin() {
        val profile = currentProfile ?: return

        emitState(currentState.copy(errorStatus = null, actionResult = 0, isLoading = true, switchState = null))
        val result = saveProfile(
            profile.copy(personalPin = null, isMinor = false)
        )

        if (result.isSuccess) {
            val updatedProfile = result.data
            updatedProfile?.takeIf { eventBus != null }?.let { eventBus!!.events().post(DisableProfilePin(it)) }
            currentProfile = updatedProfile
            emitState(currentState.copy(
                isLoading = false,
                currentProfile = updatedProfile,
                errorStatus = null,
                actionResult = 0
            ))
        } else {
            // Failure keeps the actionResult 0 set at the start and reports EDIT.
            emitState(currentState.copy(
                isLoading = false,
                errorStatus = ProfileError.EDIT,
                switchState = null
            ))
        }
    }

    /**
     * Puts the repository's avatar list straight into the state; on failure the old list stays and
     * AVATAR_LIST is reported.
     */
    private suspend fun loadAvatars() {

        val response = avatarRepository.loadAvatars()

        if (response.isSuccess) {
            emitState(currentState.copy(avatars = response.data!!))
        } else {
            emitState(currentState.copy(errorStatus = ProfileError.AVATAR_LIST))
        }
    }

    /**
     * Clears stored data for the profile id and then calls profileApi.deleteProfile, both before
     * the response is checked. With no active profile beforehand the result is actionResult 1
     * whatever the response. With one, a failure reports DELETE and keeps currentProfile.
     */
    private suspend fun signInProfile() {
        val profile = currentProfile ?: return
        val profileId = profile.id ?: return

        emitState(currentState.copy(actionResult = 0, isLoading = true, pinRequest = null))

        // Captured before the preference store and API calls, so the comparison below uses the
        // active profile as it was when the action started.
        val previousProfile = activeProfileProvider.activeProfile()

        preferenceStore.clearProfile(profileId)

        val response = profileApi.deleteProfile(profileId)

        if (previousProfile == null) {

            emitState(currentState.copy(
                isLoading = false,
                actionResult = 1
            ))
        } else {
            if (!response.isSuccess) {
                emitState(currentState.copy(
                    isLoading = false,
                    errorStatus = ProfileError.DELETE
                ))
            } else {
                val prevProfile = currentProfile

                if (prevProfile != null && eventBus != null) {
                    eventBus.events().post(ProfileSignedOut(prevProfile))
                }

                val responseData = response.data

                // A match with the active profile gives actionResult 1, and both sub-branches emit
                // the same state; a different profile gives actionResult 2.
                if (profileId == previousProfile.id) {

                    val profiles = responseData?.profiles
                    if (profiles != null && profiles.size == 1) {

                        emitState(currentState.copy(
                            isLoading = false,
                            currentProfile = null,
                            actionResult = 1
                        ))
                    } else {

                        emitState(currentState.copy(
                            isLoading = false,
                            currentProfile = null,
                            actionResult = 1
                        ))
                    }
                } else {

                    emitState(currentState.copy(
                        isLoading = false,
                        currentProfile = null,
                        actionResult = 2
                    ))
                }

                // Cleared after the emissions above, so later actions that need a profile return
                // early until chooseProfile runs again.
                currentProfile = null
            }
        }
    }

    private suspend fun renameProfile(name: String) {
        val profile = currentProfile ?: return
        // An unchanged name means no validation, no save and no state change.
        if (name == profile.name) return

        // Validator errors stop before saving; the stored profile is emitted first so the state
        // holds the stored name.
        val nameCheckError = NameValidator.validate(name)
        if (nameCheckError != null) {

            emitState(currentState.copy(currentProfile = profile))

            // Ordinals of the ErrorKind reported by the name validator
            val error = when (nameCheckError.ordinal) {
                // Ordinal 11 is mapped only here; the save path below has no TOO_LONG_NAME case.
                7 -> ProfileError.EMPTY_NAME
                11 -> ProfileError.TOO_LONG_NAME
                13 -> ProfileError.INVALID_NAME
                else -> ProfileError.EDIT
            }
            emitState(currentState.copy(errorStatus = error))
            return
        }

        emitState(currentState.copy(isLoading = true))
        // pendingName is cleared along with the new name.
        val result = saveProfile(
            profile.copy(
                name = name,
                pendingName = null
            )
        )

        if (result.isSuccess) {
            val updatedProfile = result.data
            updatedProfile?.takeIf { eventBus != null }?.let { eventBus!!.notifyProfileUpdated(it) }
            currentProfile = updatedProfile
            emitState(currentState.copy(isLoading = false, currentProfile = currentProfile))
        } else {
            // Branches are tested top to bottom, so CONFLICT maps to UNIQUE_NAME only if its
            // ordinal is neither 7 nor 13. By this point saveProfile has already refreshed
            // currentProfile from the reloaded list.
            val error = when (result.errorKind?.ordinal) {
                7 -> ProfileError.EMPTY_NAME
                13 -> ProfileError.INVALID_NAME
                ErrorKind.CONFLICT.ordinal -> ProfileError.UNIQUE_NAME
                else -> ProfileError.EDIT
            }
            emitState(currentState.copy(isLoading = false, errorStatus = error))
        }
    }

    /**
     * Avatars are emptied first, even when the email is unchanged and nothing is saved.
     */
    private suspend fun setEmail(email: EmailAddress) {

        emitState(currentState.copy(avatars = emptyList()))

        if (currentProfile?.email == email) {
            return
        }

        val profile = currentProfile ?: return
        if (email == profile.email) return

        emitState(currentState.copy(isLoading = true))
        val result = saveProfile(
            profile.copy(email = email)
        )

        // Success falls through to the final emit below; failure emits EDIT and returns.
        if (result.isSuccess) {
            val updatedProfile = result.data
            updatedProfile?.takeIf { eventBus != null }?.let { eventBus!!.notifyProfileUpdated(it) }
            currentProfile = updatedProfile
        } else {
            emitState(currentState.copy(
                isLoading = false,
                errorStatus = ProfileError.EDIT
            ))
            return
        }

        // Runs only after a successful save, so errorStatus is reset to null.
        emitState(currentState.copy(isLoading = false, currentProfile = currentProfile, errorStatus = null))
    }

    /**
     * The parameter restricted shadows the field, so this.restricted is needed to store it. It is
     * stored before loading, so later actions use it even if the load fails.
     */
    private suspend fun chooseProfile(profileId: String?, restricted: Boolean) {

        emitState(currentState.copy(errorStatus = null, actionResult = 0, isLoading = true))

        this.restricted = restricted

        val result = profileRepository.loadProfiles()

        val profiles = result.data?.profiles
        var foundProfile: LocaleSettings? = null
        var errorStatus: ProfileError? = null

        // With an id, the profile comes from the freshly loaded list, and a failed load leaves it
        // null with no error. Without an id, the active profile is used only while
        // networkMonitor.isConnected() is true; otherwise RETRY_PROFILE_LIST is reported.
        if (profileId != null) {

            foundProfile = profiles?.find { it.id == profileId }
        } else {

            if (networkMonitor.isConnected()) {

                foundProfile = activeProfileProvider.activeProfile()
            } else {

                errorStatus = ProfileError.RETRY_PROFILE_LIST
            }
        }

        // currentProfile is replaced even by null, which makes the handlers that need a profile
        // return early until another profile is chosen.
        currentProfile = foundProfile
        emitState(currentState.copy(
            isLoading = false,
            currentProfile = currentProfile,
            errorStatus = errorStatus
        ))
    }

    /**
     * Returns profileStore's result unchanged. On CONFLICT it reloads the list and, when a profile
     * with the same id is found, replaces currentProfile and emits it, so the caller's failure
     * branch starts from the reloaded copy. A failed reload or a missing id leaves currentProfile
     * as it was.
     */
    private suspend fun saveProfile(profile: LocaleSettings): ApiResponse {
        val result = profileStore.updateProfile(profile)

        if (result.errorKind == ErrorKind.CONFLICT) {
            val freshProfiles = profileRepository.loadProfiles()
            if (freshProfiles.isSuccess) {
                val profiles = freshProfiles.data?.profiles
                val freshProfile = profiles?.find { it.id == profile.id }
                freshProfile?.let { fresh ->
                    currentProfile = fresh
                    emitState(currentState.copy(
                        currentProfile = currentProfile
                    ))
                }
            }
        }

        return result
    }
}

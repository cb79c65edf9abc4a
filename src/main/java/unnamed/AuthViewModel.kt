/*
 * Drives the profile screens by mapping each incoming event to a handler that reads the current
 * ProfileUiState, copies it with changed fields and publishes it. Handlers that fetch data first
 * publish a loading state, then suspend on a gateway or fetcher call. After the call they build
 * the outcome from whatever state is current at that point. PIN checks sit between a minor
 * profile's switch, or a PIN-protected profile creation, and the selection or create screen that
 * follows.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError

@Suppress("UNCHECKED_CAST")
class AuthViewModel(
    val repository: Gateway,
    val tokenStore: RemoteFetcher,
    val profileSource: Gateway,
    val cache: Analytics3,
    val stateHolder: ProfileLoader,
    val settings: ActiveProfileProvider,
    session: ProfileSessionManager,
) : ProfileEventHandler<ProfileUiState> {
    val session: ProfileSelector? = session
    val mutableState = EmptyArrays.stateFlowOf(ProfileUiState())
    override val state: StateFlow2<ProfileUiState> = StateFlow2(mutableState)

    override fun start() {}
    override fun stop() {}

    /**
     * A null argument, or one that is not a ProfileEvent, fails the cast before any dispatch
     * happens.
     */
    override suspend fun onEvent(o: Any?) {
        when (val event = o as ProfileEvent) {
            is AvatarsRequested -> refreshAvatars()
            is AccountRequested -> loadAccount()
            is ProfilesRequested -> loadProfiles()
            is CreateProfileRequested -> handleDomainSwitch(event.name, event.avatar)
            is StateCleared -> emitState(
                getCurrentState().copy(
                    avatars = emptyList(),
                    error = null,
                    navigation = null,
                    profileSelection = null,
                )
            )
            is NavigationHandled -> emitState(getCurrentState().copy(navigation = null))
            is ProfileClicked -> {
                // Direct selection with the flag false happens when there is no active profile,
                // the active profile is not MINOR, or the active profile itself is clicked.
                val selected = event.profile
                val current = settings.activeProfile()
                emitState(
                    // a minor profile may not switch to another profile without a PIN
                    if (current != null && current.ageGroup == AgeGroup.MINOR && selected.id != current.id) {
                        getCurrentState().copy(navigation = PinRequired(selected))
                    } else {
                        getCurrentState().copy(profileSelection = ProfileSelected(selected, false))
                    }
                )
            }
            is PinSubmitted -> handleRequest(event.pin, event.profile)
        }
    }

    fun getCurrentState(): ProfileUiState = state.value

    fun emitState(newState: ProfileUiState) {
        mutableState.set(newState)
    }

    /**
     * A missing account, missing preferences or a false flag go straight to the create screen. The
     * null profile inside PinRequired is what later sends a correct PIN to fetchUserDetails.
     */
    suspend fun loadAccount() {
        emitState(getCurrentState().copy(isLoading = true))
        val account = stateHolder.store.account
        emitState(
            if (account?.preferences?.createProfilePinRequired == true) {
                getCurrentState().copy(isLoading = false, navigation = PinRequired(null))
            } else {
                fetchUserDetails()
            }
        )
    }

    /**
     * Success of the avatar fetch is not checked. Null data, an empty list or a first group with
     * no avatars all open the create screen with a null default avatar.
     */
    suspend fun fetchUserDetails(): ProfileUiState {
        val result = profileSource.fetchAvatarGroups()
        val firstGroup = (result.data as List<*>?)?.firstOrNull() as AvatarGroup?
        val firstAvatar = firstGroup?.avatars?.firstOrNull() as Avatar?
        return getCurrentState().copy(isLoading = false, navigation = OpenCreateProfile(firstAvatar))
    }

    suspend fun refreshAvatars() {
        emitState(getCurrentState().copy(isLoading = true))
        val groupsResult = profileSource.fetchAvatarGroups()
        val selectedResult = profileSource.fetchSelectedAvatar()
        emitState(
            if (groupsResult.isSuccess() && selectedResult.isSuccess()) {
                getCurrentState().copy(
                    isLoading = false,
                    avatars = groupsResult.data!! as List<AvatarGroup>,
                    selectedAvatar = selectedResult.data as Avatar?,
                )
            } else {
                getCurrentState().copy(isLoading = false, error = ProfileError.RETRY_AVATARS)
            }
        )
    }

    suspend fun loadProfiles() {
        // Starts from a fresh default state, so avatars, errors, navigation and selection left by
        // earlier events are dropped rather than copied.
        emitState(ProfileUiState().copy(isLoading = true))
        val result = repository.fetchProfiles()
        emitState(
            if (result.isSuccess()) {
                val page = result.data!! as Page
                // Adding stays allowed only while the page holds fewer items than its limit. With
                // limit 5, four profiles give true and five give false.
                if (page.items.size < page.limit) {
                    getCurrentState().copy(canAddProfile = true, profiles = page.items, isLoading = false)
                } else {
                    getCurrentState().copy(canAddProfile = false, profiles = page.items, isLoading = false)
                }
            } else {
                getCurrentState().copy(isLoading = false, error = ProfileError.RETRY_PROFILE_LIST)
            }
        )
    }

    suspend fun handleDomainSwitch(domain: String, avatar: Avatar?) {
        emitState(getCurrentState().copy(isLoading = true, avatars = emptyList(), navigation = null))
        val result = tokenStore.createProfile(domain, avatar)
        emitState(
            if (result.isSuccess()) {
                val page = result.data as Page?
                val canAddProfile = page?.items?.size!! < page?.limit!!
                // If several returned profiles share the new name, the last one is taken. It is
                // selected in the session and published as the selection with the flag false. When
                // nothing matches, the selection is null.
                val matchingAccount = page?.items?.lastOrNull { domain == it.name }
                matchingAccount?.let { session?.select(it) }
                getCurrentState().copy(
                    canAddProfile = canAddProfile,
                    profiles = page?.items,
                    isLoading = false,
                    profileSelection = matchingAccount?.let { ProfileSelected(it, false) },
                )
            } else {
                getCurrentState().copy(
                    isLoading = false,
                    error = when (result.error as ErrorKind?) {
                        ErrorKind.EMPTY_RESPONSE -> ProfileError.EMPTY_NAME
                        ErrorKind.UNIQUE_VIOLATION -> ProfileError.UNIQUE_NAME
                        ErrorKind.BAD_FORMAT -> ProfileError.INVALID_NAME
                        else -> ProfileError.CREATE
                    },
                )
            }
        )
    }

    suspend fun handleRequest(pin: String, profile: LocaleSettings?) {
        emitState(
            if (cache.verify(pin)) {
                if (profile == null) {
                    fetchUserDetails()
                } else {
                    getCurrentState().copy(
                        isLoading = false,
                        navigation = null,
                        profileSelection = ProfileSelected(profile, true),
                    )
                }
            } else {
                getCurrentState().copy(isLoading = false, navigation = PinRejected(profile))
            }
        )
    }
}

/*
 * A view model that runs the profile screen: picking a profile, PIN entry, avatar and profile
 * creation, profile updates and a remember-profile flag. All of its state is one PlayerViewState
 * in a state flow, and only setState writes to it. handleEvent sends each event to one handler. A
 * handler usually sets isLoading, awaits a repository, session or validator call, and then writes
 * a copy of the current state. Because state is read again after each suspension, every copy
 * builds on the latest value written, including writes made by nested calls such as
 * fetchWithRetry.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.android.androidinterface.comms.Result
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlayerViewModel(
    val remoteGateway: ProfileRepository,
    val apiService: ProfileSession,
    val sessionState: ProfilePreferences,
    val localCache: PendingContentStore,
    val profileGateway: ProfileRepository,
    val appContainer: AppConfigProvider,
    val fetcher: ProfileCreator,
    val pinValidator: PinValidator,
    val navigator: Navigator,
    val settings: Settings2,
    val imageLoader: ContentPresenter?,
    val currentProfileId: String?,
    val listener: PlaybackListener?,
) : ProfileEventHandler {

    /**
     * The one mutable holder of screen state; observers only see the read-only view below.
     */
    val stateChannel = MutableStateFlow(PlayerViewState())
    override val stateFlow: StateFlow<PlayerViewState> = stateChannel.asStateFlow()

    fun setState(value: PlayerViewState) {
        stateChannel.value = value
    }

    /**
     * Each read returns the flow's current value, so a copy made after a suspending call includes
     * changes written while it was suspended.
     */
    val state: PlayerViewState
        get() = stateFlow.value

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Data-carrying events are matched with is, and singleton events with ==. The first match
     * handles the event and returns, and any event that matches nothing is ignored.
     */
    override suspend fun handleEvent(event: Event) {
        if (event is ResumeEvent) {
            refreshProfile()
            return
        }
        if (event is LoadEvent) {
            val user = event.profile
            // Loading is set before the PIN check. The PIN branch clears it straight away, and
            // resolveSource sets it again on its own path.
            setState(state.copy(isLoading = true))

            if (user.requiresPin) {
                setState(
                    state.copy(
                        isLoading = false,
                        content = PinRequiredState(user),
                    ),
                )
            } else {
                resolveSource(user)
            }
            return
        }
        if (event is RememberEvent) {
            // The flag is written to the preferences storage under the default context and also
            // copied into state, so the screen reflects it without a reload.
            val remember = event.remember

            ((sessionState.storage as SharedPreferenceStorage).store as KeyValueStore).putBoolean(
                "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                "REMEMBER_PROFILE",
                remember,
            )

            setState(state.copy(rememberSessionForProfiles = remember))
            return
        }
        if (event == CloseDialog) {
            setState(
                state.copy(isLoading = false, content = null)
            )
            return
        }
        if (event is SelectEvent) {
            throttleLookup(event.pin, event.user)
            return
        }
        // Clears the destination that resolveSource sets after a successful selection.
        if (event == ClickAction) {
            setState(
                state.copy(destination = null)
            )
            return
        }
        if (event == TileClick) {
            loadCatalog()
            return
        }
        if (event == PauseAction) {
            loadRemote()
            return
        }
        if (event is PlayAction) {
            resolveAlbum(event.user, event.fallbackName, event.fetchWithPaging, event.startIndex)
            return
        }
        if (event == ReturnEvent) {
            setState(state.copy(content = null))
            return
        }
        if (event is OpenEvent) {
            handleRequest(event.subscriberId, event.profileUser)
            return
        }
        if (event == ResetEvent) {
            setState(
                state.copy(content = null)
            )
            return
        }
        if (event is DismissEvent) {
            openSource(event.subscriberId, event.profileId)
            return
        } else {
            return
        }
    }

    /**
     * Avatar groups and the default avatar are fetched one after the other, and both must succeed.
     * A null group list becomes an empty list, and the default avatar may stay null.
     */
    suspend fun loadCatalog() {
        setState(state.copy(isLoading = true))

        val pageResult = profileGateway.avatarGroups()
        val isLastResult = profileGateway.defaultAvatar()

        // For example, if the groups load but the default avatar fails, the whole screen shows
        // AvatarLoadFailed and discards the groups.
        val newState = if (pageResult.isSuccess() && isLastResult.isSuccess()) {
            val items = pageResult.data as List<AvatarGroup>?
            val isLast = isLastResult.data as Avatar?
            state.copy(
                isLoading = false,
                content = ContentState3(items ?: emptyList(), isLast),
            )
        } else {
            state.copy(
                isLoading = false,
                content = AvatarLoadFailed
            )
        }

        setState(newState)
    }

    suspend fun resolveAlbum(
        user: Avatar,
        fallbackName: String,
        fetchWithPaging: Boolean,
        startIndex: Int
    ) {
        // While the create call runs, the content is set to an avatar state with no groups and no
        // default avatar.
        setState(state.copy(isLoading = true, content = ContentState3(emptyList(), null)))

        val loadResult = if (fetchWithPaging) {
            fetcher.createAt(fallbackName, user, startIndex)
        } else {
            fetcher.create(fallbackName, user)
        }

        // The profile list is read from the data whether or not the call succeeded, but it is only
        // used in the success branch.
        val items = (loadResult.data as Page?)
            ?.profiles

        val newState = if (loadResult.isSuccess()) {
            // The listener gets the last profile whose displayName equals fallbackName. For
            // example, if two returned profiles are named "Kids", the later one is reported, and
            // if no name matches there is no callback.
            items?.let {
                it.lastOrNull { loadedUser -> loadedUser.displayName == fallbackName }
            }?.let { matchedUser ->
                listener?.onProfileCreated(matchedUser)
            }

            // profileName comes from the last profile in the page, which need not be the profile
            // matched above.
            val page = loadResult.data as Page?
            state.copy(
                isLoading = false,
                items = items,
                selectedIndex = page?.selectedIndex,
                profileName = page?.profiles?.lastOrNull()?.name,
                pageIndex = 5,
            )
        } else {
            // Error kinds map to error codes as follows: NOT_FOUND to 1, CONFLICT to 2, FORBIDDEN
            // to 3 and any other error to 4.
            when (loadResult.error) {
                ErrorKind.NOT_FOUND -> {
                    state.copy(
                        isLoading = false,
                        content = ErrorState(1)
                    )
                }

                ErrorKind.CONFLICT -> {
                    state.copy(
                        isLoading = false,
                        content = ErrorState(2)
                    )
                }

                ErrorKind.FORBIDDEN -> {
                    state.copy(
                        isLoading = false,
                        content = ErrorState(3)
                    )
                }

                else -> {
                    state.copy(
                        isLoading = false,
                        content = ErrorState(4)
                    )
                }
            }
        }

        setState(newState)
    }

    suspend fun loadRemote() {
        setState(state.copy(isLoading = true))

        // A missing rule or missing restrictions count as not blocked, so only an explicit
        // creationBlocked == true stops creation.
        val rule = appContainer.config.profileRule
        val isNin = rule?.restrictions
        val newState = if (isNin?.creationBlocked == true) {
            state.copy(
                isLoading = false,
                content = CastRequestBuilder,
                profileName = null
            )
        } else {
            // fetchArtistResult only builds the state, and loadRemote writes it below.
            fetchArtistResult()
        }

        setState(newState)
    }

    // Opens profile creation preselected with the first avatar of the first group
    suspend fun fetchArtistResult(): PlayerViewState {
        // A failed call, an empty group list or a first group with no avatars all give a null
        // avatar, and creation still opens.
        val result = profileGateway.avatarGroups()
        val mediaId =
            (result.data as List<AvatarGroup>?)?.firstOrNull()
                ?.avatars?.firstOrNull()

        return state.copy(
            isLoading = false,
            content = CreateProfileState(mediaId)
        )
    }

    /**
     * The profile is selected by name. On success, loading is cleared, pageIndex becomes 1 and the
     * listener is told. After that, a pending entry stored for currentProfileId, if there is one,
     * becomes a destination.
     */
    suspend fun resolveSource(user: ParentalStatus) {
        setState(state.copy(isLoading = true, content = null))

        val profilesResult = apiService.selector.selectProfile(user.name)

        if (profilesResult.isSuccess()) {
            setState(state.copy(isLoading = false, content = null, pageIndex = 1))
            listener?.onProfileSelected(user)
            // With no current profile id, the method stops after the selection and sets no
            // destination.
            val id = currentProfileId ?: return
            val prefs = localCache.find(id)

            var destination: Destination? = null
            if (prefs != null) {
                // The image is resolved through imageLoader, so a null loader leaves the image
                // null.
                destination = Destination(id, imageLoader?.resolve(prefs.imageUrl, false), prefs.type)
            }

            val target = destination
            // If the image passes the isPlayable check, only the destination is set. If the check
            // fails or the image is null, pageIndex becomes 2 as well.
            if (target != null) {
                setState(
                    if (target.image?.let {
                            ContentMapper.isPlayable(
                                settings,
                                false,
                                it,
                                Origin.OS,
                                null,
                                false,
                                false,
                                null,
                                113,
                            )
                        } == true
                    ) {
                        state.copy(destination = target)
                    } else {
                        state.copy(pageIndex = 2, destination = target)
                    }
                )

                // The pending entry is removed once it has been turned into a destination, so a
                // later selection does not reuse it.
                localCache.remove(target.itemId)
            }
        } else {
            // NOT_FOUND shows the listener's notFound content, and any other failure shows error
            // code 5.
            if (profilesResult.error == ErrorKind.NOT_FOUND) {
                setState(
                    state.copy(
                        isLoading = false,
                        content = PlaybackListener.notFound
                    )
                )
            } else {
                setState(
                    state.copy(
                        isLoading = false,
                        content = ErrorState(5)
                    )
                )
            }
        }
    }

    /**
     * The whole state is replaced, which drops the previous items, content, destination and flags.
     */
    suspend fun refreshProfile() {
        setState(
            PlayerViewState(
                isLoading = true,
            ),
        )
        val remoteProfilesResult = remoteGateway.fetchProfiles()

        val remoteProfiles = if (remoteProfilesResult.isSuccess()) {
            remoteProfilesResult.data as Page?
        } else {
            null
        }
        // The current profile's name is read before the selection is cleared on the next line.
        val profileName = apiService.currentProfile()?.name

        apiService.selector.selectProfile(null)

        // A failed fetch, null data and an empty list all lead to NoProfilesState.
        if (remoteProfiles == null || remoteProfiles.profiles.isEmpty()) {
            setState(
                state.copy(
                    isLoading = false,
                    content = NoProfilesState
                )
            )
            return
        }

        setState(
            state.copy(
                isLoading = false,
                items = remoteProfiles.profiles,
                selectedIndex = remoteProfiles.selectedIndex,
                rememberSessionForProfiles =
                    if (remoteProfiles.profiles.size == 1) {
                        val user = remoteProfiles.profiles[0]
                        user.isPinExempt && !user.requiresPin || sessionState.isRememberEnabled()
                    } else {
                        sessionState.isRememberEnabled()
                    },
                profileName = profileName ?: state.profileName
            )
        )
    }

    /**
     * The PIN is checked by pinValidator and isLoading is left unchanged. A valid PIN with no
     * profile opens creation, a valid PIN with a profile accepts it, and an invalid PIN shows a
     * mismatch for the possibly null profile.
     */
    suspend fun handleRequest(hasSideEffects: String, start: ParentalStatus?) {
        val newState = if (pinValidator.isValid(hasSideEffects)) {
            if (start == null) {
                fetchArtistResult()
            } else {
                state.copy(
                    content = PinAcceptedState(start)
                )
            }
        } else {
            state.copy(
                content = PinMismatch(start)
            )
        }

        setState(newState)
    }

    suspend fun openSource(user: String, profileId: ParentalStatus) {
        setState(state.copy(isLoading = true, content = null))

        // The profile is sent as a copy with removeAudio set and locator replaced by the given
        // string.
        val result =
            fetchWithRetry(
                profileId.copy(
                    removeAudio = true,
                    locator = user,
                ),
            )
        val newState = if (result.isSuccess()) {
            // The cached list is used instead of a new fetch. If it is null, the items keep their
            // current value, which may be the list fetchWithRetry wrote after a conflict.
            val profiles = remoteGateway.cachedProfiles()
            if (profiles != null) {
                state.copy(
                    isLoading = false,
                    content = BridgeFactory,
                    items = profiles.profiles,
                    selectedIndex = profiles.selectedIndex,
                )
            } else {
                state.copy(
                    isLoading = false,
                    content = BridgeFactory,
                )
            }
        } else {
            // Any failure, including a conflict that refreshed the list, shows error code 7.
            state.copy(
                isLoading = false,
                content = ErrorState(7)
            )
        }

        setState(newState)
    }

    // On a conflict the profile list is reloaded, but the original result is still returned
    suspend fun fetchWithRetry(user: ParentalStatus): Result {

        val result = navigator.updateProfile(user)
        return if (result.error == ErrorKind.CONFLICT) {
            // If the reload fails or returns no data, the state is left untouched.
            val remoteProfilesResult = remoteGateway.fetchProfiles()
            if (remoteProfilesResult.isSuccess()) {
                val profiles = remoteProfilesResult.data as Page?
                if (profiles != null) {
                    setState(
                        state.copy(
                            items = profiles.profiles,
                            selectedIndex = profiles.selectedIndex
                        )
                    )
                }
            }
            result
        } else {
            result
        }
    }

    suspend fun throttleLookup(pin: String, scope: ParentalStatus) {
        // The entered PIN is compared directly with scope.profileId. A match goes straight to
        // selection, which handles its own loading and errors.
        if (scope.profileId == pin) {
            resolveSource(scope)
            return
        }

        // Clear the dialog first and show the wrong-PIN state after a short pause
        setState(state.copy(content = null))
        delay(100L)
        setState(state.copy(isLoading = false, content = WrongPinState(scope)))
    }
}

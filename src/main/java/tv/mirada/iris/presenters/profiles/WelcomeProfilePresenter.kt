/*
 * Drives the welcome-profile screen: each suspend handler awaits one use case, switches the view
 * between loading and content, and then either updates the view or hands navigation to the
 * wireframe. Name validation errors and create-call errors both go through showProfileError, which
 * maps them to a result type for the view. The profile list check chooses between going back,
 * going home or staying put. It compares the profile count with maxProfiles and checks whether the
 * current user is verified. Every field is set once in init, so the presenter holds no changing
 * state.
 */
package tv.mirada.iris.presenters.profiles

import java.util.concurrent.Executor

import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.domain.profile.CreateProfileUseCase
import tv.mirada.iris.domain.profile.GetAvatarsUseCase
import tv.mirada.iris.domain.profile.GetProfileListUseCase
import tv.mirada.iris.domain.user.SkipProfileCreationUseCase

class WelcomeProfilePresenter(view: WelcomeProfileContract.View,
                              wireframe: WelcomeProfileContract.Wireframe,
                              executor: MiradaExecutor,
                              profileListUseCase: GetProfileListUseCase,
                              createProfileUseCase: CreateProfileUseCase,
                              getAvatarsUseCase: GetAvatarsUseCase,
                              skipProfileCreationUseCase: SkipProfileCreationUseCase): WelcomeProfileContract.Presenter {

    //region Member variables
    val view: WelcomeProfileContract.View
    private val wireframe: WelcomeProfileContract.Wireframe
    /**
     * Stored as a plain Executor; in this class it is used only to post the navigation back when
     * no more profiles fit.
     */
    private val executor: Executor
    private val profileListUseCase: GetProfileListUseCase
    private val createProfileUseCase: CreateProfileUseCase
    private val getAvatarsUseCase: GetAvatarsUseCase
    private val skipProfileCreationUseCase: SkipProfileCreationUseCase
    //endregion

    //region initializer

    init {
        this.view = view
        this.wireframe = wireframe
        this.executor = executor
        this.profileListUseCase = profileListUseCase
        this.createProfileUseCase = createProfileUseCase
        this.getAvatarsUseCase = getAvatarsUseCase
        this.skipProfileCreationUseCase = skipProfileCreationUseCase
    }

    //endregion

    //region Profile actions

    /**
     * To show the proper result screen regarding profile
     *
     * @param error ProfileError
     */
    fun showProfileError(error: ProfileError) {
        // Only three errors get their own result type; any other ProfileError value falls to else
        // and shows the CREATE result.
        when (error) {

            ProfileError.PROFILE_NAME_INVALID -> {

                view.showProfileResult(ProfileDetailViewState.ProfileResultType.INVALID_NAME)

            }

            ProfileError.MISSING_MANDATORY_PARAMETER -> {

                view.showProfileResult(ProfileDetailViewState.ProfileResultType.EMPTY_NAME)

            }

            ProfileError.PROFILE_NAME_MUST_BE_UNIQUE -> {

                view.showProfileResult(ProfileDetailViewState.ProfileResultType.UNIQUE_NAME)

            }

            else -> {

                view.showProfileResult(ProfileDetailViewState.ProfileResultType.CREATE)
            }
        }
    }

    /**
     * Loads the avatars and shows the avatar selection
     */
    suspend fun onChooseAvatar() {

        // Order matters: showContent and showAvatarSelection run only after the suspend fetch
        // returns, so selection never opens while avatars are still loading.
        view.showLoading()

        getAvatarsUseCase.getOrFetchAvatars()

        view.showContent()

        view.showAvatarSelection()

    }

    /**
     * Validates the name and creates a profile
     *
     * @param name String
     * @param avatar Avatar
     */
    suspend fun onCreateProfile(name: String, avatar: Avatar) {

        // A non-null result is a ProfileError, so an invalid name reaches the view without calling
        // the create use case or showing loading.
        val result = ProfileInputValidator.validateName(name)

        if (result != null) {

            showProfileError(result)

        } else {
            view.showLoading()

            val result = createProfileUseCase.createAdultProfile(name, avatar)

            // Content is restored before the result is checked, so loading is cleared on success
            // and on failure alike.
            view.showContent()

            if (result.isSuccess) {

                // With maxProfiles 2 and 2 profiles returned, maxProfileReached is true and the
                // wireframe navigates back; with 1 profile the view shows an error.
                val maxProfileReached = result.data!!.profiles.size >= result.data!!.maxProfiles

                if (maxProfileReached) {
                    wireframe.navigateBack()
                } else {
                    view.showError()
                }

            } else {

                showProfileError(result.error!! as ProfileError)
            }
        }

    }

    /**
     * Fetches the profile list and navigates according to it
     */
    suspend fun onNavigateToWelcomeScreen() {

        val result = profileListUseCase.fetchProfileList()

        if (result.isSuccess) {

            // With maxProfiles 4 and 4 profiles there is no room, so navigation back is posted and
            // the return skips the verification check below.
            val maxProfileReached = result.data!!.profiles.size >= result.data!!.maxProfiles

            if (maxProfileReached) {
                view.showContent()
                // No profile can be added, so the executor moves on to the profile selection, on
                // whatever thread it chooses, not inside this coroutine.
                executor.execute { wireframe.navigateBack() }

                return
            }

            // A missing user or a null isVerified counts as not verified.
            val skipProfileCreation = skipProfileCreationUseCase.userService.getUser()?.isVerified ?: false

            val singleProfile = result.data!!.profiles.size == 1

            // Exactly one profile with an unverified user matches neither branch, so no navigation
            // happens and the screen stays.
            if (skipProfileCreation || !singleProfile) {

                // One profile reaches here only for a verified user, who goes home; zero or two or
                // more profiles go back.
                if (result.data!!.profiles.size == 1) {

                    wireframe.navigateHome()

                } else {

                    wireframe.navigateBack()
                }
            }

        } else {

            // Any fetch failure offers a retry instead of navigating.
            view.showRetry()
        }
    }

    //endregion


}

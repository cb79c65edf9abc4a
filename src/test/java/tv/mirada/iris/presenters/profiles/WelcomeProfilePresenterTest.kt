/*
 * Tests the welcome profile presenter with a dependency graph built by hand. The repositories
 * delegate to ProfileServiceStub and override only the calls a test cares about, and the view and
 * wireframe log every call into one list. Each presenter method is a suspend function run under
 * runBlocking, so every view and wireframe call is logged before the assertion. The executor's
 * request path is a no-op, so nothing reaches the presenter through executeRequest.
 */
package tv.mirada.iris.presenters.profiles

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.LoginRequester
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.comms.user.UserApiClient
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.AvatarCategory
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.android.androidinterface.service.BackgroundTask
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.android.androidinterface.service.ProfileServiceStub
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.UserSerializer
import tv.mirada.iris.android.androidinterface.service.UserService
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.domain.profile.CreateProfileUseCase
import tv.mirada.iris.domain.profile.GetAvatarsUseCase
import tv.mirada.iris.domain.profile.GetProfileListUseCase
import tv.mirada.iris.domain.user.SkipProfileCreationUseCase

/**
 * The welcome-profile screen's presenter: a full profile list moves on to profile selection, and
 * a bad name is reported without asking the server to create the profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeProfilePresenterTest {

    /**
     * One log shared by the view and the wireframe, so a single list shows how their calls
     * interleave; the third test clears it between its two phases.
     */
    private val calls = ArrayList<String>()

    private val view = object : WelcomeProfileContract.View {
        override fun showLoading() { calls += "loading" }
        override fun showRetry() { calls += "retry" }
        override fun showError() { calls += "error" }
        override fun hideLoading() { calls += "hideLoading" }
        override fun showEmptyState() { calls += "empty" }
        override fun showContent() { calls += "content" }
        override fun showAvatarSelection() { calls += "avatars" }
        override fun showProfileResult(type: ProfileDetailViewState.ProfileResultType) { calls += "result $type" }
    }

    private val wireframe = object : WelcomeProfileContract.Wireframe {
        override fun navigateBack() { calls += "back" }
        override fun navigateHome() { calls += "home" }
    }

    /** Runs each task at once, on the calling thread. */
    private val executor = object : MiradaExecutor {
        override fun execute(command: Runnable) = command.run()
        override fun scheduleTask(interval: Int, task: BackgroundTask) {}
        // Swallows each request without calling back, so a step sent this way would leave no entry
        // in calls.
        override fun executeRequest(lifecycle: MiradaLifecycle, request: MiradaRequest<*, *>, callback: MiradaCallback<*, *>) {}
        override fun postTask(callback: MiradaLifecycle, action: Runnable) = action.run()
        override fun flushUi() {}
        override fun cancelAll() {}
        override fun refresh() {}
        override fun postDelayed(runnable: Runnable, delayMillis: Long) {}
        override fun post(runnable: Runnable) = runnable.run()
    }

    /**
     * An adult profile named Name plus the id; only the id differs between the profiles built
     * here.
     */
    private fun profile(id: String) = Profile(id, null, null, "Name $id", "0", Profile.Type.ADULT, null, null,
        false, false, null, false, false, false, false, null, null)

    private fun presenter(repository: ProfileRepository): WelcomeProfilePresenter {
        val app = RuntimeEnvironment.getApplication()
        // Connection settings with a localhost base URL. Only the user service passed to
        // SkipProfileCreationUseCase is built from them.
        val settings = PlatformConnectionSettings(null, "http://localhost/", null, null, false, null, null, null, false, null, false, null)
        // Reports that no user is logged in and answers every login attempt with a Result that
        // holds two nulls.
        val login = object : LoginRequester {
            override fun isLoggedIn() = false
            override fun login(user: User?): Result<*, *> = Result<Any?, Any?>(null, null)
            override fun loginWithCredentials(username: String?, password: String?, deviceId: String?, deviceName: String?, appId: String?): Result<*, *> =
                Result<Any?, Any?>(null, null)
            override fun loginWithToken(token: String): Result<*, *> = Result<Any?, Any?>(null, null)
        }
        val delegate = object : UserService.Delegate {
            override fun onUserLoggingIn(user: User) {}
            override fun onLoggedOut() {}
            override fun onUserChanged(user: User?) {}
            override fun onUserLoaded(user: User?) {}
        }
        // Dispatchers.Unconfined starts the service's coroutines on the calling thread.
        val users = UserService(UserSerializer(null), BackgroundTasksService(UIPublisherImpl()),
            UserApiClient(RetrofitServiceFactory(), settings, login), MemoryCachedPreferencesManager(app), false, delegate,
            Dispatchers.Unconfined)
        // The same list use case is passed in on its own and inside CreateProfileUseCase, so both
        // read through the one repository.
        val list = GetProfileListUseCase(repository)
        return WelcomeProfilePresenter(view, wireframe, executor, list, CreateProfileUseCase(repository, list),
            GetAvatarsUseCase(repository), SkipProfileCreationUseCase(users))
    }

    @Test
    fun aFullProfileListMovesOnToProfileSelection() {
        // Kotlin class delegation sends every ProfileRepository member to the stub except
        // restoreState. That override returns two profiles and no error.
        val repository = object : ProfileRepository by ProfileServiceStub() {
            override suspend fun restoreState(): Result<ProfileError, ProfileList> =
                Result(null, ProfileList(listOf(profile("p1"), profile("p2")), 2))
        }

        runBlocking { presenter(repository).onNavigateToWelcomeScreen() }

        // Exactly content then back, with no loading entry before them.
        assertEquals(listOf("content", "back"), calls)
    }

    @Test
    fun anEmptyNameIsReportedWithoutCreatingTheProfile() {
        val created = ArrayList<String>()
        // updateProfile records each name it receives, so an empty created list afterwards proves
        // the repository was never asked to create a profile.
        val repository = object : ProfileRepository by ProfileServiceStub() {
            override suspend fun updateProfile(name: String, avatarId: String): Result<ProfileError, Profile> =
                Result<ProfileError, Profile>(ProfileError.GENERIC_ERROR, null).also { created += name }
        }

        // The name is a single space, so this test shows that a name made only of whitespace
        // counts as EMPTY_NAME.
        runBlocking { presenter(repository).onCreateProfile(" ", Avatar("a1", URLImageLocator("http://img/a1.png"), false)) }

        // Only the result entry appears: no loading, hideLoading or error call comes before or
        // after the rejection.
        assertEquals(listOf("result EMPTY_NAME"), calls)
        assertEquals(emptyList<String>(), created)
    }

    @Test
    fun theSpinnerShowsWhileTheAvatarsOrTheNewProfileAreAwaited() {
        // fetchProfiles returns an empty list of avatar categories, and updateProfile returns the
        // profile p2. Each override also logs itself, so its place in the call order shows.
        val repository = object : ProfileRepository by ProfileServiceStub() {
            override suspend fun fetchProfiles(): Result<ProfileError, List<AvatarCategory>> =
                Result<ProfileError, List<AvatarCategory>>(null, emptyList()).also { calls += "fetch avatars" }
            override suspend fun updateProfile(name: String, avatarId: String): Result<ProfileError, Profile> =
                Result<ProfileError, Profile>(null, profile("p2")).also { calls += "create $name" }
            override suspend fun restoreState(): Result<ProfileError, ProfileList> =
                Result(null, ProfileList(listOf(profile("p1"), profile("p2")), 2))
        }
        val presenter = presenter(repository)

        runBlocking { presenter.onChooseAvatar() }
        // loading comes before the fetch and content after it, then the avatar selection opens.
        assertEquals(listOf("loading", "fetch avatars", "content", "avatars"), calls)

        // Cleared so that the creation phase is compared on its own.
        calls.clear()
        runBlocking { presenter.onCreateProfile("Ana", Avatar("a1", URLImageLocator("http://img/a1.png"), false)) }
        // Creation follows the same shape: loading before updateProfile, content after it, then
        // back, as in the first test.
        assertEquals(listOf("loading", "create Ana", "content", "back"), calls)
    }
}

package tv.mirada.iris.screens.profiles.view

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.android.androidinterface.service.ProfileServiceStub
import tv.mirada.iris.android.androidinterface.service.Service
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.profiles.SelectProfileAction
import tv.mirada.iris.presenters.profiles.SelectProfileViewState
import tv.mirada.iris.uiframework.IrisViewModel
import unnamed.LifecycleHolder

/**
 * The profile select screen's view model (as its fragment builds it): it lists the user's
 * profiles, and selecting one selects it on the profile service and goes home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectProfileViewModelFactoryTest {

    private val iris = SearchTestServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private val selected = ArrayList<String?>()

    private fun profile(id: String) = Profile(id, null, null, "Name $id", "0", Profile.Type.ADULT, null, null,
        false, false, null, false, false, false, false, null, null)

    private inner class Profiles : Service("ProfileService", 0), ProfileRepository by ProfileServiceStub() {
        override suspend fun restoreState(): Result<ProfileError, ProfileList> =
            Result(null, ProfileList(listOf(profile("p1"), profile("p2")), 4))
        override suspend fun selectProfile(profileId: String?): Result<ProfileError, Profile> =
            Result<ProfileError, Profile>(null, profileId?.let { profile(it) }).also { selected += profileId }
    }

    @Before
    fun setUp() = iris.start(app)

    @After
    fun tearDown() = iris.stop()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun listsTheProfilesAndSelectingOneSelectsIt() {
        Assemblers.init(app)
        // As the application start (InspireApplication) does.
        Assemblers.preferencesManager().preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"))
        AndroidIrisInterface.profileService = Profiles()
        Assemblers.setNavigationManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationManager::class.java)) { _, _, _ -> null } as NavigationManager)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = SelectProfileViewModelFactory(activity, LifecycleHolder(activity.lifecycle), null)
            .create(IrisViewModel::class.java) as IrisViewModel<SelectProfileAction, SelectProfileViewState>

        val state = model.getState()!!

        model.dispatch(SelectProfileAction.Start)
        iris.waitFor { state.value.profiles != null }
        assertEquals(listOf("p1", "p2"), state.value.profiles!!.map { it.id })

        model.dispatch(SelectProfileAction.SelectProfile(state.value.profiles!![1]))
        iris.waitFor { state.value.navigation == SelectProfileViewState.ProfileNavigation.HOME }
        assertEquals(listOf(null, "p2"), selected)
    }
}

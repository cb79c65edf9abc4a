/*
 * Starts the search test server, initialises the assemblers and preloads the default preferences
 * context, then swaps in a fake profile service and a NavigationManager proxy before hosting
 * OnBoardingFragmentHandheld in a bare activity. The fake records each created profile in created,
 * and the proxy keeps the fragment passed to replaceScreen in shown; the waits poll these two.
 * Both are installed before the fragment is added, so they are already in place when the fragment
 * starts.
 */
package tv.mirada.iris.screens.onboarding.view

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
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
import org.robolectric.shadows.ShadowDialog
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.AvatarCategory
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.android.androidinterface.service.ProfileServiceStub
import tv.mirada.iris.android.androidinterface.service.Service
import tv.mirada.iris.android.televisa.application.view.DrawerInterface
import tv.mirada.iris.android.televisa.databinding.ProfileOnboardingBinding
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.profiles.view.dialogs.CreateProfileDialog
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * The onboarding screen: "add profile" opens the create dialog with the first avatar, the profile
 * is created, and keeping the default household PIN moves on to the done screen with its name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingFragmentHandheldTest {

    /**
     * A bare host activity that is also a DrawerInterface, whose open and close do nothing.
     */
    class Host : AppCompatActivity(), DrawerInterface {
        override fun open() {}
        override fun close() {}
    }

    private val iris = SearchTestServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The only avatar that fetchProfiles returns, so the dialog is expected to start with it.
     */
    private val avatar = Avatar("a1", URLImageLocator("http://img/a1.png"), false)
    /**
     * Each createInitialProfile call appends "name/avatarId".
     */
    private val created = ArrayList<String>()

    /**
     * Inner, so it can read avatar and append to created; every ProfileRepository method not
     * overridden goes to ProfileServiceStub.
     */
    private inner class Profiles : Service("ProfileService", 0), ProfileRepository by ProfileServiceStub() {
        override suspend fun fetchProfiles(): Result<ProfileError, List<AvatarCategory>> =
            Result(null, listOf(AvatarCategory("all", listOf(avatar))))
        // Returns adult profile "p1" with the given name and avatar; "Ann" with "a1" is recorded
        // as "Ann/a1".
        override suspend fun createInitialProfile(name: String, avatarId: String, requiresTransfer: Boolean?): Result<ProfileError, Profile> =
            Result<ProfileError, Profile>(null, Profile("p1", null, null, name, avatarId, Profile.Type.ADULT, null, null,
                false, false, null, false, false, false, false, null, null)).also { created += "$name/$avatarId" }
    }

    @Before
    fun setUp() = iris.start(app)

    @After
    fun tearDown() = iris.stop()

    @Test
    fun createdProfileWithDefaultPinMovesOnToTheDoneScreen() {
        Assemblers.init(app)
        // As the application start (InspireApplication) does.
        Assemblers.preferencesManager().preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"))
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        AndroidIrisInterface.profileService = Profiles()
        var shown: Fragment? = null
        // Every NavigationManager call returns null; only replaceScreen is recorded, through its
        // first argument.
        Assemblers.setNavigationManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationManager::class.java)) { _, method, args ->
            if (method.name == "replaceScreen") shown = args[0] as Fragment
            null
        } as NavigationManager)
        val controller = Robolectric.buildActivity(Host::class.java)
        // The AppCompat theme is set before setup creates the activity, since AppCompatActivity
        // needs an AppCompat theme when it is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = OnBoardingFragmentHandheld()
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        ProfileOnboardingBinding.bind(fragment.requireView()).addProfileButton.performClick()
        iris.waitFor { fragment.childFragmentManager.fragments.any { it is CreateProfileDialog } }
        // single() also checks that the dialog is the fragment's only child.
        assertEquals(avatar, (fragment.childFragmentManager.fragments.single() as CreateProfileDialog).avatar)

        // Calls the submit callback directly, as the dialog would.
        fragment.onProfileSubmitted(avatar, "Ann")
        // Waits for both the PIN dialog and the create call, then keeps the default PIN with the
        // positive button.
        iris.waitFor { ShadowDialog.getLatestDialog() is AlertDialog && created.isNotEmpty() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        iris.waitFor { shown != null }

        assertEquals(listOf("Ann/a1"), created)
        // The done screen is the fragment that was handed to replaceScreen, and it carries the
        // profile's name in its arguments.
        assertEquals(OnBoardingDoneFragmentHandheld::class.java, shown!!.javaClass)
        assertEquals("Ann", shown!!.requireArguments().getString("PROFILE_NAME"))
    }
}

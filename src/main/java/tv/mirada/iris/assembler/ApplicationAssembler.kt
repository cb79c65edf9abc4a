package tv.mirada.iris.assembler

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import tv.mirada.iris.android.androidcomponents.player.AntiMirroringGuard
import tv.mirada.iris.android.androidcomponents.utility.MirroringDetectorImpl
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.application.wireframe.ApplicationWireframeHandheld
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.domain.CheckVipUserUseCase
import tv.mirada.iris.domain.IsMirroringBlockedUseCase
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.SelectActionPresenter
import tv.mirada.iris.presenters.profiles.OnBoardingChecker
import tv.mirada.iris.screens.profiles.ProfilesPreferencesImpl

/**
 * Builds the objects that the screens of the main activity share: the UI thread handler, the
 * executor of the background requests, the application wireframe that picks the first screen
 * after launch, and the guard that blocks playback while the screen is mirrored.
 *
 * ApplicationActivity creates one when it starts and keeps it as
 * ApplicationActivity.applicationAssembler, where the fragments and wireframes read it.
 */
class ApplicationAssembler(
    val activity: FragmentActivity,
    val navigationManager: NavigationManager,
    private val selectActionPresenterFactory: () -> SelectActionPresenter,
) {

    /** Posts work to the main thread of the activity. */
    val uiHandler: Handler = Handler(Looper.getMainLooper())

    /** Set from the settings' debug player switch; the player shows its debug overlay when on. */
    @JvmField
    var debugInfoEnabled: Boolean = false

    /** Runs the background requests of the screens and delivers their results on the UI thread. */
    val executor: MiradaExecutor
        get() = AndroidIrisInterface.getBackgroundTasksService()

    /**
     * A new wireframe on every call; each one decides the first screen (login, onboarding,
     * notification target, profile selection or home) for the lifecycle that asked for it.
     */
    fun createApplicationWireframe(lifecycle: Any?): ApplicationWireframeHandheld {
        val getProfileListUseCase = UseCaseAssembler.createGetProfileListUseCase()
        return ApplicationWireframeHandheld(
            this,
            selectActionPresenterFactory(),
            UseCaseAssembler.createIrisNotificationsUseCase(),
            NodeListBuilder(
                UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                UseCaseAssembler.createResolveCoverProductImageUseCase(),
                AndroidIrisInterface.getParentalControl(),
                AndroidIrisInterface.getPlatform().connectionSettings
            ),
            Assemblers.profilesPreferences as ProfilesPreferencesImpl,
            UseCaseAssembler.createActiveProfileUseCase(),
            UseCaseAssembler.createUserFeaturesUseCase(),
            getProfileListUseCase,
            OnBoardingChecker(getProfileListUseCase),
            navigationManager,
            activity.lifecycleScope
        )
    }

    fun createWireframe(lifecycle: Any?): ApplicationWireframeHandheld = createApplicationWireframe(lifecycle)

    /**
     * A new guard on every call. Any display besides the built-in one counts as mirroring; the
     * guard follows the user service, whose features decide whether mirroring is allowed.
     */
    fun createAntiMirroringGuard(): AntiMirroringGuard = AntiMirroringGuard(
        IsMirroringBlockedUseCase(
            UseCaseAssembler.createUserFeaturesUseCase(),
            CheckVipUserUseCase(AndroidIrisInterface.getUserService())
        ),
        MirroringDetectorImpl(
            activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager,
            uiHandler
        ),
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("UserService")
    )
}

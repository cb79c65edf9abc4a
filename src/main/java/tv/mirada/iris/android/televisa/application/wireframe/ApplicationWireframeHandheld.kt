/*
 * Chooses the first screen once the application starts, and records the session login and screen
 * transitions with the metrics wrapper. When no user is logged in, launch() broadcasts a login
 * request. When one is, it either opens the live player directly on one flavor or runs
 * checkOnBoarding() in the lifecycle scope. checkOnBoarding() picks, in order, onboarding, an
 * extended-info broadcast, profile selection or home, and both the home path and the live-player
 * path end in handleNotificationIntent(). That method turns a notificationId extra into a node for
 * the select-action presenter, or otherwise reports a start transition taken from the top of the
 * navigation stack.
 */
package tv.mirada.iris.android.televisa.application.wireframe

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.assembler.ApplicationAssembler
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.IrisNotificationsUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.GetProfileListUseCase
import tv.mirada.iris.domain.wireframes.BaseWireframe
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.SelectActionContract
import tv.mirada.iris.presenters.SelectActionPresenter
import tv.mirada.iris.presenters.hintnotification.NotificationNode
import tv.mirada.iris.presenters.profiles.OnBoardingChecker
import tv.mirada.iris.screens.profiles.ProfilesPreferences
import tv.mirada.iris.screens.profiles.ProfilesPreferencesImpl
import tv.mirada.iris.uiframework.core.CapabilityDecisions

/**
 * All collaborators are passed in; the class keeps no state of its own beyond them.
 */
class ApplicationWireframeHandheld(
        assembler: ApplicationAssembler,
        selectActionPresenter: SelectActionPresenter,
        notificationsUseCase: IrisNotificationsUseCase,
        nodeListBuilder: NodeListBuilder,
        profilesPreferences: ProfilesPreferencesImpl,
        activeProfileUseCase: ActiveProfileUseCase,
        userFeaturesUseCase: UserFeaturesUseCase,
        getProfileListUseCase: GetProfileListUseCase,
        onBoardingChecker: OnBoardingChecker,
        navigationManager: NavigationManager,
        coroutineScope: LifecycleCoroutineScope
) : BaseWireframe(assembler), ApplicationWireframe {

    private val selectActionPresenter: SelectActionContract.Presenter
    private val notificationsUseCase: IrisNotificationsUseCase
    private val nodeListBuilder: NodeListBuilder
    private val profilesPreferences: ProfilesPreferences
    private val activeProfileUseCase: ActiveProfileUseCase
    private val userFeaturesUseCase: UserFeaturesUseCase
    private val getProfileListUseCase: GetProfileListUseCase
    private val onBoardingChecker: OnBoardingChecker
    private val navigationManager: NavigationManager
    /**
     * Holds the lifecycle scope passed in, so the coroutines started here are tied to that
     * lifecycle.
     */
    private val coroutineScope: CoroutineScope

    init {

        this.selectActionPresenter = selectActionPresenter
        this.notificationsUseCase = notificationsUseCase
        this.nodeListBuilder = nodeListBuilder
        this.profilesPreferences = profilesPreferences
        this.activeProfileUseCase = activeProfileUseCase
        this.userFeaturesUseCase = userFeaturesUseCase
        this.getProfileListUseCase = getProfileListUseCase
        this.onBoardingChecker = onBoardingChecker
        this.navigationManager = navigationManager
        this.coroutineScope = coroutineScope
    }

    /**
     * When userLogged is false, the intent is not used: a LOGIN_SCREEN_TAG local broadcast goes
     * out and a metrics session starts.
     */
    override fun launch(intent: Intent?, userLogged: Boolean) {
        IrisLogger.debug("ApplicationWireframeHandheld", "startNavigation userLogged: $userLogged intent: $intent")

        if (userLogged) {
            // On this flavor, onboarding and profile selection are skipped, and the login is
            // reported with no profile.
            if (CapabilityDecisions.getDefault().afizzionadosFlavor) {
                MetrixServiceWrapper.instance.onSessionLogin(null)
                navigationManager.showLivePlayer(null, false, null)
                handleNotificationIntent(intent)

            } else
                coroutineScope.launch {

                    // checkOnBoarding() is a suspend function, so it runs in a coroutine; launch()
                    // returns before any screen is chosen.
                    checkOnBoarding(intent)
                }
        } else {
            LocalBroadcastManager.getInstance(Assemblers.applicationContext).sendBroadcast(Intent("LOGIN_SCREEN_TAG"))
            MetrixServiceWrapper.instance.startSession()
        }
    }


    /**
     * Each branch reports the session login once before navigating.
     */
    private suspend fun checkOnBoarding(intent: Intent?) {
        val onboardingCompleted = onBoardingChecker.isOnBoardingCompleted()

        // Onboarding is shown only when profiles are enabled. With profiles off, an unfinished
        // onboarding is ignored and the checks below continue.
        if (!onboardingCompleted && profilesPreferences.isProfilesEnabled()) {

            // SHOW ONBOARDING
            MetrixServiceWrapper.instance.onSessionLogin(null)
            navigationManager.showOnBoarding(Bundle())
            return
        }


        val isNotificationIntent: Boolean

        // Either of the two extended-info extras marks a notification intent; the notificationId
        // extra used later does not count here.
        isNotificationIntent = intent != null && intent.extras != null && (
                intent.extras!!.containsKey("EXTENDED_INFO_CONTENT_EXTRA")
                        || intent.extras!!.containsKey("EXTENDED_INFO_DELIVERY_ID_EXTRA"))

        if (isNotificationIntent) {

            MetrixServiceWrapper.instance.onSessionLogin(activeProfileUseCase.getActiveProfile())
            // Inspect the root navigation event
            val currentEvent = NavigationStack.getInstance().findRootEvent()
            // A missing name attribute becomes the text null through toString(), which still
            // differs from HOME, so a transition is sent.
            val rootName = currentEvent.getAttribute(NavigationAttribute.NAME).toString()
            val rootNameSection = currentEvent.getAttribute(NavigationAttribute.SECTION)

            // Example: a root named Movies in section OnDemand or Page gives PAGE. A root named
            // VODPlayer, or a root in any other section, gives APP.
            val rootSection = if (rootName != "VODPlayer" && (rootNameSection
                            == NavigationSection.OnDemand || rootNameSection == NavigationSection.Page)) "PAGE" else "APP"
            val rootId = if (currentEvent.getAttribute(NavigationAttribute.ID) != null) currentEvent.getAttribute(NavigationAttribute.ID) as String else null


            // Only a root other than HOME reports a transition to HOME; the home broadcast below
            // follows either way.
            if ("HOME" != rootName) {
                // Sends transition info
                MetrixServiceWrapper.instance.onTransition(
                        MetrixServiceWrapper.buildTransitionInfo(
                                rootName,
                                rootSection,
                                rootId,
                                "HOME",
                                "APP",
                                "Nav",
                                null
                        )
                )

            }

            var localBroadcastManager =
                    LocalBroadcastManager.getInstance(Assemblers.applicationContext)
            // sendBroadcastSync dispatches to receivers before it returns, so the home screen has
            // handled its broadcast before the extended-info one is sent.
            localBroadcastManager.sendBroadcastSync(Intent("HOME_SCREEN_TAG"))


            // Send the intent to the respective section
            val newIntent = Intent(intent)
            // The copy keeps the original extras but carries the extended-info action, and the
            // original intent keeps its own action.
            newIntent.action = "EXTENDED_INFO_SCREEN_TAG"
            localBroadcastManager = LocalBroadcastManager.getInstance(Assemblers.applicationContext)
            localBroadcastManager.sendBroadcastSync(newIntent)

            return
        }


        // Profile selection stays off when hospitality is enabled or profiles are disabled.
        var isProfileSelectionEnabled = false
        if (!userFeaturesUseCase.isHospitalityEnabled()) {
            if (profilesPreferences.isProfilesEnabled()) {
                val profileListResponse = getProfileListUseCase.getProfileList()

                // Only a list of exactly one automatically created profile with no PIN skips
                // selection. Any other case goes on to the active-profile check, including a null
                // response, an empty list or two profiles.
                if (profileListResponse == null || profileListResponse.profiles == null ||
                        (profileListResponse.profiles!!.size != 1) || (profileListResponse.profiles!!
                                .get(0)?.wasAutomaticallyCreated != true) ||
                        (profileListResponse.profiles!!.get(0)?.isPinRequired == true)) {

                    val activeProfile = activeProfileUseCase.getActiveProfile()
                    // Example: an active profile with isRememberProfile() true and no PIN gives
                    // false, which leads to home. A null active profile, remembering returning
                    // false, or a required PIN gives true.
                    isProfileSelectionEnabled =
                            (activeProfile == null
                                    || (profilesPreferences.isRememberProfile() == false)
                                    || (activeProfile.isPinRequired == true))
                }
            }
        }



        if (isProfileSelectionEnabled) {
            // The id moves from the intent to NOTIFICATION_ID in the selection arguments, so
            // handleNotificationIntent() no longer finds it on this intent.
            var notificationId: String? = intent?.getStringExtra("notificationId")
            if (intent != null) {
                val extras = intent.extras
                extras?.remove("notificationId")

                // The edited bundle is written back with replaceExtras so that the removal applies
                // to the intent itself.
                intent.replaceExtras(extras)
            }

            var selectProtfile = Intent("SELECT_PROFILE_TAG")
                    .putExtra("ADD_TO_BACKSTACK", false)
                    .putExtra("NOTIFICATION_ID", notificationId)

            // This intent is never broadcast; it only builds the bundle passed to profile
            // selection.
            var bundle = selectProtfile.extras ?: Bundle()
            MetrixServiceWrapper.instance.onSessionLogin(null)
            navigationManager.showProfileSelection(bundle)

        } else {
            // With no active profile, the onboarding profile is used. When that profile has an id,
            // it is selected in a separate coroutine, so home can open before the selection
            // finishes.
            var profile = activeProfileUseCase.getActiveProfile()
            if (profile == null) {
                profile = onBoardingChecker.onboardingProfile
                if (profile != null)
                    profile.id?.let { coroutineScope.launch { activeProfileUseCase.profileRepository.selectProfile(it) } }
            }

            MetrixServiceWrapper.instance.onSessionLogin(profile = profile)


            navigationManager.showHome(false)
            handleNotificationIntent(intent)
        }

    }

    /**
     * Acts only when the intent carries a notificationId that the use case still finds; in every
     * other case it just reports a start transition.
     */
    private fun handleNotificationIntent(intent: Intent?) {

        var nodeToHandle: NotificationNode? = null
        val notificationId = intent?.getStringExtra("notificationId")
        if (intent != null) {
            if (notificationId != null) {
                val extras = intent.extras
                // Removing the id keeps the same intent from being handled as a notification a
                // second time.
                extras?.remove("notificationId")

                intent.replaceExtras(extras)

                val notification = notificationsUseCase.findNotificationById(notificationId)
                if (notification != null) {
                    val node = nodeListBuilder.buildNode(notification.cell, false)
                    nodeToHandle = NotificationNode(notificationId, node, null)
                }
            }
        }


        if (nodeToHandle != null) {
            val notificationOrigin = NotificationOrigin.OS

            // dataReceived is null when the built node is null. Only a true result from
            // selectAction skips showing the notifications preference screen.
            val dataReceived = nodeToHandle.node?.let {
                selectActionPresenter.selectAction(
                        false, it, notificationOrigin, null, false, false, null
                )
            }

            if (dataReceived != true) {
                navigationManager.showWhenReady(
                        "notificationsPreference", notificationOrigin, false
                )
            }

            val groupId: String? = intent?.getStringExtra("groupId")

            MetrixServiceWrapper.instance.onNotificationClicked(
                    MetrixServiceWrapper.instance.buildNotificationInfo(notificationId = nodeToHandle.id, groupId = groupId, origin = notificationOrigin)
            )
            // The notification is marked as read after the click is reported, whichever screen
            // opened.
            notificationsUseCase.markAsRead(nodeToHandle.id)

        } else {
            // Example: a top event named Movies in section OnDemand with no id reports Movies,
            // PAGE and a null id. An empty stack reports HOME and APP with no subsection.
            val lastEvent = NavigationStack.getInstance().topEvent
            val lastName = lastEvent?.getAttribute(NavigationAttribute.NAME)
            val lastSubSection = lastEvent?.getAttribute(NavigationAttribute.SUBSECTION) == true
            val lastSection = if (lastEvent?.getAttribute(NavigationAttribute.SECTION) == NavigationSection.OnDemand) "PAGE" else "APP"
            val lastId = lastEvent?.getAttribute(NavigationAttribute.ID) as String?

            MetrixServiceWrapper.instance.onTransition(
                    MetrixServiceWrapper.createTransitionInfo("Start", "STATE", false,
                            null, lastName?.toString()?: "HOME", lastSection, "Start", null,
                            lastSubSection, lastId))
        }
    }

    companion object

}

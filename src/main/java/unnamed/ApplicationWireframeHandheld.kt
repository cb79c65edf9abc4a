/*
 * Decides where a handheld app goes after launch and reports the matching analytics events.
 * startNavigation is the entry point: a logged-out user gets a login broadcast and a logout event.
 * A logged-in user either goes straight to the live player, when capability decisions skip profile
 * selection, or has handleLaunchIntent run in coroutineScope. That suspend function picks one of
 * three routes: a profile-selection screen, an extended-info deep link that first broadcasts the
 * home tag, or restoring a profile before handleNotificationIntent. handleNotificationIntent
 * removes the notificationId extra from the intent, opens the notification's content or the
 * notifications preference, and otherwise tracks a Start state event.
 */
package unnamed

import tv.mirada.iris.android.televisa.application.wireframe.ApplicationWireframe
import tv.mirada.iris.domain.wireframes.BaseWireframe
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.screens.profiles.ProfilesPreferences
import tv.mirada.iris.screens.profiles.ProfilesPreferencesImpl
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each constructor argument is kept in a public val of the same name. The navigationWireframe
 * argument must be a NavigationWireframeImpl even though the field is typed NavigationWireframe,
 * because handleNotificationIntent casts it back to call openContent.
 */
class ApplicationWireframeHandheld(
    host: WireframeHost,
    navigationWireframe: NavigationWireframeImpl,
    notificationRepository: NotificationRepository,
    profileRepository: ProfileRepository,
    profilesPreferences: ProfilesPreferences,
    playbackStatus: PlaybackStatus,
    sessionStatus: SessionStatus,
    contextResolver: ContextResolver,
    resumeRepository: ResumeRepository,
    navigationManager: NavigationManager,
    coroutineScope: CoroutineScope
) : BaseWireframe(host), ApplicationWireframe {
    val navigationWireframe: NavigationWireframe = navigationWireframe
    val notificationRepository = notificationRepository
    val profileRepository = profileRepository
    val profilesPreferences = profilesPreferences
    val playbackStatus = playbackStatus
    val sessionStatus = sessionStatus
    val contextResolver = contextResolver
    val resumeRepository = resumeRepository
    val navigationManager: NavigationManager = navigationManager
    val coroutineScope = coroutineScope

    private suspend fun handleLaunchIntent(intent: Intent?) {
        var hasExtendedExtra = false
        // This branch runs only when nothing is resumable and profiles are enabled: it clears the
        // analytics profile, shows a fragment built from an empty Bundle and returns. Here and
        // below, profilesPreferences must be a ProfilesPreferencesImpl, or the cast throws
        // ClassCastException.
        if (!resumeRepository.isResumable() && (profilesPreferences as ProfilesPreferencesImpl).isProfilesEnabled()) {
            Analytics.getInstance().setProfile(null)
            val bundle = Bundle()
            navigationManager.showFragmentFromBundle(bundle)
            return
        } else {
            // The launch counts as extended-info when the extras hold either the content key or
            // the delivery-id key. A null intent or null extras makes the let-chain yield null,
            // which is not == true, so the flag stays false.
            if (intent != null && intent.extras?.let { extras ->
                    extras.containsKey("EXTENDED_INFO_CONTENT_EXTRA") || extras.containsKey("EXTENDED_INFO_DELIVERY_ID_EXTRA")
                } == true) {
                hasExtendedExtra = true
            }
            if (hasExtendedExtra) {
                // On this route the active profile, even if null, goes to analytics as is, with no
                // fallback to resumeRepository as in the else branch.
                val resumePoint = playbackStatus.getActiveProfile()
                Analytics.getInstance().setProfile(resumePoint)
                val launchContent = ScreenTracker.getInstance().getLaunchScreen()
                val name = launchContent.getAttribute(ScreenAttribute.NAME).toString()
                // objectType becomes PAGE only when the launch screen is not VODPlayer and its
                // section is OnDemand or Page; for example, a VODPlayer screen in the OnDemand
                // section stays APP.
                var objectType = "APP"
                val section = launchContent.getAttribute(ScreenAttribute.SECTION)
                if (name != "VODPlayer" && (section == SectionType.OnDemand || section == SectionType.Page)) {
                    objectType = "PAGE"
                }
                var objectName: String? = null
                // The ID attribute is cast to String, so a non-String ID throws ClassCastException
                // here.
                if (launchContent.getAttribute(ScreenAttribute.ID) != null) {
                    objectName = launchContent.getAttribute(ScreenAttribute.ID) as String
                }

                // A navigation event from the launch screen to HOME is tracked only when the
                // launch screen is not already HOME.
                if ("HOME" != name) {
                    val event =
                        Analytics.createNavigationEvent(name, objectType, objectName, "HOME", "APP", "Nav", null)
                    Analytics.getInstance().trackNavigation(event)
                }
                // The home broadcast is sent and flushed before the extended-info broadcast, so
                // home receivers run first. Pending broadcasts are executed only when
                // sendBroadcast returns true.
                val homeBroadcaster = LocalBroadcaster.getInstance(AppGlobals.getContext())
                if (homeBroadcaster.sendBroadcast(Intent("HOME_SCREEN_TAG"))) {
                    homeBroadcaster.executePendingBroadcasts()
                }
                // The copy carries the launch intent's extras to the extended-info receivers while
                // the original intent keeps its own action.
                val extendedInfoTag = Intent(intent)
                extendedInfoTag.setAction("EXTENDED_INFO_SCREEN_TAG")
                val extendedInfoBroadcaster = LocalBroadcaster.getInstance(AppGlobals.getContext())
                if (extendedInfoBroadcaster.sendBroadcast(extendedInfoTag)) {
                    extendedInfoBroadcaster.executePendingBroadcasts()
                }
            } else {
                // showProfiles is false in guest mode, when profiles are disabled, or when the
                // context has exactly one profile that is default and not PIN protected. Otherwise
                // it is true unless the remember-profile preference is set and an active profile
                // exists without a PIN. Example: remember is true and the active profile has a
                // PIN, so the result is true.
                var showProfiles: Boolean
                if (sessionStatus.isGuestMode()) {
                    showProfiles = false
                } else if (!(profilesPreferences as ProfilesPreferencesImpl).isProfilesEnabled()) {
                    showProfiles = false
                } else {
                    val mSCContext =
                        contextResolver.getResolvedContext()
                    // takeIf keeps the list only when it holds exactly one profile, so an empty
                    // list, two or more profiles, or a null context all leave profiles null.
                    val profiles =
                        mSCContext?.profiles?.takeIf {
                            it.size == 1
                        }?.get(
                            0
                        )
                    if (profiles != null && profiles.isDefault && !profiles.isPinProtected) {
                        showProfiles = false
                    } else {
                        val resumePoint = playbackStatus.getActiveProfile()
                        showProfiles = !(profilesPreferences as ProfilesPreferencesImpl).preferences.getBoolean(
                            "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                            "REMEMBER_PROFILE",
                            false
                        ) || resumePoint == null || resumePoint.isPinProtected
                    }
                }
                if (showProfiles) {
                    // The notification id is read and then removed from the intent, so it reaches
                    // profile selection only through the NOTIFICATION_ID extra, which may be null.
                    val bundle = intent?.getStringExtra("notificationId")
                    if (intent != null) {
                        val extras = intent.extras
                        if (extras != null) {
                            extras.remove("notificationId")
                        }
                        intent.replaceExtras(extras)
                    }
                    val profileIntent = Intent("SELECT_PROFILE_TAG")
                        .putExtra("ADD_TO_BACKSTACK", false)
                        .putExtra("NOTIFICATION_ID", bundle)
                    // Only the extras of profileIntent reach openProfileSelection; its action
                    // string is not passed along.
                    val profileBundle = profileIntent.extras ?: Bundle()

                    Analytics.getInstance().setProfile(null)
                    AppGlobals.getMainActivity().openProfileSelection(profileBundle)
                } else {
                    // With no active profile, the last profile from resumeRepository is selected
                    // in the profile store so that later code finds it active. If that profile or
                    // its id is null, nothing is selected, but analytics still receives the value.
                    var resumePointDeeplink = playbackStatus.getActiveProfile()
                    if (resumePointDeeplink == null) {
                        // Fall back to the last known profile and restore it before continuing
                        resumePointDeeplink = resumeRepository.lastProfile
                        val profileId = resumePointDeeplink?.id
                        if (profileId != null) {
                            playbackStatus.profileStore.selectProfile(profileId)
                        }
                    }
                    Analytics.getInstance().setProfile(resumePointDeeplink)
                    // Loading is switched off before notification handling, which may navigate
                    // elsewhere.
                    AppGlobals.getMainActivity().setLoading(false)
                    handleNotificationIntent(intent)
                }
            }
        }
    }

    /**
     * The id is used once: it is removed from the extras before lookup, so a second call with the
     * same intent takes the Start-event path. An id unknown to the repository also yields null and
     * ends in the Start event.
     */
    fun handleNotificationIntent(intent: Intent?) {
        val notificationId = intent?.getStringExtra("notificationId")
        val parsedNotification = if (notificationId != null) {
            var extras = intent!!.extras
            if (extras != null) {
                extras.remove("notificationId")
            }
            intent.replaceExtras(extras)
            val notification = notificationRepository.getNotification(notificationId)
            if (notification != null) {
                // The resolved content, which may be null, becomes the content of
                // ParsedNotification.
                val profile = profileRepository.resolveContent(notification.contentId, false)
                ParsedNotification(notificationId, profile, null)
            } else {
                null
            }
        } else {
            null
        }
        if (parsedNotification != null) {
            val notification = parsedNotification.content
            if (notification != null) {
                val event = ContentOpenEvent(notification, null, false, null)
                Analytics.getInstance().trackContentEvent(event)
            }
            val notificationFlow = NotificationSource.OS
            // openContent is tried with the OS notification flow. If content is null, or
            // openContent returns false, the notifications preference screen is opened after load
            // instead.
            if (notification == null || !(this.navigationWireframe as NavigationWireframeImpl).openContent(
                    false,
                    notification,
                    notificationFlow,
                    null,
                    false,
                    false,
                    null
                )
            ) {
                navigationManager.navigateAfterLoad("notificationsPreference", notificationFlow, false)
            }
            // Only notificationId was removed, so groupId is still readable here. The notification
            // is marked read after tracking, whether or not its content opened.
            val groupPosition = intent?.getStringExtra("groupId")
            Analytics.getInstance()
            val groups = NotificationEvents.createOpenedEvent(parsedNotification.id, groupPosition, notificationFlow)
            Analytics.getInstance().trackNotification(groups)
            notificationRepository.markAsRead(parsedNotification.id)
        } else {
            // With no notification, a Start state event describes the current screen. When no
            // screen is tracked it defaults to HOME, APP, no subsection and no id. Only the
            // OnDemand section maps to PAGE here; Page does not, unlike the launch path.
            val currentContent = ScreenTracker.getInstance().getCurrentScreen()
            var currentTitle = "HOME"
            var currentObjectType = "APP"
            var isSubsection = false
            var currentObjectSection: String? = null
            if (currentContent != null) {
                currentTitle = currentContent.getAttribute(ScreenAttribute.NAME).toString()
                // Comparing with true treats a null or non-Boolean SUBSECTION value as false.
                isSubsection = true == currentContent.getAttribute(ScreenAttribute.SUBSECTION)
                currentObjectType =
                    if (currentContent.getAttribute(ScreenAttribute.SECTION) == SectionType.OnDemand) "PAGE" else "APP"
                val s1 = currentContent.getAttribute(ScreenAttribute.ID)
                currentObjectSection = s1 as String?
            }
            val event = Analytics.createStateEvent(
                "Start",
                "STATE",
                false,
                null,
                currentTitle,
                currentObjectType,
                "Start",
                null,
                isSubsection,
                currentObjectSection
            )
            Analytics.getInstance().trackNavigation(event)
        }
    }

    /**
     * When a logged-in user skips profile selection, the live player is shown and notifications
     * are handled before this returns. Otherwise handleLaunchIntent is launched on coroutineScope,
     * and this method returns without waiting for it.
     */
    fun startNavigation(intent: Intent?, userLogged: Boolean) {
        Logger.debug("ApplicationWireframeHandheld", "startNavigation userLogged: $userLogged intent: $intent")
        if (userLogged) {
            if (CapabilityDecisions.getDefaultCapabilityDecisions().skipsProfileSelection()) {
                Analytics.getInstance().setProfile(null)
                navigationManager.showLivePlayer(null, false, null)
                handleNotificationIntent(intent)
            } else {
                coroutineScope.launch { handleLaunchIntent(intent) }
            }
        } else {
            // Unlike the extended-info path, the login broadcast is not followed by
            // executePendingBroadcasts.
            LocalBroadcaster.getInstance(AppGlobals.getContext()).sendBroadcast(Intent("LOGIN_SCREEN_TAG"))
            Analytics.getInstance().trackLogout()
        }
    }

}

/*
 * Carries out navigation requests from the select-action presenter. Most methods forward them to
 * the shared navigation manager from Assemblers. Only openProgramme and openRecordingParent use
 * the held fragment, and both do nothing once the weak reference or its target is gone.
 * openProgramme tries to start playback first and falls back to openElement with the VOD context,
 * so both paths end in the navigation manager. openUrl and goBack have empty bodies.
 */
package tv.mirada.iris.android.androidcomponents.utility

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.televisa.pvr.view.MyContentChildrenRecordingsFragment
import tv.mirada.iris.android.televisa.utility.PlayerHelperListenerImplementation
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.LiveTvAssembler
import tv.mirada.iris.presenters.SelectActionContract
import tv.mirada.iris.screens.operatorpackage.OperatorPackageFragment
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract

/**
 * The fragment is held weakly, so this object does not keep it alive, and the reference itself may
 * be null.
 */
class SelectActionWireframe(private val fragmentRef: WeakReference<Fragment?>?) :
    SelectActionContract.Wireframe {
    override fun openContent(
        contentId: String?,
        contentTitle: String?,
        origin: NotificationOrigin?,
        isSubsection: Boolean,
        isRecorded: Boolean,
        fromElements: Boolean
    ) {
        // All six arguments are passed through unchanged.
        Assemblers.navigationManager().showElementsPage(
            contentId,
            contentTitle,
            origin,
            isSubsection,
            isRecorded,
            fromElements
        )
    }

    override fun openProgramme(vodProgramme: VODProgramme) {
        // Without a live fragment, neither playback nor the fallback is attempted.
        fragmentRef?.get()?.let {
            val playerHelper =
                PlayerHelper(it, PlayerHelperListenerImplementation(), null)
            // A false result means playback was not started. The fallback passes the VOD context,
            // so the extended info opens with the VOD scope.
            if (!playerHelper.consumePurchaseAndPlay(
                    vodProgramme,
                    null,
                    null,
                    null,
                    vodProgramme.content.contentId,
                    false
                )
            ) {
                // Playback could not be started, so open the extended info instead
                openElement(
                    vodProgramme.content.contentId,
                    DeliveryHelper.getContentTitleDetails(
                        vodProgramme.content,
                        Assemblers.applicationContext
                    ),
                    vodProgramme.deliveryId,
                    ElementsContext.VOD,
                    null
                )
            }
        }
    }

    /**
     * A null seasonId returns before any zap or navigation.
     */
    override fun openSeason(seasonId: String?, origin: NotificationOrigin?) {
        if (seasonId == null) {
            return
        }
        // The season id is handed to the zap use case as the channel to tune to. The live player
        // then opens with arguments built from two nulls.
        Assemblers.getUseCaseAssembler().getLastZappedChannelUseCase().zapToChannel(seasonId, false)
        Assemblers.navigationManager().showLivePlayer(LiveTvAssembler.buildArguments(null, null), false, origin)
    }

    override fun openElement(
        scheduleId: String?,
        programmeTitle: String?,
        series: String?,
        context: ElementsContext?,
        origin: NotificationOrigin?
    ) {
        // This when covers every enum value and null, so it maps one to one. For example, LTV
        // becomes BROADCAST, and a null context gives a null scope in the bundle. A new
        // ElementsContext value will not compile until it is mapped here.
        val scope = when (context) {
            ElementsContext.RECORDING -> ExtendedInfoContract.Scope.DVR
            ElementsContext.LTV -> ExtendedInfoContract.Scope.BROADCAST
            ElementsContext.VOD -> ExtendedInfoContract.Scope.VOD
            null -> null
        }

        // The bundle takes scheduleId, series and then the title, which differs from this method's
        // own parameter order. The trailing false is passed straight to showExtendedInfo.
        Assemblers.navigationManager().showExtendedInfo(
            ExtendedInfoContract.createExtendedInfoBundle(
                scheduleId,
                series,
                programmeTitle,
                scope
            ),
            origin,
            false
        )
    }

    fun openUrl(url: String) {
    }

    override fun openPage(pageId: String) {
        // As NetflixWireframe: the page opens outside the app through the navigation manager.
        Assemblers.navigationManager().openExternalUrl(pageId, null)
    }

    override fun canOpen(url: String?, origin: NotificationOrigin?): Boolean {
        // Asking this question opens the url as a side effect, because the result is the Boolean
        // returned by openExternalUrl. A null url returns false without calling the manager.
        return url?.let { Assemblers.navigationManager().openExternalUrl(it, origin) } ?: false
    }

    override fun goBack() {
    }

    override fun openSection(
        section: ElementsSection.Type,
        title: String?,
        origin: NotificationOrigin?,
        isRoot: Boolean
    ) {
        val instance = Assemblers.navigationManager()

        // Only the title is passed. HOME, SEARCH, SUBSCRIPTION, MYDOWNLOADS and RENTALS never
        // receive this bundle.
        val bundle = bundleOf("title" to title)
        // Any section type not listed here falls into the empty else branch, so nothing opens.
        when (section) {
            ElementsSection.Type.LIVE -> instance.showLivePlayer(bundle, isRoot, origin)
            ElementsSection.Type.GUIDE -> instance.showGuide(bundle, isRoot, origin)
            ElementsSection.Type.HOME -> instance.showHome(isRoot)
            ElementsSection.Type.MYSTUFF -> instance.showMyContent(bundle, isRoot, origin)
            ElementsSection.Type.SEARCH -> instance.showSearch(isRoot, origin)
            ElementsSection.Type.SUBSCRIPTION -> instance.showSubscription(isRoot, origin)
            // MYDOWNLOADS ignores isRoot and always uses the manager's default.
            ElementsSection.Type.MYDOWNLOADS -> instance.showMyDownloads(origin)
            ElementsSection.Type.RENTALS -> instance.showRentals(isRoot, origin)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * A null seriesId does nothing. Otherwise only the extras of the operator package intent are
     * passed, not the intent itself.
     */
    override fun openSeries(seriesId: String?, origin: NotificationOrigin?) {
        seriesId?.let {
            Assemblers.navigationManager().showOperatorPackage(
                OperatorPackageFragment.packageIntentWith(it).extras,
                origin
            )
        }
    }

    override fun openDeepLink(deepLinkData: DeepLinkData, origin: NotificationOrigin?) {
        Assemblers.navigationManager().openDeepLink(deepLinkData, origin)
    }

    override fun openRecordingParent(ldr: LinkedRecordingParent) {
        // requireContext throws if the fragment is no longer attached, even though the weak
        // reference still holds it.
        fragmentRef?.get()?.let {
            // The linked parent is broadcast locally through the intent built by
            // MyContentChildrenRecordingsFragment before the navigation event is recorded.
            LocalBroadcastManager.getInstance(it.requireContext())
                .sendBroadcast(MyContentChildrenRecordingsFragment.createChildrenIntent(ldr))

            // The event records a non-root CHILDREN_RECORDINGS step named MYSTUFF in the
            // Recordings section, labelled with the recording name. It goes onto the shared
            // NavigationStack singleton.
            val builder = NavigationEventBuilder()
            builder.setAction(NavigationAction.CHILDREN_RECORDINGS)
            builder.setName("MYSTUFF")
            builder.setLabel(RecordingNamingHelper.getRecordingName(it.requireContext(), ldr))
            builder.setView(NavigationScreen.GENERIC)
            builder.setRoot(false)
            builder.setSection(NavigationSection.Recordings)
            val trackEvent = builder.build()
            NavigationStack.getInstance().push(trackEvent)
        }
    }
}

package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.presenters.model.ElementsNode

/**
 * Contract for choosing and running the action of a selected node.
 */
interface SelectActionContract {
    interface Presenter {
        /**
         * Performs the appropriate action for the node
         * @param fromSecondary true if this is a secondary action (ie `Info` section of DET)
         * @param fromSpecificAction denotes if you wish to perform a specific action. Leave null and
         * it will be determined.
         * @param callback of whether function completed in success. Boolean determines if parent block is hit and dialog shown.
         * @return true if action was handled
         */
        fun selectAction(
            fromSecondary: Boolean = false,
            node: ElementsNode,
            origin: NotificationOrigin?,
            fromSpecificAction: ElementsSelectAction? = null,
            resumePlay: Boolean = false,
            deeplinkCompatible: Boolean = false,
            callback: ((Boolean) -> Unit)? = null,
        ): Boolean

    }

    /**
     * Lets the presenter show action options, progress, parental blocks and failures for a
     * selected node.
     */
    interface View : MiradaLifecycle {

        fun showNodeAction(action: () -> Unit, node: ElementsNode?)

        fun showPopUp()

        fun dismiss()

        fun showOptions(options: ArrayList<String>, onAction: () -> Unit)

        fun showParentalBlock()

        fun showProgress()

        fun hideProgress()

        fun onActionType(actionType: ElementsSelectAction.Type)

        fun showFailure()

    }

    /**
     * Navigation targets an action can open. Each one takes the origin that raised it, where the
     * method has that parameter.
     */
    interface Wireframe : NetflixContract.Wireframe {

        /**
         * Tells the caller whether the href can be opened from the given origin.
         */
        fun canOpen(href: String?, origin: NotificationOrigin?): Boolean

        /**
         * deeplink defaults to false.
         */
        fun openContent(href: String?, title: String?, origin: NotificationOrigin?, fromTrailer: Boolean, resumePlay: Boolean, deeplink: Boolean = false)

        fun openElement(href: String?, title: String?, subtitle: String?, context: ElementsContext?, origin: NotificationOrigin?)

        /**
         * When replace is true, the section is meant to take the current one's place.
         */
        fun openSection(elementType: ElementsSection.Type, href: String?, origin: NotificationOrigin?, replace: Boolean)

        fun openProgramme(programme: VODProgramme)

        fun openSeries(seriesId: String?, origin: NotificationOrigin?)

        fun openSeason(seasonId: String?, origin: NotificationOrigin?)

        fun goBack()

        fun openDeepLink(deepLink: DeepLinkData, origin: NotificationOrigin?)

        fun openRecordingParent(parent: LinkedRecordingParent)
    }

}

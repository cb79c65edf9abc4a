/*
 * Handles a user's selection of an Elements node and routes it by select action type to
 * navigation, view updates, a playback launch or a bookmark exclusion. selectAction first works
 * out the action, the parental blocking status and whether the content is live, and these decide
 * whether the view dismisses, prompts or dispatches. When the parental prompt is shown, the
 * prompt's callback calls selectAction again with confirmed set to true. openNode picks the
 * delivery id that a detail page receives, and collectProductNames supplies the product ids that
 * the subscription interceptor receives.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction.Type.*
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.NetflixCell
import tv.mirada.iris.domain.ExcludeBookmarkUseCase
import tv.mirada.iris.domain.GetElementsSectionUseCase
import tv.mirada.iris.domain.GetRecordingsByIdUseCase
import tv.mirada.iris.domain.IsLiveChannelUseCase
import tv.mirada.iris.domain.NodeExpiredUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.model.ElementsNode

/**
 * Presenter that handles the selection of an Elements node and dispatches on its select action.
 */
class SelectActionPresenter(
    private val view: SelectActionContract.View,
    private val wireframe: SelectActionContract.Wireframe,
    private val miradaExecutor: MiradaExecutor,
    private val parentalControl: ParentalControl,
    private val nodeExpiredUseCase: NodeExpiredUseCase,
    private val selectDeliveryUseCase: SelectDeliveryToBeShownUseCase,
    private val recordingsByIdUseCase: GetRecordingsByIdUseCase,
    private val isLiveChannelUseCase: IsLiveChannelUseCase,
    private val elementsSectionUseCase: GetElementsSectionUseCase,
    private val launchContentPresenter: LaunchContentPresenter?,
    private val excludeBookmarkUseCase: ExcludeBookmarkUseCase,
    private val netflixPresenter: NetflixContract.Presenter?
) : SelectActionContract.Presenter {

    /**
     * Returns true only when a handler ran. It returns false when the progress view is shown, when
     * the asset is dismissed or waits on the parental prompt, when there is no action, or for an
     * unhandled type. URL returns whatever canOpen reports.
     */
    override fun selectAction(
        showProgress: Boolean,
        node: ElementsNode,
        origin: NotificationOrigin?,
        selectAction: ElementsSelectAction?,
        confirmed: Boolean,
        showPurchasePopUp: Boolean,
        callback: ((Boolean) -> Unit)?
    ): Boolean {

        val cell = node.cell
        // An explicit selectAction overrides the cell's own select action, and finalAction below
        // is worked out the same way.
        val action = selectAction ?: cell.select
        // The blocking status is worked out before the progress check, so parentalControl is
        // consulted on every call, including those that return early.
        val blockingStatus = parentalControl.checkAsset(node)
        val finalAction = selectAction ?: cell.select
        // getOrNull keeps a cell with an empty deliveries list from throwing here and in the
        // progress check below.
        val delivery = cell.deliveries?.getOrNull(0)
        // A SERVICE action counts as live only if it has a channelId and the use case reports that
        // channel live, because a null channelId compares unequal to true. An LTVEVENT counts as
        // live when EventUtil.isLive accepts the first delivery's broadcast window. Every other
        // type is not live.
        val isLive =
            when {
                finalAction?.type == SERVICE && finalAction.channelId?.let { isLiveChannelUseCase.isLiveChannel(it) } == true -> true
                finalAction?.type == LTVEVENT && EventUtil.isLive(
                    delivery?.broadcastStart,
                    delivery?.broadcastEnd
                ) -> true
                else -> false
            }
        val deliveries = cell.deliveries
        // The progress view replaces the action only when the caller asks for it and the first
        // delivery's broadcast has ended.
        if (showProgress && EventUtil.hasEnded(deliveries?.getOrNull(0)?.broadcastEnd)) {
            view.showProgress()
            return false
        }
        // After dismissing, control falls through to the final return false.
        if (blockingStatus == BlockingStatus.ADULT_DISABLED) {
            view.dismiss()
        } else if (!confirmed && blockingStatus.blocking && !showPurchasePopUp && !isLive) {
            // The nested call passes confirmed as true so that it reaches dispatch. It passes no
            // callback, so its result reaches the caller only once, through the outer callback.
            val cancelCallback: () -> Unit = {
                val result = selectAction(
                    showProgress,
                    node,
                    origin,
                    selectAction,
                    true,
                    showPurchasePopUp
                )
                callback?.invoke(result)
            }
            // The function then returns false right away, and the real result arrives later
            // through callback.
            view.showNodeAction(cancelCallback, node)
        } else {
            // A NetflixCell ignores the select action entirely and still returns true even when it
            // has no deep link.
            if (cell is NetflixCell) {
                cell.deepLink?.let { wireframe.openPage(it) }
            } else {
                if (action == null) {
                    return false
                }
                val contentId = cell.contentId
                // The with block makes executeRequest in the DELETE_NODE branch resolve against
                // miradaExecutor.
                with(miradaExecutor) {
                    when (action.type) {
                        // An unset personalised flag is treated as true.
                        PAGE -> wireframe.openContent(
                            action.pageId,
                            action.url,
                            origin,
                            action.personalised ?: true,
                            false,
                            false
                        )
                        SERVICE -> {
                            // A SERVICE action whose channel is not live only hides progress, and
                            // the call still returns true.
                            if (isLive) {
                                view.onActionType(action.type)
                                wireframe.openSeason(action.channelId, origin)
                            } else {
                                view.hideProgress()
                            }
                        }
                        LTVEVENT -> {
                            // This reads the same first delivery as isLive. A live event opens its
                            // channel, and otherwise the node's detail is opened with the action
                            // params.
                            val delivery = cell.deliveries?.getOrNull(0)
                            if (isLive) {
                                wireframe.openSeason(delivery?.channelId, origin)
                            } else {
                                openNode(node, origin, action.params)
                            }
                        }
                        // CONTENT and LAUNCH_CONTENT go through the subscription interceptor, which
                        // receives showPurchasePopUp and the product ids.
                        CONTENT -> {
                            // openNode is handed to the interceptor as a continuation, so whether
                            // and when it runs depends on the interceptor and the
                            // showPurchasePopUp flag.
                            ImpulseSubscriptionInterceptor.showSubscriptionPopup(
                                view,
                                showPurchasePopUp,
                                collectProductNames(node)
                            ) {
                                openNode(node, origin, action.params)
                            }
                        }
                        APP -> {
                            // appReference must equal an ElementsSection.Type name exactly. If
                            // nothing matches, nothing opens, but the call still returns true.
                            val elements = ElementsSection.Type.values().map { it.name }
                            if (elements.contains(action.appReference)) {
                                val section = ElementsSection.Type.values().find { it.name == action.appReference }
                                if (section != null) {
                                    // The section title comes from the use case and is passed as
                                    // null when no section is found.
                                    val name = elementsSectionUseCase.findSection(section)
                                    wireframe.openSection(section, name?.title, origin, false)
                                }
                            }
                        }
                        LAUNCH_CONTENT -> {
                            ImpulseSubscriptionInterceptor.showSubscriptionPopup(
                                view,
                                showPurchasePopUp,
                                collectProductNames(node)
                            ) {
                                launchContentPresenter?.launchDelivery(node.deliveryToBeShown, origin)
                            }
                        }
                        EXT_APP -> {
                            // The dedicated presenter is used only when it was injected and the
                            // package id equals that literal. Otherwise the action's fields are
                            // packed into DeepLinkData.
                            if (netflixPresenter != null && action.packageId == "com.netflix.ninja") {
                                netflixPresenter.start()
                            } else {
                                wireframe.openDeepLink(
                                    DeepLinkData(
                                        action.params,
                                        action.appReference,
                                        action.appFriendlyName,
                                        action.url,
                                        action.packageId,
                                        null
                                    ), origin
                                )
                            }
                        }
                        DELETE_NODE -> {
                            // With a bookmark id, the exclusion runs through the executor and the
                            // view dismisses in the callback. Without one, a pop-up is shown
                            // instead.
                            val bookmarkId = node.deliveryToBeShown?.bookmarkId
                            if (bookmarkId != null) {
                                executeRequest(
                                    view,
                                    MiradaRequest<Any?, Any?> { excludeBookmarkUseCase.excludeBookmark(bookmarkId) },
                                    MiradaCallback<Any?, Any?> { view.dismiss() })
                            } else {
                                view.showPopUp()
                            }
                        }
                        URL -> {
                            // URL is the only branch whose result comes from the wireframe.
                            return wireframe.canOpen(action.url, origin)
                        }
                        else -> return false
                    }
                }
            }
            // Every handled branch, including the Netflix cell path, ends here.
            return true
        }
        // This is reached after the adult-disabled dismiss or after the parental prompt is shown.
        return false
    }

    /**
     * When the cell's series context is RECORDING and a recording with linked recordings is found
     * for its contentId, the recording parent opens and nothing else happens.
     */
    fun openNode(node: ElementsNode, origin: NotificationOrigin?, params: Map<*, *>?) {
        val cell = node.cell
        if (cell.seriesInfo?.context == ElementsContext.RECORDING) {
            cell.contentId?.let {
                val parent = recordingsByIdUseCase.getRecordingsById(it)
                if (parent != null && parent.linkedRecordings.isNotEmpty()) {
                    wireframe.openRecordingParent(parent)
                    return
                }
            }
        }
        val delivery = node.deliveryToBeShown
        val context = delivery?.context
        // For example, a delivery with origin set that the use case reports expired gets a null
        // id. A RECORDING delivery gets recEventId, and any other delivery gets deliveryId. The
        // expiry check runs only when origin is non-null.
        val deliveryId = when {
            origin != null && nodeExpiredUseCase.isNodeExpired(cell, delivery) -> null
            context == ElementsContext.RECORDING -> delivery?.recEventId
            else -> delivery?.deliveryId
        }
        // The series context takes priority over the delivery's context.
        wireframe.openElement(cell.contentId, cell.title, deliveryId, cell.seriesInfo?.context ?: context, origin)
    }

    companion object {
        /**
         * The products of deliveryToBeShown are used first, and the series items are used when
         * there is no delivery or its products are null. Each coreServiceId is turned into a
         * string, so ids 12 and 34 give ["12", "34"]. A null id becomes "null". The result is null
         * when neither list exists.
         */
        fun collectProductNames(node: ElementsNode): ArrayList<String>? {
            return with(node.deliveryToBeShown) {
                val productsList = this?.products ?: node.cell.seriesInfo?.items
                productsList?.map { "${it.coreServiceId}" }
            }?.let { ArrayList(it) }
        }
    }
}

/*
 * Drives a list of related contents. loadContents registers for profile notifications and starts a
 * delivery request on the executor, tied to the view's lifecycle. A later profileService100
 * notification reruns a request with the contents currently held. Cell selection looks up the node
 * by index and applies the parental check, then either launches the delivery or navigates through
 * the wireframe. unregisterListeners undoes the registration made by loadContents.
 */
package tv.mirada.iris.presenters.likethis

import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.domain.GetLikeThisContentsUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.presenters.LaunchContentContract
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.parental.SeriesEpisodeParentalControlOverride
import tv.mirada.iris.screens.extendedinfo.likethis.LikeThisWireframe

import unnamed.ContentsCallback
import unnamed.DeliveryDownloadCallback
import unnamed.ErrorDialogCallback

class LikeThisPresenter(
    val view: LikeThisContract.View,
    val wireframe: LikeThisWireframe,
    val executor: MiradaExecutor,
    val nodeListBuilder: NodeListBuilder,
    val getContentsUseCase: GetLikeThisContentsUseCase,
    val listenerRegistration: SingleServiceListenerRegistrationUseCase,
    val parentalControl: SeriesEpisodeParentalControlOverride,
    val launchContentPresenter: LaunchContentContract.Presenter
) : LikeThisContract.Presenter, ServiceNotificationListener {

    /**
     * These contents are passed to both callbacks on each profile notification.
     */
    var contents : List<Content> = emptyList()
    /**
     * onCellSelected indexes into this list; an index outside it, such as -1 or nodes.size, makes
     * the selection a no-op.
     */
    var nodes: List<ElementsNode> = emptyList()

    override fun onNotification(serviceName: String, type: String) {
        if (type == NotificationTypes.Profiles.profileService100) {
            val contents = this.contents

            executor.executeRequest(
                view.lifecycle,
                ContentsCallback(this, contents),
                ContentsCallback(this, contents)
            )
        }
    }

    /**
     * Any select type other than LAUNCH_CONTENT, including a missing select, falls back to
     * navigation.
     */
    fun selectNode(node: ElementsNode) {
        if (node.cell.select?.type == ElementsSelectAction.Type.LAUNCH_CONTENT) {
            launchContentPresenter.launchDelivery(node.deliveryToBeShown, null)
        } else {
            wireframe.navigateToNode(node)
        }
    }

    fun onCellSelected(index: Int) {
        val node = nodes.getOrNull(index)
        if (node == null) return

        // ADULT_DISABLED is tested before the generic blocking flag, so it shows the empty state
        // even if that status also counts as blocking. Other blocking statuses defer selection
        // until the dialog is confirmed.
        val parentalControlResponse = parentalControl.checkAsset(node)
        when {
            parentalControlResponse == BlockingStatus.ADULT_DISABLED -> {
                view.showEmptyState()
            }

            parentalControlResponse.blocking -> {
                view.showParentalControlDialog {
                    selectNode(node)
                }
            }

            else -> {
                selectNode(node)
            }
        }
    }

    fun loadContents(content: Content, params: DeliveryLimitParams) {
        // Registering before the request lets profile notifications that arrive during loading
        // trigger a reload.
        listenerRegistration.register(this)

        executor.executeRequest(
            view.lifecycle,
            DeliveryDownloadCallback(6, this, content, params),
            ErrorDialogCallback(this, 14)
        )
    }

    fun unregisterListeners() {
        listenerRegistration.unregister(this)
    }

}

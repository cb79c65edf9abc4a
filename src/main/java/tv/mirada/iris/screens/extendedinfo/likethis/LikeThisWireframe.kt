/*
 * Builds the title for a chosen related node and opens the extended info screen for that node's
 * content. The title joins the cell title and a formatted season and episode part. The context is
 * held weakly, so navigation is skipped once it has been collected.
 */
package tv.mirada.iris.screens.extendedinfo.likethis

import android.content.Context
import java.lang.ref.WeakReference
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.likethis.LikeThisContract
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper

class LikeThisWireframe(context: Context) : LikeThisContract.Wireframe {

    /**
     * Held weakly so this wireframe never keeps the context alive; navigateToNode returns without
     * navigating once the reference is cleared.
     */
    private val contextRef = WeakReference(context)

    override fun navigateToNode(node: ElementsNode) {
        val context = contextRef.get() ?: return
        node.cell.let {
            var seriesSeason = it.seasonNumber?.toString()
            // The formatter gets the cell's season number and its episode number.
            val episodeSeason = it.episodeNumber?.toString()
            val title = it.title

            // Trimmed so that a blank formatted result counts as empty in the title choice below.
            val episodeTitle = CoreDeliveryHelper.formatSeasonEpisode(
                context,
                seriesSeason,
                episodeSeason,
                it.episodeTitle
            ).trim()

            // Title "A" with a non-empty episode part "B" gives "A / B". An empty episode part
            // gives "A". A null or empty title gives the episode part alone, which may be empty.
            val titleOutput = when {
                !title.isNullOrEmpty() -> {
                    if (episodeTitle.isNotEmpty())
                        title + " / " + episodeTitle
                    else
                        title
                }
                else -> episodeTitle
            }

            // No scope is passed, so the extended info screen picks its own.
            val bundle = ExtendedInfoContract.createExtendedInfoBundle(
                it.contentId,
                node.deliveryToBeShown?.deliveryId,
                titleOutput,
                null
            )

            Assemblers.navigationManager().showExtendedInfo(bundle, null, false)
        }
    }
}

/*
 * Runs the select action of a chosen node and records a banner click when the action goes ahead.
 * The click is tracked if selectAction returns true, and also when its callback later reports
 * true. Nodes without a banner or analytics reference are never tracked.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.domain.TvAdsAnalyticsUseCase
import tv.mirada.iris.domain.TvAdsAnalyticsUseCaseImpl
import tv.mirada.iris.presenters.model.ElementsNode

class AdsSelectionHandler(
    val selectActionPresenter: SelectActionPresenter,
    analyticsUseCase: TvAdsAnalyticsUseCaseImpl
) {
    val analyticsUseCase: TvAdsAnalyticsUseCase = analyticsUseCase

    fun selected(node: ElementsNode) {
        val selectActionTracked = selectActionPresenter.selectAction(false, node, null, node.cell.select) { selectAction ->
            if (selectAction) {
                node.cell.banner?.analyticsRef?.let { trackingInfo ->
                    analyticsUseCase.trackBannerClick(trackingInfo)
                }
            }
        }
        if (selectActionTracked) {
            node.cell.banner?.analyticsRef?.let { trackingInfo ->
                analyticsUseCase.trackBannerClick(trackingInfo)
            }
        }
    }
}

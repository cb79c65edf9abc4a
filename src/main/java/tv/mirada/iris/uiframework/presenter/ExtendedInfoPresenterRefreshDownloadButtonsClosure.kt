package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.VODProgramme

/**
 * Updates the view's download buttons from the DNP features, the download state and the available offers.
 */
internal class ExtendedInfoPresenterRefreshDownloadButtonsClosure(
    private val presenter: ExtendedInfoPresenter,
    private val items: List<VODProgramme>,
    private val vodAvailable: Boolean,
    private val purchaseAvailable: Boolean
) : () -> Unit {

    override fun invoke() {
        presenter.run {
            userFeaturesUseCase.run {
                // Both features default to false, so a missing flag shows the DNP defaults and
                // stops here.
                if (!hasFeature("DNP_AVAILABLE", false) || !hasFeature("DNP_ENABLED", false)) {
                    // DNP is not available or not enabled
                    view?.showSubscriptionTypeDefaults(SubscriptionType.DNP)
                    return
                }

                // Download checks come before the item list, so retry is shown even when items
                // exist.
                if (!downloadManager.isAvailable()) {
                    view?.showRetry()
                    return
                }

                when {
                    // Branch order matters because only the first match runs. Items win over every
                    // offer, and the impulse checks come before hospitality. If no branch matches,
                    // the view is left unchanged.
                    items.isNotEmpty() -> view?.showContentInfo(items, lastInfoContent)
                    // VOD subscription with the titles of the subscriptions not subscribed to
                    !isImpulseSubscriptionEnabled() && vodAvailable -> view?.showSubscriptionTypeDefaults(SubscriptionType.VOD, lastInfoContent.subscriptions.inactive.map { it.title })
                    // purchasable without impulse subscription
                    !isImpulseSubscriptionEnabled() && purchaseAvailable -> view?.showSetup()
                    // Show hospitality header
                    isHospitalityEnabled() -> view?.showHeader()
                    // VOD subscription and purchasable
                    vodAvailable && purchaseAvailable -> view?.showContentMeta(lastInfoContent.content)
                    // just VOD subscription
                    vodAvailable -> view?.showContentHeader(lastInfoContent.content)
                    // just purchasable
                    purchaseAvailable -> view?.showContentDetails(lastInfoContent.content)
                }
            }
        }
    }
}

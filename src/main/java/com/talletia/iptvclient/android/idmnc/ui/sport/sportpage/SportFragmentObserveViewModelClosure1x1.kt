/*
 * Launches, in the given coroutine scope, four independent collectors on the sport view model's
 * flows and pushes each emission into the fragment's fields and UI. A new last-update value
 * triggers a data fetch using the session's token and subscription flags. Banner, content and
 * carousel emissions fill the fragment's state and adapter. Empty emissions are ignored by every
 * collector.
 */
package com.talletia.iptvclient.android.idmnc.ui.sport.sportpage

import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.gone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Starts one collector per view model stream of the sport page.
internal class SportFragmentObserveViewModelClosure1x1(
    private val fragment: SportFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns as soon as the four coroutines are launched; they run until the scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            fragment.sportViewModel.lastUpdate.collectLatest { lastUpdate ->
                // Reload only when the server reports a newer update than the one stored locally
                if (lastUpdate.isNotEmpty() && lastUpdate != LocaleHelper.getLastUpdateSport(fragment.context)) {
                    val token = fragment.authSession.token
                    fragment.sportViewModel.getData(
                        token,
                        fragment.authSession.isPayTvConnected,
                        fragment.authSession.userPremium
                    )
                    // Storing the value means a later emission of the same lastUpdate fails the
                    // comparison above and does not fetch again.
                    LocaleHelper.setLastUpdateSport(fragment.context, lastUpdate)
                }
            }
        }
        scope.launch {
            fragment.sportViewModel.banner.collectLatest { banners ->
                if (banners.isNotEmpty()) {
                    fragment.contentBanner = banners
                    fragment.setSlider()
                    fragment.showContent()
                }
            }
        }
        scope.launch {
            fragment.sportViewModel.sportContents.collectLatest { contents ->
                if (contents.isNotEmpty()) {
                    // The adapter gets the view model's dataContent, not the emitted list; the
                    // carousel collector does the same, so either emission refreshes the adapter.
                    fragment.contentHome = fragment.sportViewModel.dataContent
                    fragment.adapter.setData(fragment.contentHome)
                    fragment.showContent()
                    // Only content emissions hide the progress bar; banner and carousel emissions
                    // leave it visible.
                    fragment.binding.homepageProgressBar.gone()
                }
            }
        }
        scope.launch {
            fragment.sportViewModel.carouselAds.collectLatest { carousels ->
                if (carousels.isNotEmpty()) {
                    fragment.contentHome = fragment.sportViewModel.dataContent
                    fragment.adapter.setData(fragment.contentHome)
                }
            }
        }
    }
}

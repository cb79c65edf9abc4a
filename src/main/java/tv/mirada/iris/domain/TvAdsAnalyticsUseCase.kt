/*
 * Contract for recording that a banner, given by its reference, was shown or clicked.
 */
package tv.mirada.iris.domain

interface TvAdsAnalyticsUseCase {
    fun trackBannerShown(bannerRef: String)
    fun trackBannerClick(bannerRef: String)
}

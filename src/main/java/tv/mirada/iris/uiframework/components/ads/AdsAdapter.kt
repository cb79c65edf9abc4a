/*
 * Supplies banner view holders and their data to a list or to AdsFadeView, mapping every position
 * onto the banner list with wrap-around so the item count is never zero. Each new holder gets its
 * own player controller from controllerProvider, plus the click, visibility and analytics
 * collaborators and the corner radius and zoom factory set at creation time. Binding passes the
 * wrapped banner, itemSize, onPageChange and the placeholder drawable. Setting banners triggers a
 * full data-set refresh, so holders are rebound rather than diffed.
 */
package tv.mirada.iris.uiframework.components.ads

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import kotlin.properties.Delegates
import tv.mirada.iris.domain.TvAdsAnalyticsUseCase
import tv.mirada.iris.domain.TvAdsAnalyticsUseCaseImpl
import tv.mirada.iris.domain.VideoBannersConfigurationUseCase
import tv.mirada.iris.uiframework.components.ZoomFocusDecoratorFactory

internal class AdsAdapter(

    private val controllerProvider: () -> AdsPlayerController,

    private val clickProvider: () -> Unit,

    private val bannersConfigUseCase: VideoBannersConfigurationUseCase,

    analyticsUseCase: TvAdsAnalyticsUseCaseImpl,

    private val visibilityProvider: () -> Boolean

) : RecyclerView.Adapter<AdViewHolder>() {

    private val analyticsUseCase: TvAdsAnalyticsUseCase = analyticsUseCase

    var itemCornerRadius: Float = 0f
    var onPageChange: (Int) -> Unit = {}

    val placeholderRes: Int = R.drawable.banner_default

    /**
     * The observer runs on every assignment, even when the new list equals the old one, so each
     * write redraws all bound items.
     */
    var banners: List<BannerItem> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    val zoomFocusFactory: ZoomFocusDecoratorFactory? = null

    var itemSize: Size = Size(0, 0)

    // Positions wrap around the banner list; an empty list yields a single placeholder item.
    fun getBannerItem(position: Int): BannerItem {
        // Clamping to 1 avoids a modulo by zero. With 3 banners, position 7 maps to index 1. With
        // no banners, any position maps to index 0, getOrNull returns null and a placeholder item
        // is built.
        val count = maxOf(banners.size, 1)
        return banners.getOrNull(position % count) ?: BannerItem(
            null, null, null, null, 0, 0, false, defaultBannerType, BannerItem.BannerType.STANDARD,
            false, 0, null, null, null, null, null, null
        )
    }

    private val defaultBannerType = BannerItem.Type.SLIDER

    override fun getItemViewType(position: Int): Int {

        // The second banner type gets its own view type, all others share the first one.
        return when (getBannerItem(position).type.ordinal) {

            1 -> 2

            else -> 1

        }

    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {

        // The provider is called once per holder, so every holder owns a separate controller.
        val adsPlayerController = controllerProvider()

        val view = LayoutInflater.from(parent.context).inflate(R.layout.ads_holder_layout, parent, false)

        return AdViewHolder(
            adsPlayerController,
            clickProvider,
            view,
            bannersConfigUseCase,
            analyticsUseCase,
            visibilityProvider,
            itemCornerRadius,
            zoomFocusFactory
        )

    }

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        holder.bind(getBannerItem(position), itemSize, onPageChange, placeholderRes)
    }

    /**
     * At least one item, so an empty banner list still shows the placeholder.
     */
    override fun getItemCount(): Int = maxOf(banners.size, 1)

    internal abstract class ViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

}

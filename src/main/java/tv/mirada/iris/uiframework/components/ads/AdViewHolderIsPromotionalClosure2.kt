/*
 * Answers whether the holder's current banner is promotional; it is false when there is no banner.
 */
package tv.mirada.iris.uiframework.components.ads

internal class AdViewHolderIsPromotionalClosure2(
    private val holder: AdViewHolder
) : () -> Boolean {
    override fun invoke() = holder.banner?.type == BannerItem.Type.PROMOTIONAL
}

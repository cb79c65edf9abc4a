/*
 * Preloads the video's playable at the saved position, or 0 if there is none. It then clears the
 * saved position so it is used only once.
 */
package tv.mirada.iris.uiframework.components.ads

internal class AdViewHolderPreloadBannerClosure(
    private val holder: AdViewHolder,
    private val item: BannerVideoItem
) : () -> Unit {

    override fun invoke() {
        val bookmark = holder.savedPosition ?: 0L

        item.playable?.let {
            holder.playerController.preload(playable = it, position = bookmark)
        }

        holder.savedPosition = null
    }
}

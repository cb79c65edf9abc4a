/*
 * Handles a banner click. It either only reports the banner as selected, or marks an autorun as
 * pending and starts playing the banner.
 */
package tv.mirada.iris.uiframework.components.ads

import kotlinx.coroutines.CoroutineScope

internal class AdViewHolderPerformClickActionClosure(
    private val holder: AdViewHolder,
    private val item: BannerItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.run {
            // A banner that is not ready to play gets only the selection notice.
            if (!isPlayableReady()) {
                return notifyBannerSelected()
            }

            // A player that is already running, or an autorun already pending, starts nothing new.
            if (!playerController.isStopped() || autorunPending) {
                return notifyBannerSelected()
            }

            // Service videos are checked by channel id and other videos by playable. A missing
            // video, id or playable counts as not blocked.
            val isBlocked = videoItem?.run {
                if (videoType == BannerVideoItem.VideoType.SERVICE) {
                    channelId?.let { !playerController.canPlayChannel(it) }
                } else {
                    playable?.let { !playerController.canPlay(it) }
                }
            } ?: false

            // Contenido bloqueado: solo se notifica la selección; si no, arranca el autorun
            if (isBlocked) {
                notifyBannerSelected()
            } else {
                // This is set before playBanner, so a repeated click sees the pending autorun and
                // only reports the selection.
                autorunPending = true

                playBanner(item)
            }
        }
    }
}

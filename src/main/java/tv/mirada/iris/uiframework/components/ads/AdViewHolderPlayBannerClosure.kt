/*
 * Starts a banner video in the holder's player. It first dismisses whatever the player was
 * showing. It then either tunes to the video's channel or plays its playable from the saved
 * position. For a channel, a callback fills the inline banner's title, episode title, synopsis and
 * channel logo from the content the channel reports. The saved position is cleared at the end
 * whichever path ran.
 */
package tv.mirada.iris.uiframework.components.ads

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.util.selectImageLocator
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.isCompactLayout
import tv.mirada.iris.uiframework.utils.setVisible

internal class AdViewHolderPlayBannerClosure(
    private val holder: AdViewHolder,
    private val item: BannerVideoItem
) : () -> Unit {
    override fun invoke() {
        // With no saved position, playback starts at position 0.
        val bookmark = holder.savedPosition ?: 0L
        val playerController = holder.playerController

        playerController.dismiss()

        if (item.videoType == BannerVideoItem.VideoType.SERVICE) {
            // A service video without a channel id plays nothing.
            item.channelId?.let { channelId ->
                playerController.playChannel(channelId) {
                    holder.run {
                        this.banner?.let banner@{ banner ->
                            val content = it?.content ?: return@banner

                            // Only inline banners show these details; other banner types are not
                            // touched.
                            if (banner.type == BannerItem.Type.INLINE) {
                                with(binding) {
                                    bannerTvDescription.apply {
                                        text = content.synopsis.also {
                                            // The synopsis stays hidden in the compact layout even
                                            // when it has text.
                                            setVisible(it.isNullOrBlank().not() && isCompactLayout().not())
                                        }
                                    }
                                    bannerTvEpisodeTitle.apply {
                                        text = content.episodeTitle.also {
                                            setVisible(it.isNullOrBlank().not())
                                        }
                                    }
                                    bannerTvTitle.apply {
                                        text = content.title.also {
                                            setVisible(it.isNullOrBlank().not())
                                        }
                                    }

                                    // The generic channel logo is used as both placeholder and
                                    // fallback for the channel's logo locator.
                                    ImageDownloader.createRequestManager(rootFrame.context).apply {
                                        locator = it.channel?.selectImageLocator(ImageType.LOGO)
                                        placeholderResId = R.drawable.generic_channel_logo
                                        fallbackResId = R.drawable.generic_channel_logo
                                        display(ivChannelLogo)
                                    }
                                    ivChannelLogo.setVisible(true)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // A non-service video without a playable plays nothing.
            item.playable?.let {
                playerController.play(it, bookmark)
            }
        }

        // The position is cleared even when the channel path did not use it, so it does not carry
        // over to a later call.
        holder.savedPosition = null
    }
}

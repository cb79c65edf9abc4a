package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.util.Log
import android.widget.TextView
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.LiveTVAdsParam
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VmapImpl
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentMetadataMapper
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.TvChannelListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.midroll.NewMidRollAds

class DetailTvActivity : BaseAppCompatActivity(), DetailTvContract.IDetailTvView,
    PlayerChannelListener, OnNoPacketClickEventListener, NegativeScenarioView.OnRetryClickListener,
    TvChannelListAdapter.OnItemSeeMoreClickListener, TvChannelContentHolder.OnContentClickListener,
    CatchupListAdapter.OnClickEventSchedule, CatchupAdapter.OnEpgItemClickListener, OnPopup, OnPopupCatchup,
    PlayerErrorListener {

    private var isWithAds = true
    private lateinit var tvChannel: TextView
    private var customerId = ""

    /**
     * Counts ad-URL requests for defineAds; 0 means no VAST URL has been built yet.
     */
    private var olmrIndex : Int = 0
    private var currentProgram: String = ""
    private lateinit var tvTitle: TextView
    private var midrollList: NewMidRollAds? = null
    private var playerConfig: PlayerConfig? = null
    private var player: Player? = null
    private var application: CyvoBexApplication? = null

    private fun getPlayerConfig(player: Player) {
        Log.d("trace_config","berhasil")
        // The key is resolved only for DRM channels. For non-DRM channels withDrmUrl receives
        // null, so the empty string is never passed on. A null application makes the cast throw.
        val key = if (player.config.drm) (application as CyvoBexApplication).getKeyPlain(player.config.key) else ""
        // The fallback title is used only in the ads branch. The no-ads branch passes
        // currentProgram as is, even when it is empty.
        val program = currentProgram.ifEmpty { "Unknown EPG" }
        // Only the ads branch calls defineAds, so building a config without ads leaves olmrIndex
        // unchanged.
        playerConfig = if (isWithAds) {
            PlayerConfig.Companion.Builder()
                .withUserId(userSession.userId)
                .withUserType(authSession.userTypeLabel)
                .withTitle(program)
                .withTitleChannel(player.config.title)
                .withContentId(player.config.contentId)
                .withContentCoreId(player.config.contentCoreId)
                .withUrlContent(player.config.mpd)
                .withContentMetaData(ContentMetadataMapper.channelToContentMetadata(player, program))
                .withPlayerMode(
                    if (player.config.is_catchup()) PlayerContentType.CATCHUP_HYBRID else PlayerContentType.CHANNEL_LIVE_PROGRAM
                )
                .withDrmUrl(if (!player.config.drm) null else key)
                .withUrlVast(defineAds())
                .withStateIsLive(true)
                .build()
        } else {
            PlayerConfig.Companion.Builder()
                .withUserId(userSession.userId)
                .withUserType(authSession.userTypeLabel)
                .withTitle(currentProgram)
                .withTitleChannel(player.config.title)
                .withContentId(player.config.contentId)
                .withContentCoreId(player.config.contentCoreId)
                .withUrlContent(player.config.mpd)
                .withContentMetaData(ContentMetadataMapper.channelToContentMetadata(player, currentProgram))
                .withPlayerMode(if (player.config.is_catchup()) PlayerContentType.CATCHUP_HYBRID else PlayerContentType.CHANNEL_LIVE_PROGRAM)
                .withDrmUrl(if (!player.config.drm) null else key)
                .withStateIsLive(true)
                .build()
        }

    }

    private fun getPlayerConfig(item: EPGItem): PlayerConfig {
        // Catch-up always resolves a key from the EPG item, with no DRM check. A null application
        // makes the cast throw.
        val key = (application as CyvoBexApplication).getKeyPlain(item.k)
        var playerConfigCatchup = PlayerConfig.Companion.Builder()
            .withUserId(userSession.userId)
            .withUserType(authSession.userTypeLabel)
            .withTitle(item.title)
            .withTitleChannel(player?.config?.title ?: "")
            .withUrlContent(item.mpd)
            .withContentId(player?.config?.contentId ?: "")
            .withContentCoreId(player?.config?.contentCoreId ?: "")
            .withPlayerMode(PlayerContentType.CATCHUP)
            .withDrmUrl(key)
            .withStateIsLive(item.isLive)
            .withContentMetaData(ContentMetadataMapper.catchupToContentMetadata(player, item))
            .withUrlVast(defineAds())

        // This config also calls defineAds, so each catch-up build advances the same ad counter as
        // the live config.
        return playerConfigCatchup.build()
    }

    // The first request (or a missing mid-roll URL) builds a fresh live VAST URL; later requests reuse the mid-roll URL.
    private fun defineAds() : String {
        var tempAdsUrl = midrollList?.url ?: ""

        var adsLiveUrl = ""
        // A fresh live VAST URL is also built whenever no mid-roll URL is held, so an empty
        // mid-roll list never yields an empty ad URL from this branch.
        if (olmrIndex == 0 || tempAdsUrl == ""){
            adsLiveUrl = VmapImpl.vastUrlLive(LiveTVAdsParam(
                authSession = authSession,
                data = player,
                title = currentProgram,
                olmr = olmrIndex
            ))
        } else if (olmrIndex == 1) {
            return tempAdsUrl
        } else {
            tempAdsUrl.replace("olmr%3D${olmrIndex}", "olmr%3D${olmrIndex + 1}")
            adsLiveUrl = tempAdsUrl
        }

        // The counter advances only on the fresh-URL branch and the last branch. At 1 with a
        // mid-roll URL present it returns early and stays at 1, so every later call reuses the
        // same mid-roll URL.
        olmrIndex++
        return adsLiveUrl
    }

    private fun playContent() {
        // The single config is mapped into a list and playback starts at index 0.
        playerManager.setContents(
            PlayerUtils.mappingPlayerData(playerConfig) as List<PlayerConfig>
            , 0
        )
        // Playback is not started while the activity is finishing, but the title and analytics
        // below still run.
        if (!isFinishing) {
            playerManager.playerPlay()
        }
        playerManager.setTitlePlayer()
        // Hybrid catch-up skips the live controller UI update.
        if (playerConfig?.playerContentType != PlayerContentType.CATCHUP_HYBRID) {
            playerManager.updateControllerUI(true)
        }
        // contentId and contentCoreId fall back to 0 only when null. A non-numeric string makes
        // toInt throw a NumberFormatException here, after playback has already started.
        analyticsHelper.logEventClickPlayContent(
            eventLabel = LocalHelper.getContentEventLabel(this).toString(),
            action = "click play content",
            category = "detail content",
            cyvobexUserId = userSession.userId,
            customerId = customerId,
            contentTitle = tvChannel.text.toString(),
            contentFormatType = player?.config?.contentType.toString(),
            contentGenre = player?.config?.tags.toString(),
            viewingSource = "Channel",
            vpContentId = player?.config?.contentId?.toInt() ?: 0,
            vpContentCoreId = player?.config?.contentCoreId?.toInt() ?: 0,
            title = tvTitle.text.toString(),
            country = userSession.country ?: "",
            city = userSession.city ?: ""
        )

    }
}

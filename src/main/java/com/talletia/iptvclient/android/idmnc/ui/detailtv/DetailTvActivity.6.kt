package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.LimitedDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDao
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailTvBinding
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.TvChannelListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.fragment.CatchupFragment
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import com.talletia.iptvclient.android.idmnc.ui.epg.EpgFragment
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.ExoPlayerListenerImpl
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.player.NowPlayer
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.limitedviewing.LimitedMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate

class DetailTvActivity : BaseAppCompatActivity(), DetailTvContract.IDetailTvView, PlayerChannelListener,
    OnNoPacketClickEventListener, NegativeScenarioView.OnRetryClickListener,
    TvChannelListAdapter.OnItemSeeMoreClickListener, TvChannelContentHolder.OnContentClickListener,
    CatchupListAdapter.OnClickEventSchedule, CatchupAdapter.OnEpgItemClickListener, OnPopup, OnPopupCatchup,
    PlayerErrorListener {

    private lateinit var binding: ActivityDetailTvBinding

    private lateinit var playerView: NowPlayer
    private var playerConfig: PlayerConfig? = null

    var player: Player? = null
    private var isShowCase = false
    private var tickerMidroll = 0L
    private var intervalMidroll = 0L
    private var popupTimer: Long = 0
    private var timeTick: Long = 0
    private var contentLimitedType: String? = ""
    var showpopUp: Boolean = false
    private lateinit var currentDate : Date
    private var currentFragment: Fragment? = null
    private var idChannel: String = ""
    private var dao: ChannelDao? = null

    private lateinit var progressView: ProgressBar

    private var isWithAds = true
    private var tickerMidrollNew = 0L
    private var isPause = false
    private var customerId = ""
    private var isChannelLoaded = false
    private var disablePIP = false
    var isBlockedLimited = false
    private var messageToShow: LimitedMessage? = null
    private var popupType: String? = ""
    private var isOnPipMode = false
    private lateinit var tvChannel : TextView
    private lateinit var nowAnalytics : NowAnalyticsImpl

    private var schedules: List<EPGItem>? = null

    private lateinit var presenter: DetailTvContract.IDetailTvPresenter
    private lateinit var analytics: AnalyticsManagerV2
    private lateinit var tvTitle: TextView

    private fun setupPlayer() {
        playerManager.setDataSourceFactory(buildDataSourceFactory())
        playerManager.init(playerView, binding.exoLayout.rootPlayer as ViewGroup)
        playerManager.setVersionCode("6.33.3")
        playerManager.setPlayerChannelListener(this)
        playerManager.setPlayerErrorListener(this)
        playerManager.setPlayerEventListener(object : ExoPlayerListenerImpl(analytics, nowAnalytics) {

            override fun onAdsPlaying(
                adsUri: Uri?,
                adType: String?,
                adIndex: Int,
                adGroupIndex: Int,
                adDuration: Long
            ) {
                super.onAdsPlaying(adsUri, adType, adIndex, adGroupIndex, adDuration)
                // Every ad callback clears the midroll counters, so the interval is counted again
                // from zero after any ad start, pause, error, completion or skip.
                playerManager.adStart()
                isShowCase = false
                tickerMidroll = 0L
            }

            override fun onAdsStarted(tag: String?) {
                super.onAdsStarted(tag)
                playerManager.adStart()
                isShowCase = false
                tickerMidroll = 0L
                tickerMidrollNew = 0L
            }

            override fun onAdsPause(tag: String?) {
                super.onAdsPause(tag)
                playerManager.adEnd()
                isShowCase = false
                tickerMidroll = 0L
                tickerMidrollNew = 0L
            }

            override fun onAdsError(tag: String?, msg: String?) {
                super.onAdsError(tag, msg)
                playerManager.adEnd()
                tickerMidroll = 0L
                tickerMidrollNew = 0L
            }

            override fun onAdsCompleted(tag: String?) {
                super.onAdsCompleted(tag)
                playerManager.adEnd()
                // The showcase is shown only after an ad completes or is skipped. Ticks keep
                // showing it while isShowCase stays true, and onAdsPlaying, onAdsStarted and
                // onAdsPause turn it off.
                isShowCase = true
                showingShowCasePlayer()
                tickerMidroll = 0L
                tickerMidrollNew = 0L
            }

            override fun onAdsSkipped(tag: String?) {
                super.onAdsSkipped(tag)
                playerManager.adEnd()
                isShowCase = true
                showingShowCasePlayer()
                tickerMidroll = 0L
                tickerMidrollNew = 0L
            }

            override fun onPlayerPositionTicked(
                playerConfig: PlayerConfig,
                totalDuration: Long,
                bufferDuration: Long,
                isPlayingAds: Boolean,
                playWhenReady: Boolean,
                isLiveContent: Boolean,
                playbackState : Int,
                curPosition: Long
            ) {
                super.onPlayerPositionTicked(playerConfig, totalDuration, bufferDuration, isPlayingAds, playWhenReady, isLiveContent, playbackState, curPosition)

                // While playing after a pause, the ready-tick count resumes from tickerMidroll;
                // otherwise isPause is set and tickerMidroll is copied into tickerMidrollNew, so
                // the count carries across pause and resume instead of restarting.
                if(playWhenReady && isPause) tickerMidroll = tickerMidrollNew else { isPause = true; tickerMidrollNew = tickerMidroll }

                // 3 is the ready playback state
                if (playbackState == 3) {
                    // Count ready ticks; at intervalMidroll the content is reloaded with ads
                    tickerMidrollNew++

                    if(tickerMidrollNew == intervalMidroll && NetUtils.isNetworkAvailable(applicationContext)) {
                        // The reload touches views and restarts playback, so it is posted to the
                        // UI thread. The counters are cleared inside the posted block, so ticks
                        // that arrive before it runs still see the old count.
                        runOnUiThread {
                            isWithAds = true
                            setView(player)
                            // player is dereferenced with !! here, so a midroll reload needs
                            // player to be set before playback ticks reach intervalMidroll.
                            getPlayerConfig(player!!)
                            playContent()
                            tickerMidroll = 0L
                            tickerMidrollNew = 0L
                        }
                    }
                    else if(tickerMidrollNew == intervalMidroll && !NetUtils.isNetworkAvailable(applicationContext)) {
                        isWithAds = false
                        tickerMidroll = 0L
                        tickerMidrollNew = 0L
                    }

                    if(isShowCase) {
                        showingShowCasePlayer()
                    }

                    if (playerConfig.isLive) {
                        if (showpopUp && !isBlockedLimited) {
                            timeTick++
                            if (timeTick % popupTimer == 0L && timeTick != 0L) {
                                popupPlayer()
                                timeTick = 0
                            }
                        }
                    } else {
                        // For non-live content the live tick count is dropped, and the playback
                        // position decides when the popup shows.
                        timeTick = 0
                        if (PlayerUtilsLimited.isShowPopupVOD(
                                showpopUp,
                                curPosition,
                                popupTimer.toInt(),
                                contentLimitedType ?: ""
                            ) && !isBlockedLimited
                        )
                            popupPlayer()
                    }
                }
            }

            override fun onPause(playerConfig: PlayerConfig, pos: Long) {
                super.onPause(playerConfig, pos)
                analyticsHelper.logEventClickPauseContent(
                    category = "detail content",
                    event =  "click pause content",
                    label = LocalHelper.getContentEventLabel(applicationContext).toString(),
                    userId = userSession.userId,
                    customerId = customerId,
                    channel = tvChannel.text.toString(),
                    contentType = player?.config?.contentType.toString(),
                    tag = player?.config?.tags.toString(),
                    type = "Channel",
                    mediainfocontentId = player?.config?.contentId?.toInt() ?: 0,
                    channelId = player?.config?.contentCoreId?.toInt() ?: 0,
                    title = tvTitle.text.toString()
                )
            }
        })
    }

    private fun popupPlayer() {
        // Playback is paused before the limited dialog opens, and the pause is logged under the
        // same event as a user pause.
        playerManager.playOrPause(false)

        analyticsHelper.logEventClickPauseContent(
            category = "detail content",
            event =  "click pause content",
            label = LocalHelper.getContentEventLabel(this).toString(),
            userId = userSession.userId,
            customerId = customerId,
            channel = tvChannel.text.toString(),
            contentType = player?.config?.contentType.toString(),
            tag = player?.config?.tags.toString(),
            type = "Channel",
            mediainfocontentId = player?.config?.contentId?.toInt() ?: 0,
            channelId = player?.config?.contentCoreId?.toInt() ?: 0,
            title = tvTitle.text.toString()
        )

        // Clearing showpopUp stops further popups from the tick handler until it is set again.
        showpopUp = false
        // In picture-in-picture mode no dialog is added, and isBlockedLimited stays unchanged, so
        // the player remains paused without a blocking dialog.
        if (!isOnPipMode) {
            val ft = supportFragmentManager.beginTransaction()
            val dialogFragment = LimitedDialog(this, messageToShow, popupType ?: "")
            // The dialog cannot be dismissed with back or an outside tap. commitAllowingStateLoss
            // lets the add go through even after the activity state has been saved, because this
            // can run from a player callback at any time.
            dialogFragment.isCancelable = false
            ft.add(dialogFragment, null)
            ft.commitAllowingStateLoss()
            // PiP is disabled and further popups are blocked while the limited dialog is up.
            disablePIP = true
            isBlockedLimited = true
            isChannelLoaded = true
        }
    }

    override fun onEpgClicked() {
        // Any fragment already in container_epg is looked up first, so an existing EPG fragment is
        // reused instead of being rebuilt.
        currentFragment = supportFragmentManager.findFragmentById(R.id.container_epg)
        // When the getEpgTv flag is set, the EPG fragment is always replaced and the flag is
        // cleared, so later clicks only reveal the existing fragment.
        if(LocaleHelper.getEpgTv(applicationContext)) {
            containerEpg.visibility = View.VISIBLE
            ActivityUtils.replaceFragment(supportFragmentManager, EpgFragment.newInstance(player, true), R.id.container_epg)
            LocaleHelper.setEpgTv(applicationContext, false)
        } else {
            if(currentFragment == null)
                ActivityUtils.replaceFragment(supportFragmentManager, EpgFragment.newInstance(player, true), R.id.container_epg)
            else containerEpg.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On every activity result, whatever the code, the catchup fragment is rebuilt with the
        // current player and schedules and the presenter is recreated.
        ActivityUtils.replaceFragment(supportFragmentManager, CatchupFragment.newInstance(player, schedules), R.id.container_catchup)
        currentDate = LocalDate().toDate()
        // The EPG request takes today's date as yyyy-MM-dd in the default locale, for example
        // "2024-03-05".
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date: String = sdf.format(currentDate.time)
        progressView.gone()

        // The presenter is rebuilt with the current auth token and language, so a token or
        // language change made in the launched activity is picked up.
        presenter = DetailTvPresenter(authSession.token, this, getLanguage(), dao)

        getChannelData()
        // Channel data is requested before the EPG for today; both use the current idChannel.
        presenter.getEpg(idChannel, false, date, 1)
    }

    override fun onGetTokenVisitor() {
        presenter.onGetTokenVisitor()
    }
}

package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.comscore.ComscoreAnalytics
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailTvBinding
import com.talletia.iptvclient.android.idmnc.databinding.TransparentToolbarAuthBinding
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.TvChannelListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.fragment.CatchupFragment
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import com.talletia.iptvclient.android.idmnc.ui.epg.EpgFragment
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import id.brisaza.exoplayer.helper.analytics.conviva.ConvivaSessionManager
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.brisaza.exoplayer.player.NowPlayer
import id.cyvobex.network.models.legacy.player.Player
import org.greenrobot.eventbus.EventBus

class DetailTvActivity : BaseAppCompatActivity(), DetailTvContract.IDetailTvView, PlayerChannelListener, OnNoPacketClickEventListener, NegativeScenarioView.OnRetryClickListener, TvChannelListAdapter.OnItemSeeMoreClickListener, TvChannelContentHolder.OnContentClickListener, CatchupListAdapter.OnClickEventSchedule, CatchupAdapter.OnEpgItemClickListener, OnPopup, OnPopupCatchup, PlayerErrorListener {

    private lateinit var presenter: DetailTvContract.IDetailTvPresenter
    private lateinit var binding: ActivityDetailTvBinding
    private lateinit var playerView: NowPlayer
    private var player: Player? = null
    private lateinit var bsShare: BottomSheetDialogFragment
    private lateinit var transparentToolbar: TransparentToolbarAuthBinding
    private lateinit var relativeProgressView: RelativeLayout
    private lateinit var progressView: ProgressBar
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var rvChannelLayout: RecyclerView
    private lateinit var rvCatchupLayout: RecyclerView
    private lateinit var layoutShowCase: ConstraintLayout
    private lateinit var btnSchedule: LinearLayout
    private lateinit var btnShare: LinearLayout
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var tvTitle: TextView
    private lateinit var tvChannel: TextView
    private lateinit var tvSynopsis: TextView
    private lateinit var layoutPlayer: FrameLayout
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var containerCatchup: FrameLayout
    private var isFromSeeMore = false
    private var currentFragment: Fragment? = null
    private lateinit var layoutParams: FrameLayout.LayoutParams
    private var isFromNotification = false
    private var isFromAppLink = false
    private var moveActivity = false
    private var isOnPipMode = false
    private lateinit var viewCountsHandler: Handler

    override fun onPause() {
        super.onPause()
        ComscoreAnalytics.onAnalyticsPaused()
        // The handler is created outside this code, so pausing before it exists must not throw;
        // removing the callback stops view counting while the screen is not in front.
        if (::viewCountsHandler.isInitialized) viewCountsHandler.removeCallbacks(viewCountsRunnable)
        // In picture-in-picture or when the pause comes from the see-more flow, playback keeps
        // running and only the surrounding chrome is hidden; otherwise the player is paused and
        // the session reported as backgrounded.
        if (!isOnPipMode && !isFromSeeMore) {
            ConvivaSessionManager.reportAppBackground()
            playerManager.onContextPause()
            // Locks the orientation the screen currently has, so returning from the background
            // does not rotate the player mid-resume.
            this.requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            transparentToolbar.root.visibility = View.GONE
            playerView.hideController()
            containerEpg.visibility = View.GONE
            containerCatchup.visibility = View.GONE
            // The share sheet is created lazily, so it is checked for initialization before
            // dismissing it.
            if (::bsShare.isInitialized && bsShare.isVisible) bsShare.dismiss()
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        // When moveActivity is set, the player is handed on rather than torn down, so stop and
        // destroy are skipped here.
        if (!moveActivity) {
            playerManager.onContextStop()
            playerManager.onContextDestroy()
        }
        LocalHelper.setEventLabel(this@DetailTvActivity, "")
        LocalHelper.setCustomDimension(this, "")
        // Repeats the onPause removal because destroy can be reached without a matching pause
        // cleanup having run on this handler.
        if (::viewCountsHandler.isInitialized) viewCountsHandler.removeCallbacks(viewCountsRunnable)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pipModeReceiver())
        // Runs before the Conviva client is deinitialised and before super.onDestroy, while the
        // player state is still available.
        setCacheDuration(player)
        playerManager.deinitConvivaClient()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // presenter.onDestroy can run here and again in onDestroy when moveActivity is false.
        if (!moveActivity) {
            presenter.onDestroy()
        }
        playerManager.playerPause()
        // Every stop unregisters from EventBus, so registration has to be repeated each time the
        // activity starts again.
        EventBus.getDefault().unregister(this)
        LocalHelper.setClusterNameMNCAnalytic(this@DetailTvActivity, "")
        LocalHelper.setBannerPosterMNCAnalytic(this@DetailTvActivity, "")
    }

    private fun initToolbar() {
        transparentToolbar.lytToolbarShare.visibility = View.GONE
        transparentToolbar.toolbarHomeAsUp.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        supportFragmentManager.backStackEntryCount
        // Opened from a notification or app link there is no main screen beneath this one, so back
        // rebuilds MainActivity in a fresh task and clears everything else.
        if (!isFromNotification && !isFromAppLink) {
            // Back unwinds one layer at a time: full screen first, then an open catchup panel, and
            // only then leaves the screen.
            if (playerManager.isOnFullScreenMode()) {
                // UNSPECIFIED releases the orientation lock so the device can rotate back from
                // full screen.
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                playerManager.setOnFullScreenMode(false)
                playerView.setFullScreenMode(false)
                // The EPG panel is only shown alongside full screen, so leaving full screen also
                // closes it.
                if (containerEpg.visibility == View.VISIBLE) {
                    currentFragment = null
                    containerEpg.visibility = View.GONE
                }
            } else if (containerCatchup.visibility == View.VISIBLE) {
                currentFragment = null
                containerCatchup.visibility = View.GONE
            } else {
                playerManager.onContextDestroy()
                finish()
            }
        } else {
            val intent = Intent(this@DetailTvActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finishAffinity()
        }
    }

    fun onCloseCatchupClicked() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container_catchup)
        // Without a visible CatchupFragment in the container there is nothing to close, so the
        // close action leaves the screen instead.
        if (fragment != null && fragment is CatchupFragment) {
            if (fragment.isVisible) {
                if (containerCatchup.visibility == View.VISIBLE) {
                    containerCatchup.visibility = View.GONE
                    // The player controls are turned back on when the panel closes, since they
                    // stay off while a panel covers the player.
                    playerView.setUseController(true)
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    fun onCloseEpgClicked() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container_epg)
        if (fragment != null && fragment is EpgFragment) {
            if (fragment.isVisible) {
                if (containerEpg.visibility == View.VISIBLE) {
                    containerEpg.visibility = View.GONE
                    playerView.setUseController(true)
                } else {
                    // When the EPG panel cannot simply be hidden, the screen closes; arrivals from
                    // an app link or notification reopen MainActivity first so the user does not
                    // leave the app.
                    if (isFromAppLink || isFromNotification) {
                        openMainActivity()
                    }
                    finish()
                }
            } else {
                if (isFromAppLink || isFromNotification) {
                    openMainActivity()
                }
                finish()
            }
        } else {
            if (isFromAppLink || isFromNotification) {
                openMainActivity()
            }
            finish()
        }
    }

    private fun initView() {
        playerView = binding.exoLayout.playerView
        transparentToolbar = binding.transparentToolbar
        relativeProgressView = binding.relativeProgressView
        // Views tagged with evdezo_ignore_view are marked to be left alone by the tool that reads
        // this tag: progress overlay, popups and the EPG and catchup containers.
        relativeProgressView.setTag(R.id.evdezo_ignore_view, true)
        progressView = binding.progressView
        scenarioView = binding.scenarioView
        rvChannelLayout = binding.rvChannelLayout
        rvCatchupLayout = binding.rvCatchupLayout
        layoutShowCase = binding.layoutShowcase
        btnSchedule = binding.btnSchedule
        btnShare = binding.btnShare
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        tvTitle = binding.tvTitle
        tvChannel = binding.tvChannel
        tvSynopsis = binding.tvSynopsis
        layoutPlayer = binding.layoutPlayer
        contentLayout = binding.content
        containerEpg = binding.containerEpg
        containerEpg.setTag(R.id.evdezo_ignore_view, true)
        containerCatchup = binding.containerCatchup
        containerCatchup.setTag(R.id.evdezo_ignore_view, true)
        // The cast assumes the watermark sits directly in a FrameLayout; any other parent would
        // throw ClassCastException here.
        layoutParams = binding.ivWatermark.layoutParams as FrameLayout.LayoutParams
    }
}

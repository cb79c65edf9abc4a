package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.sharedialog.ShareDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDao
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailTvBinding
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigConstant
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.TvChannelListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.player.Config
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.ShareData
import id.cyvobex.network.models.nextgen.limitedviewing.LimitedMessage
import id.cyvobex.network.models.nextgen.viewcounts.ViewCounts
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
    private lateinit var presenter: DetailTvContract.IDetailTvPresenter
    private var player: Player? = null

    private lateinit var rvCatchupLayout: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var tvSynopsis: TextView
    private lateinit var tvChannel: TextView
    private lateinit var btnShare: LinearLayout
    private var bsShare: BottomSheetDialogFragment? = null
    private lateinit var progressView: ProgressBar
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var popupMessageView: PopupMessageView

    private var schedules: List<EPGItem>? = null
    private var dao: ChannelDao? = null
    private lateinit var catchupAdapter: CatchupListAdapter
    private lateinit var currentDate: Date
    private var titleCluster: String? = null

    private var currentProgram: String = ""
    private var synopsis: String = ""

    private var idChannel: String = ""
    private var isFromAppLink: Boolean = false
    private var isFromNotification: Boolean = false

    /**
     * Stays true until the first view-count emission starts the polling runnable.
     */
    private var startHandler: Boolean = true
    private var isViewCountStarted: Boolean = false
    /**
     * Delay in milliseconds between view-count polls, used until the server supplies its own
     * interval.
     */
    private var interval: Long = 2000L //set default interval

    private lateinit var viewCountsHandler: Handler
    private val handler = Handler(Looper.getMainLooper())

    private fun getIntentData() {
        // toString() on a missing extra yields the text "null" rather than an empty string, so
        // idChannel is never empty even when no extra is given.
        idChannel = intent.getStringExtra("ID_CHANNEL").toString()
        isFromAppLink = intent.getBooleanExtra("KEY_IS_FROM_APP_LINK", false)
        isFromNotification = intent.getBooleanExtra("EXTRA_BOOLEAN_NOTIFICATION", false)
        titleCluster = intent.getStringExtra("KEY_TITLE_CLUSTER")
        Log.d("trace_idtv_detail", idChannel)
    }

    private fun onShareClicked() {
        btnShare.setOnClickListener {
            // Share taps do nothing until a channel player has been loaded.
            if (player != null) {
                val isActive: Boolean = NetUtils.isNetworkAvailable(this)
                if (isActive) {
                    // A tap before setView has built the share dialog does nothing.
                    if (bsShare != null) {
                        try {
                            // bsShare is only set inside setView, which needs a player; a visible
                            // sheet is not shown twice, and a toast is shown instead.
                            if (bsShare?.isVisible!!) {
                                Toast.makeText(this, "Please Wait...", Toast.LENGTH_SHORT).show()
                            } else {
                                bsShare?.show(supportFragmentManager, bsShare?.tag)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    popupMessageView.showPopupMessage(
                        PopupViewType.ERROR,
                        getString(R.string.msg_error_desc_no_internet), true
                    )
                }
            }
        }
    }

    private fun setView(player: Player?) {
        if (player != null) {
            this.player = player
            contentLayout.visibility = View.VISIBLE
            // An empty title or synopsis hides its view instead of showing a blank line.
            if (currentProgram != "") {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = currentProgram
            } else {
                tvTitle.visibility = View.GONE
            }
            tvChannel.text = player.config.title
            if (synopsis != "") {
                tvSynopsis.visibility = View.VISIBLE
                tvSynopsis.text = synopsis
            } else {
                tvSynopsis.visibility = View.GONE
            }

            // The catchup list is only bound when schedules have been loaded; otherwise the
            // RecyclerView keeps its previous state.
            if(schedules != null){
                catchupAdapter.setEpgList(schedules!!)
                rvCatchupLayout.setHasFixedSize(true)
                rvCatchupLayout.layoutManager = LinearLayoutManager(
                    rvCatchupLayout.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                rvCatchupLayout.adapter = catchupAdapter
                rvCatchupLayout.isNestedScrollingEnabled = false
            }

            // FOR SHARE BUTTON
            bsShare = ShareDialog.newInstance(
                ShareData(
                    player.config.big_poster,
                    player.config.contentCoreId,
                    player.config.title,
                    ContentType.valueOf(
                        ContentType.Channel.toString()
                    )
                )
            )!!
        }
    }

    private fun getChannelData() {
        if (isNetworkAvailable()) {
                // True once the cached player's expiry time is in the past, so the cached player
                // is only reused while this is false.
                val letTimerReached = userSession.cacheDuration < System.currentTimeMillis()
                val userSessionPlayer = userSession.player
                val userSessionId = userSessionPlayer?.config?.contentId

                val isEqual = userSessionId == idChannel
                setupPlayer()
                // The cached player is used only for premium users, before expiry, and when it
                // belongs to the same channel; otherwise the details are requested again.
                if (authSession.userPremium && !letTimerReached && isEqual) {
                    currentProgram = userSession.epgTitle
                    onChannelLoadSuccess(userSession.player)
                } else {
                    presenter.getChannelDetails(idChannel)
                }
        }
    }

    /**
     * The player is cached only for premium users and only when it is not null.
     */
    private fun setCacheDuration(player: Player?) {
        if(authSession.userPremium && player != null){
            val timeNow = System.currentTimeMillis()
            val presentTimer = remoteConfigHelper.getLongConfig(RemoteConfigConstant.CACHE_DURATION)
            // The remote-config value is in minutes, so it is scaled to milliseconds before
            // adding; for example 5 gives now + 300000 ms. The cached player is reused by
            // getChannelData until this moment passes.
            userSession.cacheDuration = timeNow + presentTimer * 60 * 1000
            userSession.player = player
        }
    }

    private fun getEpg() {
        if (isNetworkAvailable()) {
            currentDate = LocalDate().toDate()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val newDate = simpleDateFormat.format(currentDate.time)
            progressView.visible()
            // The presenter is created here, so getEpg must run before any other call that uses
            // presenter, or the lateinit access throws.
            presenter = DetailTvPresenter(
                authSession.token!!,
                this,
                getLanguage(),
                dao
            )
            // Both calls share the same date string; the live call passes true and the catchup
            // call passes false for the same channel and page 1.
            presenter.getEpgLive(idChannel, true, newDate, 1)
            presenter.getEpg(idChannel, false, newDate, 1) // GET EPG CATCHUP TV
        }
    }

    override fun onViewCountsSuccess(viewcounts: LiveData<ViewCounts>) {
        viewcounts.observe(this, Observer {
            if (it.label != null && !it.label.equals("")) {
                binding.textViewCounts.visibility = View.VISIBLE
                binding.textViewCounts.text = it.label
            } else {
                onViewCountsFailed()
            }

            // The observer fires on every update, so this flag makes sure the polling runnable is
            // posted only once, on the first emission.
            if (startHandler) {
                // The server interval is in seconds and is converted to milliseconds; a null or
                // zero value keeps the current interval, for example 2000 ms. For example 5
                // becomes 5000 ms.
                interval = if (it.interval == null || it.interval == 0) interval else it.interval!! * 1000L
                viewCountsHandler.post(viewCountsRunnable)
                startHandler = false
            }
        })

    }

    override fun onViewCountsFailed() {
        binding.textViewCounts.visibility = View.GONE
    }

    override fun onChannelLoadSuccess(player: Player?) {
        val config = player?.config
        if (player != null && config != null) {
            this.player = player
            val isPaidUser = authSession.isPaidUser()
            // Midroll ads are requested only for users who are not paid.
            if(!isPaidUser) {
                presenter.getMidrollAds(authSession, currentProgram, player)
            }

            //Start Get View Counts Data
            viewCountsHandler = Handler(Looper.getMainLooper())
            presenter.getViewCounts(config.contentCoreId)
            isViewCountStarted = true
            //Finished Get View Counts Data

            setView(player)
            // Order matters here: the view and player config are set before playback starts, and
            // the limited-viewing settings are read from the same config afterwards.
            getPlayerConfig(player)
            playContent()
            initLimitedViewing(config)

        }
    }


    /**
     * Resets all limited-viewing fields to their empty values, so no popup is shown.
     */
    private fun limitedEPGViewing() {
        popupTimer = 0
        showpopUp = false
        messageToShow = LimitedMessage()
        contentLimitedType = ""
        popupType = ""
    }

    /**
     * Missing timer and limitedView values fall back to 0 or null. The values are also saved in
     * oldLimited so initOldLimitedViewing can restore them later.
     */
    private fun initLimitedViewing(config: Config) {
        popupTimer = config.limitedView?.timer?.toLong() ?: 0
        showpopUp = config.showPopUp
        messageToShow = config.limitedView?.message
        contentLimitedType = config.contentType
        popupType = config.limitedView?.type

        oldLimited = OldLimited(
            popupTimer,
            showpopUp,
            messageToShow,
            contentLimitedType,
            popupType
        )
    }

    /**
     * Restores the fields saved by initLimitedViewing; when nothing was saved, the timer becomes 0
     * and the popup is turned off.
     */
    private fun initOldLimitedViewing() {
        popupTimer = oldLimited?.popUpTimer ?: 0
        showpopUp = oldLimited?.showPopUp ?: false
        messageToShow = oldLimited?.messageToShow
        contentLimitedType = oldLimited?.contentLimitedType
        popupType = oldLimited?.popupType
    }

    private var popupTimer: Long = 0
    private var showpopUp: Boolean = false
    private var messageToShow: LimitedMessage? = null
    private var contentLimitedType: String? = ""
    private var popupType: String? = ""
    private var oldLimited: OldLimited? = null

}

package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.MoveCatchupDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailTvBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.eventbus.UpdateSchedulesListener
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.TvChannelListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsNextgen
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.player.NowPlayer
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.base.holder.LimitedViewingMeta
import id.cyvobex.network.models.nextgen.base.holder.metaDataToJsonObject
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

class DetailTvActivity : BaseAppCompatActivity(), DetailTvContract.IDetailTvView,
    PlayerChannelListener,
    OnNoPacketClickEventListener,
    NegativeScenarioView.OnRetryClickListener,
    TvChannelListAdapter.OnItemSeeMoreClickListener,
    TvChannelContentHolder.OnContentClickListener,
    CatchupListAdapter.OnClickEventSchedule,
    CatchupAdapter.OnEpgItemClickListener,
    OnPopup,
    OnPopupCatchup,
    PlayerErrorListener {

    private lateinit var binding: ActivityDetailTvBinding

    private var playerConfig: PlayerConfig? = null
    private var schedules: MutableList<EPGItem>? = null
    private lateinit var currentDate: Date
    private lateinit var catchupAdapter: CatchupListAdapter

    private var isClickCatchup = false
    private var isBlockedLimited = false
    private var isOnPipMode = false
    private var disablePIP = false
    private var isChannelLoaded = false
    private var player: Player? = null
    private lateinit var playerView: NowPlayer
    private var limitedViewingMeta: LimitedViewingMeta? = null

    private var synopsis: String = ""
    private var customerId: String = ""
    private lateinit var containerCatchup: FrameLayout
    private lateinit var tvChannel: TextView
    private lateinit var tvSynopsis: TextView
    private lateinit var tvTitle: TextView

    private fun setLocale() {
        val resources = resources
        val configuration = resources.configuration

        val lang = LocaleHelper.getLanguage(this)
        // The locale is only reapplied when the current config string differs from the saved
        // language, which avoids updating the configuration on every call.
        if (configuration.locale.toString() != lang) {
            LocaleHelper.setLocale(this, lang)
            resources.updateConfiguration(configuration, null)
        }
    }

    fun openBottomSheet(isFromDetail: Boolean) {
        if (!isFromDetail) {
            containerEpg.visibility = View.GONE
        } else {
            containerCatchup.visibility = View.GONE

        }
    }

    fun onEpgItemClicked(
        playerConfig: PlayerConfig,
        item: EPGItem,
        isFromDetail: Boolean,
        isFromDialog: Boolean
    ) {
        // Live items use the old limited-viewing check and past EPG items use the EPG one, and
        // this check runs before the new config is played.
        if (item.isLive) initOldLimitedViewing() else limitedEPGViewing()
        this.playerConfig = playerConfig
        playContent()
        // Combinations of isFromDetail and isFromDialog: detail only gives an inline player;
        // dialog only gives inline and hides the catchup container; neither gives full screen and
        // hides the EPG container. When both are true, the mode is left unchanged.
        if (isFromDetail && !isFromDialog) {
            playerView.setFullScreenMode(false)
        } else if (!isFromDetail && isFromDialog) {
            playerView.setFullScreenMode(false)
            containerCatchup.visibility = View.GONE
        } else if (!isFromDetail && !isFromDialog) {
            playerView.setFullScreenMode(true)
            containerEpg.visibility = View.GONE
        }
        tvTitle.text = item.title
        // This checks the activity's synopsis field, not item.synopsis, so an empty field hides
        // the text even when the item has one.
        synopsis.also {
            if (it != "") {
                tvSynopsis.visibility = View.VISIBLE
                tvSynopsis.text = item.synopsis
            } else {
                tvSynopsis.visibility = View.GONE
            }
        }
    }

    override fun onPlayClicked(item: EPGItem, isFromDetail: Boolean) {
        openBottomSheet(isFromDetail)
    }

    override fun onTitleClicked(item: EPGItem, isFromDetail: Boolean, isFromDialog: Boolean) {
        // Tapping the already selected schedule item does nothing.
        if (!item.isSelected) {
            try {
                // When limited viewing data is present, the catchup item is not played; playback
                // is paused and a non-cancellable MoveCatchupDialog is shown instead.
                if (limitedViewingMeta?.limitView != null) {
                    isClickCatchup = true
                    // If the conversion yields null, the let block is skipped, so nothing is
                    // paused or shown and no flags change.
                    val json = metaDataToJsonObject(limitedViewingMeta!!)
                    json?.let {
                        playerManager.playOrPause(false)
                        val playbackLabel = LocalHelper.getContentEventLabel(this).toString()
                        analyticsHelper.logEventClickPauseContent(
                            "detail content",
                            "click pause content",
                            playbackLabel,
                            userSession.userId,
                            customerId,
                            tvChannel.text.toString(),
                            player?.config?.contentType.toString(),
                            player?.config?.tags.toString(),
                            null,
                            null,
                            null,
                            "Channel",
                            player?.config?.contentId?.toInt() ?: 0,
                            player?.config?.contentCoreId?.toInt() ?: 0,
                            tvTitle.text.toString()
                        )
                        val meta = PlayerUtilsLimited.convertJsonObjectToMoveCatchup(json)
                        val transaction = supportFragmentManager.beginTransaction()
                        val dialog = MoveCatchupDialog(this@DetailTvActivity, meta.message, meta.type.toString())
                            .apply {
                                isCancelable = false
                            }
                        transaction.add(dialog, null)
                        // commitAllowingStateLoss lets the dialog be added even after state was
                        // saved; if the activity is then restored, the dialog can be lost.
                        transaction.commitAllowingStateLoss()
                        // Both flags are set only after the dialog is queued, marking the channel
                        // as blocked by limited viewing.
                        isBlockedLimited = true
                        isChannelLoaded = true
                    }
                } else {
                    onPlayEpg(item, isFromDetail, isFromDialog)
                }
            } catch (e: JSONException) {

            }
        }
    }

    private fun onPlayEpg(item: EPGItem, isFromDetail: Boolean, isFromDialog: Boolean) {
        // Selection is updated before playback starts, so the list and the subscribers already
        // show the new item when the player config is built.
        updateAdapter(item)
        onEpgItemClicked(getPlayerConfig(item), item, isFromDetail, isFromDialog)
    }

    fun updateSelectedItem(
        item: EPGItem,
        epg: MutableList<EPGItem>?,
        currentDate: Date
    ) {
        // Precondition: epg must not be null. This clears every flag and then marks only the
        // entries equal to item, so one or more can end up selected, or none if item is not in the
        // list.
        for (entity in epg!!) {
            entity.isSelected = false
            if (entity == item) {
                entity.isSelected = true
            }
        }
        this.currentDate = currentDate
        this.schedules = epg
        // Other screens get the new list and date through EventBus; this activity also receives
        // the post through onUpdate if it is registered.
        EventBus.getDefault().post(UpdateSchedulesListener(epg, this.currentDate))
    }

    private fun updateAdapter(item: EPGItem) {
        // Update Catchup List
        updateSelectedItem(item, schedules, currentDate)
        // schedules was just set by updateSelectedItem, so !! only fails when the list passed in
        // was already null, and that would have thrown earlier.
        catchupAdapter.setEpgList(schedules!!)
        catchupAdapter.notifyDataSetChanged()
    }

    private fun hideSystemUI() {
        val decorView = window.decorView
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // On API 30 (R) and up, WindowInsetsController replaces the deprecated systemUiVisibility
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.windowInsetsController?.hide(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    private fun showSystemUI() {
        val decorView = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.windowInsetsController?.show(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
        // The window flags are cleared after the bars are shown, undoing what hideSystemUI set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The activity refocuses after dialogs and app switches, which brings the bars back; in
        // full screen they are hidden again.
        if (playerManager.isOnFullScreenMode()) {
            hideSystemUI()
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(requestedOrientation)
        val attr = window.attributes
        // A jump cut keeps the rotation from animating while the player changes size for the new
        // orientation.
        attr.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_JUMPCUT
        window.attributes = attr
    }

    /**
     * Sticky event: a subscriber that registers late still gets the last schedules posted.
     * currentDate and schedules are replaced wholesale.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdate(updateBus: UpdateSchedulesListener) {
        currentDate = updateBus.currentDate
        schedules = updateBus.schedules
        // Assumes the catchup adapter is already set up whenever this event arrives.
        catchupAdapter.setEpgList(schedules!!)
        catchupAdapter.notifyDataSetChanged()
    }

    private fun onChangeLandscapeLayout() {
        binding.apply {
            transparentToolbar.toolbar.visibility = View.GONE
            layoutContent.visibility = View.GONE

            // Assigning the layoutParams back is what applies the new height, since changing the
            // object alone does not trigger a relayout.
            layoutConstraintPlayer.layoutParams =
                layoutConstraintPlayer.layoutParams.also { it.height = ViewGroup.LayoutParams.MATCH_PARENT }

            layoutPlayer.layoutParams = layoutPlayer.layoutParams.also {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        playerManager.setOnFullScreenMode(true)
        playerView.setFullScreenMode(true)
        hideSystemUI()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // PiP on leaving the app only starts from API 28 (P) and only while disablePIP is false,
        // even though enterPIPMode itself handles API 24 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P&&!disablePIP) {
            enterPIPMode()
        }
    }

    private fun enterPIPMode() {
        // Controls are hidden and disabled before shrinking so they are not drawn inside the small
        // PiP window.
        playerView.apply {
            hideController()
            useController = false
        }
        // Records whether the PiP permission is granted, not whether PiP was actually entered; the
        // mode request below still runs either way.
        isOnPipMode = PlayerUtilsNextgen.hasPermission(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val aspectRatio = Rational(16, 9)
            // Fixed 16:9 ratio for the picture-in-picture window; it does not follow the actual
            // video size.
            val pipBuilder = PictureInPictureParams.Builder()
            pipBuilder.setAspectRatio(aspectRatio)
            enterPictureInPictureMode(pipBuilder.build())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            enterPictureInPictureMode()
        }
    }
}

package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailTvBinding
import com.talletia.iptvclient.android.idmnc.databinding.TransparentToolbarAuthBinding
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.TvChannelListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import com.talletia.iptvclient.android.idmnc.utils.SizeUtils.convertDpToPx
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.brisaza.exoplayer.player.NowPlayer

class DetailTvActivity : BaseAppCompatActivity(), DetailTvContract.IDetailTvView,
    PlayerChannelListener, OnNoPacketClickEventListener, NegativeScenarioView.OnRetryClickListener,
    TvChannelListAdapter.OnItemSeeMoreClickListener, TvChannelContentHolder.OnContentClickListener,
    CatchupListAdapter.OnClickEventSchedule,
    CatchupAdapter.OnEpgItemClickListener, OnPopup, OnPopupCatchup, PlayerErrorListener {

    private lateinit var binding: ActivityDetailTvBinding
    private lateinit var transparentToolbar: TransparentToolbarAuthBinding
    private lateinit var layoutPlayer: FrameLayout
    private lateinit var playerView: NowPlayer
    private lateinit var layoutParams: FrameLayout.LayoutParams

    private val handler = Handler(Looper.getMainLooper())
    private var isOnPipMode: Boolean = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.transparentToolbar.toolbar.visibility = View.GONE
            binding.layoutContent.visibility = View.GONE
            // The player container fills the screen while the toolbar and content below are
            // hidden, giving a fullscreen player in landscape.
            val parameter: ViewGroup.LayoutParams = binding.layoutConstraintPlayer.layoutParams
            parameter.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.layoutConstraintPlayer.layoutParams = parameter

            val params: ViewGroup.LayoutParams = binding.layoutPlayer.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.layoutPlayer.layoutParams = params

            // The player view and the player manager are both told about fullscreen, so they stay
            // in step.
            playerView.setFullScreenMode(true)
            playerManager.setOnFullScreenMode(true)

            /** set watermark scaffolding */
            if (isOnPipMode) {
                // In picture-in-picture the watermark shrinks to 50x9 dp and loses its left
                // margin. The ratio stays near 50:9, the same as the other sizes such as 150:27.
                binding.ivWatermark.layoutParams.width = convertDpToPx(this, 50f)
                binding.ivWatermark.layoutParams.height = convertDpToPx(this, 9f)
                // The shared layoutParams object is mutated and reassigned, so margins set in one
                // branch carry into the next call unless every branch sets all four.
                layoutParams.setMargins(0, 0, 0, convertDpToPx(this, 24f))
                binding.ivWatermark.layoutParams = layoutParams
            } else {
                binding.ivWatermark.layoutParams.width = convertDpToPx(this, 150f)
                binding.ivWatermark.layoutParams.height = convertDpToPx(this, 27f)
                layoutParams.setMargins(convertDpToPx(this, 16f), 0, 0, convertDpToPx(this, 60f))
                binding.ivWatermark.layoutParams = layoutParams
            }
            // The size fields are changed in place on the existing params, so a layout pass is
            // requested to apply them.
            binding.ivWatermark.requestLayout()
            /** on tablets the force-landscape flag is cleared after a 1 second delay */
            if (isTablet()) {
                // The flag stays true for one second here, so the tablet block at the end of this
                // method still sees it as set and takes its force-landscape branch.
                handler.postDelayed({ playerManager.isForceLandscape = false }, 1000)
            } else {
                playerManager.isForceLandscape = false
            }
            // System bars are hidden only in landscape, and showSystemUI below runs only when the
            // portrait layout is actually restored.
            hideSystemUI()
        } else {
            // While force-landscape is set, a portrait configuration leaves the fullscreen layout
            // in place and only the tablet block below may still change the watermark.
            if (!playerManager.isForceLandscape) {
                binding.transparentToolbar.toolbar.visibility = View.VISIBLE
                binding.layoutContent.visibility = View.VISIBLE

                val parameter: ViewGroup.LayoutParams = binding.layoutConstraintPlayer.layoutParams
                parameter.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.layoutConstraintPlayer.layoutParams = parameter

                val params: ConstraintLayout.LayoutParams =
                    binding.layoutPlayer.layoutParams as ConstraintLayout.LayoutParams
                // Zero width and height make ConstraintLayout size the player from dimensionRatio.
                // "W,16:9" derives the width from the height at 16:9, so a height of 180 px gives
                // a width of 320 px.
                params.height = 0
                params.width = 0
                /** force set the aspect ratio: W,16:9 */
                params.dimensionRatio = "W,16:9"
                binding.layoutPlayer.layoutParams = params
                playerManager.setOnFullScreenMode(false)
                playerView.setFullScreenMode(false)
                /** set watermark scaffolding */
                if (isOnPipMode) {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 50f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 9f)
                    layoutParams.setMargins(0, 0, 0, convertDpToPx(this, 24f))
                    binding.ivWatermark.layoutParams = layoutParams
                } else {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 100f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 18f)
                    layoutParams.setMargins(convertDpToPx(this, 16f), 0, 0, convertDpToPx(this, 42f))
                    binding.ivWatermark.layoutParams = layoutParams
                }
                binding.ivWatermark.requestLayout()
                showSystemUI()
            }
        }

        /** on tablets, hand the orientation back to the sensor after 5 seconds and resize the watermark */
        if (isTablet()) {
            if (!playerManager.isForceLandscape) {
                // The sensor orientation is restored only after five seconds. Each portrait or
                // landscape change posts another callback, and none of them is removed from the
                // handler here.
                handler.postDelayed({
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }, 5000)
                if (isOnPipMode) {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 100f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 18f)
                    layoutParams.setMargins(0, 0, 0, convertDpToPx(this, 36f))
                    binding.ivWatermark.layoutParams = layoutParams
                } else {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 150f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 27f)
                    layoutParams.setMargins(convertDpToPx(this, 16f), 0, 0, convertDpToPx(this, 64f))
                    binding.ivWatermark.layoutParams = layoutParams
                }
            } else {
                if (isOnPipMode) {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 100f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 18f)
                    layoutParams.setMargins(0, 0, 0, convertDpToPx(this, 36f))
                    binding.ivWatermark.layoutParams = layoutParams
                } else {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 200f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 36f)
                    layoutParams.setMargins(convertDpToPx(this, 16f), 0, 0, convertDpToPx(this, 86f))
                    binding.ivWatermark.layoutParams = layoutParams
                }
            }
        }
    }
}

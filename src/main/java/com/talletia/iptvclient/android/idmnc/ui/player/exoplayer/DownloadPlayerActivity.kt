/*
 * Plays downloaded content offline. newIntent packs the configs and start index into the intent,
 * and onCreate reads them back. onCreate then sets up a PlayerManager on the player view with an
 * HTTP-backed data source and offline mode, after which playContent hands over the download
 * request and the configs. Each lifecycle callback and back press is forwarded to the manager, and
 * the window is made immersive again whenever it gains focus.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.databinding.ActivityExoPlayerBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.window.WindowUtils

import id.brisaza.exoplayer.manager.PlayerManager
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.utils.AgentUtils

/**
 * Full-screen player of downloaded content, opened from the download list, the season list, the
 * see-more episode list and the continue-watching sheet. It plays the given configs from the
 * start index offline: the license is the one stored with the download.
 */
class DownloadPlayerActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityExoPlayerBinding
    private lateinit var playerManager: PlayerManager
    private lateinit var downloadTracker: DownloadTracker

    /**
     * Stays empty when the intent carries no configs, which makes playContent close the screen.
     */
    private var playerConfigs: ArrayList<PlayerConfig> = arrayListOf()
    private var startIndex: Int = 0

    companion object {
        private const val ARG_PLAYER_CONFIG = "ARG_PLAYER_CONFIG"
        private const val ARG_START_INDEX = "ARG_START_INDEX"

        /**
         * Starts the activity itself rather than returning an intent; a null context makes it do
         * nothing.
         */
        @JvmStatic
        fun newIntent(context: Context?, playerConfigs: ArrayList<PlayerConfig>, startIndex: Int) {
            context ?: return
            val intent = Intent(context, DownloadPlayerActivity::class.java)
            intent.putParcelableArrayListExtra(ARG_PLAYER_CONFIG, playerConfigs)
            intent.putExtra(ARG_START_INDEX, startIndex)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Downloaded content may not be captured in screenshots either.
        WindowUtils.secureViewFromScreenshot(window)
        binding = ActivityExoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before playContent, which reads playerConfigs and startIndex.
        getBundleData()
        // The showcase and the VOD error view of this layout stay hidden during offline playback.
        binding.layoutShowcase.visibility = View.GONE
        binding.negativeVodPlayer.visibility = View.GONE
        downloadTracker = DownloadUtil.getDownloadTracker(this)
        playerManager = PlayerManager(this, authSession.isLoggedIn, authSession.userType, "")
        playerManager.setDataSourceFactory(buildDataSourceFactory())
        playerManager.init(binding.playerView, binding.rootPlayer)
        playerManager.layoutDownload()
        // The manager is fully set up, offline mode included, before playContent hands it any
        // content.
        playerManager.setShouldPlayOffline(true)
        playContent()
    }

    private fun getBundleData() {
        intent.extras?.let { bundle ->
            bundle.getParcelableArrayList<PlayerConfig>(ARG_PLAYER_CONFIG)?.let { playerConfigs = it }
            // A missing key gives getInt's default of 0.
            startIndex = bundle.getInt(ARG_START_INDEX)
        }
    }

    private fun buildDataSourceFactory(): DataSource.Factory {
        // Connect and read each time out after 8000 ms, and redirects between http and https are
        // not followed.
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(AgentUtils.getUserAgent(this))
            .setConnectTimeoutMs(8000)
            .setReadTimeoutMs(8000)
            .setAllowCrossProtocolRedirects(false)
        // DefaultDataSourceFactory uses the HTTP factory for network URIs and handles local ones,
        // such as files, itself.
        return DefaultDataSourceFactory(this, httpDataSourceFactory)
    }

    private fun playContent() {
        // With no configs there is nothing to play, so the activity finishes at once.
        if (playerConfigs.isEmpty()) {
            finish()
            return
        }
        val userId = userSession.userId
        // The download is looked up by the first config's contentCoreId and the user id joined by
        // an underscore: content "abc" and user "42" give the key "abc_42".
        val downloadRequest =
            downloadTracker.getDownloadRequest(playerConfigs[0].contentCoreId + "_" + userId)
        playerManager.setDownloadRequest(downloadRequest, userId)
        // startIndex is passed on unchecked; it is 0 unless the caller gave another value.
        playerManager.setContents(playerConfigs, startIndex)
    }

    /**
     * Each lifecycle step is forwarded to the manager so playback follows the activity.
     */
    override fun onResume() {
        super.onResume()
        playerManager.onContextResume()
    }

    override fun onPause() {
        super.onPause()
        playerManager.onContextPause()
    }

    override fun onStop() {
        super.onStop()
        playerManager.onContextStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerManager.onContextDestroy()
    }

    override fun onBackPressed() {
        // The manager is told before super.onBackPressed finishes the activity.
        playerManager.onBackPressedActivity()
        super.onBackPressed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied on every focus gain, as the bars can come back while focus is away. Sticky
            // immersive mode hides the status and navigation bars while the layout stays full
            // screen.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Nothing is reloaded after a token refresh.
     */
    override fun onRefreshTokenSuccess() {

    }
}

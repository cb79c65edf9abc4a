/*
 * Hosts a playback session in a fragment whose whole view is a match-parent FrameLayout, and
 * forwards lifecycle callbacks to that session. The player field is set from outside and cast to
 * PlaybackSessionImpl wherever it is used. Each lifecycle hook skips the session while player is
 * null. onViewCreated attaches the session, onStart initializes it, onResume registers listeners
 * once per start cycle, onPause disconnects unless background playback is on, onStop releases it,
 * and onDestroy tears it down. Most PlayerHost callbacks are empty.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.Event
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

class PlayerFragment : Fragment(), PlayerHost {
    @JvmField
    var player: PlaybackSession? = null
    /**
     * True until onResume registers listeners; onStop sets it back to true so that the next resume
     * registers them again.
     */
    @JvmField
    var resumePending = true

    override fun attachPlayerView() {
        val container = view as FrameLayout
        player?.let {
            // -1 is MATCH_PARENT for both width and height, so the player view fills the
            // container.
            val params = FrameLayout.LayoutParams(-1, -1)
            (it as PlaybackSessionImpl).playerView?.attachTo(container, params)
        }
    }

    override fun onStart0(str: String) {
    }

    override fun onReset() {
    }

    override fun stopPlayback() {
        player?.let { (it as PlaybackSessionImpl).playerView?.stop() }
    }

    override fun onHide() {
    }

    override fun onShow() {
    }

    override fun onLoading() {
    }

    override fun onReady() {
    }

    override fun setListener(obj: ValueHolder) {
    }

    override fun onBuffering() {
    }

    override fun stop() {
        stopPlayback()
    }

    override fun onEnded() {
    }

    override fun isCastActive(): Boolean {
        return false
    }

    override fun onSeekStart() {
    }

    override fun onSeekEnd() {
    }

    override fun onQualityChanged() {
    }

    override fun onProgress(i: Int) {
    }

    override fun onError(str: String, str2: String) {
    }

    override fun onAudioChanged() {
    }

    override fun onVideoChanged() {
    }

    override fun hostRef(): PlaybackHostHolder? {
        // Builds a new holder on each call, pointing back at this fragment.
        return PlaybackHostHolder().apply { host = this@PlayerFragment }
    }

    override fun onSubtitleChanged() {
    }

    override fun onRetry() {
    }

    override fun onIdle() {
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The result of super is ignored; the fragment always returns its own FrameLayout, which
        // attachPlayerView later casts and fills.
        super.onCreateView(layoutInflater, viewGroup, bundle)
        return FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.let { (it as PlaybackSessionImpl).onDestroy() }
    }

    override fun onPause() {
        super.onPause()
        player?.let {
            val session = it as PlaybackSessionImpl
            // With background playback enabled, the session stays connected while the fragment is
            // paused.
            if (!AppContext.isBackgroundPlayback()) {
                session.onDisconnect()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A pause followed by a resume without onStop leaves this false, so listeners are not
        // registered a second time.
        if (resumePending) {
            player?.let { (it as PlaybackSessionImpl).registerListeners() }
            resumePending = false
        }
    }

    override fun onStart() {
        super.onStart()
        player?.let { (it as PlaybackSessionImpl).initialize() }
    }

    override fun onStop() {
        super.onStop()
        player?.let { (it as PlaybackSessionImpl).release() }
        resumePending = true
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        FragmentUtils.setKeepAlive(this, true)
        player?.let { (it as PlaybackSessionImpl).attach() }
    }

    override fun onChannelLoaded(hu: TvChannel, xo: Event) {
    }

    override fun onPlayStart() {
    }

    override fun createDialogCallback(): DialogCallback? {
        return ActionBuilder.fromLifecycle(lifecycle)
    }

    override fun onBufferEnd() {
    }

    override fun onClear() {
    }

    override fun onFinish() {
    }

    override fun onRestart() {
    }

    override fun onPlayerEvent(num: Int?, str: String) {
    }

    override fun onHostDetached() {
    }

    override fun resourcesOrThrow(): Resources {
        return resources
    }

    override fun requirePlayer(): PlaybackSession {
        // Throws NullPointerException if no player has been set.
        return player!!
    }

    override fun isInPipMode(): Boolean {
        // activity is checked first because requireActivity throws when the fragment is not
        // attached.
        return activity != null && requireActivity().isInPictureInPictureMode
    }
}

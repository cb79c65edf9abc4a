/*
 * Bare-bones player fragment that implements the basic player view contract with a single
 * full-size FrameLayout and leaves most UI callbacks empty. Its lifecycle callbacks forward to a
 * presenter assigned from outside: onViewCreated calls init, onStart and onStop call onViewStarted
 * and onViewStopped, onPause calls onPause and onDestroy calls destroy. The pendingResume flag
 * limits onResume to reaching the presenter once per start/stop cycle. Every forward uses a
 * null-safe call, so the presenter must be set before the view is created or init is skipped.
 */
package tv.mirada.iris.android.androidcomponents.player

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.utility.UIHelper
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import unnamed.LifecycleHolder
import tv.mirada.iris.uiframework.permissions.location.IrisLocation

class MinimalPlayerUIFragment : Fragment(), BasicPlayerUIContract.View {

    /**
     * JvmField exposes this as a plain public field that callers assign directly. While it is
     * null, lifecycle forwards are skipped, but getPresenter throws.
     */
    @JvmField
    var presenter: BasicPlayerUIContract.Presenter? = null

    /**
     * Starts true so the first onResume forwards to the presenter. onResume clears it after
     * forwarding and onStop sets it again, so a pause and resume without a stop does not call
     * presenter.onResume a second time.
     */
    private var pendingResume = true

    /**
     * Showing the spinner only calls clearView; there is no spinner view in this fragment.
     */
    override fun showLoadingSpinner() {
        clearView()
    }

    override fun hideLoadingSpinner() {
    }

    override fun showError() {
    }

    override fun hideError() {
    }

    override fun showPlayerControls() {
    }

    override fun hidePlayerControls() {
    }

    override fun showProgramInfo(channel: Channel?, event: Event?) {
    }

    override fun showPlayButton() {
    }

    override fun hidePlayButton() {
    }

    override fun showPauseButton() {
    }

    override fun isControlsShowing(): Boolean {
        return false
    }

    override fun onGrantClicked() {
    }

    override fun onDenyClicked() {
    }

    override fun updateProgressBar() {
    }

    override fun setProgress(position: Int) {
    }

    override fun setTitleAndSubtitle(title: String?, subTitle: String?) {
    }

    override fun clearView() {
    }

    override fun showChannelLabel(channelIndex: Int?, label: String?) {
    }

    /**
     * This reports the host activity's picture-in-picture state, not the screen orientation. It
     * returns false while the fragment is detached.
     */
    override fun isLandscape(): Boolean {
        if (activity != null)
            return requireActivity().isInPictureInPictureMode
        return false
    }

    override fun showSubtitleMenu() {

        // The cast depends on onCreateView having built the FrameLayout root. Before that the view
        // is null and the cast throws. The presenter's player view is attached to fill this root.
        val layout = view as FrameLayout
        presenter?.addPlayerView(
            layout,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    override fun hideSubtitleMenu() {
    }

    override fun showAudioMenu() {
    }

    override fun showPopupState(event: IrisLocation.RetryAction) {
    }

    override fun hideAudioMenu() {
    }

    override fun showMessage(message: String?) {
    }

    /**
     * Throws a NullPointerException if no presenter has been assigned.
     */
    override fun getPresenter(): BasicPlayerUIContract.Presenter {
        return presenter!!
    }

    override fun resetLayout() {
    }

    override fun getPlayerLifecycle(): MiradaLifecycle {
        // Each call wraps the fragment's own Lifecycle in a new LifecycleHolder.
        return LifecycleHolder(lifecycle)
    }

    override fun showBufferingIndicator() {
    }

    override fun hideBufferingIndicator() {
    }

    override fun getStrings(): BasicPlayerUIViewStrings {
        // Each call builds a new strings object that points back to this fragment.
        val strings = BasicPlayerUIViewStrings()
        strings.view = this
        return strings
    }

    override fun showThumbnailPreview() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The root is built in code instead of inflated: a FrameLayout that matches its parent.
        // showSubtitleMenu relies on the root being a FrameLayout.
        return FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter?.destroy()
    }

    override fun onPause() {
        super.onPause()

        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Example: onStart, onResume (forwards, flag false), onPause, onResume (skipped), onStop
        // (flag true), onStart, onResume (forwards again).
        if (pendingResume) {
            presenter?.onResume()
            pendingResume = false
        }
    }

    override fun onStart() {
        super.onStart()

        presenter?.onViewStarted()
    }

    override fun onStop() {
        super.onStop()

        presenter?.onViewStopped()

        // Re-arms the next onResume, so the presenter is resumed again after the fragment comes
        // back from being stopped.
        pendingResume = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the screen on while this fragment is shown. Only then does the presenter
        // initialise, since the root view now exists for it.
        UIHelper.keepScreenOn(this, true)

        presenter?.init()
    }

    override fun getViewResources(): Resources {
        return resources
    }

    override fun showFullscreenButton() {
    }

    override fun hideFullscreenButton() {

    }

    override fun showEndScreen() {
    }

    override fun showMessage(titleId: Int, message: String?) {
    }

    override fun isShowing(): Boolean = isAdded && isVisible

    /**
     * True only when the fragment is attached and visible and the activity is not in
     * picture-in-picture. For example, a visible fragment in picture-in-picture gives false.
     */
    override fun isPlayerVisible(): Boolean = isShowing() && !isLandscape()

    // This fragment holds only the player view: no overlays, controls or messages.
    override fun hideOverlays() {}
    override fun onSignalReceived() {}
    override fun refreshControls() {}
    override fun onChannelChanged() {}
    override fun enableSeeking() {}
    override fun disableSeeking() {}
    override fun showBlockedState() {}
    override fun showBlockedMessage() {}
    override fun showNotSubscribedMessage() {}
    override fun showAudioOnly() {}
    override fun hideAudioOnly() {}
    override fun showConcurrencyLimitReached() {}
    override fun showConcurrencyError() {}

    companion object {
    }
}

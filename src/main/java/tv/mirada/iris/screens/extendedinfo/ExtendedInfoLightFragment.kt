/*
 * Shows an extended-info screen with a header image, a collapsible description and a trailer that
 * autoplays in a mini player. On tablets displayImages loads a snapshot into a content image;
 * elsewhere it loads a full background that scrolls with a parallax offset. Scrolling drives
 * updateToolbarAlpha, which cross-fades the header layers and, when the header is not collapsed
 * and the device is on Ethernet or Wi-Fi, resumes the trailer or launches the trailer coroutine.
 * The flags showingTrailer and backgroundShown, the trailer playable and its resume position are
 * shared across lifecycle callbacks and survive recreation through the saved-state bundle. The
 * player is stopped on pause, rebuilt on resume and released on stop.
 */
package tv.mirada.iris.screens.extendedinfo

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope

import com.talletia.iptvclient.android.idmnc.R

import java.lang.ref.WeakReference

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.math.min

import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.player.MiniPlayerViewHandheld
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.televisa.databinding.ExtendedInfoLightViewLayoutBinding
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.core.image.ImageHelper
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.hasLayeredBackground
import tv.mirada.iris.uiframework.utils.isSmallScreen
import tv.mirada.iris.uiframework.utils.isTablet
import tv.mirada.iris.uiframework.utils.setViewVisible
import tv.mirada.iris.uiframework.utils.viewBindingNullable

/**
 * Light variant of ExtendedInfoFragment that inflates extended_info_light_view_layout and
 * overrides its image, description and trailer hooks.
 */
class ExtendedInfoLightFragment :
        ExtendedInfoFragment(R.layout.extended_info_light_view_layout) {

    /**
     * The binding is nullable because it is absent while no view exists, which is why every access
     * below goes through a safe call.
     */
    private val bindingDelegate = viewBindingNullable<ExtendedInfoLightViewLayoutBinding>(
        ExtendedInfoLightViewLayoutBinding::bind
    )
    val lightBinding: ExtendedInfoLightViewLayoutBinding? by bindingDelegate

    /**
     * The image request only holds these listeners through WeakReference, so these fields are what
     * keep them alive until a load finishes.
     */
    var backgroundListener: ExtendedInfoLightFragmentDisplayImagesClosure2? = null
    var backgroundErrorListener: ExtendedInfoLightFragmentDisplayImagesClosure3? = null

    var snapshotListener: ExtendedInfoLightFragmentDisplayImagesClosure1x1? = null
    var snapshotFailureListener: ExtendedInfoLightFragmentDisplayImagesClosure1x2? = null

    var pendingCount: Int = 0
    /**
     * While true, updateToolbarAlpha does not launch another trailer job.
     */
    var trailerLaunchPending: Boolean = false

    /**
     * Created lazily by buildMiniplayer and released and cleared in onStop, so a fragment that
     * returns from stop gets a new player on its next resume.
     */
    var miniPlayer: MiniPlayerViewHandheld? = null
    /**
     * Decides whether onResume and updateToolbarAlpha restart the existing player or launch a new
     * trailer job, and is persisted under SHOWINGTRAILER_TAG.
     */
    var showingTrailer = false
    var backgroundShown = false

    var trailerJob: Job? = null

    var trailerPlayable: Playable? = null
    /**
     * Only set by scheduleTrailerAutoplay and not written to the saved state.
     */
    var trailerOffset: Long? = null

    /**
     * Resume position for the trailer; null is treated as 0 when replaying or saving.
     */
    var elapsedTime: Long? = null

    /**
     * Does nothing if a player already exists, so its listeners are attached once per player
     * instance.
     */
    fun buildMiniplayer() {
        if (miniPlayer == null) {
            miniPlayer =
                MiniPlayerViewHandheld(
                    requireActivity(),
                    R.id.basic_player_fragment
                )
            // The player reports true on its state listener once playback starts, and calls its
            // close listener when playback fails.
            val playbackStartedCallback = ExtendedInfoLightFragmentBuildMiniplayerClosure1x1(this)
            val playbackStoppedCallback = ExtendedInfoLightFragmentBuildMiniplayerClosure1x2(this)
            // Only a state value of exactly true triggers the start callback; false or null are
            // ignored.
            miniPlayer?.setOnStateChangeListener { if (it == true) playbackStartedCallback() }
            miniPlayer?.setOnCloseListener { playbackStoppedCallback(false) }
        }

    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
     * destroyed.
     */
    private fun launchPlayTrailerJob() {
        lifecycleScope.launch(block = ExtendedInfoLightFragmentLaunchPlayTrailerJobClosure(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationStack.getInstance().topEvent
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping these strong references lets the weakly held callbacks of any unfinished
        // background request be collected once the view is gone.
        backgroundListener = null
        backgroundErrorListener = null
    }

    override fun onPause() {
        super.onPause()
        if (showingTrailer) {
            // The player's position is saved as the resume position so onResume can restart the
            // trailer from it, and it is also written to the saved state.
            elapsedTime = miniPlayer?.getPosition()
            miniPlayer?.stop(false)
        }
        // Cancelling here keeps a scheduled trailer from starting while the fragment is paused.
        trailerJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // if there was previously a background image, show it
        if (backgroundShown && !showingTrailer) {
            lightBinding?.backgroundImage?.let {
                it.setViewVisible(true)
            }
            lightBinding?.foregroundProtector?.let {
                it.setViewVisible(true)
            }

            lightBinding?.fakeFadeBackgroundImageView?.let {
                it.setViewVisible(true)
            }
            // applyScrollAlpha may have faded the background to the scroll alpha while a trailer
            // played, so full opacity is restored here.
            lightBinding?.backgroundImage?.alpha = 1f
        }

        // The trailer is only resumed or relaunched when live TV is not in the back stack.
        if (!isLiveTvInBackStack()) {
            trailerPlayable?.let { trailer ->
                if (showingTrailer) {
                    buildMiniplayer()
                    lightBinding?.foregroundProtector?.setViewVisible(true)
                    lightBinding?.fakeFadeBackgroundImageView?.setViewVisible(true)
                    // Replays from the position saved in onPause, or from 0 if none was saved.
                    miniPlayer?.playItem(trailer, false, true, false, elapsedTime ?: 0)
                } else {
                    launchPlayTrailerJob()
                }
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(TRAILER_TAG, trailerPlayable)
        // A null position is stored as 0.
        outState.putLong(ELAPSED_TIME_TAG, elapsedTime ?: 0)
        outState.putBoolean(SHOWINGTRAILER_TAG, showingTrailer)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Alpha 0 is the fully expanded state: the first protector layer and the fade view are
        // opaque and the second layer is transparent.
        applyScrollAlpha(0f)

        // With a bundle the saved values win; getLong and getBoolean return 0 and false for
        // missing keys, so a bundle without these keys resets them. Without a bundle the in-memory
        // values, for example those set by scheduleTrailerAutoplay, are kept.
        elapsedTime = savedInstanceState?.getLong(ELAPSED_TIME_TAG) ?: elapsedTime
        trailerPlayable =
            (savedInstanceState?.getSerializable(TRAILER_TAG) as Playable?)
                ?: trailerPlayable
        showingTrailer =
            savedInstanceState?.getBoolean(SHOWINGTRAILER_TAG) ?: showingTrailer

        // start parallax with slightly zoomed background image
        lightBinding?.backgroundImage?.apply {
            val matrix = imageMatrix
            // The image is scaled so its intrinsic width matches the screen width, the zoomed
            // start for the parallax.
            // The background image has no drawable until its image has loaded.
            val intrinsicWidth = drawable?.intrinsicWidth ?: return@apply
            // For example a 1080 px wide screen and a 720 px wide image give a scale of 1.5 on
            // both axes.
            val scale = this@ExtendedInfoLightFragment.resources.displayMetrics.widthPixels / intrinsicWidth.toFloat()
            matrix.postScale(scale, scale)
            imageMatrix = matrix
        }

        lightBinding?.contentImageContainer?.apply {
            visibility = View.VISIBLE
        }


        lightBinding?.imageGuideline?.let { container ->
            container.layoutParams = (lightBinding?.imageGuideline?.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                // Places the guideline 120 dp above the bottom of the display; with a 2000 px tall
                // screen at density 2 that is 2000 - 240 = 1760 px.
                it.topMargin =
                        resources.displayMetrics.heightPixels -
                        120.dpToPx(resources)
            }
        }

        // Tablets get no side padding; other devices get 64 dp on small screens and 80 dp
        // otherwise.
        val margin = if (isTablet()) 0 else (if (requireContext().isSmallScreen) 64 else 80).dpToPx(resources)
        lightBinding?.container?.apply {
            setPadding(margin, 0, margin, 0)
        }
    }

    /**
     * Clearing the playable stops onResume from replaying it; a running mini player is not stopped
     * here.
     */
    override fun hideTrailer() {
        trailerPlayable = null
        showingTrailer = false
        trailerJob?.cancel()
    }

    override fun displayImages(images: Images?, genre: Genre?) {
        if (isTablet()) {
            // images to go snapshot view
            lightBinding?.contentImage?.let { snapshotView ->
                snapshotListener = ExtendedInfoLightFragmentDisplayImagesClosure1x1(snapshotView)
                snapshotFailureListener = ExtendedInfoLightFragmentDisplayImagesClosure1x2(snapshotView)
                val placeHolderResId = R.drawable.snapshot_generic
                ImageDownloader.createRequestManager(context).apply {
                    locator = ImageHelper.getImageLocator(images, ImageType.SNAPSHOT, context)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    placeholderResId = placeHolderResId
                    fallbackResId = placeHolderResId
                    fallbackScaleType = ImageView.ScaleType.CENTER_INSIDE
                    // The listeners were assigned just above; the request keeps only weak
                    // references to them.
                    loadCallback = WeakReference(snapshotListener!!)
                    errorCallback = WeakReference(snapshotFailureListener!!)
                }.display(snapshotView)
            }

        } else {
            // other images go to background view
            backgroundListener = ExtendedInfoLightFragmentDisplayImagesClosure2(this)
            // Of the two branches, only the background error callback receives the images and
            // genre.
            backgroundErrorListener = ExtendedInfoLightFragmentDisplayImagesClosure3(this, images, genre)
            lightBinding?.backgroundImage?.let { backgroundView ->
                ImageDownloader.createRequestManager(context).apply {
                    locator = ImageHelper.getImageLocator(images, ImageType.BACKGROUND, context)
                    loadCallback = WeakReference(backgroundListener!!)
                    errorCallback = WeakReference(backgroundErrorListener!!)
                }.display(backgroundView)
                // The scale type comes from the capability flag and is set after the request has
                // been started.
                backgroundView.scaleType =
                    if (CapabilityDecisions.getDefault().cropBgImages) ImageView.ScaleType.CENTER_CROP else
                        ImageView.ScaleType.FIT_CENTER
            }

        }
    }

    /**
     * Stores the trailer and launches the trailer job at once.
     */
    override fun scheduleTrailerAutoplay(playable: Playable, offset: Long) {
        trailerPlayable = playable
        trailerOffset = offset
        launchPlayTrailerJob()
    }

    override fun collapseDescription() {
        lightBinding?.let {
            it.descriptionText.apply {
                maxLines = 3
                // Before the view is measured its height and line count are not usable, so the
                // calculation is deferred to a layout-change listener.
                if (!isLaidOut || isLayoutRequested) {
                    addOnLayoutChangeListener(
                        ExtendedInfoLightFragmentCollapseDescriptionLambdaInlinedDoOnLayoutClosure7x1(
                            it,
                            this@ExtendedInfoLightFragment
                        )
                    )
                } else {
                    // if height is not enough, limit number of visible lines to what can fit
                    if (lineHeight * lineCount > height) {
                        // For example lineHeight 40, lineCount 5 and height 100: 200 exceeds 100,
                        // so maxLines becomes min(3, 100 / 40) = 2.
                        maxLines = min(3, height / lineHeight)
                    }

                    if (maxLines < lineCount) {
                        // add calculated gradient
                        val gradientTop = lineHeight * maxLines.toFloat()
                        val gradientBottom =
                            gradientTop - 38.dpToPx(
                                this@ExtendedInfoLightFragment.resources
                            )
                        val transparentColor =
                            ColorUtils.setAlphaComponent(currentTextColor, 30)
                        // The text is full colour above the start and fades to alpha 30 of 255 at
                        // the cut line; CLAMP keeps every pixel below it at that faint colour.
                        val cropShader =
                            LinearGradient(
                                0f,
                                gradientBottom,
                                0f,
                                gradientTop,
                                currentTextColor,
                                transparentColor,
                                Shader.TileMode.CLAMP
                            )

                        paint.setShader(cropShader)
                        // The description is focusable only while it is cut short.
                        isFocusable = true
                    } else {
                        paint.setShader(null)
                        isFocusable = false
                    }
                }
            }
        }
    }

    override fun expandDescription() {
        lightBinding?.let {
            it.descriptionText.apply {
                // Expanding lifts the line limit and removes the fade shader set by
                // collapseDescription.
                maxLines = Int.MAX_VALUE
                paint.setShader(null)
            }
        }
    }

    override fun updateToolbarAlpha(alpha: Float) {
        super.updateToolbarAlpha(alpha)
        // Only acts while the fragment is resumed and visible and its view has a non-zero height.
        if (isResumed && isVisible && (view?.height ?: 0) > 0) {
            applyScrollAlpha(alpha)

            if (!isCollapsedEnough(alpha)) {
                // Only a connection over Ethernet or Wi-Fi counts; any other interface type, or a
                // missing monitor, is treated as not connected.
                val isNetworkConnected: Boolean = presenter?.connectivityPresenter?.networkMonitor?.let {
                    it.isConnected() && setOf(
                        NetworkMonitor.InterfaceType.TYPE_ETHERNET,
                        NetworkMonitor.InterfaceType.TYPE_WIFI
                    ).contains(it.getInterfaceType())
                } ?: false
                if (isNetworkConnected) {
                    if (showingTrailer) {
                        miniPlayer?.resume()
                    } else if (!trailerLaunchPending) {
                        launchPlayTrailerJob()
                    }
                }
            } else if (showingTrailer) { // for when trailer already shown but alpha has reached max
                // Once the header has collapsed while a trailer plays, the trailer is paused
                // instead of restarted.
                miniPlayer?.pause(false)
            } else {
                // The header collapsed before any trailer played, so the pending trailer job is
                // cancelled.
                trailerJob?.cancel()
            }
        }
    }

    override fun onScrollChanged() {
        super.onScrollChanged()
        // parallax effect
        if (lightBinding != null && isResumed && isVisible && (view?.height ?: 0) > 0) {
            lightBinding?.backgroundImage?.apply {
                // The background's scroll is the negative of the scroll view's offset: content
                // scrolled by 150 px gives scrollY -150, drawing the image 150 px lower.
                scrollY = 0 - lightBinding!!.scrollView.scrollY
            }
        }
    }

    override fun onNetworkLost() {
        super.onNetworkLost()
        // Runs only when a monitor exists and reports no Ethernet or Wi-Fi connection; a missing
        // monitor yields null, which is not true.
        if ((presenter?.connectivityPresenter?.networkMonitor?.let {
                !(it.isConnected() && setOf(
                    NetworkMonitor.InterfaceType.TYPE_ETHERNET,
                    NetworkMonitor.InterfaceType.TYPE_WIFI
                ).contains(it.getInterfaceType()))
            }) == true) {
            if (backgroundShown) {
                lightBinding?.backgroundImage?.alpha = 1f
            }
            miniPlayer?.pause(true)
            // With the flag cleared, the next header expansion launches a new trailer job instead
            // of resuming this player.
            showingTrailer = false
            trailerJob?.cancel()
        }
    }

    override fun onStop() {
        super.onStop()
        // Releasing and clearing the player makes buildMiniplayer create a new one on the next
        // resume.
        miniPlayer?.release()
        miniPlayer = null
    }

    /**
     * Only runs when hasLayeredBackground() is true; the two protector layers cross-fade, so alpha
     * 0.25 gives 191 for the first layer and 63 for the second after truncation.
     */
    fun applyScrollAlpha(alpha: Float) {
        // for sticky top descrip shader
        if (hasLayeredBackground()) {
            (lightBinding?.foregroundProtector?.drawable as LayerDrawable).apply {
                getDrawable(0).alpha = (255f * (1f - alpha)).toInt()
                getDrawable(1).alpha = (255f * alpha).toInt()
                invalidateSelf()
            }
            lightBinding?.fakeFadeBackgroundImageView?.alpha = 1f - alpha
            if (backgroundShown) {
                // While a trailer shows, the background follows the scroll alpha and stays hidden
                // until the header collapses; otherwise it stays opaque.
                lightBinding?.backgroundImage?.alpha = if (showingTrailer) alpha else 1f
            }
        }
    }

    /**
     * Phones count as collapsed only above alpha 0.99; tablets when the content image has scrolled
     * off the top or less than half of it is visible, for example 150 px visible of 400 px.
     */
    fun isCollapsedEnough(alpha: Float): Boolean {
        return if (!isTablet()) {
            alpha > 0.99f
        } else {
            val pos = Rect()
            lightBinding?.contentImageContainer?.getGlobalVisibleRect(pos)
            pos.bottom < 0 || pos.height() < (lightBinding?.contentImageContainer?.height ?: 0) / 2f
        }
    }

    companion object {
        /**
         * Keys for the three values written in onSaveInstanceState and read back in onViewCreated.
         */
        private const val TRAILER_TAG = "TRAILER"
        private const val ELAPSED_TIME_TAG = "ELAPSEDTIME"
        private const val SHOWINGTRAILER_TAG = "SHOWINGTRAILER"
    }
}

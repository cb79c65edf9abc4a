/*
 * Runs a content detail screen with a backdrop image, a clipped description and an inline trailer.
 * updateToolbarTitle takes a fade fraction f: it calls applyFadeAlpha to blend the gradients and
 * backdrop, then pauses, resumes or starts the trailer. It starts or resumes the trailer only on
 * an ethernet or Wi-Fi connection. startTrailerLoad builds the TrailerPlayerController lazily
 * through initTrailerPlayer. The lifecycle callbacks share the trailer, startPosition, elapsedTime
 * and the showingTrailer, loadRequested and hasBackdrop flags: onPause saves the position, onStop
 * releases the player, and onResume rebuilds it. The trailer, elapsed time and showingTrailer
 * survive recreation through the bundle that onViewCreated reads.
 */
package unnamed

import tv.mirada.iris.android.televisa.databinding.ExtendedInfoLightViewLayoutBinding
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.Playable
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.uiframework.utils.viewBindingNullable

class ExtendedInfoFragment : ExtendedInfoFragment2(R.layout.extended_info_light_view_layout) {
    private val binding: ExtendedInfoLightViewLayoutBinding? by viewBindingNullable(
        ExtendedInfoBindingFactory
    )
    private var backgroundCallback: ImageRequestListener? = null
    private var backgroundLoadListener: TrailerLoadListener? = null
    private var snapshotCallback: ImageRequestListener? = null
    private var snapshotListener: SnapshotLoadListener? = null
    private var retryCount = 0
    /**
     * Set as soon as the load coroutine runs and cleared only if it bails out, so
     * updateToolbarTitle does not launch another load on every call while no trailer is showing.
     */
    private var loadRequested = false
    private var trailerPlayer: TrailerPlayerController? = null
    /**
     * Chooses between resuming or pausing the existing player and starting a fresh load; restored
     * from the saved bundle.
     */
    private var showingTrailer = false
    private var hasBackdrop = false
    /**
     * Cancelled whenever the trailer must not appear: empty content, a connection other than
     * ethernet or Wi-Fi, the trailer area out of view, and onPause.
     */
    private var pendingRequest: CancellableJob? = null
    private var trailer: Playable? = null
    /**
     * Offset supplied by onPlaybackProgress for a fresh load, whereas elapsedTime is the position
     * captured in onPause and replayed by onResume.
     */
    private var startPosition: Long? = null
    private var elapsedTime: Long? = null

    private fun startTrailerLoad() {
        // launchWhenCreated holds the body until the lifecycle reaches CREATED, so the isAdded and
        // trailer checks see the state at that moment, not at call time.
        this.lifecycleScope.launchWhenCreated {
            this@ExtendedInfoFragment.loadRequested = true
            val playable = this@ExtendedInfoFragment.trailer
            if (!this@ExtendedInfoFragment.isAdded || playable == null) {
                // Clearing the flag lets updateToolbarTitle try again once a trailer is known.
                this@ExtendedInfoFragment.loadRequested = false
                return@launchWhenCreated
            }
            this@ExtendedInfoFragment.initTrailerPlayer()
            // Starts from startPosition, or from 0 when no offset was supplied.
            this@ExtendedInfoFragment.trailerPlayer?.play(
                playable,
                false,
                true,
                false,
                this@ExtendedInfoFragment.startPosition ?: 0L
            )
        }
    }

    private fun applyFadeAlpha(f: Float) {
        if (ViewUtils2.isFadeEnabled()) {
            val layers = binding?.gradientOverlay?.drawable as LayerDrawable

            // f is the fade progress; at f = 0.25 layer 0 gets (0.75 × 255) = 191 and layer 1 gets
            // 63, since toInt truncates.
            layers.getDrawable(0).alpha = ((1.0f - f) * 255.0f).toInt()

            layers.getDrawable(1).alpha = (255.0f * f).toInt()

            // The layer alphas are changed in place, so the drawable must be invalidated to
            // redraw.
            layers.invalidateSelf()

            binding?.topGradient?.alpha = 1.0f - f

            if (this.hasBackdrop) {
                // While a trailer shows, the backdrop alpha follows f (transparent at 0, opaque at
                // 1); otherwise it stays fully opaque.
                binding?.backgroundImage?.alpha = (if (!this.showingTrailer) 1f else f)
            }
        }
    }

    /**
     * Caps the description at three lines, or fewer if the view is shorter, and shades the last 38
     * dp of visible text when lines are cut off.
     */
    override fun updateDescriptionLines() {
        val views = binding
        if (views != null) {
            val textView: TextView = views.descriptionText
            textView.setMaxLines(3)
            // Line counts and height are only meaningful after layout with none pending; otherwise
            // a layout listener is registered instead of measuring now.
            if (textView.isLaidOut && !textView.isLayoutRequested) {
                val lineCount: Int = textView.getLineCount()
                if (lineCount * (textView.getLineHeight()) > textView.getHeight()) {
                    // Example: height 100 px with a 40 px line height gives 100 / 40 = 2 lines,
                    // below the cap of 3.
                    textView.setMaxLines(minOf(3, textView.getHeight() / textView.getLineHeight()))
                }
                // Fade out the last visible lines when the description is cut off.
                if (textView.getMaxLines() < textView.getLineCount()) {
                    // visibleHeight is the bottom of the last shown line; the gradient runs from
                    // 38 dp above it in full text colour down to it at alpha 30.
                    val visibleHeight: Float = textView.getMaxLines().toFloat() * textView.getLineHeight()
                    val fade: Int = ColorUtils2.withAlpha(textView.getCurrentTextColor(), 30)
                    textView.getPaint().setShader(
                        LinearGradient(
                            0f,
                            visibleHeight - 38.dpToPx(this.getResources()),
                            0f,
                            visibleHeight,
                            textView.getCurrentTextColor(),
                            fade,
                            Shader.TileMode.CLAMP
                        )
                    )
                    textView.setFocusable(true)
                } else {
                    // The shader sits on the view's paint, so a gradient from an earlier clipped
                    // layout stays until it is removed here.
                    textView.getPaint().setShader((null as Shader?))
                    textView.setFocusable(false)
                }
            } else {
                textView.addOnLayoutChangeListener(LayoutChangeListener(views, this, 1))
            }
        }
    }

    /**
     * With the trailer cleared, onResume returns early and startTrailerLoad bails out until a new
     * trailer arrives.
     */
    override fun onEmptyCallback() {
        this.trailer = null
        this.showingTrailer = false
        this.pendingRequest?.cancel(null)
    }

    override fun refreshOnResume() {
        // Ends true when a presenter exists and the device is offline or on a transport other than
        // ethernet or Wi-Fi; then the trailer is stopped and the backdrop made opaque.
        var flag = true
        super.refreshOnResume()
        val activePresenter = this.presenter
        if (activePresenter == null) {
            flag = false
        } else if (activePresenter.connectivity.state.isConnected()) {
            flag = (listOf(
                NetworkTransport.TYPE_ETHERNET,
                NetworkTransport.TYPE_WIFI
            ).contains(activePresenter.connectivity.state.getTransport()).not())
        }
        if (flag) {
            if (this.hasBackdrop) {
                binding?.backgroundImage?.alpha = 1.0f
            }
            this.trailerPlayer?.pause(true)
            this.showingTrailer = false
            this.pendingRequest?.cancel(null)
        }
    }

    /**
     * Undoes updateDescriptionLines: unlimited lines and no fade shader, so the next measurement
     * sees the full text.
     */
    override fun resetDescriptionLayout() {
        val views = binding
        if (views != null) {
            val textView: TextView = views.descriptionText
            textView.setMaxLines(Int.MAX_VALUE)
            textView.getPaint().setShader((null as? Shader))
        }
    }

    override fun onContentEvent(eventImageSet: ImageSet, artworkParams: ArtworkParams) {
        // Phones load only the SNAPSHOT image and return, while other devices load the BACKGROUND
        // image into backgroundImage.
        if (ViewUtils2.isPhone()) {
            val snapshotImage = binding?.snapshotImage
            if (snapshotImage != null) {
                // The request holds only WeakReferences, so these fields keep the callback and
                // listener reachable until the load ends.
                this.snapshotCallback = ImageRequestListener(snapshotImage, 1)
                this.snapshotListener = SnapshotLoadListener(snapshotImage, 1)
                val request = AppHelpers.newImageRequest(this.context)
                request.data = eventImageSet.imageUrl(ImageType.SNAPSHOT, this.context)
                request.placeholder = R.drawable.snapshot_generic
                request.error = R.drawable.snapshot_generic
                request.errorScaleType = ImageView.ScaleType.CENTER_INSIDE
                request.callbackRef = WeakReference(this.snapshotCallback!!)
                request.listenerRef = WeakReference(this.snapshotListener!!)
                request.into(snapshotImage)
            }
            return
        }
        // Held in fields for the same weak-reference reason; onDestroyView drops them.
        this.backgroundCallback = ImageRequestListener(this, 2)

        this.backgroundLoadListener = TrailerLoadListener(this, eventImageSet, artworkParams)

        val backgroundImage = binding?.backgroundImage

        if (backgroundImage != null) {
            val requestBuilder = AppHelpers.newImageRequest(this.context)
            requestBuilder.data = eventImageSet.imageUrl(ImageType.BACKGROUND, this.context)
            requestBuilder.callbackRef = WeakReference(this.backgroundCallback!!)
            requestBuilder.listenerRef = WeakReference(this.backgroundLoadListener!!)

            requestBuilder.into(backgroundImage)

            // The getCropBgImages capability picks filling and cropping versus fitting the whole
            // image.
            backgroundImage.scaleType = if (CapabilityDecisions.defaultCapabilityDecisions().getCropBgImages()
            ) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun updateToolbarTitle(f: Float) {
        super.updateToolbarTitle(f)
        // Skips unresumed, hidden or zero-height views, so fades and trailer changes never act on
        // an unmeasured layout.
        if (this.isResumed && this.isVisible) {
            val root = getView()
            val isNonZero = (root?.height ?: 0) > 0
            if (isNonZero) {
                this.applyFadeAlpha(f)
                // A showing trailer is paused so it can resume; a load that has not produced one
                // is cancelled.
                if (isPlayerHidden(f)) {
                    if (this.showingTrailer) {
                        this.trailerPlayer?.pause(false)
                    } else {
                        this.pendingRequest?.cancel(null)
                    }
                } else {
                    val activePresenter = this.presenter
                    // A missing presenter or offline state counts as no trailer, unlike
                    // refreshOnResume, where a missing presenter stops nothing.
                    val shouldShowTrailer = if (activePresenter != null) {
                        val networkState = activePresenter.connectivity.state
                        if (!networkState.isConnected()) {
                            false
                        } else {
                            listOf(
                                NetworkTransport.TYPE_ETHERNET,
                                NetworkTransport.TYPE_WIFI
                            ).contains(networkState.getTransport())
                        }
                    } else false

                    if (shouldShowTrailer) {
                        if (this.showingTrailer) {
                            this.trailerPlayer?.resume()
                        } else if (!this.loadRequested) {
                            this.startTrailerLoad()
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the given trailer at once, with no connectivity or visibility check.
     */
    override fun onPlaybackProgress(playable: Playable?, startPositionTime: Long) {
        this.trailer = playable
        this.startPosition = startPositionTime
        this.startTrailerLoad()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Analytics2.getInstance().notifyScreenCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the strong references kept for the background request once the view is gone.
        this.backgroundCallback = null
        this.backgroundLoadListener = null
    }

    override fun onPause() {
        super.onPause()
        if (this.showingTrailer) {
            // Position is read before stop so onResume can restart from it.
            this.elapsedTime = (this.trailerPlayer?.player as BasicPlayer?)?.currentPosition
            this.trailerPlayer?.stop(false)
        }
        this.pendingRequest?.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        // Backdrop layers are restored only when no trailer was showing.
        if (this.hasBackdrop && !this.showingTrailer) {
            val views = binding

            views?.backgroundImage?.setVisible(true)

            views?.gradientOverlay?.setVisible(true)

            views?.topGradient?.setVisible(true)

            views?.backgroundImage?.alpha = 1f
        }

        if (this.isPlayerShowing()) {
            return
        }

        val trailer = this.trailer ?: return

        // onStop released the controller, so a trailer that was showing is rebuilt and replayed
        // from elapsedTime; otherwise a fresh load starts from startPosition.
        if (showingTrailer) {
            initTrailerPlayer()

            binding?.gradientOverlay?.setVisible(true)
            binding?.topGradient?.setVisible(true)

            trailerPlayer?.play(
                trailer,
                false,
                true,
                false,
                elapsedTime ?: 0L
            )
        } else {
            startTrailerLoad()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keys match those read in onViewCreated; a missing elapsed time is stored as 0.
        outState.putSerializable("TRAILER", this.trailer)
        outState.putLong("ELAPSEDTIME", this.elapsedTime ?: 0L)
        outState.putBoolean("SHOWINGTRAILER", this.showingTrailer)
        super.onSaveInstanceState(outState)
    }

    override fun onScrollChanged() {
        super.onScrollChanged()

        if (binding != null && isResumed && isVisible) {
            val root = getView()

            val isHeightPositive = (root?.height ?: 0) > 0

            if (isHeightPositive) {
                val parallaxImage = binding?.parallaxImage
                if (parallaxImage != null) {
                    // The image moves against the content: a scroll of 200 px sets its scrollY to
                    // -200.
                    parallaxImage.scrollY = 0 - binding!!.scrollView.scrollY
                }
            }
        }


    }

    override fun onStop() {
        super.onStop()
        // Nulling the controller makes initTrailerPlayer build a new one on the next play.
        this.trailerPlayer?.release()
        this.trailerPlayer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // At f = 0, gradient layer 0 and topGradient start opaque and layer 1 transparent.
        this.applyFadeAlpha(0.0f)

        if (savedInstanceState != null) {
            this.elapsedTime = savedInstanceState.getLong("ELAPSEDTIME")
        }
        // A saved trailer wins; otherwise any trailer already set on this instance is kept.
        this.trailer = savedInstanceState?.getSerializable("TRAILER") as Playable? ?: this.trailer
        if (savedInstanceState != null) {
            this.showingTrailer = savedInstanceState.getBoolean("SHOWINGTRAILER")
        }

        val parallaxImage = binding?.parallaxImage

        if (parallaxImage != null) {
            val imageMatrix = parallaxImage.getImageMatrix()

            val drawable = parallaxImage.getDrawable()

            val displayMetrics = resources.getDisplayMetrics()

            // Scales the image so its intrinsic width fills the screen: a 540 px drawable on a
            // 1080 px screen gives 2.0.
            val scale = displayMetrics.widthPixels.toFloat() / drawable.intrinsicWidth

            imageMatrix.postScale(scale, scale)

            parallaxImage.setImageMatrix(imageMatrix)
        }

        binding?.trailerContainer?.visibility = View.VISIBLE

        val detailsPanel = binding?.detailsPanel

        if (detailsPanel != null) {

            val layoutParams = binding?.detailsPanel?.layoutParams as? ConstraintParams

            if (layoutParams != null) {
                // Places the panel top 120 dp above the screen bottom; if 120 dp is 360 px on a
                // 2000 px screen, the margin is 1640 px.
                layoutParams.topMargin =
                    resources.getDisplayMetrics().heightPixels - 120.dpToPx(
                        resources
                    )
            }

            detailsPanel.setLayoutParams(layoutParams)
        }



        // Phones get no side padding; tablets get 64 dp and other devices 80 dp on each side.
        val leftSideMargin = if (ViewUtils2.isPhone()) {
            0
        } else {
            (if (ViewUtils2.isTablet(requireContext())) 64 else 80).dpToPx(this.getResources())
        }

        binding?.contentContainer?.setPadding(leftSideMargin, 0, leftSideMargin, 0)
    }

    /**
     * Creates the controller only when none exists and attaches its state and completion
     * listeners; later calls reuse it until onStop clears it.
     */
    private fun initTrailerPlayer() {
        if (this.trailerPlayer == null) {
            val activity = this.requireActivity()

            val controller = TrailerPlayerController(activity, R.id.basic_player_fragment)
            controller.stateListener = DispatchLambda2(this, 26)
            controller.completionListener = PlayerCompletionHandler(this, 14)
            this.trailerPlayer = controller
        }
    }

    private fun isPlayerHidden(f: Float): Boolean {
        val hidden: Boolean
        if (ViewUtils2.isPhone()) {
            // On phones the trailer counts as hidden once less than half of its area is on screen.
            val rect = Rect()
            binding?.trailerContainer?.getGlobalVisibleRect(rect)
            // Example: a 400 px container with 150 px on screen is hidden (150 < 200); a negative
            // rect bottom also counts as hidden.
            hidden = (rect.bottom < 0 || rect.height()
                .toFloat() < ((binding?.trailerContainer?.height ?: 0) / 2.0f))
        } else {
            // Other devices treat the trailer as hidden only once the fade fraction exceeds 0.99.
            hidden = f > 0.99f
        }
        return hidden
    }

    companion object
}

/*
 * Seekable player fragment that adds a title, reload, rewind and fast-forward buttons, and a
 * floating thumbnail preview shown while seeking, on top of the base player UI. When its view is
 * created, it registers itself with the inner player's presenter as a thumbnails listener, so the
 * presenter drives showThumbnail and onThumbnailsHidden. showThumbnail asks the presenter for a
 * bitmap. If none is ready, it stores the requested position in pendingThumbnailPosition, which
 * onThumbnailsHidden later checks. bindViews must run before showThumbnail, because the thumbnail
 * views are dereferenced with !!.
 */
package tv.mirada.iris.android.androidcomponents.player

import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.OfflinePlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.utils.dimenFromDp
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.runOnUiThread
import tv.mirada.iris.uiframework.utils.setCornerRadius
import unnamed.HideThumbnailAction
import kotlin.math.max
import kotlin.math.min

open class SeekeablePlayerUIFragment : PlayerUIFragment(), SeekeablePlayerUIContract.View,
    BasicPlayerUIContract.ThumbnailsControlListener {

    var thumbnailContainer: ConstraintLayout? = null
    private var titleView: TextView? = null
    private var thumbnailPositionView: TextView? = null
    private var thumbnailImageView: ImageView? = null
    /**
     * -1L means no thumbnail is waiting for an image. Any other value is the position whose bitmap
     * was missing at the last showThumbnail call.
     */
    private var pendingThumbnailPosition: Long? = -1L

    /**
     * Each time control visibility changes, the reload button is made visible and given a new
     * listener in DEFAULT_MODE, whatever the visible argument is.
     */
    override fun setControlsVisible(visible: Boolean) {
        super.setControlsVisible(visible)
        this.findViewOrNull<ImageView>(R.id.media_player_player_reload_button)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(
                SaveLabelListener(
                    this@SeekeablePlayerUIFragment,
                    DEFAULT_MODE
                )
            )
        }
    }

    override open fun bindViews() {
        super.bindViews()
        titleView = findViewOrNull<TextView>(R.id.media_player_title_textview)
        this.findViewOrNull<ImageView>(R.id.media_player_player_reload_button)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(
                SaveLabelListener(
                    this@SeekeablePlayerUIFragment,
                    DEFAULT_MODE
                )
            )
        }

        thumbnailContainer = findViewOrNull<ConstraintLayout>(R.id.thumbnail_view)
        thumbnailPositionView = findViewOrNull<TextView>(R.id.thumbnailPosition)
        thumbnailImageView = findViewOrNull<ImageView>(R.id.thumbnailImageView)
        // The container lookup is optional, but the container is dereferenced with !! here, so
        // binding throws if the layout has no thumbnail_view.
        setCornerRadius(
            thumbnailContainer!!,
            dimenFromDp(16f, resources)
        )
    }

    override fun showThumbnail(xPosition: Int, position: Long) {
        // Negative positions are clamped to 0 before formatting. For example, -500 is shown as the
        // time for 0.
        thumbnailPositionView!!.text = PlayerUIFragment.formatTime(
            max(
                position,
                0L
            )
        )
        // The thumbnail is requested at the container's current size. The arguments go in the
        // order width, position, height.
        val thumb =
            basicPlayerFragment!!.presenter!!
                .getThumbnail(thumbnailContainer!!.width, position, thumbnailContainer!!.height)
        if (thumb != null) {
            thumbnailImageView!!.setImageBitmap(thumb.image)
            pendingThumbnailPosition = -1L
        } else {
            pendingThumbnailPosition = position
            thumbnailImageView!!.setImageBitmap(null)
        }
        thumbnailContainer!!.visibility = View.VISIBLE

        // Centers the preview on the seek point, then clamps it between 8dp from the left and 8dp
        // plus its width short of the display's right edge. Example: with a width of 200px,
        // currentTimeView.right at 100 and 8dp = 24px, xPosition 50 gives x = 50, which is kept.
        // xPosition -100 gives -100, which is clamped to 24.
        val x =
            xPosition + currentTimeView!!.right - thumbnailContainer!!.width / 2f
        val leftMin = dpToPx(8)
        val point = Point()
        // The display width comes from the activity's window manager, so getActivity() must be
        // non-null here.
        getActivity()!!.windowManager.defaultDisplay.getSize(point)
        val widthMax = point.x - dpToPx(8) - thumbnailContainer!!.width

        val rangeX = min(max(x, leftMin.toFloat()), widthMax.toFloat())
        thumbnailContainer!!.translationX = rangeX
        // If an animation is already attached, it is reset and restarted instead of a new one
        // being loaded. Repeated calls while seeking therefore reuse it.
        val animation = thumbnailContainer!!.animation
        if (animation != null) {
            animation.reset()
            animation.start()
        } else {
            val anim = AnimationUtils.loadAnimation(
                context, R.anim.smooth_show_animation
            )
            thumbnailContainer!!.startAnimation(anim)
        }
    }

    override fun onSeekPosition(position: Int) {

    }

    override fun onThumbnailsHidden() {
        // Acts only when an animation is attached, that animation is still running and a thumbnail
        // is pending. In that case a HideThumbnailAction is posted to the UI thread.
        thumbnailContainer!!.animation?.let {
            val hasNotEnded = !it.hasEnded()
            if (hasNotEnded && pendingThumbnailPosition != -1L) {
                runOnUiThread(
                    this,
                    HideThumbnailAction(
                        this, 23)
                )
            }
        }
    }

    override fun onNearEnd() {
        // Pops both the navigation stack and the fragment back stack, taking the user out of the
        // player.
        NavigationStack.getInstance().pop()
        this.parentFragmentManager.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Registration needs basicPlayerFragment and its presenter to exist once
        // super.onCreateView returns. Otherwise the listener is not added and no error is raised.
        basicPlayerFragment?.presenter?.addThumbnailsListener(this)
        return rootView
    }

    override fun showContentInfo(content: Content?, delivery: ContentDelivery?, playable: Playable?) {
        // The title falls back in this order: the content's display title, then the delivery's
        // content title, then the download manager's composed title for offline playables. It
        // stays empty if each of these is missing or empty.
        if (titleView != null) {
            var title = ""
            if (content != null) {
                title = CoreDeliveryHelper.getDisplayTitle(content, context)
            }

            if (title.isEmpty() && delivery != null) {
                delivery.content?.let{ deliveryContent ->
                    title = CoreDeliveryHelper.getDisplayTitle(deliveryContent, context)
                }
            }

            if (title.isEmpty() && playable is OfflinePlayable) {
                title =
                    Assemblers.downloadManager!!.getComposedTitle(playable.downloadId)
            }

            titleView?.text = title
        }
    }

    override fun setupControls() {
        bindPlayPauseButton()

        // Both buttons must exist in the layout because of the !! calls. They get listeners with
        // modes 2 and 1, while the reload button uses DEFAULT_MODE.
        findViewOrNull<Button>(R.id.media_player_rewind_button)!!.setOnClickListener(
            SaveLabelListener(
                this,
                2
            )
        )
        findViewOrNull<Button>(R.id.media_player_fastforward_button)!!.setOnClickListener(
            SaveLabelListener(
                this,
                1
            )
        )
    }

    companion object {
        private val DEFAULT_MODE = 0
    }
}

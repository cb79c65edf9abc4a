/*
 * Shows one banner at a time from an AdsAdapter by cross-fading two stacked view holders instead
 * of scrolling. The current holder sits above (z 10) and the next one below (z 0).
 * setSmoothPosition binds the target into the lower holder and fades the upper one out, then
 * showPosition rebinds the upper holder to the same target at full opacity. Positions are wrapped
 * into the adapter's item count and reported through onItemChange. Replacing the adapter or
 * detaching from the window releases both holders and removes their views.
 */
package tv.mirada.iris.uiframework.components.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import tv.mirada.iris.uiframework.core.image.ImageDownloader

@SuppressLint("ClickableViewAccessibility")
internal class AdsFadeView : FrameLayout {

    private var currentViewHolder: AdViewHolder? = null

    private var nextViewHolder: AdViewHolder? = null

    /**
     * Holds a requested position while no adapter is set; onAttachedToWindow shows it once the
     * view is attached.
     */
    private var currentPosition = INITIAL_POSITION

    var onItemChange: (Int) -> Unit = AdsFadeViewOnItemChangeClosure()

    /**
     * Holders made by the previous adapter are dropped here. obtainViewHolder creates new ones
     * lazily from the new adapter on the next show.
     */
    var adapter: AdsAdapter? = null
        set(value) {
            if (field != value) {
                field = value
                removeAllViews()
                currentViewHolder?.release()
                currentViewHolder = null
                nextViewHolder?.release()
                nextViewHolder = null
            }
        }

    var playHintPosition: Pair<Float, Float> = Pair(0f, 0f)
        set(value) {
            field = value
            currentViewHolder?.applyTranslation(value.first, value.second)
            nextViewHolder?.applyTranslation(value.first, value.second)
        }

    val viewHolder: AdViewHolder?
        get() = currentViewHolder

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun hasOverlappingRendering(): Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showPosition(currentPosition)
    }

    override fun onDetachedFromWindow() {
        removeAllViews()
        currentViewHolder?.release()
        currentViewHolder = null
        nextViewHolder?.release()
        nextViewHolder = null
        super.onDetachedFromWindow()
    }

    fun getPosition(): Int = currentPosition

    fun setPosition(position: Int) {
        if (adapter == null) {
            currentPosition = position
        } else {
            showPosition(position)
        }
    }

    fun setSmoothPosition(position: Int) {

        val currentAdapter = adapter ?: return
        if (currentAdapter.itemCount == 0) return
        // Wraps one step either way: with 4 items, -1 becomes 3 and 4 becomes 0.
        val nextPosition = (position + currentAdapter.itemCount) % currentAdapter.itemCount
        var viewHolder = nextViewHolder
        viewHolder = obtainViewHolder(viewHolder, currentAdapter)
        bindHolder(nextPosition, viewHolder)
        nextViewHolder = viewHolder

        // Underneath the fading holder, the next holder is drawn fully opaque, so the fade reveals
        // it.
        nextViewHolder?.itemView?.z = 0f
        nextViewHolder?.itemView?.alpha = 1f
        currentViewHolder?.itemView?.z = 10f
        // When the fade ends, the upper holder is rebound to the same position and made opaque
        // again. It then covers the lower one, and the two holders keep their roles for the next
        // transition.
        currentViewHolder?.itemView?.animate()?.alpha(0f)?.withEndAction {
            showPosition(nextPosition)
        }?.start()

    }

    private fun showPosition(position: Int) {

        val currentAdapter = adapter ?: return
        if (currentAdapter.itemCount == 0) return
        val targetPosition = (position + currentAdapter.itemCount) % currentAdapter.itemCount

        currentViewHolder = obtainViewHolder(currentViewHolder, currentAdapter)
        bindHolder(position, currentViewHolder)

        currentViewHolder?.itemView?.z = 10f
        currentViewHolder?.itemView?.alpha = 1f

        currentAdapter.let {
            onItemChange.invoke(targetPosition)
        }
        currentPosition = targetPosition

    }

    /**
     * Each call leaves the holder invisible (alpha 0) and released. Callers must set alpha back to
     * 1 after binding.
     */
    private fun obtainViewHolder(viewHolder: AdViewHolder?, adapter: AdsAdapter): AdViewHolder {
        var holder = viewHolder

        @Suppress("EXPERIMENTAL_API_USAGE")
        when (holder) {

            null -> {

                // The holder's view type always comes from position 0, whatever position will be
                // bound.
                holder = adapter.createViewHolder(this, adapter.getItemViewType(0))

                holder.itemView.alpha = 0f
                this.addView(holder.itemView)

            }

            else -> {
                holder.itemView.alpha = 0f
                holder.release()
            }

        }

        return holder
    }

    private fun bindHolder(position: Int, viewHolder: AdViewHolder?) {

        val currentAdapter = adapter ?: return
        // The neighbours wrap around the ends. With 5 items, position 0 gives previous 4 and next
        // 1. These two banners' images are the ones preloaded below.
        val previousPosition = (position + currentAdapter.itemCount - 1) % currentAdapter.itemCount
        val nextPosition = (position + 1) % currentAdapter.itemCount

        viewHolder?.let {
            it.bind(currentAdapter.getBannerItem(position), currentAdapter.itemSize, {
                currentAdapter.onPageChange(position)
            }, currentAdapter.placeholderRes)
            val hint = playHintPosition
            it.applyTranslation(hint.first, hint.second)
            it.itemView.visibility = View.VISIBLE
        }

        // Preload the neighbouring banners so the fade has its images ready.
        run {
            ImageDownloader.createRequestManager(context).preload(
                currentAdapter.getBannerItem(previousPosition).imageLocator,
                width,
                height
            )
        }
        run {
            ImageDownloader.createRequestManager(context).preload(
                currentAdapter.getBannerItem(nextPosition).imageLocator,
                width,
                height
            )
        }

    }

    companion object {
        const val INITIAL_POSITION = 0
    }

}

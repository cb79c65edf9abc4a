/*
 * Draws a reduced strip cell. Its layers are a background image, an optional channel backdrop, a
 * gradient, the base cell content and badges, with a veil on top for parentally blocked cells.
 * bind resets both image targets, runs refresh to set all bounds, and then fetches the image into
 * backgroundTarget. If that fetch fails and the cell has a genre image, the genre image goes into
 * fallbackBackgroundTarget.
 */
package tv.mirada.iris.screens.elements.cell

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.core.image.CanvasTarget
import tv.mirada.iris.uiframework.utils.RectUtils
import tv.mirada.iris.uiframework.utils.toPixels
import tv.mirada.iris.uiframework.view.SimpleDrawable
import tv.mirada.iris.uiframework.view.SimpleProgressBar

class ReducedView(context: Context) : CellView(context, null, 0, 0) {

    /**
     * Set from the cell's parental block flag on each bind; when true, onDraw paints the veil
     * last.
     */
    private var dimmed = false

    private val progressBar = SimpleProgressBar(context)
    private val gradientDrawable = SimpleDrawable(loadDrawable(R.drawable.cell_gradient), 0, 0)
    private val veilDrawable = SimpleDrawable(loadDrawable(R.drawable.cell_veil), 0, 0)

    private val backgroundTarget = CanvasTarget(
        onStart = {
            this.invalidate()
        },
        onFailure = {
            if (cell?.genreImageLocator != null) {
                // Square cells use the square placeholder, and this includes cells with no size,
                // where 0 equals 0. Other cells, such as 300x200, use the snapshot placeholder.
                // The genre image is requested at the container size.
                val defaultDrawableRsc =
                    if (cell?.size?.height ?: 0 == cell?.size?.width ?: 0) R.drawable.square_round_generic else R.drawable.snapshot_generic
                val downloader = imageDownloader
                downloader.placeholderScaleType = ImageView.ScaleType.CENTER_CROP
                downloader.locator = cell?.genreImageLocator
                downloader.placeholderResId = defaultDrawableRsc
                downloader.fallbackResId = defaultDrawableRsc
                downloader.fetchImage(fallbackBackgroundTarget, container.width(), container.height(), layerType == View.LAYER_TYPE_HARDWARE)
            }
        })

    /**
     * Receives the genre image after the main fetch fails, and always covers the full container
     * with cropping.
     */
    private val fallbackBackgroundTarget = CanvasTarget(
        onStart = {
            this.invalidate()
        }).apply {
        placeholderScaleType = CanvasTarget.ScaleType.CENTER_CROP
        errorScaleType = CanvasTarget.ScaleType.CENTER_CROP
    }

    private val tempRect = Rect()

    private val channelBackgroundDrawable = SimpleDrawable(loadDrawable(R.drawable.snapshot_channel_bg), 0, 0)

    private val selectedIconDrawable: SimpleDrawable

    init {
        selectedIconDrawable = SimpleDrawable(loadDrawable(R.drawable.icon_selected), 0, 0)
        typedArray.recycle()
    }

    override fun bind(cell: Cell) {
        super.bind(cell)
        // Both targets are cleared on every bind before the new fetch; the fallback target is
        // filled again only when the main fetch fails.
        backgroundTarget.clear()
        fallbackBackgroundTarget.clear()
        dimmed = cell.isParentalBlocked
        // refresh runs before the fetch so that backgroundTarget.bounds, read below for the
        // requested size, already matches this cell's layout.
        refresh()

        val boundCell = this.cell ?: return

        var imageLocator = boundCell.imageLocator
        val imageFormat = boundCell.imageFormat

        // Show a generic channel icon in case of error
        val defaultDrawableRsc = if (imageFormat == Cell.ImageFormat.ICON && !isWideTemplate) {
            R.drawable.icon_generic_channel
        } else {
            // The cell's own defaultImage wins; otherwise the wide template uses the square
            // placeholder and every other cell uses the snapshot placeholder.
            if (isWideTemplate) boundCell.defaultImage ?: R.drawable.square_round_generic else boundCell.defaultImage ?: R.drawable.snapshot_generic
        }

        // In the wide template, an icon-format cell with a logo image is fetched with a null
        // locator.
        val showLogos = isWideTemplate && imageFormat == Cell.ImageFormat.ICON && imageLocator?.type == ImageType.LOGO
        if (showLogos) {
            imageLocator = null
        }

        val rect = backgroundTarget.bounds

        // A small icon has no placeholder and falls back to the generic channel icon; a full image
        // uses the default image as both placeholder and fallback, with cropping.
        if (imageFormat == Cell.ImageFormat.ICON && !isWideTemplate) {
            val downloader = imageDownloader
            downloader.placeholderScaleType = ImageView.ScaleType.FIT_CENTER
            downloader.locator = imageLocator
            downloader.placeholderResId = null
            downloader.fallbackResId = defaultDrawableRsc
            downloader.fetchImage(backgroundTarget, rect.width(), rect.height(), layerType == View.LAYER_TYPE_HARDWARE)
        } else {
            val downloader = imageDownloader
            downloader.placeholderScaleType = ImageView.ScaleType.CENTER_CROP
            downloader.locator = imageLocator
            downloader.placeholderResId = defaultDrawableRsc
            downloader.fallbackResId = defaultDrawableRsc
            downloader.fetchImage(backgroundTarget, rect.width(), rect.height(), layerType == View.LAYER_TYPE_HARDWARE)
        }
    }

    override fun refresh() {
        if (cell == null) {
            return
        }
        invalidate()
        val containerRect = container
        tempRect.set(containerRect)

        val channelBGDrawable = channelBackgroundDrawable
        channelBGDrawable.visible = false
        var scaleType = CanvasTarget.ScaleType.CENTER_CROP
        if (cell?.imageFormat == Cell.ImageFormat.ICON && !isWideTemplate) {
            // In the icon case the image is a square 48% of the container height (96 px for a 200
            // px tall cell), placed by centerInContainer with factors 0.5 and .33 over the
            // full-size channel backdrop.
            val margin = (containerRect.height() * .48f).toInt()
            tempRect.set(0, 0, margin, margin)
            RectUtils.centerInContainer(tempRect, containerRect, 0.5f, .33f)
            scaleType = CanvasTarget.ScaleType.CENTER_FIT
            channelBGDrawable.bounds.set(containerRect)
            channelBGDrawable.visible = true
        }
        // Placeholder and error images share the main image bounds and scale type, so they fit the
        // icon square the same way the icon does.
        val background = backgroundTarget
        background.bounds.set(tempRect)
        background.placeholderBounds.set(tempRect)
        background.errorBounds.set(tempRect)
        background.placeholderScaleType = scaleType
        background.errorScaleType = scaleType

        val defaultBackground = fallbackBackgroundTarget
        defaultBackground.bounds.set(containerRect)
        defaultBackground.placeholderBounds.set(containerRect)
        defaultBackground.errorBounds.set(containerRect)

        veilDrawable.bounds.set(containerRect)

        layoutElements()

        // The selection tick shows only for selected cells, as a 23 by 23 square offset by 16 and
        // 8, all converted with toPixels.
        val cellVisible = cell != null && cell?.selected == true
        selectedIconDrawable.visible = cellVisible
        val width = 23.toPixels(resources)
        val height = 23.toPixels(resources)

        val selectedIconBounds = selectedIconDrawable.bounds
        selectedIconBounds.set(0, 0, width, height)
        val paddingLeft = 16.toPixels(resources)
        val paddingTop = 8.toPixels(resources)
        selectedIconBounds.offsetTo(paddingLeft, paddingTop)
    }

    /**
     * True when the height is at least the width, so 200x300 and square cells qualify but 300x200
     * does not; a missing cell or size compares 0 with 0 and counts as true.
     */
    val isWideTemplate: Boolean
        get() = cell?.size?.height ?: 0 >= cell?.size?.width ?: 0

    override fun onDraw(canvas: Canvas) {
        // The painting order sets the stacking: backdrop, main image, fallback image and gradient
        // go under the base content, with badges and the tick on top.
        canvas.clipRect(container)
        channelBackgroundDrawable.draw(canvas)
        backgroundTarget.draw(canvas)
        fallbackBackgroundTarget.draw(canvas)
        gradientDrawable.draw(canvas)
        super.onDraw(canvas)
        if (cell?.isPlusLogo == true) {
            plusLogo.draw(canvas)
        }
        progressBar.draw(canvas)
        bookmarkDrawable?.draw(canvas)
        if (cell?.cellState == Cell.CellState.NEW_EPISODE && cell?.newEpisodeLabelVisible == true) {
            newTextBackground.draw(canvas)
            newText.draw(canvas)
        }
        selectedIconDrawable.draw(canvas)

        if (animated) {
            postInvalidateOnAnimation()
        }
        // The veil is drawn last so that it dims every layer.
        if (dimmed) {
            veilDrawable.draw(canvas)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}

/*
 * Draws a poster-style cell with a background image, a genre fallback image, a channel logo, a
 * title with trailing status icons, a subtitle or live progress bar, gradients and a parental
 * veil. bind copies state from the Cell, clears the three image targets, lays everything out
 * through refresh, and only then starts image fetches, so each fetch is sized from freshly
 * computed bounds. The imageDownloader is shared and reconfigured before every fetchImage call,
 * including from the backgroundTarget failure callback. When the background loads, titleVisible
 * turns on and refresh runs again, so most titles appear only after their image. onDraw paints the
 * layers back to front, ending with the veil.
 */
package tv.mirada.iris.screens.elements.cell

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.core.image.CanvasTarget
import tv.mirada.iris.uiframework.utils.RectUtils.centerInContainer
import tv.mirada.iris.uiframework.utils.RectUtils.centerVerticallyInContainer
import tv.mirada.iris.uiframework.utils.RectUtils.moveBottomTo
import tv.mirada.iris.uiframework.utils.RectUtils.moveLeftTo
import tv.mirada.iris.uiframework.utils.RectUtils.moveRightTo
import tv.mirada.iris.uiframework.utils.RectUtils.moveTopTo
import tv.mirada.iris.uiframework.utils.toPixels
import tv.mirada.iris.uiframework.view.SimpleDrawable
import tv.mirada.iris.uiframework.view.SimpleProgressBar
import tv.mirada.iris.uiframework.view.SimpleText

class PosterView (context: Context) : CellView (context, null, 0, 0) {

    /**
     * True when a visible title, a subtitle or a progress value exists; onDraw draws the bottom
     * gradient only then.
     */
    private val hasInfo
        get() = hasTitle || hasSubtitles

    private val hasTitle
        get() = title != null && titleVisible

    private val hasStartOver: Boolean
        get() {
            return cell?.let {
                it.startoverAvailable == true
            } ?: false
        }

    /**
     * The progress value is non-null only while the bound event is airing, as set by
     * updateSubtitle.
     */
    private val hasSubtitles
        get() = subtitle != null || progressBar.progress != null

    /**
     * A logo counts only if one can be fetched or defaulted and hideTVodLogoIfUnfocused is not
     * true.
     */
    private val hasLogo: Boolean
        get() {
            return (cell?.cellLogo != null || cell?.defaultLogo != null) && cell?.hideTVodLogoIfUnfocused != true
        }

    /**
     * Yields the subscription corner drawable only when there is a logo or a title icon and no
     * info text. Example: a logo with no title, subtitle or progress gives subscriptionDrawable,
     * while the same cell with a visible title gives null.
     */
    private val logoGradientDrawable
        get() = if (!hasLogo && titleText.endDrawables.isEmpty()) null else {
            if (hasInfo) null else subscriptionDrawable
        }

    private var title : String? = null
    private var subtitle : String? = null
    private var showVeil : Boolean = false
    /**
     * Set by bind for delete, restricted and icon cells; other cells keep it false until the
     * background image loads.
     */
    private var titleVisible : Boolean = false

    /**
     * Starts with textAreaHeight as its bottom; layoutTextArea later changes only its horizontal
     * extent and vertical position.
     */
    private val textBounds = Rect (0, 0, 0, textAreaHeight)
    private val titleText = SimpleText(null, createTextPaint(this, titleSize, R.color.primary_companion), maxLines = 3, lineSpacingMultiplier = 0.8f, drawableSpacing = toPixels(4, resources))
    private val subtitleText = SimpleText(null, createTextPaint(this, subtitleSize, R.color.primary_companion), maxLines = 1, lineSpacingMultiplier = 0.8f, drawableSpacing = toPixels(4, resources))

    private val bottomOffset = toPixels(6, resources)

    private val progressBar = SimpleProgressBar(context)

    private val gradientDrawable = SimpleDrawable(loadDrawable(R.drawable.cell_gradient), 0, toPixels(120, resources))
    private val veilDrawable = SimpleDrawable(loadDrawable(R.drawable.cell_veil), 0, 0)

    /**
     * When the main image loads, the title is shown. When it fails and the cell has a genre image,
     * that image is fetched into the fallback target, which spans the whole container and is drawn
     * over the main background.
     */
    private val backgroundTarget = CanvasTarget(onStart = { invalidate() }, onLoaded = {
        titleVisible = true
        refresh()
    }, onFailure = {
        cell?.genreImageLocator?.also {locator ->
            imageDownloader.placeholderScaleType = ImageView.ScaleType.CENTER_CROP
            // These settings must be reapplied here because the downloader is shared with the logo
            // and background fetches made in bind.
            imageDownloader.locator = locator
            imageDownloader.placeholderResId = R.drawable.poster_generic
            imageDownloader.fallbackResId = R.drawable.poster_generic

            // Requests the full container size, not backgroundBounds, so the genre image covers
            // the whole cell even for icon cells.
            imageDownloader.fetchImage(fallbackBackgroundTarget, container.width(), container.height(), layerType == View.LAYER_TYPE_HARDWARE)
        }
    })

    /**
     * Declared after backgroundTarget but read only inside its failure lambda, which runs after
     * construction, so the forward reference is already initialized.
     */
    private val fallbackBackgroundTarget = CanvasTarget(onStart = { invalidate() }).also {
        it.placeholderScaleType = CanvasTarget.ScaleType.CENTER_CROP
        it.errorScaleType = CanvasTarget.ScaleType.CENTER_CROP
    }

    private val backgroundBounds = Rect ()

    private val channelBackground = SimpleDrawable(loadDrawable(R.drawable.poster_channel_bg), 0, 0)

    private val logoTarget = CanvasTarget(onStart = { invalidate() }).also {
        // The logo is a logoSize square; only its position changes in layoutLogo.
        it.bounds.set(0, 0, logoSize, logoSize)
        it.placeholderScaleType = CanvasTarget.ScaleType.CENTER_FIT
        it.errorScaleType = CanvasTarget.ScaleType.CENTER_FIT
    }

    private val subscriptionDrawable = SimpleDrawable(loadDrawable(R.drawable.poster_subscription_background_top_right), toPixels(104, resources), toPixels(104, resources))

    /**
     * newDrawable().mutate() gives this view its own drawable state, so the tint set in
     * updateIcons does not affect other users of the same resource.
     */
    private val startOverIcon : Drawable? = loadDrawable(R.drawable.icon_catchup)?.constantState?.newDrawable()?.mutate()

    init {
        // The attribute array from the superclass is released once construction ends and must not
        // be read afterwards.
        typedArray.recycle()
    }

    override fun bind(cell: Cell) {
        super.bind(cell)

        // A blank or missing label becomes null, which updateSubtitle treats as no title at all.
        title = buildSubtitle(cell).takeIf { it?.isNotBlank() == true }

        contentDescription = title
        updateSubtitle()
        showVeil = cell.isParentalBlocked

        // These cell kinds show their title at once; every other kind waits for the background
        // onLoaded callback.
        titleVisible = (cell.type == Cell.Type.DELETE) || cell.isRestricted || cell.imageFormat == Cell.ImageFormat.ICON

        // If no broadcast time label or progress came out of updateSubtitle, the cell's own
        // subtitle is used, with blank treated as null.
        if (!hasSubtitles && title != null) {
            subtitle = if (cell.cellSubtitle.isNullOrBlank()) null else cell.cellSubtitle
        }

        // Drops images from any earlier bind so they are not drawn while the new fetches are
        // pending.
        backgroundTarget.clear()
        fallbackBackgroundTarget.clear()
        logoTarget.clear()

        // Must run before the fetches below, because fetchImage reads its width and height from
        // bounds that refresh sets.
        refresh()

        this.cell?.also {cell ->
            val isRestricted = cell.isRestricted
            val imageFormat = cell.imageFormat
            val defaultImage = when {
                isRestricted -> R.drawable.poster_parental_locked
                imageFormat == Cell.ImageFormat.ICON -> R.drawable.icon_generic_channel
                else -> R.drawable.poster_generic
            }
            val bounds = backgroundTarget.bounds
            val locator = cell.imageLocator

            when (imageFormat) {
                // Icon images are fitted inside the box, and only a fallback resource is set here.
                Cell.ImageFormat.ICON -> {
                    imageDownloader.placeholderScaleType = ImageView.ScaleType.FIT_CENTER
                    imageDownloader.locator = locator
                    imageDownloader.fallbackResId = defaultImage
                    imageDownloader.fetchImage(backgroundTarget, bounds.width(), bounds.height(), layerType == View.LAYER_TYPE_HARDWARE)
                }
                else -> {
                    imageDownloader.placeholderScaleType = ImageView.ScaleType.CENTER_CROP
                    imageDownloader.locator = locator
                    imageDownloader.placeholderResId = defaultImage
                    imageDownloader.fallbackResId = defaultImage
                    imageDownloader.fetchImage(backgroundTarget, bounds.width(), bounds.height(), layerType == View.LAYER_TYPE_HARDWARE)
                }
            }

        }

        // The logo request uses the bounds width for both dimensions, which matches the square
        // logo target.
        if (hasLogo) {
            imageDownloader.placeholderScaleType = ImageView.ScaleType.FIT_CENTER
            imageDownloader.locator = this.cell?.cellLogo
            imageDownloader.fallbackResId = this.cell?.defaultLogo
            val bounds = logoTarget.bounds
            imageDownloader.fetchImage(logoTarget, bounds.width(), bounds.width(), layerType == View.LAYER_TYPE_HARDWARE)
        }
    }

    override fun refresh() {
        // Without a bound cell there is nothing to size or draw.
        if (cell == null) return

        invalidate()

        container.also {
            backgroundBounds.set(it)

            channelBackground.visible = false
            val scaleType = if (cell?.imageFormat == Cell.ImageFormat.ICON) {
                // Icon cells get a square box 36% of the container height, centred horizontally
                // and a third of the way down. Example: height 300 gives a 108 by 108 box over the
                // full-size channel background.
                val width = (it.height() * 0.36f).toInt()

                backgroundBounds.set(0, 0, width, width)
                centerInContainer(backgroundBounds, containerRect = it, xFactor = 0.5f, yFactor = 0.33f)

                channelBackground.bounds.set(it)
                channelBackground.visible = true

                CanvasTarget.ScaleType.CENTER_FIT
            } else {
                CanvasTarget.ScaleType.CENTER_CROP
            }

            backgroundTarget.bounds.set(backgroundBounds)
            backgroundTarget.placeholderBounds.set(backgroundBounds)
            backgroundTarget.errorBounds.set(backgroundBounds)
            backgroundTarget.placeholderScaleType = scaleType
            backgroundTarget.errorScaleType = scaleType

            // The fallback target always spans the whole container, whatever the image format.
            fallbackBackgroundTarget.bounds.set(it)
            fallbackBackgroundTarget.placeholderBounds.set(it)
            fallbackBackgroundTarget.errorBounds.set(it)
        }

        // Order matters: updateIcons fills endDrawables before layoutTextViews measures the title,
        // and layoutLogo reads the text bounds that layoutTextViews has just set.
        layoutTextArea()
        updateIcons ()
        layoutTextViews()
        layoutLogo()
        layoutElements()
    }

    fun updateSubtitle() {
        progressBar.apply {
            // A null title clears both progress and subtitle; otherwise progress exists only while
            // the event is current.
            when (title) {
                null -> {
                    progress = null
                    subtitle = null
                }
                else -> {
                    progress = (if (EventUtil.isCurrent(cell?.broadcastStart, cell?.broadcastEnd)) {
                        EventUtil.progressPercent(cell?.broadcastStart, cell?.broadcastEnd)
                    } else null)?.toFloat()
                    
                    val (timeLabel, waybackLabel) = buildTimeLabels(cell?.broadcastStart, cell?.broadcastEnd, false)

                    subtitle = timeLabel
                    // The wayback label is preferred unless it is missing or equals the localized
                    // today string, in which case the time label is shown.
                    subtitle = if (waybackLabel != null && waybackLabel != context.getString(R.string.time_period_today)) waybackLabel else timeLabel
                }
            }
        }
    }

    fun layoutLogo() {
        logoTarget.bounds.also {
            moveLeftTo(horizontalMargin, it)

            // The logo sits directly above the lowest text element present: title first, then
            // subtitle, then progress bar, else logoBottomMargin above the container bottom.
            if (hasTitle) {
                moveBottomTo(titleText.bounds.top, it)
            } else if (subtitleText.text != null) {
                moveBottomTo(subtitleText.bounds.top, it)
            } else

            if (progressBar.progress != null) {
                moveBottomTo(progressBar.bounds.top, it)
            } else {
                moveBottomTo(container.bottom - logoBottomMargin, it)
            }
            logoTarget.errorBounds.set(it)

            subscriptionDrawable.bounds.also { sub ->
                moveBottomTo(container.bottom, sub)
            }
            // The plus badge is pinned to the logo's top-right corner, pushed outward by
            // plusLogoOffset on both axes.
            plusLogo.bounds.also { bitmap ->
                moveRightTo(it.right + plusLogoOffset, bitmap)
                moveTopTo(it.top - plusLogoOffset, bitmap)
            }

            // With no title text but icons and a logo, the icon row is placed 4dp right of the
            // logo and centred on it vertically.
            if (titleText.text == null && titleText.endDrawables.isNotEmpty() && hasLogo) {
                titleText.bounds.also { titleBounds ->
                    moveLeftTo(it.right + toPixels(4, resources), titleBounds)
                    centerVerticallyInContainer(0.5f, titleBounds, it)
                }
            }
        }
    }

    fun layoutTextArea() {
        invalidate ()

        textBounds.also {
            it.left = horizontalMargin
            if (hasLogo) {
                // A logo shifts the text area right by its width.
                it.left += logoTarget.bounds.width()
            }
            it.right = container.width() - horizontalMargin
            moveBottomTo(container.bottom - toPixels(2, resources), it)
        }
    }

    fun layoutTextViews () {
        subtitleText.also {
            it.text = subtitle
            it.bounds.set(horizontalMargin, bottomMargin, container.right - horizontalMargin, 0)
            it.updateLayout()
            // Once its layout is measured, the subtitle is moved so its bottom rests bottomOffset
            // above the container bottom.
            moveBottomTo(container.bottom - bottomOffset, it.bounds)
        }

        progressBar.also {
            it.bounds.set(horizontalMargin, 0, container.right - horizontalMargin, toPixels(12, resources))
            // The 12dp progress bar shares the subtitle's bottom edge, so the two occupy the same
            // band.
            moveBottomTo(container.bottom - bottomOffset, it.bounds)
        }

        titleText.also {
            val visibleTitle = if (title != null && titleVisible)title else null
            it.text = visibleTitle
            it.bounds.set(horizontalMargin, 0, container.right - horizontalMargin, 0)
            it.updateLayout()

            // The title stacks above the subtitle, else above the progress bar, else bottomMargin
            // above the container bottom.
            if (subtitleText.text != null)  moveBottomTo(subtitleText.bounds.top, titleText.bounds)
            else if (progressBar.progress != null)  moveBottomTo(progressBar.bounds.top, it.bounds)
            else moveBottomTo(container.bottom - bottomMargin, it.bounds)
        }

        // The gradient keeps the 120dp height given at construction and is stretched to the right
        // edge and bottom-aligned.
        gradientDrawable.also {
            it.bounds.right = container.right
            moveBottomTo(container.bottom, it.bounds)
        }

        veilDrawable.bounds.set(container)
    }

    fun updateIcons () {
        val isOnlyCell = EventUtil.isCurrent(cell?.broadcastStart, cell?.broadcastEnd)
        animated = false
        val icons = arrayOf(
            startOverIcon?.takeIf {
                // The start-over icon appears only when start-over is offered and the event is
                // airing now or has already started.
                hasStartOver && (isOnlyCell || cell?.broadcastStart?.let { time -> EventUtil.isInPast(time) } == true)
            }?.also {
                it.setTint(ContextCompat.getColor(context, R.color.feature))
                it.setBounds(0, 0, toPixels(24, resources), toPixels(24, resources))
            },
            loadDrawable(cell?.recordingIcon)?.also {
                // An animated recording icon is started and sets animated, which makes onDraw keep
                // requesting frames.
                if (it is Animatable) {
                    animated = true
                    it.start()
                }

                it.setBounds(0, 0, toPixels(16, resources), toPixels(16, resources))
            }
        ).filterNotNull()

        titleText.endDrawables = icons
    }

    override fun onDraw(canvas: Canvas) {

        // Layers go back to front: channel background, main image, fallback image, then gradients
        // under the superclass drawing.
        channelBackground.draw(canvas)
        backgroundTarget.draw(canvas)
        fallbackBackgroundTarget.draw(canvas)

        if (hasInfo) gradientDrawable.draw(canvas)
        logoGradientDrawable?.draw(canvas)

        super.onDraw(canvas)

        logoTarget.draw(canvas)
        if (cell?.isPlusLogo == true) {
            plusLogo.draw(canvas)
        }
        titleText.draw(canvas)
        subtitleText.draw(canvas)
        progressBar.draw(canvas)

        if (animated) {
            // Schedules another frame on every draw while an animated icon is present; updateIcons
            // clears the flag on each refresh.
            postInvalidateOnAnimation()
        }

        bookmarkDrawable?.draw(canvas)

        if (cell?.cellState == Cell.CellState.NEW_EPISODE) {
            newTextBackground.draw(canvas)
            newText.draw(canvas)
        }

        // Drawn last so it covers every other layer of a parentally blocked cell.
        if (showVeil) veilDrawable.draw(canvas)
    }
}

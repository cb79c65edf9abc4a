/*
 * Draws a snapshot cell onto one canvas: a background image or, for icon-format cells, a smaller
 * centred icon over a channel backdrop, plus a logo, title, time or subtitle lines, a progress bar
 * and status icons. bind stores the texts and clears the three image targets. It then calls
 * refresh to lay everything out, and only after that starts the image fetches, because those
 * fetches read the target bounds refresh has just set. refresh computes the rects and end icons
 * and calls layoutTexts, which refreshProgress also reruns on its own to update the progress and
 * time labels. onDraw paints in a fixed back-to-front order, clipped to the container, with the
 * veil last.
 */
package tv.mirada.iris.screens.elements.cell

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.core.image.CanvasTarget
import tv.mirada.iris.uiframework.utils.RectUtils
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.view.SimpleDrawable
import tv.mirada.iris.uiframework.view.SimpleProgressBar
import tv.mirada.iris.uiframework.view.SimpleText

open class SnapshotView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int,
) : CellView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Origin coordinate used when refresh builds the square icon rect before placing it.
         */
        const val zero = 0
    }

    /**
     * True when either a cell-specific or a default logo exists; refresh then shifts the text area
     * right by the logo width, and layoutTexts counts it towards showing the subscription badge.
     */
    private val hasLogo: Boolean
        get() = cell?.cellLogo != null || cell?.defaultLogo != null

    private val hasStartover: Boolean
        get() = cell?.startoverAvailable == true

    private var title: String? = null
    private var subtitle: String? = null
    private var extraSubtitle: String? = null

    /**
     * Set from the cell's parental block in bind; while it is true, onDraw paints the veil
     * drawable over everything else.
     */
    var veiled = false

    /**
     * Counts the progress bar as well, so a current programme with no time labels still skips the
     * fallback subtitles in bind.
     */
    private val hasSubtitles: Boolean
        get() = progressBar.progress != null || subtitle != null || extraSubtitle != null

    /**
     * The title comes from buildSubtitle and doubles as the content description. updateSubtitles
     * runs first, and bind falls back to the cell's own subtitle fields only when it leaves no
     * progress and no subtitle lines; blank values become null.
     */
    final override fun bind(cell: Cell) {
        super.bind(cell)

        title = buildSubtitle(cell).let { if (it.isNullOrBlank()) null else it }
        contentDescription = title
        updateSubtitles()
        if (!hasSubtitles) {
            subtitle = cell.cellSubtitle.let { if (it.isNullOrBlank()) null else it }
            extraSubtitle = cell.cellSubtitleEnd.let { if (it.isNullOrBlank()) null else it }
        }

        veiled = cell.isParentalBlocked
        // Cleared before refresh resizes them and before the new fetches start, so image state
        // from a previously bound cell is dropped first.
        backgroundTarget.clear()
        fallbackBackgroundTarget.clear()
        logoTarget.clear()
        refresh()
        this.cell?.let { safeCell ->
            val format = Cell.ImageFormat.ICON
            val imageFormat = safeCell.imageFormat
            // Restriction wins over format: a restricted icon-format cell gets the parental lock
            // image, not the generic channel icon.
            val placeholderResId = when {
                safeCell.isRestricted -> R.drawable.snapshot_parental_locked
                imageFormat == format -> R.drawable.icon_generic_channel
                else -> R.drawable.snapshot_generic
            }
            // Read after refresh, which has just sized the target to the icon square or to the
            // full container.
            val bounds = backgroundTarget.bounds
            val locator = safeCell.imageLocator
            // Icon images are fitted whole inside the square and only the fallback is set here;
            // the other branch also sets a placeholder and crops to fill.
            if (imageFormat == format) {
                val downloader = imageDownloader
                downloader.scaleType = ImageView.ScaleType.FIT_CENTER
                downloader.locator = locator
                downloader.fallbackResId = placeholderResId
                downloader.fetchImage(backgroundTarget, bounds.width(), bounds.height(),
                    layerType == LAYER_TYPE_HARDWARE)
            } else {
                val downloader = imageDownloader
                downloader.scaleType = ImageView.ScaleType.CENTER_CROP
                downloader.locator = locator
                downloader.placeholderResId = placeholderResId
                downloader.fallbackResId = placeholderResId
                downloader.fetchImage(backgroundTarget, bounds.width(), bounds.height(),
                    layerType == LAYER_TYPE_HARDWARE)
            }
        }

        // The logo fetch runs on every bind, with the cell's default logo as its fallback
        // resource.
        val logoDownloader = imageDownloader
        logoDownloader.scaleType = ImageView.ScaleType.FIT_CENTER
        logoDownloader.locator = this.cell?.cellLogo
        logoDownloader.fallbackResId = this.cell?.defaultLogo
        logoDownloader.fetchImage(logoTarget, logoTarget.bounds.width(),
            logoTarget.bounds.width(), layerType == LAYER_TYPE_HARDWARE)
    }

    /**
     * Returns at once when no cell is bound. containerBounds starts as a copy of the cell
     * container and is shrunk only for icon-format cells.
     */
    final override fun refresh() {
        if (cell == null) return

        invalidate()

        val container = containerBounds
        container.set(this.container)

        channelBackground.visible = false
        var backgroundScaleType = CanvasTarget.ScaleType.CENTER_CROP

        if (cell?.imageFormat == Cell.ImageFormat.ICON) {
            // For example, a container 200 px tall gives a 96 px square, placed by
            // centerInContainer with horizontal and vertical factors 0.5 and 0.33.
            val size = (this.container.height() * 0.48f).toInt()

            container.set(zero, zero, size, size)
            RectUtils.centerInContainer(container, this.container, 0.5f, 0.33f)

            backgroundScaleType = CanvasTarget.ScaleType.CENTER_FIT
            // The channel backdrop fills the whole container behind the smaller icon; the next
            // refresh of a non-icon cell hides it again.
            channelBackground.bounds.set(this.container)
            channelBackground.visible = true
        }

        backgroundTarget.bounds.set(container)
        backgroundTarget.placeholderBounds.set(container)
        backgroundTarget.errorBounds.set(container)
        backgroundTarget.placeholderScaleType = backgroundScaleType
        backgroundTarget.errorScaleType = backgroundScaleType

        // The genre fallback spans the full container whatever size the main background has.
        fallbackBackgroundTarget.bounds.set(this.container)
        fallbackBackgroundTarget.placeholderBounds.set(this.container)
        fallbackBackgroundTarget.errorBounds.set(this.container)

        invalidate()

        // The text area spans the container minus the side margins and starts after the logo when
        // there is one; e.g. margin 16, logo 48 and container right 300 give 64 to 284. Its height
        // stays at textAreaHeight, and its bottom sits 2 dp above the container bottom.
        textBounds.left = horizontalMargin

        if (hasLogo) {
            textBounds.left += logoTarget.bounds.width()
        }

        textBounds.right = this.container.right - horizontalMargin

        RectUtils.moveBottomTo(this.container.bottom - dpToPx(2, resources), textBounds)
        invalidate()

        // Moving the logo's top 120 px below the container bottom puts it outside the clip rect
        // set in onDraw, so it is not seen.
        if (cell?.hideTVodLogoIfUnfocused!!) {
            RectUtils.moveTopTo(this.container.bottom + 120, logoTarget.bounds)
        } else {
            RectUtils.moveLeftTo(logoStartMargin, logoTarget.bounds)
            RectUtils.centerVerticallyInContainer(0.5f, logoTarget.bounds, textBounds)

            logoTarget.errorBounds.set(logoTarget.bounds)

            // The plus logo sits past the logo's top-right corner by plusLogoOffset in each
            // direction.
            RectUtils.moveRightTo(logoTarget.bounds.right + plusLogoOffset, plusLogo.bounds)
            RectUtils.moveTopTo(logoTarget.bounds.top - plusLogoOffset, plusLogo.bounds)
        }

        layoutTexts()
        layoutElements()

        // Reset on each refresh and set again only if the recording drawable is Animatable.
        animated = false
        val startoverIcon: Drawable? =
            catchupIcon?.takeIf { hasStartover }?.also {
                it.setTint(ContextCompat.getColor(context, R.color.feature))
                it.setBounds(0, 0, dpToPx(24, resources), dpToPx(24, resources))
            }
        val recordingDrawable = loadDrawable(cell?.recordingIcon)?.also {
            if (it is Animatable) {
                animated = true
                it.start()
            }
            it.setBounds(0, 0, dpToPx(16, resources), dpToPx(16, resources))
        }

        // Startover comes first, then recording; missing icons are dropped so no null reaches the
        // text.
        titleText.endDrawables = arrayOf(startoverIcon, recordingDrawable).filterNotNull()
        selectedIndicator.visible = cell?.selected ?: false
        val iw = dpToPx(23, resources)
        val ih = dpToPx(23, resources)
        // A 23 dp square placed 16 dp from the left and 8 dp from the top of the view.
        selectedIndicator.bounds.set(0, 0, iw, ih)
        selectedIndicator.bounds.offsetTo(dpToPx(16,resources), dpToPx(8, resources))
    }

    /**
     * A cell without a title gets no progress and no time labels. Otherwise progress is the
     * broadcast percentage only while EventUtil reports the broadcast as current, and the two
     * labels from buildTimeLabels fill the subtitle and its right-hand partner, with blank labels
     * becoming null.
     */
    fun updateSubtitles() {
        if (title == null) {
            progressBar.progress = null
            subtitle = null
            extraSubtitle = null
        } else {
            // let is used without a safe call, so null start or end times are passed to EventUtil
            // unchanged.
            progressBar.progress = cell?.broadcastStart.let { start ->
                cell?.broadcastEnd.let { end ->
                    if (EventUtil.isCurrent(start, end)) {
                        EventUtil.progressPercent(start, end)
                    } else {
                        null
                    }
                }
            }?.toFloat()

            val pair = buildTimeLabels(
                cell?.broadcastStart,
                cell?.broadcastEnd,
                CapabilityDecisions.getDefault().fullBroadcastInfoInSnapshots
            )

            subtitle = pair.first.let { if (it.isNullOrBlank()) null else it }
            extraSubtitle = pair.second.let { if (it.isNullOrBlank()) null else it }
        }
    }

    /**
     * Skips cells lacking either broadcast time. It reruns only the subtitle and text layout,
     * keeping the rects from the last refresh, and it replaces any subtitle that bind took from
     * the cell's own fields.
     */
    fun refreshProgress() {
        if (cell?.broadcastStart != null && cell?.broadcastEnd != null) {
            updateSubtitles()
            layoutTexts()
        }
    }

    /**
     * The title takes the full text width, while the subtitle is left-aligned and the extra
     * subtitle right-aligned on one row. With progress, the bar stacks under the title and the
     * subtitle lines get no vertical placement. With only subtitles, the title stacks over the
     * subtitle row. Otherwise the title is centred.
     */
    fun layoutTexts() {
        invalidate()

        val layoutEndIcon = cell?.recordingIcon != null

        titleText.text = title
        titleText.bounds.right = textBounds.right
        titleText.bounds.left = textBounds.left
        titleText.updateLayout()

        subtitleText.text = subtitle
        subtitleText.bounds.setEmpty()
        subtitleText.updateLayout()

        extraSubtitleText.text = extraSubtitle
        extraSubtitleText.bounds.setEmpty()
        extraSubtitleText.updateLayout()

        RectUtils.moveLeftTo(textBounds.left, subtitleText.bounds)
        RectUtils.moveRightTo(textBounds.right, extraSubtitleText.bounds)

        when {
            progressBar.progress != null -> {
                progressBar.bounds.left = textBounds.left
                progressBar.bounds.right = textBounds.right
                RectUtils.stackVerticallyCentered(
                    titleText.bounds,
                    progressBar.bounds,
                    textBounds
                )
            }
            hasSubtitles -> {
                RectUtils.stackVerticallyCentered(
                    titleText.bounds, subtitleText.bounds, textBounds)
                RectUtils.moveTopTo(subtitleText.bounds.top, extraSubtitleText.bounds)
            }
            else -> RectUtils.centerVerticallyInContainer(0.5f, titleText.bounds, textBounds)
        }

        // An 81 dp gradient band along the container bottom behind the text, shown only when there
        // is a title.
        gradientDrawable.bounds.set(
            0,
            container.bottom - dpToPx(81, resources),
            container.right,
            container.bottom
        )
        gradientDrawable.visible = !(title.isNullOrBlank())

        veilDrawable.bounds.set(container)

        subscriptionBadge.bounds.let { RectUtils.moveBottomTo(container.bottom, it) }
        // Shown only when there is no title and at least one of logo, startover or recording icon;
        // e.g. an untitled cell with a logo shows the badge, and a titled cell never does.
        subscriptionBadge.visible = !(gradientDrawable.visible ||
                (hasLogo || hasStartover || layoutEndIcon).not())
    }

    /**
     * Clipping to the container hides anything moved outside it, such as the logo parked below it
     * in refresh.
     */
    final override fun onDraw(canvas: Canvas) {
        canvas.clipRect(container)

        channelBackground.draw(canvas)

        backgroundTarget.draw(canvas)
        // Drawn after the main background, so a genre image loaded after a failure covers that
        // area.
        fallbackBackgroundTarget.draw(canvas)

        gradientDrawable.draw(canvas)

        subscriptionBadge.draw(canvas)

        // CellView's own drawing sits between the backdrop layers and the foreground content.
        super.onDraw(canvas)

        logoTarget.draw(canvas)
        if (cell?.isPlusLogo == true) plusLogo.draw(canvas)
        titleText.draw(canvas)
        subtitleText.draw(canvas)
        extraSubtitleText.draw(canvas)
        progressBar.draw(canvas)
        bookmarkDrawable?.draw(canvas)
        if (cell?.cellState == Cell.CellState.NEW_EPISODE &&
            cell?.newEpisodeLabelVisible == true
        ) {
            newTextBackground.draw(canvas)
            newText.draw(canvas)
        }

        selectedIndicator.draw(canvas)

        // Requests another frame on every draw while an animated recording icon is shown, so the
        // animation keeps advancing.
        if (animated) {
            postInvalidateOnAnimation()
        }

        // The veil is painted last so it also covers text, logos and the selection mark.
        if (veiled) {
            veilDrawable.draw(canvas)
        }
    }

    /**
     * Only its height matters at creation; refresh sets its horizontal extent and moves it to the
     * container bottom.
     */
    val textBounds = Rect(0, 0, 0, textAreaHeight)
    private val titleText = SimpleText(
        null,
        createTextPaint(this, titleSize, R.color.primary_companion),
        1,
        0.8f,
        dpToPx(4, resources)
    )
    private val subtitleText: SimpleText
    private val extraSubtitleText: SimpleText

    init {
        // Both subtitle lines share one paint.
        val subtitlePaint = createTextPaint(this, subtitleSize, R.color.secondary)
        subtitleText = SimpleText(null, subtitlePaint, 1, 0.8f, 0)
        extraSubtitleText = SimpleText(null, subtitlePaint, 1, 0.8f, 0)
    }

    private val progressBar = SimpleProgressBar(context)
    private val gradientDrawable = SimpleDrawable(
        loadDrawable(R.drawable.cell_gradient),
        0,
        0
    )
    private val veilDrawable = SimpleDrawable(
        loadDrawable(R.drawable.cell_veil),
        0,
        0
    )
    private val subscriptionBadge = SimpleDrawable(
        loadDrawable(R.drawable.poster_subscription_background_top_right),
        dpToPx(144, resources),
        dpToPx(96, resources)
    )
    // The second callback loads the genre image into the fallback background target.
    private val backgroundTarget = CanvasTarget({
        // Any update from the main target leads to a redraw.
        invalidate()
    }, onFailure = {
        cell?.genreImageLocator?.let {
            // Nothing happens when the cell has no genre locator; otherwise the fetch is sized to
            // the full container, not to the possibly smaller icon square.
            val downloader = imageDownloader
            downloader.scaleType = ImageView.ScaleType.CENTER_CROP
            downloader.locator = it
            downloader.placeholderResId = R.drawable.snapshot_generic
            downloader.fallbackResId = R.drawable.snapshot_generic
            downloader.fetchImage(fallbackBackgroundTarget, container.width(), container.height(),
                layerType == LAYER_TYPE_HARDWARE)
        }
    })
    /**
     * Its scale types are set once here because refresh changes only the main target's scale
     * types.
     */
    private val fallbackBackgroundTarget = CanvasTarget({
        invalidate()
    }).apply {
        placeholderScaleType = CanvasTarget.ScaleType.CENTER_CROP
        errorScaleType = CanvasTarget.ScaleType.CENTER_CROP
    }

    private val containerBounds = Rect()
    private val channelBackground = SimpleDrawable(
        loadDrawable(R.drawable.snapshot_channel_bg),
        0,
        0
    )
    private val selectedIndicator = SimpleDrawable(
        loadDrawable(R.drawable.icon_selected),
        0,
        0
    )
    /**
     * Starts as a logoSize square at the origin; refresh only repositions it.
     */
    private val logoTarget = CanvasTarget({
        invalidate()
    }).apply {
        bounds.set(0, 0, logoSize, logoSize)
        placeholderScaleType = CanvasTarget.ScaleType.CENTER_FIT
        errorScaleType = CanvasTarget.ScaleType.CENTER_FIT
    }
    val catchupIcon =
        loadDrawable(R.drawable.icon_catchup)?.constantState?.newDrawable()?.mutate()

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this recycle
        // comes after every field above is built; a recycled TypedArray must not be read again.
        typedArray.recycle()
    }

}

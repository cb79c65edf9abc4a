/*
 * An abstract base view for one content cell. The constructor reads its dimension attributes and
 * builds the bookmark icons and the new-episode badge once. bind stores the Cell, cancels pending
 * image requests, sizes the container rect to the view and then calls the subclass's refresh.
 * Subclasses are expected to call layoutElements after the container is sized, and to use
 * buildSubtitle and buildTimeLabels for their text. Size changes and focus changes call refresh
 * again, but only while a cell is bound.
 */
package tv.mirada.iris.screens.elements.cell

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.talletia.iptvclient.android.idmnc.R

import java.util.Date
import java.util.Locale

import kotlin.Pair

import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.core.image.ImageRequestManager
import tv.mirada.iris.uiframework.utils.RectUtils
import tv.mirada.iris.uiframework.utils.applyCornerRadius
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.dpToPxFloat
import tv.mirada.iris.uiframework.utils.format.FormatterFactory
import tv.mirada.iris.uiframework.utils.format.TimeFormatter
import tv.mirada.iris.uiframework.view.SimpleDrawable
import tv.mirada.iris.uiframework.view.SimpleText

abstract class CellView : View {

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    // Each read takes the next index of attributes, so the assignments below must stay in the same
    // order as that array. Property initializers such as attributeIndex = 0 run before this body.
    typedArray = context.obtainStyledAttributes(typedValue.data, attributes)
    horizontalMargin = typedArray.getDimensionPixelSize(attributeIndex++, 0)
    bottomMargin = typedArray.getDimensionPixelSize(attributeIndex++, 0)
    titleSize = typedArray.getDimensionPixelSize(attributeIndex++, 0);
    subtitleSize = typedArray.getDimensionPixelSize(attributeIndex++, 0)
    logoSize = typedArray.getDimensionPixelSize(attributeIndex++, 0)
    stateIconSize = typedArray.getDimensionPixelSize(attributeIndex++, 0)
    logoBottomMargin = typedArray.getDimensionPixelSize(attributeIndex++, 0)
    logoStartMargin = typedArray.getDimensionPixelSize(attributeIndex++, 0)
    textAreaHeight = typedArray.getDimensionPixelSize(attributeIndex++, 0)
    topMargin = typedArray.getDimensionPixelSize(attributeIndex++, dpToPx(8, resources))

    // The plus logo is a fixed 12 dp square and does not depend on the styled attributes.
    plusLogo = SimpleDrawable(loadDrawable(R.drawable.icon_short_event), dpToPx(12, resources), dpToPx(12, resources))

    plusLogoOffset = dpToPx(3, resources)
    // The bookmark icons need stateIconSize, so they must be built after it has been read above.
    bookmarkContinueDrawable = SimpleDrawable(loadDrawable(R.drawable.icon_bookmark), stateIconSize, stateIconSize)
    bookmarkCompletedDrawable = SimpleDrawable(loadDrawable(R.drawable.icon_bookmark_check), stateIconSize, stateIconSize)

    newTextPaint = createTextPaint(this, dpToPxFloat(10.5f, resources).toInt(), R.color.primary_companion)
    newText = SimpleText(context.getString(R.string.continue_watching_new_episode), newTextPaint, 1, 0f)
    newTextHorizontalPadding = resources.getDimensionPixelOffset(R.dimen.elements_snapshot_new_status_horizontal_padding)
    newTextTopMargin = resources.getDimensionPixelOffset(R.dimen.elements_snapshot_new_status_top_margin)
    newTextEndMargin = resources.getDimensionPixelOffset(R.dimen.elements_snapshot_new_status_end_margin)
    newTextHeight = resources.getDimensionPixelOffset(R.dimen.elements_snapshot_new_status_height)
    // The badge width is the text width plus padding on both sides. For example, 6 px padding and
    // 40 px of text give a 52 px background, so newText has to exist first.
    newTextBackground = SimpleDrawable(loadDrawable(R.drawable.background_new_episode), newTextHorizontalPadding * 2 + newText.bounds.width(), newTextHeight)

    radius = dpToPxFloat(10, resources)

    isFocusable = false
  }

  var cell: Cell? = null
  var animated = false

  abstract fun refresh()

  /**
   * Cancelling first stops image requests made for a previously bound cell. The container is
   * updated before refresh so that the subclass lays out against the current size.
   */
  open fun bind(cell: Cell) {
    this.cell = cell
    imageDownloader.cancel()
    updateContainer()
    refresh()
  }

  /**
   * Returns a pair of main label and date badge. If either date is null the result is null to
   * null, and an event that has started but not yet ended also gets null to null.
   */
  open fun buildTimeLabels(startTime: Date?, endTime: Date?, showTimeRange: Boolean): Pair<String?, String?> {
    return if (startTime != null && endTime != null) {
      when {
        // This branch is checked before the general future case, so an event that is starting soon
        // shows the short starts-in text without a badge.
        EventUtil.isStartingSoon(startTime) -> {
          val minutesUntilStart = DeliveryHelper.minutesUntil(startTime)
          val shortText = String.format(
            Locale.getDefault(),
            context.resources.getString(R.string.label_starts_in_short),
            DeliveryHelper.formatMinutesShort(context, minutesUntilStart)
          )
          shortText to null
        }
        EventUtil.isInFuture(startTime) -> {
          val formattedTime = hourFormatter.format(startTime)
          val displayText = if (showTimeRange) {
            // With showTimeRange the label shows start and end hour joined by " - ". Otherwise it
            // shows the start hour only.
            formattedTime + " - " + hourFormatter.format(endTime)
          } else {
            formattedTime
          }
          val badge = Assemblers.dateUtil().formatDate(context, startTime)
          displayText to badge
        }
        EventUtil.isInPast(endTime) -> finishedText to null
        else -> null to null
      }
    } else null to null
  }

  /**
   * The checks run in order of priority: restricted, then hidden title, then excluded types, then
   * app availability, then building the text. Null means no subtitle.
   */
  fun buildSubtitle(cell: Cell): String? {
    if (cell.isRestricted) {
      return blockedText
    }
    if (!cell.isTitleHidden) {
      val cellType = cell.type
      if (cellType != Cell.Type.LINK && cellType != Cell.Type.DELETE) {
        val cellResourceType = cell.cellType
        val cellAction = cell.selectAction
        if (cellResourceType == Cell.CellType.APP && cellAction == null) {
          return notAvailableText
        }
        val eventTitle = cell.cellEpisodeTitle
        val cellTitle = cell.cellTitle
        // A plain cell without any title and without an action is shown as not available.
        if (cellTitle == null && eventTitle == null && cellType == Cell.Type.CELL && cellAction == null) {
          return notAvailableText
        }
        val seasonNumber = cell.seasonNumber
        val episodeNumber = cell.episodeNumber
        // Each missing part becomes an empty string. For season 2, episode 5 and event title T,
        // the result is the season label plus 2, then the episode label plus 5, then T, separated
        // by single spaces. trim drops the trailing space when no event title is given.
        val subtitle =
          ((seasonNumber?.let { seasonLabel + it.toInt() + " " } ?: "") +
              (episodeNumber?.let { episodeLabel + it.toInt() + " " } ?: "") + (eventTitle
            ?: "")).trim()
        if (cellTitle.isNullOrBlank()) {
          return subtitle
        }
        if (subtitle.isBlank()) {
          return cellTitle

        }
        // Both parts are present, so they are joined as title, slash, subtitle.
        return "$cellTitle / $subtitle"
      }
    }
    return null
  }


  /**
   * Relies on container already being updated. The bookmark icon is right-aligned inside
   * horizontalMargin at topMargin, and the completed icon copies the same bounds so both states
   * sit in the same spot.
   */
  fun layoutElements() {
    val bounds = bookmarkContinueDrawable.bounds
    val rect = container
    RectUtils.moveRightTo(rect.right - horizontalMargin, bounds)
    RectUtils.moveTopTo(topMargin, bookmarkContinueDrawable.bounds)
    bookmarkCompletedDrawable.bounds.set(bookmarkContinueDrawable.bounds)
    val background = newTextBackground
    RectUtils.moveTopTo(newTextTopMargin, background.bounds)
    RectUtils.moveRightTo(rect.right - newTextEndMargin, background.bounds)
    // The text is centred in the badge after the badge is placed, because centring uses the
    // badge's final bounds.
    RectUtils.centerInContainer(newText.bounds, background.bounds, 0.5f, 0.5f)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
  }

  /**
   * Only right and bottom are set here, so with left and top at zero they equal the width and
   * height. For each of them the first positive value among the current, measured and layout-param
   * sizes wins. For example, 0, 0 and 300 give 300. If none is positive the old value is kept, and
   * MATCH_PARENT is skipped because it is negative.
   */
  fun updateContainer(): Boolean {
    val rect = container
    val oldRight = rect.right
    val oldBottom = rect.bottom
    val newRight = width.takeIf { it > 0 } ?: measuredWidth.takeIf { it > 0 } ?: layoutParams.width.takeIf { it > 0 }
    rect.right = newRight ?: rect.right
    val newBottom = height.takeIf { it > 0 } ?: measuredHeight.takeIf { it > 0 } ?: layoutParams.height.takeIf { it > 0 }
    rect.bottom = newBottom ?: rect.bottom

    applyCornerRadius(this, radius)

    // Returns true only when the size really changed, which lets onSizeChanged avoid needless
    // refreshes.
    return oldRight != rect.right || oldBottom != rect.bottom
  }

  fun loadDrawable(id: Int?): Drawable? {
    return id?.let { AppCompatResources.getDrawable(context, it) }
  }

  /**
   * Final, so subclasses cannot skip the container update. refresh runs only when the size changed
   * and a cell is bound.
   */
  final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    if (updateContainer()) {
      if (cell != null) {
        refresh()
      }
    }
  }

  /**
   * Any focus gain or loss redraws the bound cell through refresh.
   */
  final override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    if (cell != null) {
      refresh()
    }
  }

  /**
   * Picks which bookmark icon to show from the bound cell's state. It is null when no cell is
   * bound or the state is neither bookmark case.
   */
  val bookmarkDrawable: SimpleDrawable?
    get() = when (cell?.cellState) {
      Cell.CellState.BOOKMARK -> bookmarkContinueDrawable
      Cell.CellState.BOOKMARK_COMPLETED -> bookmarkCompletedDrawable
      else -> null
    }

  val attributes = intArrayOf(
    R.attr.nodeHorizontalMargin, R.attr.nodeBottomMargin, R.attr.nodeTitleTextSize, R.attr.nodeSubtitleSize,
    R.attr.nodeLogoSize, R.attr.stateIconSize, R.attr.nodeLogoBottomMargin, R.attr.nodeLogoStartMargin,
    R.attr.nodeInfoHeight, R.attr.nodeTopMargin
  )
  val typedValue = TypedValue()
  val typedArray: TypedArray
  /**
   * This is a read cursor into attributes and only moves forward during construction.
   */
  var attributeIndex = 0
  val horizontalMargin: Int
  val bottomMargin: Int
  val titleSize: Int
  val subtitleSize: Int
  val logoSize: Int
  val stateIconSize: Int
  val logoBottomMargin: Int
  val logoStartMargin: Int
  val textAreaHeight: Int
  val topMargin: Int

  val plusLogo: SimpleDrawable
  val plusLogoOffset: Int
  val bookmarkContinueDrawable: SimpleDrawable
  val bookmarkCompletedDrawable: SimpleDrawable

  val newTextPaint: TextPaint
  val newText: SimpleText
  val newTextHorizontalPadding: Int
  val newTextTopMargin: Int
  val newTextEndMargin: Int
  val newTextHeight: Int
  val newTextBackground: SimpleDrawable

  private val blockedText: String
    get() = blockedTextLazy.value
  /**
   * The strings below are loaded from resources on first use and then cached for the life of the
   * view.
   */
  private val blockedTextLazy = lazy { context.getString(R.string.restricted_content_title) }

  private val notAvailableText: String
    get() = notAvailableTextLazy.value
  private val notAvailableTextLazy = lazy { context.getString(R.string.label_not_avaliable) }

  private val seasonLabel: String
    get() = seasonLabelLazy.value
  private val seasonLabelLazy = lazy { context.getString(R.string.label_season_abbreviation) }

  private val episodeLabel: String
    get() = episodeLabelLazy.value
  private val episodeLabelLazy = lazy { context.getString(R.string.label_episode_abbreviation) }
  private val hourFormatter: TimeFormatter
    get() = hourFormatterLazy.value
  private val hourFormatterLazy = lazy { FormatterFactory.createHourFormatter() }
  private val startsInText: String
    get() = startsInTextLazy.value
  private val startsInTextLazy = lazy { context.getString(R.string.label_starts_in_short) }
  private val finishedText: String
    get() = finishedTextLazy.value
  private val finishedTextLazy = lazy { context.getString(R.string.event_finished_label) }

  /**
   * The view's own drawing area, filled in by updateContainer and read by layoutElements.
   */
  val container = Rect()
  var radius: Float

  val imageDownloader: ImageRequestManager
    get() = imageDownloaderLazy.value
  /**
   * The request manager is created on first access. bind's cancel call is the first such access in
   * this class.
   */
  private val imageDownloaderLazy = lazy { ImageDownloader.createRequestManager(context) }

  companion object {

    /**
     * Builds an anti-aliased paint with the default typeface, using fontSize as pixels and taking
     * the colour from the view's context.
     */
    @JvmStatic
    fun createTextPaint(view: CellView, fontSize: Int, colorId: Int) = TextPaint().apply {
      textSize = fontSize.toFloat()
      isAntiAlias = true
      typeface = Typeface.DEFAULT
      color = ContextCompat.getColor(view.context, colorId)
    }

  }

}

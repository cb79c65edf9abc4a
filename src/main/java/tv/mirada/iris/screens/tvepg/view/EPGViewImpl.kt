/*
 * Draws and drives a scrollable TV programme grid: a time bar across the top, a channel column on
 * the left, and one row of event blocks per channel taken from epgMap. onDraw works out the
 * visible minute and row ranges from scrollX and scrollY, then passes each cell to the replaceable
 * draw callbacks. D-pad keys move focusedCell through moveLeft, moveRight and moveFocusVertically,
 * which set targetScrollX and targetScrollY; touch gestures set the same targets.
 * updateScrollAnimation either springs the scroll toward the targets or jumps there when the view
 * is not shown. Once both axes settle, checkScrollEnd runs ensureFocusVisible to keep the focus on
 * an event inside the page. Scroll requests made before the first layout are stored and replayed
 * from onLayout.
 */
package tv.mirada.iris.screens.tvepg.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.core.view.GestureDetectorCompat

import java.util.ConcurrentModificationException

import kotlin.math.abs
import kotlin.math.ceil

import tv.mirada.iris.screens.tvepg.EPGData
import tv.mirada.iris.screens.tvepg.EPGEvent
import tv.mirada.iris.screens.tvepg.model.EPGChannelViewHolder
import unnamed.ClockTicker
import unnamed.DefaultArgs
import unnamed.EpgBlockRenderer
import unnamed.EpgCanvasRenderer
import unnamed.EpgDefaults
import tv.mirada.iris.screens.tvepg.model.EPGEventViewHolder
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import tv.mirada.iris.uiframework.utils.toPxFloat

/*
                    Panel               +----------- Panel in 00:00 ~ 00:30
                        \              /   +------- Panel in 00:30 ~ 02:00
    00:00   00:30   02:00  \----------//--//----+
  +---------+-------+---------+--------+-----+  |
  | Channel | Panel | Panel   | Panel  | ... |  | Channel 1
  +         +-------+---------+--------+-----+  |
* ^-- Vertical line (at minute width interval)
*
* */
class EPGViewImpl(context: Context, attrs: AttributeSet) : View(context, attrs, 0, 0),
    GestureDetector.OnGestureListener {
    companion object {
        /**
         * Zero extra rows are drawn below the visible area unless offsetRows is changed.
         */
        private const val DEFAULT_OFFSET = 0
    }

    var timeBarHeight = 50f
    var channelWidth = 200f
    /**
     * Row height in pixels; it also converts scrollY into a row index and sizes each vertical
     * page.
     */
    var channelHeight = 100f
    var minuteWidth = 7f // Pixels per minute
    /**
     * Width of one time-bar slot in minutes. startMinute and the visible time window are rounded
     * to multiples of it, so it must not be zero.
     */
    var periodTime = 30 // in minutes
    /**
     * Left inset inside the grid area, included in effectiveLeft and in the centring done by
     * scrollToStart and scrollToNow.
     */
    var safeAreaLeft = 20f
    /**
     * Right inset; it narrows effectiveRight and effectiveWidth.
     */
    var safeAreaRight = 50f
    /**
     * Vertical scrolling snaps targetScrollY to multiples of channelsPerPage × channelHeight, and
     * ensureFocusVisible keeps the focused row inside that page.
     */
    var channelsPerPage = 5 // Vertical channel numbers in page without scrolling
    var offsetRows: Int = DEFAULT_OFFSET // Extra rows drawn below the visible area
    /**
     * Row focused by scrollToStart, which clamps it to the channel range.
     */
    var startChannelIndex = 0 // Initial position of channel on start
    var epgMap: EPGData = EmptyEPGData
    /**
     * Read once at construction from the map present then, so replacing epgMap later does not
     * update it.
     */
    var startPositionMinutes: Int = epgMap.nowMinute
    /**
     * Only read when scrollXAnimation is built, so setting it after construction leaves the
     * horizontal spring unchanged.
     */
    var scrollAnimDuration: Long = 200
    /**
     * When true, moving left onto an event that lies off screen or crosses an edge scrolls so that
     * event's start sits at effectiveLeft.
     */
    var onLeftFocusMoveToStart = true // if on focus left, move to start of event.
    /**
     * Grid origin in minutes, reset on every onDraw. minuteToX and minuteAt measure from it, so it
     * is 0 until the first draw.
     */
    private var startMinute: Int = 0
    private val lineSpacing: Float = 0.5f // Fraction of the effective width scrolled when focus does not move
    /**
     * Minute window drawn in the current frame, widened by whole periods on both sides of the
     * visible area.
     */
    private var visibleStartTime         = 0
    private var visibleEndTime           = 0
    /**
     * Rows drawn by onDraw: the first is inclusive, the last exclusive.
     */
    private var firstVisibleChannel      = 0
    private var lastVisibleChannel       = 0
    /**
     * Event index range of the row being drawn. Because these are fields, a
     * ConcurrentModificationException while computing them leaves the previous row's values in
     * place.
     */
    private var firstEventIndex      = 0
    private var lastEventIndex       = 0
    //Animation
    private var targetScrollX            = 0f
    /**
     * Scroll values the springs are moving toward. Keys, gestures and the scrollTo methods write
     * them.
     */
    private var targetScrollY            = 0f
    /**
     * Scroll at the start of the current animation, passed as the old values to onScrollChanged
     * once it settles.
     */
    private var oldScrollX               = 0f
    private var oldScrollY               = 0f
    /**
     * Float scroll offsets kept by this class; onDraw shifts every row and slot by them.
     */
    private var scrollX                  = 0f // Horizontal scroll value in pixel
    private var scrollY                  = 0f // Vertical scroll value in pixel

    /**
     * Renderer callbacks, set in init and replaceable by callers; onDraw calls each with its
     * target rectangle in view coordinates.
     */
    var drawBackground:   (Canvas, RectF, Float, Float, Int, Int) -> Unit
    var drawMinuteMarks:  (Canvas, RectF, Int, Boolean) -> Unit
    var drawChannel:      (Canvas, RectF, EPGChannelViewHolder, Boolean) -> Unit
    var drawNowBar:       (Canvas, RectF, Float, Boolean) -> Unit
    /**
     * After the holder come a flag onDraw always passes as true, whether the cell is focused, and
     * how many pixels of the event lie left of the grid's edge.
     */
    var drawEvent:        (Canvas, RectF, EPGEventViewHolder, Boolean, Boolean, Float) -> Unit

    /**
     * Starts as (-1,-1), which matches no event until a scroll or focus method assigns a cell.
     */
    private var focusedCell        = Point(-1,-1) //Location: x value is event index in row, y is row value.
    /**
     * Set by the focusedItem getter. While it is non-null, ensureFocusVisible moves the focus to
     * the event airing now once the focused event stops airing or differs from it.
     */
    private var focusedEvent:  EPGEvent?          = null  // Focused event while it is airing now
    var onScrollStart:     () -> Unit                           = DefaultArgs.SCROLL_START
    var onScrollEnd:       () -> Unit                           = DefaultArgs.SCROLL_END
    /**
     * Receives an event holder, or null when no event is focused.
     */
    var onFocusChange:     (Any?) -> Unit               = EpgDefaults.FOCUS_CHANGE
    /**
     * Called with the direction whenever the base-class focus search finds no view.
     */
    var onFocusSearchFail: (Int) -> Unit                = EpgDefaults.FOCUS_SEARCH_FAIL
    /**
     * Receives the tapped event's holder and the touch point in view coordinates.
     */
    var onEventTapped:     (EPGEventViewHolder, Point) -> Unit   = EpgDefaults.EVENT_TAPPED
    /**
     * Receives the tapped row's channel holder (null past the last row) and a point computed in
     * onSingleTapUp.
     */
    var onChannelTapped:   (EPGChannelViewHolder?, Point) -> Unit= EpgDefaults.CHANNEL_TAPPED


    /**
     * Run by the next onLayout and then replaced. A scroll method called while width is 0 stores
     * itself here, so only the latest such call survives.
     */
    private var pendingLayoutAction: () -> Unit          = DefaultArgs.LAYOUT_IDLE
    /**
     * Reused for every rectangle in onDraw, so drawing allocates no new rectangles.
     */
    private val drawRect           = RectF()
    private val clipRect           = Rect()
    /**
     * Main-looper handler that schedules clockTicker.
     */
    private val handler            = Handler(Looper.getMainLooper())
    private val clockTicker: ClockTicker               = ClockTicker(this, 6)
    /**
     * Feeds touch events to this view's OnGestureListener methods.
     */
    private val gestureDetector    = GestureDetectorCompat(context, this)

    /**
     * Paints are public fields, reachable and changeable from outside the view.
     */
    @JvmField val channelTextPaint   = Paint().apply{color = Color.LTGRAY;       textSize = 30f}
    @JvmField val eventTextPaint     = Paint().apply{color = Color.WHITE;        textSize = 34f}
    @JvmField val channelStrokePaint = Paint().apply{color = Color.LTGRAY; strokeWidth = 1.toPxFloat(resources); style = Paint.Style.STROKE}
    @JvmField val nowBarStrokePaint  = Paint().apply{color = Color.WHITE;  strokeWidth = 1.toPxFloat(resources); style = Paint.Style.STROKE}
    @JvmField val placeholderPaint   = Paint().apply{color = Color.GRAY;             style = Paint.Style.FILL}
    @JvmField val dimmedPaint        = Paint().apply{color = Color.DKGRAY;           style = Paint.Style.FILL}
    @JvmField val highlightPaint     = Paint().apply{color = Color.WHITE;            style = Paint.Style.FILL}
    @JvmField val timeTextPaint      = Paint().apply{color = Color.LTGRAY;       textSize = 24f}

    init {
        // Focusable, so D-pad keys reach onKeyDown; save-enabled, so onSaveInstanceState and
        // onRestoreInstanceState are called.
        isFocusable = true
        isClickable = true
        isSaveEnabled = true
        isLongClickable = true
        // Without this, a View skips onDraw.
        setWillNotDraw(false)

        // Every draw slot is assigned here, before any draw can happen.
        drawMinuteMarks = EpgCanvasRenderer(this,1)
        drawChannel = EpgCanvasRenderer(this,0)
        drawEvent = EpgBlockRenderer(this,1)
        drawNowBar = EpgCanvasRenderer(this,2)
        drawBackground = EpgBlockRenderer(this,0)
    }

    // Offset that vertically centres text of the given paint inside a box of the given height
    fun textBaselineOffset(height: Float, paint: Paint): Float {
        // ascent is negative, so descent - ascent is the text height. With ascent -28, descent 8
        // and height 100 this gives (36 + 100) / 2 - 8 = 60, and the text spans 32 to 68, centred
        // at 50.
        return (paint.fontMetrics.descent - paint.fontMetrics.ascent + height) / 2 - paint.fontMetrics.descent
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // First tick runs one minute after attaching; onDetachedFromWindow removes it.
        handler.postDelayed(clockTicker, 60 * 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(clockTicker)
        // The ticker reposts itself through the view once it has run.
        removeCallbacks(clockTicker)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The stored action needs a measured width. Replacing it afterwards keeps later layouts
        // from repeating it.
        pendingLayoutAction.invoke()
        pendingLayoutAction = DefaultArgs.LAYOUT_DONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // startMinute is gridStartMinute rounded down to a whole period; every minuteToX and
        // minuteAt result is measured from it. With gridStartMinute 95 and periodTime 30 it is 90.
        startMinute = epgMap.gridStartMinute / periodTime * periodTime
        // Index of the period at the left edge of the grid. With scrollX 700, minuteWidth 7 and
        // gridStartMinute 95 this is (100 + 95) / 30 = 6.
        val startPosition: Int = ((scrollX / minuteWidth + epgMap.gridStartMinute) / periodTime).toInt()
        // Starts one period before the left-edge period: with startPosition 6 and periodTime 30
        // this is 150.
        visibleStartTime = startPosition * periodTime - 1 * periodTime
        // With width 1920, channelWidth 200, minuteWidth 7 and periodTime 30: 1720 / 7 / 30 =
        // 8.19, truncated to 8, so the end is 150 + 240 + 90 = 480.
        visibleEndTime = visibleStartTime + ((width - channelWidth) / minuteWidth / periodTime).toInt() * periodTime + 3 * periodTime
        // scrollY 250 with channelHeight 100 gives row 2; a negative scroll clamps to 0.
        firstVisibleChannel = (scrollY / channelHeight).toInt().let{ if (it < 0) 0 else it } // First visible row
        // Clamped to channels.size because it is an exclusive bound for the row loops. The 0.01
        // keeps a row that exactly meets the bottom edge from counting as visible, and offsetRows
        // adds extra rows below the visible area.
        lastVisibleChannel = ceil((scrollY + height - timeBarHeight) / channelHeight - 0.01f + offsetRows).toInt().let{ if (it > epgMap.channels.size) epgMap.channels.size else it } // Last visible row

        // Background gets the whole view plus the visible row range.
        canvas.save()
        drawRect.left = 0f
        drawRect.right = width.toFloat()
        drawRect.top = 0f
        drawRect.bottom = height.toFloat()
        drawBackground.invoke(canvas, drawRect, scrollX, scrollY, firstVisibleChannel, lastVisibleChannel)
        canvas.restore()

        // Draw time bar
        canvas.save()
        // Time bar is clipped to the right of the channel column, so slots scrolled left do not
        // draw over it.
        clipRect.left = channelWidth.toInt()
        clipRect.right = width
        clipRect.top = 0
        clipRect.bottom = height
        canvas.clipRect(clipRect)

        // One slot per period. Its x is the minute's offset from startMinute times minuteWidth,
        // shifted by scrollX and placed after the channel column.
        for (minute in visibleStartTime until visibleEndTime step periodTime) {
            drawRect.left = channelWidth + minuteWidth * (minute - startMinute) - scrollX
            drawRect.right = drawRect.left + minuteWidth * periodTime
            drawRect.top = 0f
            drawRect.bottom = timeBarHeight
            drawMinuteMarks.invoke(canvas, drawRect, minute, isFocused)
        }
        canvas.restore()

        // Draw events, now bar and focused event
        canvas.save()
        // Event area starts just left of the channel column and below the time bar.
        clipRect.left = channelWidth.toInt() - 1.5.toPx(resources)
        clipRect.right = width
        clipRect.top = timeBarHeight.toInt()
        clipRect.bottom = height
        canvas.clipRect(clipRect)

        for (y in firstVisibleChannel until lastVisibleChannel) {
            val visibleStart = visibleStartTime
            val visibleEnd = visibleEndTime
            // getOrNull turns a row index past the list into no events.
            val events = epgMap.channels.getOrNull(y)?.events
            try {
                // First event ending at or after the visible start, and last event starting at or
                // before the visible end. Either search gives -1 when nothing matches; such
                // indices fall to the null check below.
                firstEventIndex = events?.indexOfFirst { it.item.end.toInt() >= visibleStart } ?: 0
                lastEventIndex = events?.indexOfLast { it.item.start.toInt() <= visibleEnd } ?: 0
            } catch (e: ConcurrentModificationException) {
                // Keep the previous indices if the events change while iterating
            }

            // The range may start at -1. Lookups for it, and any index past the list, are skipped
            // by continue.
            for (x in firstEventIndex..lastEventIndex) {
                val event: EPGEvent = epgMap.channels.getOrNull(y)?.events?.getOrNull(x) ?: continue
                // minuteToX is grid-relative, so channelWidth is added to get view coordinates.
                drawRect.left = minuteToX(event.item.start.toInt()) + channelWidth
                drawRect.right = minuteToX(event.item.end.toInt()) + channelWidth
                drawRect.top = timeBarHeight + (channelHeight * y - this@EPGViewImpl.scrollY)
                drawRect.bottom = drawRect.top + channelHeight

                // The focused cell is skipped here and drawn after the now bar, so it sits on top.
                val isEventFocusedItem: Boolean =
                    isFocused
                        .and(y == focusedCell.y)
                        .and(x == focusedCell.x)
                // The last argument is the part hidden left of the grid edge: an event whose left
                // is channelWidth - 70 passes 70, and one starting right of the edge passes 0.
                if (!isEventFocusedItem) drawEvent.invoke(canvas, drawRect, event.event, true, false, maxOf(-(drawRect.left - channelWidth), 0f))
            }
        }

        // The now bar is drawn only when its x lies strictly between 0 and the view width.
        val nowTimeX: Float = minuteToX(epgMap.nowMinute)
        if (nowTimeX > 0 && nowTimeX < width) {
            drawRect.left = channelWidth
            drawRect.right = drawRect.width()
            drawRect.top = timeBarHeight
            drawRect.bottom = height.toFloat()
            drawNowBar.invoke(canvas, drawRect, nowTimeX, isFocused)
        }

        // The focused event is drawn last within the event clip, and only while the view has
        // focus.
        if (isFocused) {
            eventAt(focusedCell)?.let { event ->
                drawRect.left = minuteToX(event.item.start.toInt()) + channelWidth
                drawRect.right = minuteToX(event.item.end.toInt()) + channelWidth
                drawRect.top = timeBarHeight + (channelHeight * focusedCell.y - this@EPGViewImpl.scrollY)
                drawRect.bottom = drawRect.top + channelHeight
                drawEvent.invoke(canvas, drawRect, event.event, true, true, maxOf(-(drawRect.left - channelWidth), 0f))
            }
        }
        canvas.restore()

        // draw channel logo
        canvas.save()
        // Channel column is drawn last, covering any event part that reaches under it.
        clipRect.left = 0
        clipRect.right = channelWidth.toInt()
        clipRect.top = timeBarHeight.toInt()
        clipRect.bottom = height
        canvas.clipRect(clipRect)
        for (y in firstVisibleChannel until lastVisibleChannel) {
            drawRect.left = 0f
            drawRect.right = channelWidth
            drawRect.top = timeBarHeight + (channelHeight * y - this@EPGViewImpl.scrollY)
            drawRect.bottom = drawRect.top + channelHeight
            epgMap.channels.getOrNull(y)?.let {
                // The highlight flag marks the channel whose row holds the focus, while the view
                // is focused.
                drawChannel.invoke(canvas, drawRect, it.info, isFocused.and(y == focusedCell.y))
            }
        }
        canvas.restore()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // focusedItem yields null unless the view is focused, and reading it also updates
        // focusedEvent.
        onFocusChange.invoke(focusedItem)
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        // A null state means nothing was saved, and the grid starts fresh through scrollToStart.
        val savedState = state as EPGViewSavedState?
        if (savedState != null) {
            super.onRestoreInstanceState(savedState.superState)
            focusedCell.x = savedState.focusedX
            focusedCell.y = savedState.focusedY
            scrollX = savedState.scrollX
            scrollY = savedState.scrollY
            // Targets equal the restored values, so no animation starts from the old position.
            targetScrollX = scrollX
            targetScrollY = scrollY
            // The restored cell may lie outside the page or past the current map; this re-checks
            // it.
            ensureFocusVisible()
            invalidate()
        } else {
            scrollToStart()
        }
    }

    public override fun onSaveInstanceState(): Parcelable? {
        // The fields written here are the ones the parcel constructor reads back.
        val state: EPGViewSavedState = EPGViewSavedState(super.onSaveInstanceState())
        state.focusedX = focusedCell.x
        state.focusedY = focusedCell.y
        state.scrollX = scrollX
        state.scrollY = scrollY
        return state
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every event, including ACTION_DOWN, goes to the detector; onDown returning true keeps
        // the rest of the gesture coming.
        return event?.let { gestureDetector.onTouchEvent(it) } ?: false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys that would leave the grid go to the base class: right when x equals the row's event
        // count, left at the first event, up on the first row and down on the last.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && focusedCell.x == (epgMap.channels.getOrNull(focusedCell.y)?.events?.size
                ?: 0)
        ) {
            return super.onKeyDown(keyCode, event)
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && focusedCell.x == 0
            || keyCode == KeyEvent.KEYCODE_DPAD_UP   && focusedCell.y == 0
            || keyCode == KeyEvent.KEYCODE_DPAD_DOWN && focusedCell.y == epgMap.channels.size - 1
        ) {
            return super.onKeyDown(keyCode, event)
        }
        // Each move returns true only when the focus landed on another event.
        val isEventAtFocus: Boolean = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP    -> moveFocusVertically(-1)
            KeyEvent.KEYCODE_DPAD_DOWN  -> moveFocusVertically( 1)
            KeyEvent.KEYCODE_DPAD_RIGHT -> moveRight()
            KeyEvent.KEYCODE_DPAD_LEFT  -> moveLeft()
            else -> false
        }
        if ( isEventAtFocus) {
            // Passes the new cell's holder directly rather than through focusedItem, so
            // focusedEvent is not updated here.
            onFocusChange.invoke(eventAt(focusedCell)?.event)
            return true
        }
        // Unhandled keys, including a move that only scrolled, fall through to the base class.
        return super.onKeyDown(keyCode, event)
    }

    private fun moveLeft(): Boolean {
        val candidateFocus: Point = Point(focusedCell.x - 1, focusedCell.y)
        val newEvent: EPGEvent = eventAt(candidateFocus) ?: return false
        // Events ending before minute 0 are not focusable this way.
        if (newEvent.item.end.toInt() < 0) return false
        // During a running animation, scrollX is still moving, so visibility is not measured. The
        // focus moves and scrollToFocusedEvent sets a new target.
        if (targetScrollX != scrollX) {
            focusedCell = candidateFocus
            scrollToFocusedEvent()
            return true
        }
        when (visibilityOf(newEvent)) {
            EventVisibility.VISIBLE_FULL -> {
                focusedCell = candidateFocus
                postInvalidate()
                return true
            }
            EventVisibility.VISIBLE_PARTIAL_RIGHT -> {
                focusedCell = candidateFocus
                // The start is aligned to effectiveLeft when the event begins less than one
                // effective width left of the grid or onLeftFocusMoveToStart is set; otherwise the
                // end is aligned to effectiveRight.
                if ((minuteToX(newEvent.item.start.toInt()) > -effectiveWidth)
                    || onLeftFocusMoveToStart
                ) {
                    // If event is partially visible move focus to that, it is not longer than visible screen
                    targetScrollX += minuteToX(newEvent.item.start.toInt()) - effectiveLeft
                } else {
                    // If event too long, move to next left
                    targetScrollX += minuteToX(newEvent.item.end.toInt()) - effectiveRight
                }
                updateScrollAnimation()
                return true
            }
            EventVisibility.VISIBLE_PARTIAL_LEFT -> {
                // Move a view port left
                if (onLeftFocusMoveToStart) {
                    // Move focus to the event and the screen to its start
                    focusedCell = candidateFocus
                    // Shifts the target by the start's distance from effectiveLeft: a start at x
                    // -300 with effectiveLeft 20 lowers targetScrollX by 320.
                    targetScrollX += minuteToX(newEvent.item.start.toInt()) - effectiveLeft
                } else {
                    // Scrolls left by half the effective width without moving the focus. With
                    // width 1920, channelWidth 200 and insets 20 and 50, that is 1650 × 0.5 = 825
                    // px.
                    targetScrollX -= effectiveWidth * lineSpacing
                }
                updateScrollAnimation()
                // True only when the focus moved.
                return onLeftFocusMoveToStart
            }
        }
        return false
    }

    private fun moveRight(): Boolean {
        val candidateFocus: Point = Point(focusedCell.x + 1, focusedCell.y)
        val newEvent: EPGEvent = eventAt(candidateFocus) ?: return false
        if (newEvent.item.start.toInt().toFloat() > minuteWidth * epgMap.spanMinutes - effectiveWidth) return false
        if (targetScrollX != scrollX) {
            focusedCell = candidateFocus
            scrollToFocusedEvent()
            return true
        }
        when (visibilityOf(newEvent)) {
            EventVisibility.VISIBLE_FULL -> {
                focusedCell = candidateFocus
                postInvalidate()
                return true
            }
            EventVisibility.VISIBLE_PARTIAL_RIGHT -> {
                focusedCell = candidateFocus
                // Events ending within two effective widths of the grid edge (3300 px with the
                // sizes above) are aligned by their end to effectiveRight; longer ones by their
                // start to effectiveLeft.
                if (minuteToX(newEvent.item.end.toInt()) < effectiveWidth * 2) {
                    // If event is partially visible move focus to that, it is not longer than visible screen
                    targetScrollX += minuteToX(newEvent.item.end.toInt()) - effectiveRight
                } else {
                    // If event too long, go to start of the event
                    targetScrollX += minuteToX(newEvent.item.start.toInt()) - effectiveLeft
                }
                updateScrollAnimation()
                return true
            }
            EventVisibility.VISIBLE_PARTIAL_LEFT -> {
                // The event lies wholly outside the focus area. The grid scrolls right by half an
                // effective width, keeps the focus, and the key goes back unhandled.
                targetScrollX += effectiveWidth * lineSpacing
                updateScrollAnimation()
                return false
            }
        }
        return false
    }

    private fun moveFocusVertically(direction: Int): Boolean {
        if (focusedCell.y + direction >= epgMap.channels.size) return false
        if (focusedCell.y + direction < 0) return false
        val focus: EPGEvent = eventAt(focusedCell) ?: return false
        val focusMinute: Float
        // The anchor is the now line when the focused event is airing and the line lies between
        // effectiveLeft and effectiveRight.
        if (focus.item.start.toInt() < epgMap.nowMinute && focus.item.end.toInt() > epgMap.nowMinute
            && minuteToX(epgMap.nowMinute) > effectiveLeft && minuteToX(epgMap.nowMinute) < effectiveRight) {
            focusMinute = minuteToX(epgMap.nowMinute)
        } else {
            // Otherwise the anchor is the middle of the event's on-screen part: start -100 and end
            // 500 with safeAreaLeft 20 span 20 to 500, giving 260.
            var start = minuteToX(focus.item.start.toInt())
            if (start < safeAreaLeft) start = safeAreaLeft
            var end = minuteToX(focus.item.end.toInt())
            if (end > width - channelWidth - safeAreaRight) end = width - channelWidth - safeAreaRight
            focusMinute = start + (end - start) / 2 }
        // minuteAt turns the anchor back into a minute, which is looked up in the target row.
        val x = minuteAt(focusMinute)
        val newIndex: Int = indexOfEventAt(x, epgMap.channels.getOrNull(focusedCell.y + direction)?.events ?: emptyList())
        // With no event at that minute, the recursive call widens the step by one row each time
        // (-1, -2, -3…) until a row matches or a bounds check returns false. focusedCell changes
        // only on a match.
        if (newIndex >= 0) {
            focusedCell.x  = newIndex
            focusedCell.y += direction
            // Snaps to the page holding the new row: row 7 with 5 rows per page and channelHeight
            // 100 gives 500.
            targetScrollY = (focusedCell.y / channelsPerPage).toFloat() * channelHeight * channelsPerPage
            updateScrollAnimation()
            return true
        } else {
            // No event at that time, try one row further in the same direction.
            return moveFocusVertically(direction + (if (direction <= 0) -1 else 1))
        }
    }

    /**
     * Linear search for the event whose half-open range [start, end) holds minute i; an event from
     * 60 to 90 matches 60 but not 90. Returns -1 when none does.
     */
    private fun indexOfEventAt(i: Int, list: List<EPGEvent>): Int {
        try{
            for((index, eventEntry) in list.withIndex()){
                if(eventEntry.item.end.toInt() > i && eventEntry.item.start.toInt() <= i) return index
            }
            return -1
        } catch (e: ConcurrentModificationException){
            // If the list changes during the scan, the current column is returned.
            return focusedCell.x
        }
    }

    private fun eventAt(point: Point): EPGEvent? {
        // Null for any out-of-range row or column, including -1.
        return epgMap.channels.getOrNull(point.y)?.events?.getOrNull(point.x)
    }

    /**
     * FULL when start and end x both lie within effectiveLeft..effectiveRight; PARTIAL_RIGHT when
     * the event crosses either edge; PARTIAL_LEFT when it lies wholly outside on either side. With
     * edges 20 and 1670, 1600–1800 is PARTIAL_RIGHT and 1700–1900 is PARTIAL_LEFT.
     */
    private fun visibilityOf(event: EPGEvent): Int {
        val left: Float = minuteToX(event.item.start.toInt()) + 0f
        val right: Float = minuteToX(event.item.end.toInt()) + 0f
        if (left >= effectiveLeft && right <= effectiveRight) return EventVisibility.VISIBLE_FULL
        if (left <= effectiveRight && right > effectiveRight || left < effectiveLeft && right >= effectiveLeft)
            return EventVisibility.VISIBLE_PARTIAL_RIGHT
        return EventVisibility.VISIBLE_PARTIAL_LEFT
    }
    private fun ensureFocusVisible() {
        // Window is taken from the scroll target, not the current scroll. With targetScrollX 700,
        // effectiveLeft 20, minuteWidth 7 and startMinute 90: (720 / 7).toInt() + 90 = 192.
        val startSecond: Int = ((targetScrollX + effectiveLeft) / minuteWidth).toInt() + startMinute
        val endSecond: Int = ((targetScrollX + effectiveRight) / minuteWidth).toInt() + startMinute

        eventAt(focusedCell)?.let { currentFocus ->
            if (focusedCell.y >= displayChannel && focusedCell.y < displayChannel + channelsPerPage) {
                if (!((currentFocus.item.end.toInt() > endSecond || currentFocus.item.end.toInt() <= startSecond) &&
                            (currentFocus.item.start.toInt() < startSecond || currentFocus.item.start.toInt() >= endSecond))) {
                    if (focusedEvent != null && (epgMap.nowMinute < currentFocus.item.start.toInt()
                                || epgMap.nowMinute >= currentFocus.item.end.toInt() || currentFocus != focusedEvent)
                    ) {
                        focusedCell.x = indexOfEventAt(epgMap.nowMinute, epgMap.channels[focusedCell.y].events)
                        onFocusChange.invoke(focusedItem)
                    }
                    return
                }
            }
        }

        // Otherwise the row is pulled into the displayed page and the channel range, and a new
        // column is chosen.
        val oldFocus: Point = Point(focusedCell.x, focusedCell.y)
        // With displayChannel 10 and 5 rows per page, row 3 becomes 10 and row 17 becomes 14; then
        // the last channel index caps it.
        focusedCell.y = focusedCell.y.coerceIn(displayChannel, displayChannel + channelsPerPage - 1).let { if (it > epgMap.channels.size - 1) epgMap.channels.size - 1 else it }
        // The minute to focus is now when it lies inside the window; otherwise an offset from
        // startSecond: (960 - 200) / 7 = 108 minutes for width 1920, channelWidth 200 and
        // minuteWidth 7.
        val secondOfFocus: Int = if ((startSecond <= epgMap.nowMinute.toInt() && epgMap.nowMinute.toInt() < endSecond))
            epgMap.nowMinute.toInt() else {
            // If do not have now event, focus the event nearest to center of screen
            startSecond + ((width / 2 - channelWidth) / minuteWidth).toInt()
        }

        // May be -1 when no event covers that minute, leaving the row without a focused event.
        focusedCell.x = indexOfEventAt(secondOfFocus, epgMap.channels.getOrNull(focusedCell.y)?.events ?: emptyList())
        // Listeners are told only when the cell actually changed.
        if (oldFocus != focusedCell) {
            onFocusChange.invoke(focusedItem)
        }
        // Reached when capping to the last channel put the row above the displayed page.
        if (focusedCell.y < displayChannel) {
            scrollToFocusedEvent()
        }
    }

    private fun updateScrollAnimation() {
        // Only the horizontal target is clamped here; callers clamp or page the vertical one.
        targetScrollX = targetScrollX.coerceIn(0f, maximumRight)
        if (isShown) {
            // Seeding the value restarts each spring from the current scroll; the starting values
            // are kept for onScrollChanged.
            scrollXValue.value = scrollX.also{oldScrollX = it}
            scrollYValue.value = scrollY.also{oldScrollY = it}
            scrollXAnimation.animateToFinalPosition(targetScrollX)
            scrollYAnimation.animateToFinalPosition(targetScrollY)
            onScrollStart.invoke()
        } else {
            // When not shown, the scroll jumps without invalidate or the scroll-end callbacks.
            scrollX = targetScrollX
            scrollY = targetScrollY
        }
    }

    /**
     * 40 rows × 100 + 50 - 1080 = 2970 for height 1080; 0 when all rows fit.
     */
    private val maximumHeight: Float get() = maxOf((epgMap.channels.size * channelHeight) + (timeBarHeight - height), 0f)
    /**
     * spanMinutes 1440 × 7 - 1650 = 8430 with the sizes above; 0 when the span fits.
     */
    private val maximumRight: Float get() = maxOf((epgMap.spanMinutes * minuteWidth - effectiveWidth), 0f)
    /**
     * Grid-relative edges of the focus area: effectiveLeft 20 and effectiveRight 1670 for width
     * 1920 with the default sizes.
     */
    private val effectiveLeft: Float get() = maxOf(safeAreaLeft, 0f)
    private val effectiveRight: Float get() = maxOf(width - safeAreaRight - channelWidth, 0f)
    private val effectiveWidth: Float get() = maxOf(width - channelWidth - safeAreaRight - safeAreaLeft, 0f)

    /**
     * Spring listener. Each frame sets one axis and checks whether both have arrived.
     */
    private fun onScrollYChanged(value: Float) {
        scrollY = value
        checkScrollEnd()
    }
    private fun onScrollXChanged(value: Float) {
        scrollX = value
        checkScrollEnd()
    }
    private fun checkScrollEnd() {
        invalidate()
        // Exact float comparison: both springs must have settled on their targets.
        if (scrollX == targetScrollX && scrollY == targetScrollY) {
            ensureFocusVisible()
            // Reports through View.onScrollChanged, with the values from the start of the
            // animation as the old position.
            onScrollChanged(targetScrollX.toInt(), targetScrollY.toInt(), oldScrollX.toInt(), oldScrollY.toInt())
            onScrollEnd.invoke()
        }
    }

    // Jumps to the start position without animation.
    fun scrollToStart() {
        // Before layout the width is 0 and every position below depends on it, so the call is
        // stored for onLayout.
        if (width == 0) {
            pendingLayoutAction = { scrollToStart() }
            return
        }
        // Puts startPositionMinutes near the view's middle. minuteToX plus scrollX is the minute's
        // distance from startMinute: (720 - 540) × 7 = 1260, and 1260 + 200 + 20 - 960 = 520 for
        // width 1920.
        targetScrollX = minuteToX(startPositionMinutes) + channelWidth + safeAreaLeft - width / 2 + scrollX
        // Row clamped to 0..size-1, so an empty map gives row 0.
        focusedCell.y = (if (startChannelIndex > epgMap.channels.size - 1) epgMap.channels.size - 1 else startChannelIndex).let { if (it < 0) 0 else it }
        targetScrollY = (focusedCell.y / channelsPerPage).toFloat() * channelHeight * channelsPerPage
        // Applied directly, with no animation and no clamp.
        scrollX = targetScrollX
        scrollY = targetScrollY
        ensureFocusVisible()
    }

    // Scrolls so that the focused event is visible.
    private fun scrollToFocusedEvent() {
        // Horizontal target: unchanged when the event covers the whole focus area; otherwise its
        // start or end is aligned to the nearer edge it overflows.
        val focus: EPGEvent = eventAt(focusedCell) ?: return
        if (effectiveRight < 0) {
            targetScrollX = minuteToX(focus.item.start.toInt())
        } else if (minuteToX(focus.item.end.toInt()) >= effectiveRight
            && minuteToX(focus.item.start.toInt()) <= effectiveLeft
        ) {
            // No scroll needed
        } else if (minuteToX(focus.item.start.toInt()) < effectiveLeft) {
            // minuteToX plus scrollX gives the absolute position: a start at x -300 with scrollX
            // 1000 and effectiveLeft 20 gives 680.
            targetScrollX = minuteToX(focus.item.start.toInt()) + scrollX - effectiveLeft
        } else if (minuteToX(focus.item.end.toInt()) > effectiveRight) {
            // The event's end is aligned to effectiveRight.
            targetScrollX = minuteToX(focus.item.end.toInt()) + scrollX - effectiveRight
        }
        // Snaps vertically to the page holding the focused row.
        targetScrollY = (focusedCell.y / channelsPerPage).toFloat() * channelHeight * channelsPerPage
        updateScrollAnimation()
    }


    // Minute => horizontal pixel position
    private fun minuteToX(minute: Int): Float {
        // Convert time to horizontal position
        return (minute - startMinute).toFloat() * minuteWidth - scrollX
    }

    // Horizontal pixel position => minute
    private fun minuteAt(x: Float): Int {
        // Convert horizontal position to time
        return ((x + scrollX) / minuteWidth + startMinute).toInt()
    }

    /**
     * Uses the same centring as scrollToStart for the current minute, but animated, and it keeps
     * the focused row.
     */
    fun scrollToNow() {
        if (width == 0) {
            pendingLayoutAction = { scrollToNow() }
            return
        }
        // This local shadows the startMinute field and holds an x position.
        val startMinute = minuteToX(epgMap.nowMinute)
        targetScrollX = startMinute + channelWidth
            .plus(safeAreaLeft)
            .minus(width / 2)
            .plus(scrollX)
        // Focus is chosen for the target window before the animation starts.
        ensureFocusVisible()
        updateScrollAnimation()
    }

    fun scrollToPosition(channel: Int, startSecondArg: Int) {
        if (width == 0) {
            pendingLayoutAction = { scrollToPosition(channel, startSecondArg) }
            return
        }
        // Puts startSecondArg at the grid's left edge; the offset is (startSecondArg -
        // startMinute) × minuteWidth.
        targetScrollX = minuteToX(startSecondArg) + scrollX
        // The row is taken as given, and targetScrollY pages to it.
        focusedCell.y = channel
        targetScrollY = (focusedCell.y / channelsPerPage).toFloat() * channelHeight * channelsPerPage
        ensureFocusVisible()
        updateScrollAnimation()
    }

    // Event handlers
    override fun onDown(e: MotionEvent): Boolean {
        // Returns true so the detector goes on to report scrolls, flings and taps.
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        // Row under the touch: y 380 with scrollY 200, timeBarHeight 50 and channelHeight 100
        // gives 5.
        val y: Int = ((motionEvent.y + scrollY - timeBarHeight) / channelHeight).toInt()
        // Minute under the touch, measured from the grid's left edge.
        val minute: Int = minuteAt(motionEvent.x - channelWidth)
        if (motionEvent.x < channelWidth) {
            // The point's y subtracts timeBarHeight and channelHeight times the row index less
            // one, floored at 0.
            onChannelTapped.invoke(epgMap.channels.getOrNull(y)?.info , Point(motionEvent.x.toInt(),(motionEvent.y - channelHeight * (if (y - 1 < 0) 0 else y - 1) - timeBarHeight).toInt()))
        } else {
            // Taps that hit no event invoke nothing.
            val idx: Int = indexOfEventAt(minute, epgMap.channels.getOrNull(y)?.events ?: emptyList())
            eventAt(Point(idx, y))?.let{
                onEventTapped.invoke(it.event, Point(motionEvent.x.toInt(), motionEvent.y.toInt()))
            }
        }
        return true
    }

    override fun onScroll(event: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY:Float): Boolean {
        // Only scroll in one direction at a time
        if (abs(distanceX) >= abs(distanceY)) {
            // Drag distance is multiplied by 3 horizontally and 6 vertically, so a 10 px
            // horizontal distance moves the target 30 px; both results are clamped to the content.
            targetScrollX = (3 * distanceX + scrollX).coerceIn(0f, maximumRight)
            targetScrollY = scrollY
        } else {
            targetScrollX = scrollX
            targetScrollY = (6 * distanceY + scrollY).coerceIn(0f, maximumHeight)
        }
        updateScrollAnimation()
        return true
    }

    /**
     * Long presses do nothing, although the view is long-clickable.
     */
    override fun onLongPress(e: MotionEvent) {
        // ignored
    }

    override fun onFling(event: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (abs(velocityX) >= abs(velocityY)) {
            // Velocity in pixels per second becomes an offset: 3000 px/s moves 1000 px
            // horizontally, and vertical velocity is divided by 10. The other axis keeps its
            // earlier target.
            targetScrollX = (scrollX - velocityX / 3).coerceIn(0f, maximumRight)
        }else{
            targetScrollY = (scrollY - velocityY / 10).coerceIn(0f, maximumHeight)
        }
        updateScrollAnimation()
        return true
    }

    override fun focusSearch(direction: Int): View? {
        val ans: View? = super.focusSearch(direction)
        if (ans == null) {
            // Lets the host react when D-pad focus finds no view in that direction.
            onFocusSearchFail.invoke(direction)
        }
        return ans
    }

    /**
     * Int codes returned by visibilityOf.
     */
    private object EventVisibility {
        const val VISIBLE_FULL = 1
        const val VISIBLE_PARTIAL_RIGHT = 2
        const val VISIBLE_PARTIAL_LEFT = 3
    }

    /**
     * Top row of the page being scrolled to, taken from the target rather than the current scroll.
     */
    val displayChannel: Int get() {
        return (targetScrollY / channelHeight).toInt()
    }

    /**
     * Minutes at the grid's left edge and at effectiveRight for the current scroll.
     */
    val displayTime: Pair<Int, Int> get() {
        return Pair(minuteAt(0f), minuteAt(effectiveRight))
    }
    /**
     * Reading it records the focused event in focusedEvent when that event is airing now and
     * clears it otherwise. It returns the holder only while the view has focus.
     */
    val focusedItem: Any? get() {
        eventAt(focusedCell)?.let {
            focusedEvent =
                if (it.item.start.toInt() <= epgMap.nowMinute && epgMap.nowMinute < it.item.end.toInt()) it else null
            if (this.isFocused) return it.event
        }
        return null
    }

    /*Scroll Animation init and implementation*/

    private val scrollXValue = FloatValueHolder()
    /**
     * Spring values are pixel scroll positions; updateScrollAnimation seeds them before each
     * animation.
     */
    private val scrollYValue = FloatValueHolder()

    private val scrollXAnimation: SpringAnimation = SpringAnimation(scrollXValue).apply {
        spring = SpringForce().apply {
            dampingRatio    = SpringForce.DAMPING_RATIO_NO_BOUNCY
            // The default duration 200 gives 400 / 200 × 1000 = 2000, stiffer than the fixed 200
            // of the vertical spring.
            stiffness       = 400f / scrollAnimDuration * 1000
        }
        // Each frame forwards the value to scrollX and checks whether scrolling has ended.
        addUpdateListener { _, value, _ -> onScrollXChanged(value) }
    }

    private val scrollYAnimation: SpringAnimation = SpringAnimation(scrollYValue).apply {
        spring = SpringForce().apply {
            dampingRatio    = SpringForce.DAMPING_RATIO_NO_BOUNCY
            stiffness       = 200f
        }
        addUpdateListener { _, value, _ -> onScrollYChanged(value) }
    }

    /** Rereads the rows after the map's items were replaced, keeping the focus on an existing event. */
    fun refresh() {
        // Rechecks the focused cell against the scroll target and the current map.
        ensureFocusVisible()
    }

    /** Drops the focus kept on an airing event and goes back to the current time. */
    fun clearEvents() {
        // Clearing it first stops ensureFocusVisible from jumping to the airing event during the
        // scroll.
        focusedEvent = null
        scrollToNow()
    }

    /** Focus cell and scroll position of the grid, kept across a rebuild of the view. */
    class EPGViewSavedState : BaseSavedState {
        /**
         * Defaults -1 and 0 until filled from the view or from a parcel.
         */
        var focusedX: Int = -1
        var focusedY: Int = -1
        var scrollX: Float = 0f
        var scrollY: Float = 0f

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads in the same order that writeToParcel writes: two ints, then two floats.
         */
        private constructor(source: Parcel) : super(source) {
            focusedX = source.readInt()
            focusedY = source.readInt()
            scrollX = source.readFloat()
            scrollY = source.readFloat()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Base state first, matching the super(source) read.
            super.writeToParcel(out, flags)
            out.writeInt(focusedX)
            out.writeInt(focusedY)
            out.writeFloat(scrollX)
            out.writeFloat(scrollY)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EPGViewSavedState> = object : Parcelable.Creator<EPGViewSavedState> {
                override fun createFromParcel(source: Parcel): EPGViewSavedState = EPGViewSavedState(source)
                override fun newArray(size: Int): Array<EPGViewSavedState?> = arrayOfNulls(size)
            }
        }
    }
}

/*
 * A horizontally scrolling time axis for a programme grid, where the scroll offset maps linearly
 * to a time. anchorDate is the time at scroll 0 and hourWidth gives the pixels per hour; timeToX
 * and syncDisplayedTimeWithScroll convert between the two directions. displayedDate is the time
 * under the centre line, and every change to it goes through setDisplayedTime, which also
 * recomputes selectedSlot. onMeasure derives the scroll limits from startDate and the last period,
 * scrollBy enforces them, and onDraw paints the slot boundaries, the now line, the centre marker,
 * a label, two-hour ticks and navigation arrows. Touch input goes through the TouchListener and
 * GestureListener registered in the constructor; stopRefresh cancels the refresh task on the
 * main-thread handler.
 */
package tv.mirada.iris.android.androidcomponents.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.core.view.GestureDetectorCompat;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import tv.mirada.iris.android.androidinterface.model.TimePeriod;
import tv.mirada.iris.android.androidinterface.model.TimePeriodList;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.domain.time.TimePeriodUseCase;
import tv.mirada.iris.uiframework.utils.format.TimeFormatter;

import androidx.core.content.ContextCompat;
import unnamed.DimensionUtils;
import unnamed.EnumUtils;
import unnamed.GestureListener;
import unnamed.TimeAxisUpdateTask;
import unnamed.TimeChangedListener;
import unnamed.TouchListener;
import unnamed.ViewUtils2;

@SuppressWarnings("FieldCanBeLocal")
public class TimeAxisPhoneView extends View {
    public static final int DEFAULT_FLAGS = 0;

    public TimeChangedListener timeChangedListener;
    /**
     * The time at scroll offset 0. initDisplayDate moves it to the current time, and every
     * time/pixel conversion is measured from it.
     */
    public Date anchorDate;
    public final Rect textBounds = new Rect();
    public final GregorianCalendar calendar;
    public final Paint bitmapPaint = new Paint();
    public final TimePeriodUseCase timePeriodUseCase;
    /**
     * Reset to the current time at each draw and used to compute the five-minute window for
     * inCurrentSlot.
     */
    public Date currentDate = new Date();
    /**
     * True when displayedDate lies inside the current five-minute window. It is only updated on
     * draws where nowPeriod starts before the tonight period.
     */
    public boolean inCurrentSlot;
    /**
     * 60 × 60 × 1000 = 3,600,000 ms.
     */
    public final float msPerHour = 60f * 60f * 1000f;
    public final GestureDetectorCompat gestureDetector;
    public final Scroller scroller;

    /**
     * Pixels per hour of time: 40 dp, which is 120 px at a density of 3.
     */
    public final float hourWidth;
    public final Bitmap indicatorIcon;
    public Bitmap leftArrow;
    public Bitmap rightArrow;

    /**
     * Placeholder limits that are replaced by onMeasure before the first layout-based scroll.
     */
    public Integer minScrollX = -10000;
    public Integer maxScrollX = 10000;

    public float slotWidth = 170f;
    public int arrowPadding = 15;
    public final Rect labelBounds = new Rect();
    public final Rect currentLabelBounds = new Rect();
    /**
     * Filled in onDraw from the visible rectangle. timeToX reads its width, so conversions made
     * before the first draw use a width of 0.
     */
    public final Rect visibleBounds = new Rect();
    public final Rect arrowBounds = new Rect();

    public float viewHeight;

    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    public final TimeAxisUpdateTask refreshRunnable = new TimeAxisUpdateTask(this, 1);

    public final Paint centerLinePaint;
    public final Paint nowIndicatorPaint;
    public final Paint gridPaint;
    public final Paint boundaryPaint;
    public final Paint hourLabelPaint;
    public final Paint currentLabelPaint;
    public final float tickLength;
    public final float labelOffset;
    public Date displayedDate = new Date();
    /**
     * Derived from displayedDate by setDisplayedTime. Code that sets it directly must do so after
     * any scroll, as selectSlot does.
     */
    public TimePeriod selectedSlot;
    public final GestureListener gestureListener;
    /**
     * The earliest time the axis scrolls back to; nothing is drawn until it is set.
     */
    public Date startDate;

    @SuppressLint("ClickableViewAccessibility")
    public TimeAxisPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Paint();
        new Rect();
        new Rect();
        new Rect();
        new Paint().setColor(0xFF00FFFF);
        Resources resources = getResources();

        this.calendar = new GregorianCalendar();

        timePeriodUseCase = new TimePeriodUseCase(resources);
        // onDraw returns early while startDate is null, so outside edit mode nothing is drawn
        // unless startDate is set elsewhere.
        if (isInEditMode()) {
            startDate = new Date();
        }
        // Starts on the current period until the first setDisplayedTime call replaces it.
        selectedSlot = timePeriodUseCase.nowPeriod;

        viewHeight = DimensionUtils.dpToPxFloat(50, resources.getDisplayMetrics());

        centerLinePaint = new Paint();
        centerLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.primary_leanback));
        centerLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.grid_now_indicator_width));

        nowIndicatorPaint = new Paint();
        nowIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.focus));
        nowIndicatorPaint.setStrokeWidth(getResources().getDimension(R.dimen.grid_now_indicator_width));

        gridPaint = new Paint();
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey));

        tickLength = DimensionUtils.dpToPxFloat(11, resources.getDisplayMetrics());
        labelOffset = DimensionUtils.dpToPxFloat(4, resources.getDisplayMetrics());

        boundaryPaint = new Paint();
        boundaryPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey));

        hourWidth = DimensionUtils.dpToPxFloat(40, resources.getDisplayMetrics());

        hourLabelPaint = new Paint();
        hourLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey));
        hourLabelPaint.setTextSize(DimensionUtils.spToPx(10, resources.getDisplayMetrics()));

        currentLabelPaint = new Paint();
        currentLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.primary_leanback));
        currentLabelPaint.setTextSize(DimensionUtils.spToPx(20, resources.getDisplayMetrics()));
        currentLabelPaint.setAntiAlias(true);

        // Overrides the 170 and 15 field defaults with density-scaled values of 80 dp and 10 dp.
        slotWidth = DimensionUtils.dpToPxFloat(80, resources.getDisplayMetrics());
        arrowPadding = DimensionUtils.dpToPx(10, resources.getDisplayMetrics());

        gestureListener = new GestureListener(this, 0);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);

        scroller = new Scroller(getContext());

        leftArrow = ViewUtils2.getTintedBitmap(getContext(), R.drawable.icon_left_arrow, R.color.primary_companion_50);
        rightArrow = ViewUtils2.getTintedBitmap(getContext(), R.drawable.icon_right_arrow, R.color.primary_companion_50);

        indicatorIcon = ViewUtils2.getTintedBitmap(getContext(), R.drawable.icon_grid_indicator, null);

        // Touch events are handled by TouchListener and GestureListener, both constructed with a
        // reference to this view.
        this.setOnTouchListener(new TouchListener(this, 0));

        // Runs after all fields are set; on first construction it only sets anchorDate to now.
        initDisplayDate();
    }

    // Updates the displayed time from the current horizontal scroll position
    public static void syncDisplayedTimeWithScroll(TimeAxisPhoneView view) {
        double scrollX = view.getScrollX();
        // Each pixel of scroll adds the rounded-up ms per pixel. With hourWidth at 120 px, that is
        // 30,000 ms per pixel, counted from anchorDate.
        view.setDisplayedTime((long) (Math.ceil(view.msPerHour / view.hourWidth) * scrollX + view.anchorDate.getTime()));
        // After the conversion, a time past the end date is pulled back to 5 s before it.
        // setDisplayedTime then truncates seconds and caps the result at the last period's end.
        Date maxDate = view.timePeriodUseCase.computeEndDate();
        if (view.displayedDate.after(maxDate)) {
            view.setDisplayedTime(maxDate.getTime() - 5000);
        }
    }

    public static void selectSlot(TimeAxisPhoneView view, TimePeriod slot) {
        if (slot == null) {
            return;
        }
        // Catch-up availability is read on every call, so it is never cached on the view.
        boolean userPaid = UseCaseAssembler.createUserFeaturesUseCase().isCatchupAvailable();
        // Users without catch-up who pick a slot that started in the past are moved to the current
        // time, but the slot is still recorded as selected.
        if (userPaid || !slot.getRoundedStart().before(new Date())) {
            view.scrollToTime(slot.getRoundedStart().getTime());
            if (view.timeChangedListener != null) {
                view.timeChangedListener.onTimeChanged(slot.getRoundedStart().getTime());
            }
            // scrollToTime already replaced selectedSlot with the slot containing the new time, so
            // the explicit slot must be assigned afterwards or it would be lost.
            view.selectedSlot = slot;
        } else {
            view.scrollToTime(new Date().getTime());
            if (view.timeChangedListener != null) {
                view.timeChangedListener.onTimeChanged(new Date().getTime());
            }
            view.selectedSlot = slot;
        }
    }

    public final void initDisplayDate() {
        // The first call creates the anchor. Later calls move the anchor to now and then scroll
        // back to the same displayed time, so the centre stays on that time while the pixel origin
        // shifts.
        if (anchorDate == null) {
            anchorDate = new Date();
        } else {
            anchorDate.setTime(System.currentTimeMillis());
            scrollToTime(displayedDate.getTime());
        }
    }

    // Alignment values: 1 = start, 2 = center, 3 = end
    public final void drawAlignedBitmap(Bitmap bitmap, int x, int y, int padding, int horizontalAlign, int verticalAlign, Canvas canvas, Rect bounds) {
        // Padding is applied on both sides. For example, a 30 px bitmap with padding 10 occupies
        // 50 px.
        int bitmapWidthWithPadding = bitmap.getWidth() + 2 * padding;
        int bitmapHeightWithPadding = bitmap.getHeight() + 2 * padding;
        if (horizontalAlign == 0) {
            throw new NullPointerException();
        }

        switch (horizontalAlign) {
            case 2:
                // Centre alignment puts the bitmap's middle at x. With end alignment, a 30 px
                // bitmap with padding 10 at x = 1080 gives x = 1030, the bitmap is drawn at 1040,
                // and the bounds span 1030–1080.
                x = x - bitmap.getWidth() / 2 - padding;
                break;
            case 3:
                x = x - bitmapWidthWithPadding;
                break;
        }

        if (verticalAlign == 0) {
            throw new NullPointerException();
        }
        switch (verticalAlign) {
            case 2:
                y = y - bitmap.getHeight() / 2 - padding;
                break;
            case 3:
                y = y - bitmap.getHeight() - padding;
                break;
        }
        // x and y are the top-left of the padded box, so the bitmap itself starts one padding
        // further in. A negative padding, as used for the indicator icon, shifts it outwards.
        canvas.drawBitmap(bitmap, x + padding, y + padding, bitmapPaint);
        if (bounds != null) {
            bounds.set(x, y, x + bitmapWidthWithPadding, y + bitmapHeightWithPadding);
        }
    }

    // Alignment values: 1 = start, 2 = center, 3 = end
    public final void drawText(String text, int x, int y, int horizontalAlign, int verticalAlign, Paint textPaint, Canvas canvas, Rect bounds) {
        // When no bounds are given, the shared textBounds is used as scratch, so its contents are
        // overwritten by every such call.
        if (bounds == null) {
            bounds = textBounds;
        }
        // The measured bounds are relative to the baseline, and only their width and height are
        // used below.
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        if (verticalAlign == 0) {
            throw new NullPointerException();
        }
        // The vertical alignment moves y, which becomes the baseline. Start shifts it down one
        // text height so the text's top sits at y, centre shifts it down half a height, and end
        // leaves the text's bottom on y.
        switch (verticalAlign) {
            case 2:
                y = y + bounds.height() / 2;
                break;
            case 1:
                y = y + bounds.height();
                break;
        }

        if (horizontalAlign == 0) {
            throw new NullPointerException();
        }
        // Sets the paint's alignment to match the requested one, so callers sharing a paint
        // inherit the last alignment used.
        switch (horizontalAlign) {
            case 2:
                textPaint.setTextAlign(Paint.Align.CENTER);
                bounds.set(x - bounds.width() / 2, y - bounds.height(), x + bounds.width() / 2, y);
                break;
            case 1:
                textPaint.setTextAlign(Paint.Align.LEFT);
                bounds.set(x, y - bounds.height(), x + bounds.width(), y);
                break;
            case 3:
                textPaint.setTextAlign(Paint.Align.RIGHT);
                bounds.set(x, y - bounds.height(), x, y);
                break;
        }
        canvas.drawText(text, x, y, textPaint);
    }

    public final void drawHourLine(long time, Canvas canvas) {
        // Draws a tick of tickLength rising from the bottom edge, then the hour label to the right
        // of it.
        float x = timeToX(time);

        canvas.drawLine(x, getHeight() - tickLength, x, getHeight(), gridPaint);

        // tempDate is shared scratch. onDraw formats its own label from tempDate before the hour
        // loops run, so the reuse here does not disturb that label.
        Date nextHourLabel = tempDate;
        nextHourLabel.setTime(time);
        // Hours before the start of the current period are labelled in the past-event colour.
        if (nextHourLabel.getTime() < timePeriodUseCase.nowPeriod.start.getTime()) {
            hourLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.retrogrid_past_event_hour_color));
        } else {
            hourLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.secondary));
        }
        // The label is left-aligned labelOffset px after the tick and vertically centred on the
        // tick's top end.
        drawText(TimeFormatter.getInstance().formatHour(nextHourLabel), (int) (x + labelOffset), (int) (getHeight() - tickLength), 1, 2, hourLabelPaint, canvas, labelBounds);
    }

    public void setOnTimeChangedListener(TimeChangedListener listener) {
        timeChangedListener = listener;
    }

    /** Shows the given time at the centre of the axis. */
    public void setTime(long time) {
        scrollToTime(time);
    }

    /** Stops the periodic refresh that follows the current time. */
    public void stopRefresh() {
        // Removes pending posts of refreshRunnable from the main-thread handler.
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    public final void scrollToTime(long time) {
        setDisplayedTime(time);
        // The scroll offset puts the time's x at the view's centre. With a 1080 px width and a 120
        // px hour, a time 30 minutes after the anchor gives x = 540 + 60 = 600, so the view
        // scrolls to 600 − 540 = 60. scrollTo does not clamp to the min and max limits.
        this.scrollTo((int) Math.ceil(timeToX(time) - Math.floor(getWidth() / 2f)), 0);
    }

    /**
     * Scratch Date reused for formatting, so no object is allocated on each draw.
     */
    public final Date tempDate = new Date();

    public Date getDisplayedDate() {
        return displayedDate;
    }

    public TimePeriodUseCase getTimePeriodUseCase() {
        return timePeriodUseCase;
    }

    public final float timeToX(long time) {
        // Half the visible width is added so that anchorDate lies at the view's centre when the
        // scroll offset is 0. Ceil rounds any fraction up to the next pixel.
        return (float) Math.ceil(visibleBounds.width() / 2f + (time - anchorDate.getTime()) * hourWidth / msPerHour);
    }

    public final void setDisplayedTime(long time) {
        displayedDate.setTime(time);
        // The field is reassigned to the truncated result, so callers should read it again through
        // getDisplayedDate rather than keep an old reference.
        displayedDate = TimePeriod.truncateSeconds(displayedDate);
        // Times past the end of the last period are capped at that end.
        if (displayedDate.getTime() > timePeriodUseCase.getLastPeriod().end.getTime()) {
            displayedDate = new Date(timePeriodUseCase.getLastPeriod().end.getTime());
        }
        // Every change of displayed time recomputes the slot, which overrides any slot assigned
        // earlier.
        selectedSlot = getSlotForTime();
    }

    @SuppressWarnings("unchecked")
    private TimePeriod getSlotForTime() {
        // Checked in order: the current period, earlier today, tonight, then each period in the
        // refreshed list. If the time matches none of them, the current period is used.
        Date time = displayedDate;
        if (timePeriodUseCase.nowPeriod.contains(time)) {
            return timePeriodUseCase.nowPeriod;
        }

        if (timePeriodUseCase.refreshEarlierToday().contains(time)) {
            return timePeriodUseCase.refreshEarlierToday();
        }

        if (timePeriodUseCase.refreshTonight().contains(time)) {
            return timePeriodUseCase.refreshTonight();
        }

        // The list is refreshed before it is scanned, so the slots match the current time.
        TimePeriodList epgPlaybackHolder = timePeriodUseCase.timePeriods;
        epgPlaybackHolder.refresh();
        List<TimePeriod> retroSlots = (List<TimePeriod>) epgPlaybackHolder.periods;
        for (TimePeriod slot : retroSlots) {
            if (slot.contains(time)) {
                return slot;
            }
        }

        return timePeriodUseCase.nowPeriod;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (startDate == null) {
            return;
        }

        Rect bounds = visibleBounds;

        // When the view is partly off-screen, the visible rectangle is narrower than the view. The
        // full rectangle is then used instead, so the centre marker and label stay at the view's
        // centre.
        getLocalVisibleRect(bounds);

        if (bounds.width() < getWidth()) {
            bounds.set(0, 0, getWidth(), getHeight());
        }

        currentDate.setTime(System.currentTimeMillis());
        currentDate = TimePeriod.truncateSeconds(currentDate);

        // Floors the current time to five minutes. For example, 10:07 gives a window from 10:05 to
        // 10:10.
        long start = currentDate.getTime() - currentDate.getTime() % (5 * 60 * 1000);
        long end = start + 5 * 60 * 1000;
        TimePeriod realSlot;
        // The tonight period's boundaries are only drawn, and inCurrentSlot only updated, while
        // the current period starts before the tonight period.
        if (timePeriodUseCase.nowPeriod.start.before(timePeriodUseCase.refreshTonight().start)) {
            realSlot = timePeriodUseCase.refreshTonight();
            inCurrentSlot = displayedDate.getTime() >= start && displayedDate.getTime() <= end;
        } else {
            realSlot = null;
        }

        // Vertical lines mark both ends of the selected slot across the full height. Each end is
        // skipped if null.
        if (selectedSlot != null && selectedSlot.start != null) {
            float selectedSlotStart = timeToX(selectedSlot.start.getTime());
            canvas.drawLine(selectedSlotStart, 0, selectedSlotStart, getHeight(), boundaryPaint);
        }

        if (selectedSlot != null && selectedSlot.end != null) {
            float selectedSlotEnd = timeToX(selectedSlot.end.getTime());
            canvas.drawLine(selectedSlotEnd, 0, selectedSlotEnd, getHeight(), boundaryPaint);
        }

        if (realSlot != null && realSlot.start != null) {
            float realStart = timeToX(realSlot.start.getTime());
            canvas.drawLine(realStart, 0, realStart, getHeight(), boundaryPaint);
        }

        if (realSlot != null && realSlot.end != null) {
            float realEnd = timeToX(realSlot.end.getTime());
            canvas.drawLine(realEnd, 0, realEnd, getHeight(), boundaryPaint);
        }

        // The centre marker covers the lower 40 % of the height, from 60 % down to the bottom.
        canvas.drawLine(bounds.centerX(), getHeight() * 0.6f, bounds.centerX(), getHeight(), centerLinePaint);

        // The now line follows the clock on every draw, independent of scrolling.
        float nowX = timeToX(System.currentTimeMillis());
        canvas.drawLine(nowX, 0, nowX, getHeight(), nowIndicatorPaint);


        // Centred horizontally on the middle and top-aligned. Padding −1 moves the box one pixel
        // out on each side, while the bitmap itself still starts at the top edge.
        drawAlignedBitmap(indicatorIcon, bounds.centerX(), 0, -1, 2, 1, canvas, null);

        // The label shows the displayed time floored to five minutes; for example, 14:23 becomes
        // 14:20.
        long time = displayedDate.getTime() - (displayedDate.getTime() % (1000 * 60 * 5));
        tempDate.setTime(time);
        String label = TimeFormatter.getInstance().formatDate(tempDate);

        if (displayedDate.getTime() < timePeriodUseCase.nowPeriod.start.getTime()) {
            currentLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.retrogrid_past_event_hour_color));
        } else {
            currentLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.primary_leanback));
        }

        if (!isInEditMode()) {
            if (selectedSlot != null) {
                // The slot's formatted period and the time label are joined with a space and drawn
                // end-aligned so their bottom sits on the vertical centre. Edit mode skips this
                // text.
                String slotText = EnumUtils.concat(Assemblers.getDateUtil().formatTimePeriod(getContext(), selectedSlot), " ", label);
                drawText(slotText, bounds.centerX(), bounds.centerY(), 2, 3, currentLabelPaint, canvas, currentLabelBounds);
            }
        }

        for (int i = 0; ; i++) {
            // Ticks start from the displayed time floored to a multiple of 2 hours (7,200,000 ms)
            // of epoch time and step forward 2 hours at a time. The loop stops at the first tick
            // whose x reaches the right edge.
            long nextHourTime = (displayedDate.getTime() - (displayedDate.getTime()) % (60 * 60 * 2 * 1000)) + i * 2 * 60 * 60 * 1000;
            if (displayedDate.getTime() - displayedDate.getTime() % (60 * 60 * 2 * 1000) % 2 != 0) {
                nextHourTime -= 60 * 60 * 1000;
            }
            if (timeToX(nextHourTime) >= bounds.right) {
                break;
            }
            drawHourLine(nextHourTime, canvas);
        }

        // The same stepping runs backwards from one interval before the base tick, until a tick's
        // x reaches the left edge.
        for (int i = -1; ; i--) {
            long nextHourTime = (displayedDate.getTime() - (displayedDate.getTime()) % (60 * 60 * 2 * 1000)) + i * 2 * 60 * 60 * 1000;
            if (displayedDate.getTime() - displayedDate.getTime() % (60 * 60 * 2 * 1000) % 2 != 0) {
                nextHourTime -= 60 * 60 * 1000;
            }
            if (timeToX(nextHourTime) <= bounds.left) {
                break;
            }
            drawHourLine(nextHourTime, canvas);
        }

        if (selectedSlot != null) {
            // The left arrow is hidden on the first period. It is also hidden on the current
            // period when the first period equals today's period.
            boolean isFirstSlot = selectedSlot.equals(timePeriodUseCase.getFirstPeriod()) || selectedSlot.equals(timePeriodUseCase.nowPeriod) && timePeriodUseCase.getFirstPeriod().equals(timePeriodUseCase.refreshToday());
            boolean isLastSlot = selectedSlot.equals(timePeriodUseCase.getLastPeriod());
            // Both arrows are rescaled to 75 % of the visible height on every draw, and the fields
            // are replaced with the scaled bitmaps.
            leftArrow = Bitmap.createScaledBitmap(leftArrow, (int) (bounds.height() * 0.75), (int) (bounds.height() * 0.75), true);
            rightArrow = Bitmap.createScaledBitmap(rightArrow, (int) (bounds.height() * 0.75), (int) (bounds.height() * 0.75), true);
            if (!isFirstSlot) {
                drawAlignedBitmap(leftArrow, bounds.left, (int) (bounds.height() * 0.35), arrowPadding, 1, 2, canvas, arrowBounds);
            }
            if (!isLastSlot) {
                drawAlignedBitmap(rightArrow, bounds.right, (int) (bounds.height() * 0.35), arrowPadding, 3, 2, canvas, arrowBounds);
            }
        }
        // A one-pixel baseline along the bottom edge spans the visible bounds.
        canvas.drawLine(bounds.left, getHeight() - 1, bounds.right, getHeight() - 1, gridPaint);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the height straight from the spec and ignores the mode, so the view uses whatever
        // height its parent offers.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        tempDate.setTime(System.currentTimeMillis());
        calendar.setTime(tempDate);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        TimePeriodList epgPlaybackHolder = timePeriodUseCase.timePeriods;
        epgPlaybackHolder.refresh();

        // The left limit is startDate, or now when startDate is unset, measured relative to the
        // anchor.
        long leftTime = -anchorDate.getTime() + (startDate == null ? System.currentTimeMillis() : startDate.getTime());
        List<TimePeriod> slots = (List<TimePeriod>) epgPlaybackHolder.periods;
        // Requires the refreshed period list to hold at least one period; the last period's end
        // sets the right limit.
        long rightTime = -anchorDate.getTime() + slots.get(slots.size() - 1).end.getTime();

        // Converts ms to pixels. For example, a startDate 6 hours before the anchor with a 120 px
        // hour gives −21,600,000 × 120 / 3,600,000 = −720.
        minScrollX = (int) (leftTime * hourWidth / msPerHour);
        maxScrollX = (int) (rightTime * hourWidth / msPerHour);

        setMeasuredDimension(width, (int) viewHeight);
    }

    @Override
    public final void scrollBy(int x, int y) {
        // A step that would leave the range is dropped entirely rather than clamped. For example,
        // with scrollX at 700, a maximum of 720 and a step of 30, the target of 730 is out of
        // range, so x becomes 0 and the view stays at 700.
        if (getScrollX() + x < minScrollX || getScrollX() + x > maxScrollX) {
            x = DEFAULT_FLAGS;
        }
        super.scrollBy(x, y);
    }

    @Override
    public final void scrollTo(int x, int y) {
        // The vertical offset is always forced to 0, so the axis scrolls only horizontally.
        super.scrollTo(x, DEFAULT_FLAGS);
    }
}

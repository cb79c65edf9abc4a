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

import io.sentry.util.h;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.AnalyticsEventBuilder;
import androidx.core.content.ContextCompat;
import unnamed.DimensionUtils;
import unnamed.ElementsMappers;
import unnamed.EnumUtils;
import unnamed.GestureListener;
import unnamed.PlaybackHolder;
import unnamed.ServiceLocator;
import unnamed.StyleableAttrs3;
import unnamed.TimeAxisUpdateTask;
import unnamed.TimeChangedListener;
import unnamed.TimeFormatter;
import unnamed.TimePeriodUseCase;
import unnamed.TimeSlot;
import unnamed.TouchListener;
import unnamed.ViewUtils2;

@SuppressWarnings("FieldCanBeLocal")
public class TimeAxisPhoneView extends View {
    public static final int DEFAULT_FLAGS = 0;

    public TimeChangedListener timeChangedListener;
    public Date anchorDate;
    public final Rect textBounds = new Rect();
    public final GregorianCalendar calendar;
    public final Paint bitmapPaint = new Paint();
    public final TimePeriodUseCase timePeriodUseCase;
    public Date currentDate = new Date();
    public boolean inCurrentSlot;
    /**
     * 3,600,000 ms. Together with hourWidth, it converts between time and pixels.
     */
    public final float msPerHour = 60f * 60f * 1000f;
    public final GestureDetectorCompat gestureDetector;
    public final Scroller scroller;

    public final float hourWidth;
    public final Bitmap indicatorIcon;
    public Bitmap leftArrow;
    public Bitmap rightArrow;

    /**
     * Placeholder limits that are replaced in onMeasure from the current time and the last slot's
     * end.
     */
    public Integer minScrollX = -10000;
    public Integer maxScrollX = 10000;

    public float slotWidth = 170f;
    public int arrowPadding = 15;
    public final Rect labelBounds = new Rect();
    public final Rect currentLabelBounds = new Rect();
    public final Rect visibleBounds = new Rect();
    public final Rect arrowBounds = new Rect();

    public float viewHeight;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TimeAxisUpdateTask updateTask = new TimeAxisUpdateTask(this, 1);

    public final Paint centerLinePaint;
    public final Paint nowIndicatorPaint;
    public final Paint gridPaint;
    public final Paint boundaryPaint;
    public final Paint hourLabelPaint;
    public final Paint currentLabelPaint;
    public final float tickLength;
    public final float labelOffset;
    public Date displayedDate = new Date();
    public TimeSlot selectedSlot;
    public final GestureListener gestureListener;
    public Date previewDate;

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
        // onDraw returns early while previewDate is null, so outside edit mode nothing is drawn
        // unless previewDate is set elsewhere.
        if (isInEditMode()) {
            previewDate = new Date();
        }
        selectedSlot = timePeriodUseCase.defaultSlot;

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

        slotWidth = DimensionUtils.dpToPxFloat(80, resources.getDisplayMetrics());
        arrowPadding = DimensionUtils.dpToPx(10, resources.getDisplayMetrics());

        gestureListener = new GestureListener(this, 0);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);

        scroller = new Scroller(getContext());

        leftArrow = ViewUtils2.getTintedBitmap(getContext(), R.drawable.icon_left_arrow, R.color.primary_companion_50);
        rightArrow = ViewUtils2.getTintedBitmap(getContext(), R.drawable.icon_right_arrow, R.color.primary_companion_50);

        indicatorIcon = ViewUtils2.getTintedBitmap(getContext(), R.drawable.icon_grid_indicator, null);

        this.setOnTouchListener(new TouchListener(this, 0));

        getContext().obtainStyledAttributes(attrs, StyleableAttrs3.ATTRS).recycle();

        // The first call only creates anchorDate; later calls move it to now and scroll back to
        // the shown time.
        initDisplayDate();
    }

    // Updates the displayed time from the current horizontal scroll position
    public static void syncDisplayedTimeWithScroll(TimeAxisPhoneView view) {
        double scrollX = view.getScrollX();
        // Each pixel of scroll adds the rounded-up ms per pixel. With hourWidth at 120 px, that is
        // 30,000 ms per pixel, counted from currentDate.
        view.setDisplayedTime((long) (Math.ceil(view.msPerHour / view.hourWidth) * scrollX + view.currentDate.getTime()));
        Date maxDate = view.timePeriodUseCase.getMaxDate();
        if (view.displayedDate.after(maxDate)) {
            // Stays 5 s before the maximum date so the displayed time remains inside the range.
            view.setDisplayedTime(maxDate.getTime() - 5000);
        }
    }

    public static void selectSlot(TimeAxisPhoneView view, TimeSlot slot) {
        if (slot == null) {
            return;
        }
        boolean userPaid = AnalyticsEventBuilder.getFeatures().isUserPaid();
        // Users who are not paid and pick a slot that started in the past are moved to the current
        // time, but the slot is still recorded as selected.
        if (userPaid || !slot.getTruncatedDate().before(new Date())) {
            view.scrollToTime(slot.getTruncatedDate().getTime());
            if (view.timeChangedListener != null) {
                ((h) view.timeChangedListener).i(slot.getTruncatedDate().getTime());
            }
            view.selectedSlot = slot;
        } else {
            view.scrollToTime(new Date().getTime());
            if (view.timeChangedListener != null) {
                ((h) view.timeChangedListener).i(new Date().getTime());
            }
            view.selectedSlot = slot;
        }
    }

    public final void initDisplayDate() {
        // Every x position is measured from anchorDate, so moving it shifts the whole axis.
        if (anchorDate == null) {
            anchorDate = new Date();
        } else {
            anchorDate.setTime(System.currentTimeMillis());
            scrollToTime(displayedDate.getTime());
        }
    }

    // Alignment values: 1 = start, 2 = center, 3 = end
    public final void drawAlignedBitmap(Bitmap bitmap, int x, int y, int padding, int horizontalAlign, int verticalAlign, Canvas canvas, Rect bounds) {
        int bitmapWidthWithPadding = bitmap.getWidth() + 2 * padding;
        int bitmapHeightWithPadding = bitmap.getHeight() + 2 * padding;
        // 0 is rejected. Values other than 2 and 3 keep x as given, so any of them acts as start
        // alignment.
        if (horizontalAlign == 0) {
            throw new NullPointerException();
        }

        switch (horizontalAlign) {
            case 2:
                // The bounds include the padding, so centring subtracts half the bitmap and one
                // padding, and the draw call adds the padding back.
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
        // A negative padding, as onDraw passes, moves the bitmap outward and shrinks the bounds.
        canvas.drawBitmap(bitmap, x + padding, y + padding, bitmapPaint);
        if (bounds != null) {
            bounds.set(x, y, x + bitmapWidthWithPadding, y + bitmapHeightWithPadding);
        }
    }

    // Alignment values: 1 = start, 2 = center, 3 = end
    public final void drawText(String text, int x, int y, int horizontalAlign, int verticalAlign, Paint textPaint, Canvas canvas, Rect bounds) {
        if (bounds == null) {
            // With no bounds given, the shared textBounds is overwritten.
            bounds = textBounds;
        }
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        if (verticalAlign == 0) {
            throw new NullPointerException();
        }
        // y is the text baseline. 1 moves it down by the text height so the top sits at y, 2
        // centres it, and 3 leaves it so the text sits above y.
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
                // Right-aligned bounds come out with zero width.
                bounds.set(x, y - bounds.height(), x, y);
                break;
        }
        canvas.drawText(text, x, y, textPaint);
    }

    public final void drawHourLine(long time, Canvas canvas) {
        float x = timeToX(time);

        canvas.drawLine(x, getHeight() - tickLength, x, getHeight(), gridPaint);

        Date nextHourLabel = tempDate;
        nextHourLabel.setTime(time);
        // Hours before the default slot's start use the past-hour colour.
        if (nextHourLabel.getTime() < timePeriodUseCase.defaultSlot.startDate.getTime()) {
            hourLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.retrogrid_past_event_hour_color));
        } else {
            hourLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.secondary));
        }
        drawText(TimeFormatter.getInstance().formatHour(nextHourLabel), (int) (x + labelOffset), (int) (getHeight() - tickLength), 1, 2, hourLabelPaint, canvas, labelBounds);
    }

    public void setOnTimeChangedListener(TimeChangedListener listener) {
        timeChangedListener = listener;
    }

    public final void scrollToTime(long time) {
        setDisplayedTime(time);
        // Centres the time: scroll so its x sits half the view width from the left edge.
        this.scrollTo((int) Math.ceil(timeToX(time) - Math.floor(getWidth() / 2f)), 0);
    }

    public final Date tempDate = new Date();

    public Date getDisplayedDate() {
        return displayedDate;
    }

    public TimePeriodUseCase getTimePeriodUseCase() {
        return timePeriodUseCase;
    }

    public final float timeToX(long time) {
        // The visible centre is anchorDate; for example, 30 min later with hourWidth at 120 px
        // lands 60 px right of the centre.
        return (float) Math.ceil(visibleBounds.width() / 2f + (time - anchorDate.getTime()) * hourWidth / msPerHour);
    }

    public final void setDisplayedTime(long time) {
        displayedDate.setTime(time);
        displayedDate = TimeSlot.truncateToMinute(displayedDate);
        // Times past the last slot's end are clamped to that end.
        if (displayedDate.getTime() > timePeriodUseCase.getLastSlot().endDate.getTime()) {
            displayedDate = timePeriodUseCase.getLastSlot().endDate;
        }
        selectedSlot = getSlotForTime();
    }

    @SuppressWarnings("unchecked")
    private TimeSlot getSlotForTime() {
        Date time = displayedDate;
        if (timePeriodUseCase.defaultSlot.isWithin(time)) {
            return timePeriodUseCase.defaultSlot;
        }

        if (timePeriodUseCase.getAdjacentSlot().isWithin(time)) {
            return timePeriodUseCase.getAdjacentSlot();
        }

        if (timePeriodUseCase.getRealSlot().isWithin(time)) {
            return timePeriodUseCase.getRealSlot();
        }

        PlaybackHolder epgPlaybackHolder = timePeriodUseCase.slotHolder;
        // Runs after the three fixed slots miss; if no retro slot contains the time either, the
        // default slot is returned.
        epgPlaybackHolder.refreshAndSort();
        List<TimeSlot> retroSlots = (List<TimeSlot>) epgPlaybackHolder.slots;
        for (TimeSlot slot : retroSlots) {
            if (slot.isWithin(time)) {
                return slot;
            }
        }

        return timePeriodUseCase.defaultSlot;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (previewDate == null) {
            return;
        }

        Rect bounds = visibleBounds;

        getLocalVisibleRect(bounds);

        // When the view is only partly visible, the whole view size is used so the centre line and
        // labels stay in place.
        if (bounds.width() < getWidth()) {
            bounds.set(0, 0, getWidth(), getHeight());
        }

        currentDate.setTime(System.currentTimeMillis());
        currentDate = TimeSlot.truncateToMinute(currentDate);

        // The 5-minute window around now, e.g. 10:07 gives 10:05 to 10:10.
        long start = currentDate.getTime() - currentDate.getTime() % (5 * 60 * 1000);
        long end = start + 5 * 60 * 1000;
        TimeSlot realSlot;
        // The real slot's boundaries are drawn only when the default slot starts before it.
        if (timePeriodUseCase.defaultSlot.startDate.before(timePeriodUseCase.getRealSlot().startDate)) {
            realSlot = timePeriodUseCase.getRealSlot();
            inCurrentSlot = displayedDate.getTime() >= start && displayedDate.getTime() <= end;
        } else {
            realSlot = null;
        }

        if (selectedSlot != null && selectedSlot.startDate != null) {
            float selectedSlotStart = timeToX(selectedSlot.startDate.getTime());
            canvas.drawLine(selectedSlotStart, 0, selectedSlotStart, getHeight(), boundaryPaint);
        }

        if (selectedSlot != null && selectedSlot.endDate != null) {
            float selectedSlotEnd = timeToX(selectedSlot.endDate.getTime());
            canvas.drawLine(selectedSlotEnd, 0, selectedSlotEnd, getHeight(), boundaryPaint);
        }

        if (realSlot != null && realSlot.startDate != null) {
            float realStart = timeToX(realSlot.startDate.getTime());
            canvas.drawLine(realStart, 0, realStart, getHeight(), boundaryPaint);
        }

        if (realSlot != null && realSlot.endDate != null) {
            float realEnd = timeToX(realSlot.endDate.getTime());
            canvas.drawLine(realEnd, 0, realEnd, getHeight(), boundaryPaint);
        }

        canvas.drawLine(bounds.centerX(), getHeight() * 0.6f, bounds.centerX(), getHeight(), centerLinePaint);

        float nowX = timeToX(System.currentTimeMillis());
        canvas.drawLine(nowX, 0, nowX, getHeight(), nowIndicatorPaint);


        drawAlignedBitmap(indicatorIcon, bounds.centerX(), 0, -1, 2, 1, canvas, null);

        // The label rounds down to 5 minutes; 14:38 is shown as 14:35.
        long time = displayedDate.getTime() - (displayedDate.getTime() % (1000 * 60 * 5));
        tempDate.setTime(time);
        String label = ElementsMappers.formatDate(tempDate);

        if (displayedDate.getTime() < timePeriodUseCase.defaultSlot.startDate.getTime()) {
            currentLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.retrogrid_past_event_hour_color));
        } else {
            currentLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.primary_leanback));
        }

        if (!isInEditMode()) {
            if (selectedSlot != null) {
                String slotText = EnumUtils.concat(ServiceLocator.getProfileInfo().getSlotName(getContext(), selectedSlot), " ", label);
                drawText(slotText, bounds.centerX(), bounds.centerY(), 2, 3, currentLabelPaint, canvas, currentLabelBounds);
            }
        }

        for (int i = 0; ; i++) {
            // Steps are in two-hour units from the time rounded down to a 2-hour boundary; the
            // loop stops at the first line past the right edge.
            long nextHourTime = (long) ((displayedDate.getTime() - (displayedDate.getTime()) % (60 * 60 * 2 * 1000)) + i * 2 * 60 * 60 * 1000);
            if (displayedDate.getTime() - displayedDate.getTime() % (60 * 60 * 2 * 1000) % 2 != 0) {
                nextHourTime -= 60 * 60 * 1000;
            }
            if (timeToX(nextHourTime) >= bounds.right) {
                break;
            }
            drawHourLine(nextHourTime, canvas);
        }

        // Same as above going left from the step before, stopping at the first line at or past the
        // left edge.
        for (int i = -1; ; i--) {
            long nextHourTime = (long) ((displayedDate.getTime() - (displayedDate.getTime()) % (60 * 60 * 2 * 1000)) + i * 2 * 60 * 60 * 1000);
            if (displayedDate.getTime() - displayedDate.getTime() % (60 * 60 * 2 * 1000) % 2 != 0) {
                nextHourTime -= 60 * 60 * 1000;
            }
            if (timeToX(nextHourTime) <= bounds.left) {
                break;
            }
            drawHourLine(nextHourTime, canvas);
        }

        if (selectedSlot != null) {
            boolean isFirstSlot = selectedSlot.equals(timePeriodUseCase.getFirstSlot()) || selectedSlot.equals(timePeriodUseCase.defaultSlot) && timePeriodUseCase.getFirstSlot().equals(timePeriodUseCase.getEarliestSlot());
            boolean isLastSlot = selectedSlot.equals(timePeriodUseCase.getLastSlot());
            // Both arrows are rescaled to 75% of the view height on every draw.
            leftArrow = Bitmap.createScaledBitmap(leftArrow, (int) (bounds.height() * 0.75), (int) (bounds.height() * 0.75), true);
            rightArrow = Bitmap.createScaledBitmap(rightArrow, (int) (bounds.height() * 0.75), (int) (bounds.height() * 0.75), true);
            if (!isFirstSlot) {
                drawAlignedBitmap(leftArrow, bounds.left, (int) (bounds.height() * 0.35), arrowPadding, 1, 2, canvas, arrowBounds);
            }
            if (!isLastSlot) {
                drawAlignedBitmap(rightArrow, bounds.right, (int) (bounds.height() * 0.35), arrowPadding, 3, 2, canvas, arrowBounds);
            }
        }
        canvas.drawLine(bounds.left, getHeight() - 1, bounds.right, getHeight() - 1, gridPaint);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        tempDate.setTime(System.currentTimeMillis());
        calendar.setTime(tempDate);
        // The calendar is reset to midnight, but nothing below reads it.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PlaybackHolder epgPlaybackHolder = timePeriodUseCase.slotHolder;
        epgPlaybackHolder.refreshAndSort();

        long leftTime = -anchorDate.getTime() + (previewDate == null ? System.currentTimeMillis() : previewDate.getTime());
        List<TimeSlot> slots = (List<TimeSlot>) epgPlaybackHolder.slots;
        // Throws if the slot list is empty; the right limit is the last slot's end.
        long rightTime = -anchorDate.getTime() + slots.get(slots.size() - 1).endDate.getTime();

        // Scrolling stays between the preview time (or now) and the last slot's end, both
        // converted to pixels from anchorDate.
        minScrollX = (int) (leftTime * hourWidth / msPerHour);
        maxScrollX = (int) (rightTime * hourWidth / msPerHour);

        setMeasuredDimension(width, (int) viewHeight);
    }

    @Override
    public final void scrollBy(int x, int y) {
        // Any step that would leave the limits is cancelled entirely, not clamped.
        if (getScrollX() + x < minScrollX || getScrollX() + x > maxScrollX) {
            x = DEFAULT_FLAGS;
        }
        super.scrollBy(x, y);
    }

    @Override
    public final void scrollTo(int x, int y) {
        // Vertical scroll is always forced to 0, which keeps the axis horizontal.
        super.scrollTo(x, DEFAULT_FLAGS);
    }
}

/*
 * Maps time to pixels with one scale, millisPerPixel, chosen so that two hours fill the programme
 * area. The scroll is kept as scrollXPos, the pixel offset of the left edge from
 * timeLowerBoundary, and scrollYPos in row pixels. The range is re-anchored on the current clock
 * each time recalculateBoundaries runs. Callers set data and listeners, then call
 * recalculateAndRedraw; before the view has a width, the jump to now waits in scrollToNowPending
 * until onSizeChanged. Drags, flings and programmatic jumps all clamp the offsets, redraw and
 * report the left-edge date.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.epg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.domain.EPGEvent;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Programme guide grid: one row per channel (name in a fixed column on the left), the events of
 * the channel laid out along a time axis, a time bar on top and a line at the current time. It
 * scrolls in both directions between the range set with setRangeDayEPG; taps on a channel or an
 * event go to the EPGClickListener, and the day shown at the left edge goes to the
 * EPGSetDateListener ("dd MMMM yyyy").
 */
public class EPG extends View {
    /**
     * Two hours span the width to the right of the channel column, which fixes the scale.
     */
    private static final long HOURS_IN_VIEWPORT_MILLIS = 2 * 60 * 60 * 1000L;
    /**
     * Time bar labels fall every 30 minutes.
     */
    private static final long TIME_LABEL_SPACING_MILLIS = 30 * 60 * 1000L;
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private static final int COLOR_BACKGROUND = Color.rgb(18, 22, 33);
    private static final int COLOR_CHANNEL = Color.rgb(32, 38, 54);
    private static final int COLOR_EVENT = Color.rgb(40, 47, 66);
    private static final int COLOR_EVENT_CURRENT = Color.rgb(33, 92, 160);
    private static final int COLOR_EVENT_PAST = Color.rgb(30, 35, 48);
    private static final int COLOR_TEXT = Color.WHITE;
    private static final int COLOR_TEXT_PAST = Color.rgb(150, 155, 168);
    private static final int COLOR_NOW_LINE = Color.rgb(229, 57, 53);

    /**
     * These formatters use the default locale and time zone, so month names and clock times follow
     * the device.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
    private final SimpleDateFormat goToDateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm");
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect drawingRect = new Rect();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final int channelColumnWidth;
    private final int rowHeight;
    private final int timeBarHeight;
    private final int rowMargin;
    private final int textPadding;

    private EPGData epgData;
    private EPGClickListener clickListener;
    private EPGSetDateListener dateListener;
    /**
     * Last date given to the listener, so the listener is called only when the date actually
     * changes.
     */
    private String lastReportedDate;

    private double daysBack = 1;
    private double daysForward = 1;
    private long timeLowerBoundary;
    private long timeUpperBoundary;
    /**
     * Stays 1 until the view is wider than the channel column; recalculateBoundaries keeps the old
     * value otherwise.
     */
    private long millisPerPixel = 1;
    private int scrollXPos;
    private int scrollYPos;
    /**
     * True until a scroll to now has been done with a known width.
     */
    private boolean scrollToNowPending = true;

    public EPG(Context context) {
        this(context, null);
    }

    public EPG(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        channelColumnWidth = Math.round(96 * density);
        rowHeight = Math.round(64 * density);
        timeBarHeight = Math.round(32 * density);
        rowMargin = Math.max(1, Math.round(2 * density));
        textPadding = Math.round(8 * density);
        // scaledDensity makes the text follow the user's font size setting.
        textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        scroller = new Scroller(context);
        // A larger friction makes flings stop sooner.
        scroller.setFriction(0.2f);
        gestureDetector = new GestureDetector(context, new GestureListener());
        recalculateBoundaries();
    }

    public void setEPGData(EPGData epgData) {
        // Only stores the data; the grid is redrawn by recalculateAndRedraw or a later invalidate.
        this.epgData = epgData;
    }

    public void setEPGClickListener(EPGClickListener listener) {
        this.clickListener = listener;
    }

    public void setEPGDateListener(EPGSetDateListener listener) {
        this.dateListener = listener;
        // Clearing the last date makes the new listener receive the current date at once.
        lastReportedDate = null;
        reportDate();
    }

    /**
     * Sets how far the guide reaches back and forward from now, in days (fractions allowed). The
     * time shown at the left edge stays where it is.
     */
    public void setRangeDayEPG(double daysBack, double daysForward) {
        // The left-edge time is read under the old range first, then turned back into an offset
        // under the new one, so the view stays on the same moment; while a scroll to now is
        // pending, this step is skipped.
        long leftTime = getTimeFrom(channelColumnWidth);
        this.daysBack = daysBack;
        this.daysForward = daysForward;
        recalculateBoundaries();
        if (!scrollToNowPending) {
            scrollXPos = clampX(xOffsetOf(leftTime));
        }
        invalidate();
    }

    /**
     * Works out the grid again for the current data and size and scrolls to the current time,
     * at the top row.
     */
    public void recalculateAndRedraw(boolean withAnimation) {
        // Re-anchors the range on the current clock before working out the target.
        recalculateBoundaries();
        scroller.forceFinished(true);
        // Without a width the scale is unknown, so the jump waits for onSizeChanged.
        if (getWidth() == 0) {
            scrollToNowPending = true;
            return;
        }
        scrollToNowPending = false;
        long now = System.currentTimeMillis();
        // The left edge goes one hour before now, which puts now in the middle of the two-hour
        // viewport; for example, now at 20:00 puts 19:00 at the left edge.
        int targetX = clampX(xOffsetOf(now - HOURS_IN_VIEWPORT_MILLIS / 2));
        if (withAnimation) {
            // Moves from the current offsets to the target, and back to the top row, over 600 ms;
            // computeScroll applies each step.
            scroller.startScroll(scrollXPos, scrollYPos, targetX - scrollXPos, -scrollYPos, 600);
        } else {
            scrollXPos = targetX;
            scrollYPos = 0;
        }
        reportDate();
        invalidate();
    }

    /** Scrolls the guide so that the given time ("dd MMMM yyyy HH:mm") is at the left edge. */
    public void goToSpecificDate(String date) {
        try {
            long time = goToDateFormat.parse(date).getTime();
            scroller.forceFinished(true);
            // Times outside the range are clamped to its nearest end.
            scrollXPos = clampX(xOffsetOf(time));
            reportDate();
            invalidate();
        } catch (ParseException e) {
            // A string that does not match the pattern leaves the scroll unchanged.
            e.printStackTrace();
        }
    }

    /** The guide draws channel names only and keeps no images, so there is nothing to release. */
    public void clearEPGImageCache() {
    }

    private void recalculateBoundaries() {
        long now = System.currentTimeMillis();
        timeLowerBoundary = now - Math.round(daysBack * DAY_MILLIS);
        timeUpperBoundary = now + Math.round(daysForward * DAY_MILLIS);
        // When the forward end is not after the back end (for example, both distances zero), the
        // range becomes two hours from its back end.
        if (timeUpperBoundary <= timeLowerBoundary) {
            timeUpperBoundary = timeLowerBoundary + HOURS_IN_VIEWPORT_MILLIS;
        }
        int programAreaWidth = getWidth() - channelColumnWidth;
        if (programAreaWidth > 0) {
            // For example, a 1080 px view at density 3 has a 288 px column and a 792 px programme
            // area, giving 7,200,000 / 792 = 9090 ms per pixel after truncation.
            millisPerPixel = Math.max(1, HOURS_IN_VIEWPORT_MILLIS / programAreaWidth);
        }
    }

    /** Scroll offset at which the given time is at the left edge of the programme area. */
    private int xOffsetOf(long time) {
        return (int) ((time - timeLowerBoundary) / millisPerPixel);
    }

    private int getXFrom(long time) {
        // Screen x is the column width plus the time's offset, minus the current scroll.
        return channelColumnWidth + xOffsetOf(time) - scrollXPos;
    }

    private long getTimeFrom(int x) {
        // The cast to long does the multiplication in long arithmetic, so a wide offset times the
        // scale does not overflow int.
        return timeLowerBoundary + (long) (x - channelColumnWidth + scrollXPos) * millisPerPixel;
    }

    private int getMaxScrollX() {
        int total = (int) ((timeUpperBoundary - timeLowerBoundary) / millisPerPixel);
        // Content width minus the visible programme width; two days at 9090 ms per pixel is 19009
        // px, so with 792 px visible the scroll stops at 18217.
        return Math.max(0, total - (getWidth() - channelColumnWidth));
    }

    private int getMaxScrollY() {
        int rows = epgData == null ? 0 : epgData.getChannelCount();
        // Content height is the time bar plus one row per channel; content shorter than the view
        // allows no vertical scroll.
        return Math.max(0, timeBarHeight + rows * rowHeight - getHeight());
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, getMaxScrollX()));
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, getMaxScrollY()));
    }

    private void reportDate() {
        if (dateListener == null) return;
        // Reports the day at the left edge of the programme area, not the day of now.
        String date = dateFormat.format(getTimeFrom(channelColumnWidth));
        if (!date.equals(lastReportedDate)) {
            lastReportedDate = date;
            dateListener.setDate(date);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Read before the scale changes so that, for example after a rotation, the same moment
        // stays at the left edge.
        long leftTime = getTimeFrom(channelColumnWidth);
        recalculateBoundaries();
        if (scrollToNowPending) {
            recalculateAndRedraw(false);
        } else {
            scrollXPos = clampX(xOffsetOf(leftTime));
            // A taller view lowers the maximum vertical scroll, so the old position is clamped
            // again.
            scrollYPos = clampY(scrollYPos);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(COLOR_BACKGROUND);
        if (epgData != null && epgData.hasData()) {
            // The channel column is drawn after the events; the time bar and now line are drawn
            // even without data.
            drawEvents(canvas);
            drawChannels(canvas);
        }
        drawTimeBar(canvas);
        drawNowLine(canvas);
    }

    private int firstVisibleRow() {
        return Math.max(0, scrollYPos / rowHeight);
    }

    private int lastVisibleRow() {
        // Counts the partly shown row at the bottom, capped at the last channel.
        int last = (scrollYPos + getHeight() - timeBarHeight) / rowHeight;
        return Math.min(epgData.getChannelCount() - 1, last);
    }

    private int rowTop(int row) {
        return timeBarHeight + row * rowHeight - scrollYPos;
    }

    private void drawEvents(Canvas canvas) {
        long visibleStart = getTimeFrom(channelColumnWidth);
        long visibleEnd = getTimeFrom(getWidth());
        canvas.save();
        // Clipping keeps events from drawing over the time bar and the channel column.
        canvas.clipRect(channelColumnWidth, timeBarHeight, getWidth(), getHeight());
        for (int row = firstVisibleRow(); row <= lastVisibleRow(); row++) {
            List<EPGEvent> events = epgData.getEvents(row);
            if (events == null) continue;
            int top = rowTop(row) + rowMargin;
            int bottom = rowTop(row) + rowHeight - rowMargin;
            for (EPGEvent event : events) {
                // Skips only events wholly before or after the visible window, so events cut by an
                // edge are still drawn.
                if (event.getEnd() < visibleStart || event.getStart() > visibleEnd) continue;
                // rowMargin on both sides leaves a gap between neighbouring events.
                drawingRect.set(getXFrom(event.getStart()) + rowMargin, top,
                        getXFrom(event.getEnd()) - rowMargin, bottom);
                // isCurrent wins over isTVOD; isTVOD events get the dimmer fill and grey title.
                if (event.isCurrent()) {
                    paint.setColor(COLOR_EVENT_CURRENT);
                } else if (event.isTVOD()) {
                    paint.setColor(COLOR_EVENT_PAST);
                } else {
                    paint.setColor(COLOR_EVENT);
                }
                canvas.drawRect(drawingRect, paint);
                // The title starts at the visible part of the event, so a long event that began
                // off screen still shows its name.
                int textLeft = Math.max(drawingRect.left, channelColumnWidth) + textPadding;
                int textWidth = drawingRect.right - textPadding - textLeft;
                // Events too narrow for padding on both sides, or without a title, get no text.
                if (textWidth > 0 && event.getTitle() != null) {
                    textPaint.setColor(event.isTVOD() ? COLOR_TEXT_PAST : COLOR_TEXT);
                    CharSequence title = TextUtils.ellipsize(event.getTitle(), textPaint, textWidth,
                            TextUtils.TruncateAt.END);
                    canvas.drawText(title, 0, title.length(), textLeft,
                            centeredTextBaseline(drawingRect.top, drawingRect.bottom), textPaint);
                }
            }
        }
        canvas.restore();
    }

    private void drawChannels(Canvas canvas) {
        canvas.save();
        // Rows scrolled above the time bar are clipped out of the column.
        canvas.clipRect(0, timeBarHeight, channelColumnWidth, getHeight());
        for (int row = firstVisibleRow(); row <= lastVisibleRow(); row++) {
            int top = rowTop(row);
            drawingRect.set(0, top + rowMargin, channelColumnWidth - rowMargin, top + rowHeight - rowMargin);
            paint.setColor(COLOR_CHANNEL);
            canvas.drawRect(drawingRect, paint);
            EPGChannel channel = epgData.getChannel(row);
            // A missing channel or title still draws the empty box.
            String name = channel == null ? null : channel.getTitle();
            if (name != null) {
                textPaint.setColor(COLOR_TEXT);
                CharSequence text = TextUtils.ellipsize(name, textPaint,
                        drawingRect.width() - 2 * textPadding, TextUtils.TruncateAt.END);
                canvas.drawText(text, 0, text.length(), textPadding,
                        centeredTextBaseline(drawingRect.top, drawingRect.bottom), textPaint);
            }
        }
        canvas.restore();
    }

    private void drawTimeBar(Canvas canvas) {
        paint.setColor(COLOR_CHANNEL);
        // Drawn across the full width, so the corner above the channel column is filled too.
        canvas.drawRect(0, 0, getWidth(), timeBarHeight, paint);
        canvas.save();
        canvas.clipRect(channelColumnWidth, 0, getWidth(), timeBarHeight);
        textPaint.setColor(COLOR_TEXT);
        long first = getTimeFrom(channelColumnWidth);
        // Rounds down to a multiple of 30 minutes since the epoch. In zones offset by whole or
        // half hours, a left edge at 10:47 starts the labels at 10:30, which is clipped where it
        // falls left of the column.
        first = first - (first % TIME_LABEL_SPACING_MILLIS);
        long last = getTimeFrom(getWidth());
        for (long time = first; time <= last; time += TIME_LABEL_SPACING_MILLIS) {
            // Each label starts textPadding to the right of its time.
            canvas.drawText(timeFormat.format(time), getXFrom(time) + textPadding,
                    centeredTextBaseline(0, timeBarHeight), textPaint);
        }
        canvas.restore();
    }

    private void drawNowLine(Canvas canvas) {
        long now = System.currentTimeMillis();
        int x = getXFrom(now);
        // Nothing is drawn while now lies outside the visible programme area.
        if (x < channelColumnWidth || x > getWidth()) return;
        paint.setColor(COLOR_NOW_LINE);
        canvas.drawRect(x, timeBarHeight, x + rowMargin, getHeight(), paint);
    }

    private float centeredTextBaseline(int top, int bottom) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so subtracting the mean of ascent and descent centres the glyph box
        // between top and bottom.
        return (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown returns true, so the detector claims every gesture that starts on the view.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each step of a fling or animated scroll is clamped and reported, and another frame
            // is requested until the scroller finishes.
            scrollXPos = clampX(scroller.getCurrX());
            scrollYPos = clampY(scroller.getCurrY());
            reportDate();
            postInvalidateOnAnimation();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any running fling at its current position.
            if (!scroller.isFinished()) scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is positive when the finger moves left, which moves the view later in
            // time.
            scrollXPos = clampX(scrollXPos + (int) distanceX);
            scrollYPos = clampY(scrollYPos + (int) distanceY);
            // Keeps parents such as a swipe-refresh layout or pager from taking over the rest of
            // the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            reportDate();
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocities are negated because content moves opposite to the finger; the limits keep
            // the fling inside the range.
            scroller.fling(scrollXPos, scrollYPos, -(int) velocityX, -(int) velocityY,
                    0, getMaxScrollX(), 0, getMaxScrollY());
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (clickListener == null || epgData == null || !epgData.hasData()) return false;
            int x = (int) e.getX();
            int y = (int) e.getY();
            if (y < timeBarHeight) return false;
            // Row under the finger, counting the vertical scroll.
            int row = (y - timeBarHeight + scrollYPos) / rowHeight;
            if (row < 0 || row >= epgData.getChannelCount()) return false;
            if (x < channelColumnWidth) {
                clickListener.onChannelClicked(row, epgData.getChannel(row));
                return true;
            }
            long time = getTimeFrom(x);
            List<EPGEvent> events = epgData.getEvents(row);
            if (events == null) return false;
            for (int i = 0; i < events.size(); i++) {
                EPGEvent event = events.get(i);
                // Both ends are inclusive, so on a shared boundary the event earlier in the list
                // gets the tap.
                if (time >= event.getStart() && time <= event.getEnd()) {
                    clickListener.onEventClicked(row, i, event);
                    return true;
                }
            }
            // A tap in a gap between events is not consumed.
            return false;
        }
    }
}

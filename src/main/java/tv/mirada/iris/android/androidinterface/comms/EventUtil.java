/*
 * Time checks for programme windows and catch-up, plus a helper that adds a query parameter to a
 * URL. Each check reads the current time from the shared clock, so replacing the clock moves all
 * of them at once. isCurrent underlies progressPercent and isLive(Date, Date), isInPast backs
 * hasStarted and hasEnded, and isInFuture feeds progressPercent.
 */
package tv.mirada.iris.android.androidinterface.comms;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;

import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.RecordingRepository;
import tv.mirada.iris.android.utilities.Clock;
import tv.mirada.iris.android.utilities.SystemCurrentTime;

public class EventUtil {

    /**
     * Public and not final, so it can be swapped; every time check below reads it.
     */
    public static Clock clock = new SystemCurrentTime(0L);

    /**
     * Whether an event can still be watched once it has started: with catch-up based on recordings
     * when a recording of it exists; otherwise when it has catch-up playables and the current time
     * lies in its catch-up window (a missing bound leaves that side open).
     */
    public static boolean isCatchupAvailable(Event event, boolean basedOnRecordings) {
        if (basedOnRecordings) {
            // When the recording service is not a RecordingRepository, the answer is false.
            Object recordings = AndroidIrisInterface.getRecordingService();
            return recordings instanceof RecordingRepository
                    && !((RecordingRepository) recordings).getRecordingsByRange(event.deliveryId, null).isEmpty();
        }
        if (event.catchUpPlayables == null || event.catchUpPlayables.isEmpty()) {
            return false;
        }
        long now = EventUtil.clock.currentTimeMillis();
        return (event.catchUpStartTime == null || event.catchUpStartTime.getTime() <= now)
                && (event.catchUpEndTime == null || now < event.catchUpEndTime.getTime());
    }

    /**
     * Null is not in the past, and a date equal to now already counts as past.
     */
    public static boolean isInPast(Date date) {
        boolean result;
        if(date != null && date.getTime() <= EventUtil.clock.currentTimeMillis()) {
            result = true;
        }
        else {
            result = false;
        }
        return result;
    }

    /**
     * True only for dates strictly after now; null gives false.
     */
    public static boolean isInFuture(Date date) {
        boolean result;
        if(date != null && date.getTime() > EventUtil.clock.currentTimeMillis()) {
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Half-open window: true from start, inclusive, until end, exclusive; a missing bound gives
     * false.
     */
    public static boolean isCurrent(Date start, Date end) {
        boolean result;
        if(start != null && end != null) {
            long now = EventUtil.clock.currentTimeMillis();
            if(start.getTime() <= now && end.getTime() > now) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    /**
     * Inside the window, progress is linear and truncated: from 10:00 to 11:00, at 10:15 it is
     * 15*100/60 = 25. Before start it is 0; after end, or with a null start, it is 100.
     * Multiplying before dividing keeps whole-percent precision, and isCurrent ensures end is
     * after start, so the divisor is positive.
     */
    public static int progressPercent(Date start, Date end) {
        long scale = 100;
        int progress = 0;
        if(EventUtil.isCurrent(start, end)) {
            progress = ((int)(((EventUtil.clock.currentTimeMillis() - start.getTime()) * scale) / (end.getTime() - start.getTime())));
        }
        else {
            if(!EventUtil.isInFuture(start)) {
                progress = 100;
            }
        }

        return progress;
    }

    /**
     * Started once the clock has reached the start; a missing start has not started.
     */
    public static boolean hasStarted(Date start) {
        return isInPast(start);
    }

    /**
     * Ended once the clock has reached the end; a missing end has not ended.
     */
    public static boolean hasEnded(Date end) {
        return isInPast(end);
    }

    /**
     * True when the date falls on the clock's current calendar day.
     */
    public static boolean isStartingToday(Date date) {
        if (date == null) {
            return false;
        }
        // Calendar.getInstance uses the default time zone, so "today" follows the device's zone.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(EventUtil.clock.currentTimeMillis());
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True for dates in (now, now + 5 minutes], so an event that has already started is not soon.
     * A null date throws NullPointerException.
     */
    public static boolean isStartingSoon(Date date) {
        boolean result;
        long now = EventUtil.clock.currentTimeMillis();
        // Starts within the next five minutes
        if(date.getTime() > now && date.getTime() <= 300000 + now) {
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

    public static String appendQueryParam(String url, String name, String value) {
        try {
            URI uri = new URI(url);
            if(uri.getQuery() == null || !uri.getQuery().contains(name.concat("="))) {
                StringBuilder query = new StringBuilder(uri.getRawQuery() == null ? "" : uri.getRawQuery());
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                int cut = url.indexOf('#');
                String tail = cut < 0 ? "" : url.substring(cut);
                String head = cut < 0 ? url : url.substring(0, cut);
                if (head.indexOf('?') >= 0) {
                    head = head.substring(0, head.indexOf('?'));
                }
                url = head + '?' + query + tail;
            }
        }
        catch (URISyntaxException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Length of the window from start to end in whole seconds; 0 when either date is missing.
     */
    public static int getDuration(Date start, Date end) {
        // The result is negative when end precedes start, and partial seconds are dropped.
        if (start == null || end == null) {
            return 0;
        }
        return (int) ((end.getTime() - start.getTime()) / 1000L);
    }

    /**
     * A window is live while the clock is inside it.
     */
    public static boolean isLive(Date start, Date end) {
        return isCurrent(start, end);
    }

    /**
     * Both catch-up bounds are exclusive here, unlike in isCurrent. A null event or a missing
     * bound gives false.
     */
    public static boolean isLive(Event event, boolean strict) {
        if(event != null && ((event.catchUpStartTime != null) && (event.catchUpEndTime != null))) {
            Calendar end = Calendar.getInstance();
            end.setTime(event.catchUpEndTime);
            if(!strict) {
                end.add(Calendar.MILLISECOND, (int) 0L);
            }
            Calendar start = Calendar.getInstance();
            start.setTime(event.catchUpStartTime);
            Date currentDate = new Date(EventUtil.clock.currentTimeMillis());
            Calendar now = Calendar.getInstance();
            now.setTime(currentDate);
            if(now.after(start) && now.before(end)) {
                return true;
            }
        }
        return false;
    }
}

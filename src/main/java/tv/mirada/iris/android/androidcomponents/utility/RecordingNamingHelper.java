/*
 * Turns recordings into display names. getRecordingName picks a label from the recording's runtime
 * type and state, using episode and title helpers, the shared date formatters and localized string
 * resources. formatRecordingDate and the weekday logic build date-based names from a start time
 * plus a time range. Both formatters are static and shared by every caller, and getWeekdayLabel
 * gives the weekday "every" label without a range.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper;
import android.content.Context;

import com.talletia.iptvclient.android.idmnc.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording;
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent;
import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.RecordingPeriod;
import tv.mirada.iris.android.shared.util.TimeUtil;

public class RecordingNamingHelper {
    /**
     * Locale.getDefault() is read once, when the class loads, so both formatters keep that locale
     * even if the device locale changes later.
     */
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("EEE d MMM yy", Locale.getDefault());
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());

    /** Date with each word capitalized, followed by the time range. */
    public static String formatRecordingDate(RecordingEntity entity) {
        // Periods are stripped because abbreviated day and month names may carry them; for example
        // a formatted "tue. 5 nov. 24" becomes "tue 5 nov 24", and the loop then capitalizes each
        // word to "Tue 5 Nov 24".
        String dateTitle = fullDateFormat.format(entity.getStart()).replace(".", "");
        StringBuilder builder = new StringBuilder(dateTitle.length());
        String[] split = dateTitle.split("\\s");
        for (int i = 0, splitLength = split.length; i < splitLength; i++) {
            String t = split[i];
            if (i > 0) {
                builder.append(" ");
            }
            builder.append(Character.toUpperCase(t.charAt(0))).append(t.substring(1));
        }
        // %1s and %2s are minimum field widths, not argument positions, so the two strings are
        // simply joined with one space.
        return String.format("%1s %2s", builder.toString(), TimeUtil.formatDateRange(entity.getStart(), entity.getEnd()));
    }

    public static String getRecordingName(Context context, RecordingEntity recording) {
        String recordingText = "";
        // Null input yields the empty string rather than throwing.
        if (null == recording || null == context) return recordingText;
        if (recording instanceof Recording) {
            Recording rec = (Recording) recording;
            // Branches are checked in order. An active recording with event content and a duration
            // gets the episode label. One without a duration but with a series id gets the event's
            // display title or the stored title. An inactive recording with a start gets the date
            // string, and anything else gets its title.
            if (rec.isActive()
                    && rec.event != null && rec.event.content != null && rec.durationMs != null) {
                recordingText = CoreDeliveryHelper.formatEpisodeLabel(rec.event.content, context);
            } else if (rec.durationMs == null && rec.seriesId != null) {
                recordingText = rec.event != null
                        ? CoreDeliveryHelper.getDisplayTitle(rec.event.content, context)
                        : rec.title;
            } else if (!rec.isActive() && rec.start != null) {
                recordingText = formatRecordingDate(recording);
            } else {
                recordingText = rec.title;
            }
        } else if (recording instanceof EventScheduledRecording) {
            EventScheduledRecording rec = (EventScheduledRecording) recording;
            if (rec.event != null && rec.event.content != null) {
                recordingText = CoreDeliveryHelper.getDisplayTitle(rec.event.content, context);
            } else {
                recordingText = rec.getTitle();
            }

        } else if (recording instanceof ManualScheduledRecording) {
            // Manual recordings are named by date and time range only, returning early.
            return formatRecordingDate((ManualScheduledRecording) recording);
        } else if (recording instanceof LinkedRecordingParent) {
            LinkedRecordingParent rec = (LinkedRecordingParent) recording;
            // Only these four periods get a generated name; any other period, or none, falls back
            // to the stored title.
            if (rec.period2 != null && (rec.period2 == RecordingPeriod.WEEKLY
                    || rec.period2 == RecordingPeriod.MONDAY_TO_FRIDAY
                    || rec.period2 == RecordingPeriod.WEEKEND
                    || rec.period2 == RecordingPeriod.DAILY)) {
                // cases follow the period's ordinal
                switch (rec.period2.ordinal()) {
                    // Case 1 gives the daily label with just the time range. Cases 2 to 4 fill the
                    // shared "every" label with the capitalized start weekday, the
                    // Monday-to-Friday text or the weekend text, plus the range. Any ordinal
                    // outside 1 to 4 leaves the empty string.
                    case 1:
                        recordingText = context.getResources().getString(R.string.recordings_name_daily,
                                TimeUtil.formatDateRange(rec.start, rec
                                        .getEnd()));
                        break;
                    case 2:
                        String dayTitle = dayFormat.format(rec.start).replace(".", "");
                        recordingText = context.getResources().getString(R.string.recordings_name_every,
                                dayTitle.substring(0, 1).toUpperCase() + dayTitle.substring(1),
                                TimeUtil
                                        .formatDateRange(
                                                rec.start, rec.getEnd()));
                        break;
                    case 3:
                        recordingText = context.getResources().getString(R.string.recordings_name_every,
                                context.getResources().getString(R.string.recordings_name_mon_fri),
                                TimeUtil
                                        .formatDateRange(
                                                rec.start, rec.getEnd()));
                        break;
                    case 4:
                        recordingText = context.getResources().getString(R.string.recordings_name_every,
                                context.getResources().getString(R.string.recordings_name_weekend),
                                TimeUtil
                                        .formatDateRange(
                                                rec.start, rec.getEnd()));
                        break;
                }
            } else {
                recordingText = rec.title;
            }
        } else {
            // Other recording types return their own title unchanged.
            return recording.getTitle();
        }
        return recordingText;
    }

    /** Capitalized short weekday in the "every" label, without a time range. */
    public static String getWeekdayLabel(Context context, Date start) {
        String dateTitle = dayFormat.format(start).replace(".", "");
        dateTitle = dateTitle.substring(0, 1).toUpperCase() + dateTitle.substring(1);
        // Passing an empty string as the range keeps the same "every" resource usable without a
        // time part.
        return context.getResources().getString(R.string.recordings_name_every, dateTitle, "");
    }
}

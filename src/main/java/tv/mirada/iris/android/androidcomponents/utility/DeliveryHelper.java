/*
 * Turns times, durations and content metadata into display strings, and lets the user pick one of
 * several content deliveries. showDeliverySelection wraps each ContentDelivery in a
 * ProductDelivery with a null product. It then either hands a single delivery straight to the
 * listener or passes the list to showSelectionDialog, which shows a list dialog and reports the
 * tapped row. The formatters build on one another: formatPurchaseValidity on formatDuration,
 * formatExpiresIn on formatTimeBetween, and formatDurationMinutes on formatHours and
 * formatMinutesShort. formatScheduleInfo and the title builders choose their output by item or
 * content type. Methods that measure against the current time read the system clock on every call,
 * so the same input gives different text later.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.talletia.iptvclient.android.idmnc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.Product;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.shared.delivery.ProductDelivery;
import tv.mirada.iris.android.shared.util.TimeUtil;
import tv.mirada.iris.assembler.Assemblers;

import unnamed.ComposeNodeHelper;

public class DeliveryHelper {

    /**
     * Receives the chosen delivery, or the only one when no choice is shown; both methods below
     * accept it as a raw type.
     */
    public interface ProductDeliverySelectionListener<P extends Product, T extends ContentDelivery> {
        void onDeliverySelected(ProductDelivery<P, T> productDelivery);
    }

    /**
     * Chooses by list size: one delivery goes straight to the listener, two or more become dialog
     * rows, and an empty list does nothing, so the listener is not called.
     */
    public static void showDeliverySelection(Context context, List<ContentDelivery> availableDeliveries,
                                             @NonNull ProductDeliverySelectionListener listener) {
        if (availableDeliveries.size() == 1) {
            // The product is null because only the content delivery is known here, so every row
            // built by this method carries no product.
            ProductDelivery<Product, ContentDelivery> delivery =
                    new ProductDelivery<>(null, availableDeliveries.get(0));

            listener.onDeliverySelected(delivery);
        } else if (availableDeliveries.size() > 1) {
            ArrayList<ProductDelivery<Product, ContentDelivery>> productDeliveries =
                    new ArrayList<>(availableDeliveries.size());

            for (ContentDelivery cDelivery : availableDeliveries) {
                productDeliveries.add(new ProductDelivery<>(null, cDelivery));
            }

            showSelectionDialog(context, productDeliveries, R.string.watch_selection_dialog, listener);
        }
    }

    /**
     * Skips the dialog only when the list holds exactly one entry; any other size, including zero,
     * shows a dialog whose rows come from PurchaseProductArrayAdapter.
     */
    public static void showSelectionDialog(Context context, ArrayList<ProductDelivery<Product, ContentDelivery>> productDeliveries,
                                     @StringRes int dialogTitle, @NonNull ProductDeliverySelectionListener listener) {
        if (productDeliveries.size() == 1) {
            listener.onDeliverySelected(productDeliveries.get(0));
        } else {
            PurchaseProductArrayAdapter<Product, ContentDelivery> options =
                    new PurchaseProductArrayAdapter<>(context, productDeliveries);

            ListView listView = new ListView(context);

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ChallengerDialogTheme);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root means the title layout's own layout parameters are not
            // applied against a parent; the inflated view is then installed as the dialog's custom
            // title.
            LinearLayout title_dialog_view = (LinearLayout) inflater.inflate(R.layout.title_dialog_view, null);

            TextView title = (TextView) title_dialog_view.findViewById(R.id.title_text);
            title.setText(dialogTitle);

            builder.setCustomTitle(title_dialog_view);

            final AlertDialog alertDialog = builder.setView(listView).setTitle(dialogTitle).create();
            alertDialog.setContentView(listView);

            listView.setAdapter(options);
            // Dismisses the dialog first, then reports the item read back from the adapter at the
            // tapped position.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                alertDialog.dismiss();
                listener.onDeliverySelected((ProductDelivery) parent.getItemAtPosition(position));
            });
            UIPopupHelperKt.setPopupBackground(alertDialog);
            alertDialog.show();

        }
    }

    /**
     * Returns the validity phrase for a purchase, or an empty string when formatting yields
     * nothing; any exception from formatDuration is swallowed and leaves the text empty and
     * unprefixed.
     */
    public static String formatPurchaseValidity(
            final int validityDurationInHours,
            final Date expiryDate,
            final Context context
    ) {
        String validityText = "";

        try {
            final long validityDurationInSeconds =
                    TimeUnit.HOURS.toSeconds(validityDurationInHours);
            validityText = formatDuration(validityDurationInSeconds, expiryDate, context);
        } catch (Exception e) {
            //Ignore!
        }

        final boolean isDurationAvailable = !StringUtils.isEmpty(validityText);

        if (isDurationAvailable) {
            // The threshold is 732 hours, that is 30 days plus 12 hours: at or above it the text
            // gets the "until" prefix, below it the "during" prefix. Example: 48 hours becomes
            // 172800 seconds, which formatDuration renders as 48 with the hour label, and since 48
            // < 732 the "during" prefix is used.
            final int minimumValidityInHours = 12 + (int) TimeUnit.DAYS.toHours(30);

            if (validityDurationInHours >= minimumValidityInHours) {
                validityText = context.getString(R.string.purchase_product_until) + " " + validityText;
            } else {
                validityText = context.getString(R.string.purchase_product_during) + " " + validityText;
            }
        }

        return validityText;
    }

    /**
     * Picks one unit by size. More than 30 days (2592000 s) shows the end date as day and short
     * month in the default locale. More than 2 days (172800 s) shows whole days, at least one hour
     * shows whole hours, and anything less shows whole minutes. Counts are truncated, not rounded,
     * and endDate is only read in the date branch.
     */
    public static String formatDuration(long seconds, Date endDate, Context context) {
        String summary;
        long val;
        if (seconds > 2592000) {
            final SimpleDateFormat dateFormatter = new SimpleDateFormat("d' 'MMM", Locale.getDefault());
            summary = dateFormatter.format(endDate);
        } else if (seconds > 172800) {
            val = seconds / (60 * 60 * 24);
            summary = ComposeNodeHelper.appendResourceString(context, R.string.label_day_short,
                    new StringBuilder("").append(val));
        } else if (seconds >= 3600) {
            val = seconds / 3600;
            summary = ComposeNodeHelper.appendResourceString(context, R.string.label_hour_short,
                    new StringBuilder("").append(val));
            // Below three hours the leftover minutes are appended. Example: 9000 s gives val 2,
            // leaves 1800 s and appends 30 minutes. 7200 s shows 2 hours alone because the
            // leftover is 0.
            if (val < 3) {
                seconds -= val * 60 * 60;
                if ((seconds / 60) != 0) {
                    summary += " " + formatMinutes(context, seconds);
                }
            }
        } else {
            summary = formatMinutes(context, seconds);
        }
        return summary;
    }

    /**
     * Returns an empty string if either date is null, and the expired label when endDate is not
     * after startDate; the difference is truncated to whole seconds.
     */
    public static String formatTimeBetween(Date startDate, Date endDate, Context context) {
        String expiryMessage = "";
        if (startDate != null && endDate != null) {
            final long secondsRemaining = ((endDate.getTime() - startDate.getTime())) / 1000;

            if (secondsRemaining > 0) {

                final int remainingSeconds = (int) (secondsRemaining % TimeUnit.MINUTES.toSeconds(1));
                final int remainingMinutes = (int) (secondsRemaining % TimeUnit.HOURS.toSeconds(1) / 60);
                final int remainingHours = (int) (secondsRemaining % TimeUnit.DAYS.toSeconds(1) / TimeUnit.HOURS.toSeconds(1));
                final int remainingDays = (int) (secondsRemaining / TimeUnit.DAYS.toSeconds(1));

                // round up hours if the remainder minutes are 30+
                final int roundedHours = remainingHours + (remainingMinutes >= 30 ? 1 : 0);

                // round up days if the remainder hours are 12+
                final int roundedDays = remainingDays + (remainingHours >= 12 ? 1 : 0);

                // 2 days 30 minutes (174600 s) or more shows days. Example: 2 days 13 hours is
                // 219600 s, which gives 2 days with 13 remainder hours and so shows 3 days.
                if (secondsRemaining >= TimeUnit.DAYS.toSeconds(2) + TimeUnit.MINUTES.toSeconds(30)) {
                    expiryMessage = ComposeNodeHelper.appendResourceString(context, R.string.label_day_short,
                            ComposeNodeHelper.builderFromInt(roundedDays));
                } else if (secondsRemaining >= TimeUnit.HOURS.toSeconds(3)) {
                    expiryMessage = ComposeNodeHelper.appendResourceString(context, R.string.label_hours_abbreviation,
                            ComposeNodeHelper.builderFromInt(remainingDays * 24 + roundedHours));
                } else if (secondsRemaining >= TimeUnit.HOURS.toSeconds(1)) {
                    // between one and three hours: show hours, plus minutes if any
                    if (remainingMinutes == 0) {
                        expiryMessage = ComposeNodeHelper.appendResourceString(context, R.string.label_hour_short,
                                ComposeNodeHelper.builderFromInt(remainingHours));
                    } else {
                        // The hour count and hour label are built first and the minute label is
                        // appended last, giving hours, hour label, a space, minutes and minute
                        // label, as in 1 h 20 min.
                        expiryMessage = ComposeNodeHelper.appendResourceString(context, R.string.label_minute_short,
                                ComposeNodeHelper.builderFromInt(remainingHours)
                                        .append(context.getString(R.string.label_hour_short))
                                        .append(" ")
                                        .append(remainingMinutes));
                    }
                } else {
                    // Any leftover seconds round the minutes up, so 125 s shows 3 minutes while
                    // exactly 60 s shows 1.
                    int totalRemainingMinutes = remainingMinutes + (remainingSeconds > 0 ? 1 : 0);
                    expiryMessage = ComposeNodeHelper.appendResourceString(context, R.string.label_minute_short,
                            ComposeNodeHelper.builderFromInt(totalRemainingMinutes));
                }
            } else {
                // A zero or negative difference gives the expired label.
                expiryMessage = context.getResources().getString(R.string.label_expired);
            }
        }
        return expiryMessage;
    }

    /**
     * Measures from now to expiryDate and wraps the result in the "expires in" format. The empty
     * result of a null date and the expired label are returned unchanged, so they never get that
     * wrapper.
     */
    public static String formatExpiresIn(Context context, Date expiryDate) {
        String timeLeft = formatTimeBetween(new Date(System.currentTimeMillis()), expiryDate, context);
        if (!timeLeft.isEmpty() && !context.getResources().getString(R.string.label_expired).equals(timeLeft)) {
            return String.format(context.getResources().getString(R.string.label_expires_in), timeLeft);
        }
        return timeLeft;
    }

    /**
     * Whole hours use the hours abbreviation. Zero or negative hours are converted to minutes, so
     * 0 shows 0 with the plural minutes label. A null context gives an empty string.
     */
    public static String formatHours(Context context, int hours) {
        String formattedTime = "";
        if (context != null) {
            if (hours >= 1) {
                formattedTime = ComposeNodeHelper.appendResourceString(context, R.string.label_hours_abbreviation,
                        ComposeNodeHelper.builderFromInt(hours));
            } else {
                formattedTime = formatMinutesShort(context, hours * 60);
            }
        }

        return formattedTime;
    }

    /**
     * Truncates to whole minutes, so 119 s shows 1. Unlike formatMinutesShort it has no
     * null-context check and always uses the singular minute abbreviation.
     */
    public static String formatMinutes(Context context, long seconds) {
        return ComposeNodeHelper.appendResourceString(context, R.string.label_minute_abbreviation,
                ComposeNodeHelper.builderFromString(ComposeNodeHelper.joinLong("", (seconds / 60))));
    }

    /**
     * Only a count of exactly 1 takes the singular abbreviation; 0, negative and larger counts
     * take the plural one. A null context gives an empty string.
     */
    public static String formatMinutesShort(Context context, int minutes) {
        String formattedTime = "";
        if (context != null) {
            if (minutes == 1) {
                formattedTime = ComposeNodeHelper.appendResourceString(context, R.string.label_minute_abbreviation,
                        ComposeNodeHelper.builderFromInt(minutes));
            } else {
                formattedTime = ComposeNodeHelper.appendResourceString(context, R.string.label_minutes_abbreviation,
                        ComposeNodeHelper.builderFromInt(minutes));
            }
        }
        return formattedTime;
    }

    /**
     * Rounds to the nearest minute before splitting into hours and minutes. Example: 5430 s is
     * 90.5 minutes, rounded to 91, which shows 1 hour plus 31 minutes. 29 s rounds to 0 and
     * reaches the last branch, showing 0 minutes. A null context or duration gives an empty
     * string.
     */
    public static String formatDurationMinutes(Context context, Integer durationInSeconds) {
        String formattedTime = "";
        if (context != null && durationInSeconds != null) {
            int durationInMins = (int)Math.round(durationInSeconds/60.0);
            int hours = durationInMins / 60;
            int minutes = durationInMins % 60;

            if (hours != 0 && minutes != 0) {
                formattedTime = formatHours(context, hours) + " " + formatMinutesShort(context, minutes);
            } else if (minutes == 0 && hours > 0) {
                formattedTime = formatHours(context, hours);
            } else if (hours == 0 && minutes > 0) {
                formattedTime = formatMinutesShort(context, minutes);
            } else if (minutes == 0 && hours == 0) {
                //duration = 0
                formattedTime = formatMinutesShort(context, minutes);
            }
        }
        return formattedTime;

    }

    public static class Clock {
    }

    /**
     * Uses the same split and rounding as formatTimeBetween but measures from the current time. An
     * endDate that is null, now or in the past gives an empty string rather than the expired
     * label.
     */
    public static String formatTimeUntil(Context context, Date endDate) {
        String untilMessage = "";
        if (endDate != null) {
            final long secondsRemaining = ((endDate.getTime() - System.currentTimeMillis())) / 1000;

            if (secondsRemaining > 0) {

                final int remainingSeconds = (int) (secondsRemaining % TimeUnit.MINUTES.toSeconds(1));
                final int remainingMinutes = (int) (secondsRemaining % TimeUnit.HOURS.toSeconds(1) / 60);
                final int remainingHours = (int) (secondsRemaining % TimeUnit.DAYS.toSeconds(1) / TimeUnit.HOURS.toSeconds(1));
                final int remainingDays = (int) (secondsRemaining / TimeUnit.DAYS.toSeconds(1));

                // round up hours if the remainder minutes are 30+
                final int roundedHours = remainingHours + (remainingMinutes >= 30 ? 1 : 0);

                // round up days if the remainder hours are 12+
                final int roundedDays = remainingDays + (remainingHours >= 12 ? 1 : 0);

                int remainingTimeAsInt = 0;
                String remainingTimeStringValue = "";

                // 31 days 12 hours or more shows the end date, as day and short month in the
                // default locale, inside the "until" format instead of a count.
                if (secondsRemaining >= TimeUnit.DAYS.toSeconds(31) + TimeUnit.HOURS.toSeconds(12)) {
                    final SimpleDateFormat dateFormatter = new SimpleDateFormat("d' 'MMM", Locale.getDefault());
                    remainingTimeStringValue = String.format(context.getResources().getString(R.string.label_until_time), dateFormatter.format(endDate));
                    untilMessage = remainingTimeStringValue;
                } else {
                    if (secondsRemaining >= TimeUnit.DAYS.toSeconds(2) + TimeUnit.MINUTES.toSeconds(30)) {
                        remainingTimeStringValue = ComposeNodeHelper.appendResourceString(context, R.string.label_day_short,
                                ComposeNodeHelper.builderFromInt(roundedDays));
                        remainingTimeAsInt = roundedDays;
                    } else if (secondsRemaining >= TimeUnit.HOURS.toSeconds(3)) {
                        remainingTimeAsInt = remainingDays * 24 + roundedHours;
                        remainingTimeStringValue = ComposeNodeHelper.appendResourceString(context, R.string.label_hours_abbreviation,
                                ComposeNodeHelper.builderFromInt(remainingTimeAsInt));
                    } else if (secondsRemaining >= TimeUnit.HOURS.toSeconds(1)) {
                        // between one and three hours: show hours, plus minutes if any
                        if (remainingMinutes == 0) {
                            remainingTimeAsInt = remainingHours;
                            remainingTimeStringValue = ComposeNodeHelper.appendResourceString(context, R.string.label_hour_short,
                                    ComposeNodeHelper.builderFromInt(remainingHours));
                        } else {
                            remainingTimeStringValue = ComposeNodeHelper.appendResourceString(context, R.string.label_minute_short,
                                    ComposeNodeHelper.builderFromInt(remainingHours)
                                            .append(context.getString(R.string.label_hour_short))
                                            .append(" ")
                                            .append(remainingMinutes));
                        }
                    } else {
                        int totalRemainingMinutes = remainingMinutes + (remainingSeconds > 0 ? 1 : 0);
                        remainingTimeAsInt = totalRemainingMinutes;
                        remainingTimeStringValue = ComposeNodeHelper.appendResourceString(context, R.string.label_minute_short,
                                ComposeNodeHelper.builderFromInt(totalRemainingMinutes));
                    }
                    // The count set in the branch above selects the plural form of the
                    // remaining-time string, which then receives the formatted value. Example: 5 h
                    // 40 min gives a count of 6 and the text for 6 hours.
                    untilMessage = String.format(context.getResources().getQuantityString(
                            R.plurals.label_plural_remaining_time, remainingTimeAsInt), remainingTimeStringValue);
                }
            }
        }
        return untilMessage;
    }

    /**
     * Builds a schedule line by item type. A non-live Event gives its start date and time, and a
     * live Event inside its start-to-end window gives the "ends in" text. A VODProgramme gives its
     * content duration and a Recording its start date and time. Any other item, and a live Event
     * outside its window, gives an empty string.
     */
    public static String formatScheduleInfo(Context context, Object item) {
        boolean isEvent = item instanceof Event;
        String info;
        if (isEvent) {
            Event event = (Event) item;
            if (!event.isLive()) {
                info = Assemblers.dateUtil().formatDate(context, event.start);
            } else {
                long now = System.currentTimeMillis();
                long duration = event.end.getTime() - event.start.getTime();
                // start plus duration equals end, so this checks that now lies in [start, end).
                // The remaining time is minutesUntil(end) turned back into seconds, already
                // rounded up to a whole minute.
                if (now >= event.start.getTime() && now < event.start.getTime() + duration) {
                    info = String.format(context.getString(R.string.label_format_ends_in),
                            formatDurationMinutes(context, Integer.valueOf(minutesUntil(event.end) * 60)));
                } else {
                    info = "";
                }
            }
        } else if (item instanceof VODProgramme) {
            info = formatDurationMinutes(context, ((VODProgramme) item).content.duration);
        } else if (item instanceof Recording) {
            RecordingEntity recording = (RecordingEntity) item;
            info = Assemblers.dateUtil().formatDate(context, recording.getStart());
        } else {
            info = "";
        }

        // append the start time for scheduled events and recordings
        if (isEvent) {
            Event event = (Event) item;
            if (!event.isLive()) {
                return info + " " + TimeUtil.formatTime(event.start);
            }
        }
        if (item instanceof Recording) {
            RecordingEntity recording = (RecordingEntity) item;
            info = info + " " + TimeUtil.formatTime(recording.getStart());
        }
        return info;
    }

    /**
     * Starts with the content title, or the not-available string when content is null or its title
     * is empty; when content is given, content.type must be non-null. Ordinal 3 appends season,
     * episode and episode title: title Show, season 2, episode 5 and episode title Pilot give
     * Show, a bar, the season abbreviation, 2, a space, the episode abbreviation, 5, a space and
     * Pilot. Ordinals 4 to 6 discard the builder and return a fixed title. Other types return the
     * title alone.
     */
    public static String getContentTitleDetails(Content content, Context context) {
        StringBuilder builder = new StringBuilder();
        if (content != null && !StringUtils.isEmpty(content.title)) {
            builder.append(content.title);
        } else {
            builder.append(context.getString(R.string.label_not_avaliable));
        }
        if (content != null) {
            int ordinal = content.type.ordinal();
            if (ordinal != 3) {
                // USB media types get a fixed title
                if (ordinal == 4) {
                    return context.getString(R.string.remote_control_usb_audio_title);
                }
                if (ordinal == 5) {
                    return context.getString(R.string.remote_control_usb_video_title);
                }
                if (ordinal == 6) {
                    return context.getString(R.string.remote_control_usb_image_title);
                }
            } else {
                if (!StringUtils.isEmpty(content.seasonNumber)) {
                    if (builder.length() > 0) {
                        builder.append("|");
                    }
                    builder.append(context.getString(R.string.label_season_abbreviation));
                    builder.append(content.seasonNumber);
                }
                if (!StringUtils.isEmpty(content.episodeNumber)) {
                    if (builder.length() > 0) {
                        builder.append(" ");
                    }
                    builder.append(context.getString(R.string.label_episode_abbreviation));
                    builder.append(content.episodeNumber);
                }
                if (!StringUtils.isEmpty(content.episodeTitle)) {
                    if (builder.length() > 0) {
                        builder.append(" ");
                    }
                    builder.append(content.episodeTitle);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Returns text only for Content.Type.EPISODE with a non-null context. Each non-null part is
     * prefixed with a space and the result is trimmed, so a missing season leaves no leading
     * space. Null content, a null type or another type gives an empty string.
     */
    public static String formatEpisodeInfo(Content content, Context context) {
        Content.Type type;
        boolean isEpisode = content != null && (type = content.type) != null && type.equals(Content.Type.EPISODE);
        if (isEpisode && context != null) {
            String season = content.seasonNumber != null
                    ? " " + context.getString(R.string.label_season_abbreviation) + content.seasonNumber : "";
            String episode = content.episodeNumber != null
                    ? " " + context.getString(R.string.label_episode_abbreviation) + content.episodeNumber : "";
            String episodeTitle = content.episodeTitle != null ? " " + content.episodeTitle : "";
            return (season + episode + episodeTitle).trim();
        }
        return "";
    }

    /**
     * Ordinals 4 to 6 return fixed titles. Otherwise the method joins the title and
     * formatEpisodeInfo with a space, and the final trim drops the leading space when the title is
     * empty. Unlike getContentTitleDetails it has no bar separator and no not-available text;
     * content.type must be non-null.
     */
    public static String formatFullTitle(Content content, Context context) {
        String fullTitle = "";
        if (content != null) {
            int ordinal = content.type.ordinal();
            if (ordinal == 4) {
                fullTitle = context.getString(R.string.remote_control_usb_audio_title);
            } else if (ordinal == 5) {
                fullTitle = context.getString(R.string.remote_control_usb_video_title);
            } else if (ordinal == 6) {
                fullTitle = context.getString(R.string.remote_control_usb_image_title);
            } else {
                if (!StringUtils.isEmpty(content.title)) {
                    fullTitle = content.title;
                }
                String episodeInfo = formatEpisodeInfo(content, context);
                if (!episodeInfo.isEmpty()) {
                    fullTitle = fullTitle + " " + episodeInfo;
                }
            }
        }
        return fullTitle.trim();
    }

    /**
     * Rounds up to the next whole minute: 90 s ahead gives 2, 30 s ahead gives 1, and a past date
     * gives zero or a negative count.
     */
    public static int minutesUntil(Date date) {
        return (int) Math.ceil((date.getTime() - System.currentTimeMillis()) / 60000.0);
    }
}

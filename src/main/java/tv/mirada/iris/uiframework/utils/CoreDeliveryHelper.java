/*
 * Static helpers that turn prices, expiry times and content metadata into display strings using
 * the app's string, integer and plural resources. formatCurrency scales a raw price by a
 * configured unit and formats it under an optional locale. formatRemainingTime picks a rounded
 * unit from the time left. getDisplayTitle builds a title and, for episodes, adds a season and
 * episode suffix through formatEpisodeLabel and formatSeasonEpisode. Most methods read resources
 * through the Context passed in.
 */
package tv.mirada.iris.uiframework.utils;

import android.content.Context;

import com.talletia.iptvclient.android.idmnc.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import tv.mirada.iris.android.androidinterface.model.Content;

import unnamed.ComposeHelper;
import unnamed.ComposeNodeHelper;

public class CoreDeliveryHelper {

    /**
     * Divides the price by the currency unit resource, so with a unit of 100 a price of 1250.0
     * becomes 12.5, then formats it with the currency_formatter pattern. A null price throws on
     * unboxing, and a unit of zero gives infinity rather than an error.
     */
    public static String formatCurrency(Double price, Context context) {
        int currencyUnit = context.getResources().getInteger(R.integer.sdp_generic_currency_unit);
        Double finalPrice = price / currencyUnit;
        String localeTag = context.getString(R.string.currency_locale);
        String currency;
        // An empty currency_locale resource falls back to the Formatter's default locale, which
        // then decides separators such as the decimal mark.
        if (!localeTag.isEmpty()) {
            Locale locale = Locale.forLanguageTag(localeTag);
            currency = new Formatter(locale).format(context.getString(R.string.currency_formatter), finalPrice).toString();
        } else {
            currency = new Formatter().format(context.getString(R.string.currency_formatter), finalPrice).toString();
        }

        // The formatted number becomes the format argument of currency_name, so that resource
        // decides the text placed around the number.
        currency = context.getString(R.string.currency_name, currency);
        return currency;
    }

    /**
     * Empty nested class with no members.
     */
    public static class Clock {
    }

    /**
     * Labels how long remains until the given time. From 31 days 12 hours on it shows the target
     * date; shorter spans show a rounded count of days, hours or minutes in a plural string; a
     * time already reached shows day and month. A null date gives an empty string.
     */
    public static String formatRemainingTime(Date millis, Context context, Boolean shortVersion) {
        String timeLabeled = "";
        if (millis == null) {
            return timeLabeled;
        }

        // Whole seconds left; integer division truncates toward zero, so a time less than one
        // second ahead or behind gives 0 and takes the past branch.
        long difference = (millis.getTime() - System.currentTimeMillis()) / 1000L; //seconds

        if (difference > 0) {
            // Splits the seconds into whole days plus the remaining hours, minutes and seconds;
            // 93784 seconds gives 1 day, 2 hours, 3 minutes and 4 seconds.
            int seconds = (int) (difference % TimeUnit.MINUTES.toSeconds(1));
            int minutes = (int) ((difference % TimeUnit.HOURS.toSeconds(1)) / 60);
            int hours = (int) ((difference % TimeUnit.DAYS.toSeconds(1)) / TimeUnit.HOURS.toSeconds(1));
            int days = (int) (difference / TimeUnit.DAYS.toSeconds(1));

            // Determide whether to round up or to round down
            int halfHour = minutes < 30 ? 0 : 1;
            // Rounding example: 2 days 13 hours gives halfDay 1 and so 3 days, while 5 hours 29
            // minutes gives halfHour 0 and so 5 hours.
            int halfDay = hours < 12 ? 0 : 1;

            // The date is placed into the until_time string, its short or long variant chosen by
            // shortVersion; a null shortVersion throws when unboxed.
            if (difference >= TimeUnit.DAYS.toSeconds(31) + TimeUnit.HOURS.toSeconds(12)) {
                // Format date in # d' 'MMM such as 30 JUN
                SimpleDateFormat sdfShort = new SimpleDateFormat("d' 'MMM", Locale.getDefault());
                String label = sdfShort.format(millis);
                timeLabeled = String.format((shortVersion)
                        ? context.getResources().getString(R.string.label_until_time_short)
                        : context.getResources().getString(R.string.label_until_time), label);
            } else {
                String label;
                int num;
                // From 2 days 30 minutes up, days are counted with halfDay rounding: 2 days 11
                // hours shows 2, and 2 days 12 hours shows 3.
                if (difference >= TimeUnit.DAYS.toSeconds(2) + TimeUnit.MINUTES.toSeconds(30)) {
                    label = ComposeNodeHelper.formatString(context, R.string.label_day_short, ComposeNodeHelper.builderFromInt(days + halfDay));
                    num = days + halfDay;
                } else if (difference >= TimeUnit.HOURS.toSeconds(3)) {
                    int adjustDays = 24 * days;
                    int adjustHours = adjustDays + (hours + halfHour);
                    label = ComposeNodeHelper.formatString(context, R.string.label_hours_abbreviation, ComposeNodeHelper.builderFromInt(adjustHours));
                    num = adjustHours;
                } else if (difference >= TimeUnit.HOURS.toSeconds(1)) {
                    // A plain hour count is used only when minutes is exactly 0, and then halfHour
                    // is 0 as well; otherwise hours and minutes are shown together.
                    if (minutes == 0) {
                        num = hours + halfHour;
                        label = ComposeNodeHelper.formatString(context, R.string.label_hour_short, ComposeNodeHelper.builderFromInt(num));
                    } else {
                        // Builds the hours, the hour_short string, a space and the minutes, and
                        // passes that text as the argument of label_minute_short; num 0 then
                        // selects the plural form the locale uses for zero.
                        label = ComposeNodeHelper.formatString(context, R.string.label_minute_short, ComposeNodeHelper.builderFromInt(hours).append(context.getString(R.string.label_hour_short)).append(" ").append(minutes));
                        num = 0;
                    }
                } else {
                    // Under an hour any leftover second rounds the minutes up, so 4 minutes 1
                    // second shows 5 and 59 seconds shows 1.
                    num = minutes + ((seconds > 0) ? 1 : 0);
                    label = ComposeNodeHelper.formatString(context, R.string.label_minute_short, ComposeNodeHelper.builderFromInt(num));
                }
                // num picks the plural variant of the remaining_time string and label fills its
                // placeholder; shortVersion chooses between the short and long plural sets.
                timeLabeled = String.format((shortVersion)
                        ? context.getResources().getQuantityString(R.plurals.label_plural_remaining_time_short, num)
                        : context.getResources().getQuantityString(R.plurals.label_plural_remaining_time, num), label);
            }
        } else {
            // A time already reached, or less than a second away, shows the day of month and the
            // abbreviated month name in the default locale, without any until or plural string.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(millis);
            SimpleDateFormat sdfDate = new SimpleDateFormat("MMM");
            String month = sdfDate.format(calendar.getTime());
            timeLabeled = calendar.get(Calendar.DAY_OF_MONTH) + " " + month;
        }

        return timeLabeled;
    }

    /**
     * Joins the season abbreviation with the season, the episode abbreviation with the episode,
     * and the title, each led by a space and each dropped when null, then trims; with
     * abbreviations S and E, season 2, episode 5 and title Pilot it gives S2 E5 Pilot.
     */
    public static String formatSeasonEpisode(Context context, String season, String episode, String title) {
        return ComposeNodeHelper.builderFromString(ComposeNodeHelper.builderFromString(season != null ? " " + context.getString(R.string.label_season_abbreviation) + season : "")
                .append(episode != null ? " " + context.getString(R.string.label_episode_abbreviation) + episode : "").toString())
                .append(title != null ? " ".concat(title) : "").toString().trim();
    }

    /**
     * Produces the label only for content of type EPISODE when a Context is given; every other
     * case gives an empty string.
     */
    public static String formatEpisodeLabel(Content content, Context context) {
        if (content != null && content.type != null && content.type.equals(Content.Type.EPISODE) && context != null) {
            return formatSeasonEpisode(context, content.seasonNumber, content.episodeNumber, content.episodeTitle);
        } else {
            return "";
        }
    }

    /**
     * Content without a type shows its own title, while USB audio, video and image files show a
     * fixed resource title; other types show the title plus the episode label when there is one.
     * Null content gives an empty string, and every result is trimmed.
     */
    public static String getDisplayTitle(Content content, Context context) {
        String sTitle = "";
        if (content != null && content.type == null) {
            sTitle = (content.title != null && !content.title.isEmpty()) ? content.title : "";
        } else if (content != null) {
            switch (content.type) {
                case AUDIO_FILE:
                    sTitle = context.getString(R.string.remote_control_usb_audio_title);
                    break;
                case VIDEO_FILE:
                    sTitle = context.getString(R.string.remote_control_usb_video_title);
                    break;
                case IMAGE_FILE:
                    sTitle = context.getString(R.string.remote_control_usb_image_title);
                    break;
                default:
                    sTitle = (content.title != null && !content.title.isEmpty()) ? content.title : "";
                    String epsiodeTitle = formatEpisodeLabel(content, context);
                    // The episode label is appended only when non-empty, so content that is not an
                    // episode keeps its bare title.
                    if (epsiodeTitle != null && !epsiodeTitle.isEmpty()) {
                        sTitle = ComposeHelper.concat(sTitle, epsiodeTitle);
                    }
                    break;
            }
        }
        return sTitle.trim();
    }
}

/*
 * Type adapter that converts java.sql.Time to and from a 12-hour "hh:mm:ss a" string, and writes
 * or reads JSON null for a null time. Both directions share one SimpleDateFormat, which is not
 * thread-safe, so each format or parse call locks on the adapter.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlTimeTypeAdapter extends TypeAdapterBase {
    public static final TimeAdapterFactory FACTORY = new TimeAdapterFactory();
    public final SimpleDateFormat timeFormat;

    /**
     * The int argument is discarded; this constructor only forwards to the private one.
     */
    public SqlTimeTypeAdapter(int ignored) {
        this();
    }

    private SqlTimeTypeAdapter() {
        // The pattern uses the default locale, so the AM/PM marker follows the device locale.
        timeFormat = new SimpleDateFormat("hh:mm:ss a"); // Use a fixed format
    }

    @Override
    public final void write(JsonOutput out, Object value) {
        Time time = (Time) value;
        if (time == null) {
            out.nullValue();
        } else {
            String timeString;
            synchronized (this) { // Synchronize for thread safety
                timeString = timeFormat.format(time);
            }
            out.value(timeString);
        }
    }

    @Override
    public final Object read(JsonInput in) {
        Time time;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            time = null;
        } else {
            String timeString = in.nextString();
            try {
                synchronized (this) { // Synchronize for thread safety
                    // The string carries no date, so the millis fall on the epoch date, e.g.
                    // "01:30:00 PM" gives 13:30 on 1 Jan 1970 in the default time zone.
                    time = new Time(timeFormat.parse(timeString).getTime());
                }
            } catch (ParseException e) {
                // Unparsable text becomes a JsonSyntaxException that quotes the text and the
                // reader's path, with the ParseException as its cause.
                throw new JsonSyntaxException(PlaybackEnums.startBuilder("Failed parsing '",
                        timeString,
                        "' as SQL Time; at path ").append(in.getPath()).toString(),
                        e);
            }
        }
        return time;
    }
}

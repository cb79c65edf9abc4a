package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * brireria.client.util/format-timestamp: takes a timestamp (millis since epoch) and returns an
 * iso-8601 string in UTC, with milliseconds.
 */
public final class FormatTimestamp extends AFunction {
    @Override
    public Object invoke(Object timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(RT.longCast(timestamp)));
    }
}

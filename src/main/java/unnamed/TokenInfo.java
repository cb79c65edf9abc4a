/*
 * Holds a token with its app version and timestamp, and rebuilds one from its stored text form
 * through parse.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenInfo {
    public static final int DEFAULT_VERSION = 0;
    /**
     * Seven days in milliseconds: 7 × 86,400,000 = 604,800,000.
     */
    public static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(7);
    public final String appVersion;
    public final String token;
    public final long timestamp;

    public TokenInfo(long timestamp, String token, String appVersion) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    /**
     * Null or empty input gives null. Text starting with '{' is read as JSON that must hold token,
     * appVersion and timestamp; a missing or malformed field throws JSONException, which is
     * swallowed, so null is returned. Any other text becomes the token itself, with timestamp 0
     * and no app version.
     */
    public static TokenInfo parse(String raw) {
        TokenInfo tokenInfo = null;
        if (!TextUtils.isEmpty(raw)) {
            if (raw.startsWith("{")) {
                try {
                    JSONObject json = new JSONObject(raw);
                    String token = json.getString("token");
                    String appVersion = json.getString("appVersion");
                    long timestamp = json.getLong("timestamp");
                    return new TokenInfo(timestamp, token, appVersion);
                } catch (JSONException e) {
                }
            } else {
                return new TokenInfo(0, raw, null);
            }
        }
        return tokenInfo;
    }
}

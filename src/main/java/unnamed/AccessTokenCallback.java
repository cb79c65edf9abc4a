/*
 * Handles the reply to an access-token request. On error it passes the error's cause to the
 * holder. Otherwise it stores the returned JSON in the shared TokenCache map under the token
 * string, then hands the same JSON to the holder's success handler. Because caching comes first,
 * the success handler can already read the entry.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AccessTokenCallback implements ResponseCallback {

    public final AccessTokenCallbackHolder callback;

    public final String accessToken;

    public AccessTokenCallback(AccessTokenCallbackHolder callback, String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }

    @Override
    public final void onResponse(AccessTokenResponse response) {
        AccessTokenCallbackHolder callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        final String accessToken = this.accessToken;
        Intrinsics.checkNotNullParameter(accessToken, "$accessToken");

        final RequestError error = response.error;

        // Check error
        if (error != null) {
            // The error is checked before the body, so a reply that carries an error never reaches
            // the cache.
            callback.onError(error.cause);
        } else {
            final ConcurrentHashMap token = TokenCache.cache;

            JSONObject tokenData = response.json;
            // A reply with neither an error nor JSON throws here, and the holder is never called.
            if (tokenData == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }

            // Keyed by the token string, so a repeated token replaces its earlier entry.
            TokenCache.cache.put(accessToken, tokenData);

            callback.onSuccess(tokenData);
        }
    }
}

/*
 * Lazily created static singleton over a shared BoundedCache of size 25 that decides whether a
 * cached token should be renewed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenCache {

	public static final long TTL_SECONDS = TimeUnit.HOURS.toSeconds(1L);

	public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

	private static final int DEFAULT_CACHE_SIZE = 25;

	public static TokenCache instance;

	public final BoundedCache cache;

	public TokenCache(final BoundedCache cache) {
		this.cache = cache;
	}

	/**
	 * Creates the shared BoundedCache first if absent, so the singleton always wraps it.
	 */
	public static TokenCache getInstance() {
		if (BoundedCache.instance == null) {
			BoundedCache.instance = new BoundedCache(DEFAULT_CACHE_SIZE);
		}
		BoundedCache boundedCache = BoundedCache.instance;

		if (instance == null) {
			instance = new TokenCache(boundedCache);
		}

		return instance;
	}

	/**
	 * Returns true when the token needs renewing: its value is empty, or its expiry in epoch
	 * seconds falls within the next hour. Example: issuedAt 1000 and lifetime 3600 give 4600; at
	 * 2000 s now the bound is 5600, so it returns true.
	 */
	public final boolean isValid(final CachedToken token) {

		// An empty token value counts as needing a refresh
		if (TextUtils.isEmpty(token.value)) {

			return true;
		} else {

			return (token.issuedAt + token.lifetime) < TimeUnit.MILLISECONDS.toSeconds(
					System.currentTimeMillis()) + TTL_SECONDS;
		}
	}
}

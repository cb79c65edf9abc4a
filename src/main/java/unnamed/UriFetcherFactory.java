/*
 * Builds a UriFetcher for http and https URIs only, giving it the two lazily supplied fetchers and
 * the cache flag. Every other scheme gets null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

public final class UriFetcherFactory implements ComponentFactory {

    public final ir4 primaryFetcher;
    public final ir4 fallbackFetcher;
    public final boolean useCache;

    public UriFetcherFactory(LazyValue primaryFetcher, LazyValue fallbackFetcher, boolean useCache) {
        this.primaryFetcher = primaryFetcher;
        this.fallbackFetcher = fallbackFetcher;
        this.useCache = useCache;
    }

    @Override
    public final c03 create(Object data, ImageOptions imageOptions, ix3 imageLoader) {
        // Throws ClassCastException if data is not a Uri.
        Uri uri = (Uri) data;
        // The match is exact and case-sensitive, so "HTTP" or a URI with no scheme is rejected.
        boolean isSupported = Intrinsics.areEqual(uri.getScheme(), "http") || Intrinsics.areEqual(uri.getScheme(), "https");
        if (!isSupported) {
            return null;
        }
        return new UriFetcher(uri.toString(), imageOptions, this.primaryFetcher, this.fallbackFetcher, this.useCache);
    }
}

/*
 * Assembles an AppDetails2 from an optional AppDetails source plus the identifier, label, referrer
 * and fallback name set on the builder. build() copies the request, referrer, params and name from
 * the source when present. It always returns null when any step throws. parseRequest turns the
 * source's request into a ParsedRequest with an uppercase HTTP method enum and a copied header
 * map.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.AppDetails;
import kotlin.jvm.internal.Intrinsics;
import java.util.Locale;
import java.util.Map;

public final class StreamInfoBuilder {

    public AppDetails source;
    public String identifier;
    public String label;
    public String referrer;
    public String fallbackName;

    /**
     * Example: method "get" becomes "GET" and maps to HttpMethod2.GET. A null or unknown method
     * name leaves method null, and the checkNotNull below then throws. A null path or null headers
     * throws as well.
     */
    public static ParsedRequest parseRequest(RequestSource source) {
        String methodName = source.getMethod();
        HttpMethod2 method;
        if (methodName != null) {
            try {
                // Locale.ROOT keeps the uppercasing independent of the device locale, for example
                // under Turkish rules "i" would not become "I".
                String upper = methodName.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upper, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                method = HttpMethod2.valueOf(upper);
            } catch (Throwable e) {
                method = null;
            }
        } else {
            method = null;
        }
        String path = source.getPath();
        Intrinsics.checkNotNull(path);
        Boolean flag = source.getFlag();
        Intrinsics.checkNotNull(method);
        Map headers = source.getHeaders();
        Intrinsics.checkNotNull(headers);
        // Headers are copied through MapUtils.copyOf rather than passed on as the source's map
        // object.
        Map headersCopy = MapUtils.copyOf(headers);
        return new ParsedRequest(path, flag, method, headersCopy);
    }

    public final AppDetails2 build() {
        AppDetails2 result;
        try {
            AppDetails source = this.source;
            RequestSource request;
            ParsedRequest parsed;
            // parsed stays null when there is no source or the source has no request; a request
            // that fails to parse throws instead and makes build() return null.
            if (source != null && (request = source.getRequest()) != null) {
                parsed = parseRequest(request);
            } else {
                parsed = null;
            }
            String identifier = this.identifier;
            String label = this.label;
            AppDetails source1 = this.source;
            // The referrer read from the source is separate from the builder's own referrer field;
            // both go into the AvatarOption.
            String referrerValue = source1 != null ? source1.getReferrer() : null;
            AppDetails source2 = this.source;
            Map params;
            Map params1;
            if (source2 != null && (params = source2.getParams()) != null) {
                params1 = MapUtils.copyOf(params);
            } else {
                params1 = null;
            }
            AppDetails source3 = this.source;
            String name;
            // The source's name wins; fallbackName is used only when there is no source or the
            // source's name is null.
            if (source3 == null || (name = source3.getName()) == null) {
                name = this.fallbackName;
            }
            String referrerOut = this.referrer;
            AvatarOption option = new AvatarOption(params1, identifier, label, referrerValue, name, referrerOut);
            result = new AppDetails2(parsed, option, referrerOut);
        } catch (Throwable e) {
            // Every failure, including a failed parseRequest, is printed and turned into a null
            // result, so callers must handle null.
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}

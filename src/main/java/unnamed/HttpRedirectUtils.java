/*
 * Holds redirect helpers: a set of the GET and HEAD request methods, and a logger named for the
 * HttpRedirect plugin. It also checks whether a value's a field equals that of one of five fixed
 * HttpMethod constants.
 */
package unnamed;

import java.util.Set;

public abstract class HttpRedirectUtils
{
    public static final Set redirectMethods;
    public static final PluginLogger logger;
    
    public static final boolean isRedirectable(final HttpMethod httpMethod) {
        final int code = httpMethod.a;
        return code == HttpMethod.d.a || code == HttpMethod.e.a || code == HttpMethod.g.a
                || code == HttpMethod.h.a || code == HttpMethod.f.a;
    }
    
    static {
        final RequestMethod b = RequestMethod.GET;
        redirectMethods = ResultKt.w0(new RequestMethod[]{RequestMethod.GET, RequestMethod.HEAD});
        logger = FragmentBindingUtils.createLogger("io.ktor.client.plugins.HttpRedirect");
    }
}

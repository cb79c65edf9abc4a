/*
 * Watches the headers of each response passing through an OkHttp chain and reports to a listener
 * those whose names match a registered set. The request is passed on unchanged and the response is
 * returned as is. When no listener is set, no header is examined.
 */
package tv.mirada.iris.android.bootstrap.comms;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadersInterceptor implements Interceptor {

    /**
     * Raw set of names. A name added twice with the same spelling is stored once.
     */
    public final HashSet headerNames = new HashSet();
    public HeadersInterceptorListener listener;


    public final void addHeaderName(final String header) {

        headerNames.add(header);
    }

    @Override
    public final Response intercept(final Interceptor.Chain chain) throws IOException {

        final Request requestToProceed = chain.request();
        // Headers are read only after proceed returns, so only response headers are reported.
        final Response response = chain.proceed(requestToProceed);
        final Headers headers = response.headers();

        if (listener == null) return response;

        final Iterator iterator = headers.names().iterator();
        while (iterator.hasNext()) {

            final String name = (String) iterator.next();
            final String header = headers.get(name);

            // Matching ignores letter case; the name is reported as registered.
            final String registered = registeredName(name);
            if (registered != null) listener.onHeader(registered, header);
        }

        return response;
    }

    /**
     * Linear scan of the set. If two registered names differ only in letter case, whichever the
     * set yields first is reported.
     */
    private String registeredName(final String name) {

        for (final Object registered : headerNames) {
            if (name.equalsIgnoreCase((String) registered)) return (String) registered;
        }
        return null;
    }

    public interface HeadersInterceptorListener {

        /**
         * Called synchronously on the thread running the request, once for each matching header
         * name.
         */
        void onHeader(final String header, final String value);
    }
}

/*
 * OkHttp interceptor that forwards each request unchanged, then looks at the response headers. For
 * each header whose name matches a registered name, ignoring case, it posts the value to the
 * listener through the executor rather than on the network thread. Callers fill headerNames and
 * set listener.
 */
package tv.mirada.iris.android.androidinterface.comms;

import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.Executor;

import okhttp3.Headers;
import okhttp3.Interceptor;


public class HeadersInterceptor implements Interceptor
{
    public interface HeadersInterceptorListener {
        public void onHeaderReceived(String headerName, String headerValue);
    }
    /**
     * Instance member variables.
     **/
    public final HashSet headerNames;
    public final Executor executor;
    public HeadersInterceptorListener listener;
    /**
     * Constructors.
     **/
    public HeadersInterceptor(Executor executor)
    {
        super();
        this.headerNames = new HashSet();
        this.executor = executor;
    }
    /**
     * Implementation of @Interceptor
     **/
    @Override
    public final okhttp3.Response intercept(Chain chain) throws IOException
    {
        okhttp3.Response response = chain.proceed(chain.request());
        Headers headers = response.headers();
        // With no listener the headers are not scanned at all.
        if (this.listener == null)
            return response;
        for (String headerName : headers.names())
        {
            // Matching ignores letter case; the name is reported as registered.
            String registered = null;
            for (Object name : this.headerNames)
            {
                if (headerName.equalsIgnoreCase((String) name)) registered = (String) name;
            }
            if (registered != null)
            {
                // OkHttp's Headers.get returns the last value when a header repeats.
                String headerValue = headers.get(headerName);
                // Copied into locals so the task reports to the listener present at this response,
                // even if the listener is replaced before the executor runs the task.
                HeadersInterceptorListener headerListener = this.listener;
                String reportedName = registered;
                Runnable task = () -> headerListener.onHeaderReceived(reportedName, headerValue);
                this.executor.execute(task);
            }
        }
        return response;
    }
}

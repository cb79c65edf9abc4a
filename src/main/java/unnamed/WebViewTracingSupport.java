/*
 * Static pass-throughs to Android WebView APIs: the tracing controller, its tracing state and stop
 * call, WebView's class loader and a WebView's looper. startTracing does not forward to the
 * controller; it calls CompatStubs.unavailable and then throws.
 */
package unnamed;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class WebViewTracingSupport {
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    /**
     * Returns the controller's result; the trace data is written to outputStream through the
     * executor.
     */
    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        return tracingController.stop(outputStream, executor);
    }

    public static void startTracing(TracingController tracingController, TracingOptions tracingOptions) {
        CompatStubs.unavailable();
        throw null;
    }

    /**
     * Static lookup, so no WebView instance is needed.
     */
    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }
}

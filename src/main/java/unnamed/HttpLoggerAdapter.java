package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;
import tv.mirada.iris.android.bootstrap.service.HttpLogger;

/**
 * Hands the lines of OkHttp's logging interceptor to the app's HttpLogger, under the middleware
 * client's tag. Nothing is logged without a logger.
 */
public final class HttpLoggerAdapter implements HttpLoggingInterceptor.Logger {

    private final HttpLogger logger;

    public HttpLoggerAdapter(HttpLogger logger) {
        this.logger = logger;
    }

    @Override
    public void log(String message) {
        if (logger != null) {
            logger.log("iris-interface", message);
        }
    }
}

/*
 * Builds a Retrofit proxy for BootstrapRetrofitService on an OkHttp client that has fixed
 * timeouts, interceptors supplied by the caller, and a logging interceptor that forwards to an
 * HttpLogger. Callers set baseUrl and fill the two interceptor lists before calling create,
 * because create reads them only while it runs. create returns null when baseUrl is null or empty,
 * or when Retrofit throws while building.
 */
package tv.mirada.iris.android.bootstrap.comms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import tv.mirada.iris.android.androidinterface.service.DefaultHttpLogger;
import tv.mirada.iris.android.bootstrap.comms.bootstrap.BootstrapRetrofitService;
import tv.mirada.iris.android.bootstrap.service.HttpLogger;

public class BootstrapRetrofitServiceFactory {

    /**
     * May be null; log lines are then dropped.
     */
    public final HttpLogger logger;
    /**
     * Raw lists: every element must be an okhttp3 Interceptor, because create casts each one.
     */
    public final LinkedList appInterceptors = new LinkedList();
    public final LinkedList networkInterceptors = new LinkedList();
    public final Class serviceClass = BootstrapRetrofitService.class;
    /**
     * Must be set before create. Retrofit throws on a malformed URL, and create catches that and
     * returns null.
     */
    public String baseUrl;

    /**
     * Copies the elements of the given list, so later changes to that list are not seen. Network
     * interceptors start out empty.
     */
    public BootstrapRetrofitServiceFactory(final ArrayList appInterceptors,
                                           final DefaultHttpLogger logger) {
        super();
        this.appInterceptors.addAll(appInterceptors);
        this.logger = logger;
    }

    public final Object create() {

        // Nothing is built when there is no base URL.
        if (StringUtils.isEmpty(this.baseUrl)) return null;

        final HttpLoggingInterceptor httpLoggingInterceptor
                = new HttpLoggingInterceptor(
            new HttpLoggingInterceptor.Logger() {
                @Override
                public final void log(String str) {
                    HttpLogger httpLogger = logger;
                    if (httpLogger != null) {
                        String message = str;
                        String backendName = "iris-interface";
                        httpLogger.log(backendName, message);
                    }
                }
            }
        );
        // BASIC level logs only request lines and response codes through the HttpLogger, if one
        // was supplied.
        httpLoggingInterceptor.setLevel(
            HttpLoggingInterceptor.Level.BASIC
        );

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Each phase gets 30 seconds; a call that runs longer fails with an exception in the
        // caller's execute.
        clientBuilder = clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS);

        // OkHttp runs network interceptors for each network exchange, redirects included.
        // Application interceptors, added below, run once per call.
        Iterator iterator = this.networkInterceptors.iterator();

        while (iterator.hasNext()) {
            Object interceptor = iterator.next();
            Interceptor followUpParam = (Interceptor)interceptor;
            clientBuilder.addNetworkInterceptor(followUpParam);
        }

        iterator = this.appInterceptors.iterator();

        while (iterator.hasNext()) {
            Object interceptor = iterator.next();
            Interceptor followUpParam = (Interceptor)interceptor;
            clientBuilder.addInterceptor(followUpParam);
        }

        // Added after all other network interceptors, so it runs nearest the network and logs
        // requests as the earlier interceptors left them.
        clientBuilder.addNetworkInterceptor(httpLoggingInterceptor);

        // Any failure while building Retrofit or the proxy is printed and turned into a null
        // result.
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            String baseUrl = this.baseUrl;
            builder.baseUrl(baseUrl);
            builder.addConverterFactory(
                ScalarsConverterFactory.create()
            );
            OkHttpClient okHttpClient = clientBuilder.build();
            if (okHttpClient == null) {
                String message = "client == null";
                throw new NullPointerException(message);
            }
            builder.client(okHttpClient);
            Retrofit retrofit = builder.build();
            return retrofit.create(serviceClass);
        } catch (final Throwable throwable) {

            throwable.printStackTrace();
        }

        return null;
    }
}

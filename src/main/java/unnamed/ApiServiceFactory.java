/*
 * Creates HTTP-backed proxies for the interface class given as serviceClass. Every client starts
 * from the static sharedClient, which has 30-second connect, read and write timeouts. buildClient
 * stacks interceptors onto that base in a fixed order and can attach a disk cache. createService
 * and createLocalhostService each build a new client, store it in activeClient and register a
 * string converter and then a JSON converter. createServiceWithClient reuses a client supplied by
 * the caller. Blank base URLs, null clients and caught failures all produce null, so every caller
 * has to check the result.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.IrisPlatform;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ApiServiceFactory {
    /**
     * Base for every HttpClientBuilder made in buildClient. Each per-factory client therefore
     * inherits the 30-second timeouts set in the static initializer.
     */
    public static final HttpClient sharedClient;

    public final Class serviceClass;

    /**
     * Filled in the constructor by copying the caller's list. Adding to the caller's list later
     * has no effect here. Passing a null list throws in addAll.
     */
    public final LinkedList interceptors;

    /**
     * Starts empty. Anything added before buildClient runs is registered after the two header
     * interceptors.
     */
    public final LinkedList networkInterceptors;

    /**
     * The cache is attached only when this flag is true and cacheDirectory is also non-null.
     */
    public boolean cacheEnabled;

    public File cacheDirectory;

    public int cacheSize;

    public String baseUrl;

    public IrisPlatform platform;

    public static CookieJarFactory cookieJarFactory;

    public static CallFactoryProvider sharedCallFactory;

    public static Executor callbackExecutor;

    public static final DefaultOptionsInterceptor defaultOptions;

    /**
     * Replaced by each successful createService or createLocalhostService call and cleared to null
     * when either one fails. createServiceWithClient never touches it.
     */
    public HttpClient activeClient;

    public ApiServiceFactory(Class serviceClass, List interceptors, IrisPlatform platform) {
        this.interceptors = new LinkedList();
        networkInterceptors = new LinkedList();
        // Default cache size of 10485760 (10 × 1024 × 1024). It is passed to DiskCache only when
        // caching is enabled and a directory is set.
        cacheSize = 10485760;
        this.serviceClass = serviceClass;
        this.interceptors.addAll(interceptors);
        this.platform = platform;
    }

    public ApiServiceFactory() {
        // Defaults to PackageFetchApi, with no extra interceptors and no platform.
        this(PackageFetchApi.class, EmptyCollection.INSTANCE, null);
    }

    /**
     * Returns a builder that is configured but not yet built. The order of network interceptors is
     * logging, source-address header, disconnection-timeout header, then networkInterceptors. The
     * order of application interceptors is defaultOptions, then interceptors.
     */
    public final HttpClientBuilder buildClient() {
        LogWriter logWriter = LogWriters.DEFAULT;
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new PlatformLogger(logWriter));
        loggingInterceptor.level = 4;

        HttpClientBuilder clientBuilder = new HttpClientBuilder(sharedClient);
        clientBuilder.addNetworkInterceptor(loggingInterceptor);

        ClientLambda sourceAddressValue = new ClientLambda(23);
        // Each header interceptor receives the shared static callbackExecutor. Its header value
        // comes from the ClientLambda assigned on the next lines.
        HeaderInterceptor sourceAddressHeader = new HeaderInterceptor(callbackExecutor);
        sourceAddressHeader.headerNames.add("IRIS-SOURCE-ADDRESS");
        sourceAddressHeader.valueProvider = sourceAddressValue;
        clientBuilder.addNetworkInterceptor(sourceAddressHeader);

        ClientLambda disconnectionTimeoutValue = new ClientLambda(22);
        HeaderInterceptor disconnectionTimeoutHeader = new HeaderInterceptor(callbackExecutor);
        disconnectionTimeoutHeader.headerNames.add("IRIS-DISCONNECTION-TIMEOUT");
        disconnectionTimeoutHeader.valueProvider = disconnectionTimeoutValue;
        clientBuilder.addNetworkInterceptor(disconnectionTimeoutHeader);

        Iterator networkIterator = networkInterceptors.iterator();
        while(networkIterator.hasNext()) {
            clientBuilder.addNetworkInterceptor((ResourceResolver) networkIterator.next());
        }

        // The same static defaultOptions instance is shared by every factory. It is registered
        // before this factory's own interceptors.
        clientBuilder.addInterceptor(defaultOptions);

        Iterator interceptorIterator = interceptors.iterator();
        while(interceptorIterator.hasNext()) {
            clientBuilder.addInterceptor((ResourceResolver) interceptorIterator.next());
        }

        // If either condition fails, the builder keeps whatever cache setting it inherited from
        // sharedClient.
        if(cacheEnabled) {
            File directory = cacheDirectory;
            if (directory != null) {
                clientBuilder.cache = new DiskCache(directory, cacheSize);
            }
        }

        return clientBuilder;
    }

    public final Object createLocalhostService() {
        HttpClientBuilder clientBuilder = buildClient();
        try {
            // A new client is created on every call and overwrites the previous activeClient.
            this.activeClient = new HttpClient(clientBuilder);

            ServiceBuilder builder = new ServiceBuilder();
            // The base URL is fixed, so the baseUrl field is ignored on this path.
            builder.baseUrl("http://localhost/");
            StringConverterFactory stringConverterFactory = new StringConverterFactory(2);
            ((List) builder.converterFactories).add(stringConverterFactory);
            JsonCodec gson = new JsonCodec();
            JsonConverterFactory gsonConverterFactory = new JsonConverterFactory(
                    gson);
            ((List) builder.converterFactories).add(gsonConverterFactory);
            HttpClient client = activeClient;
            Objects.requireNonNull(client, "client == null");
            builder.client = client;
            return builder.build().create(serviceClass);
        } catch(Throwable unused) {
            this.activeClient = null;
            unused.printStackTrace();
            return null;
        }
    }

    public final Object createService() {
        // A blank URL returns null without building a client, so activeClient keeps its earlier
        // value.
        if(StringUtils.isBlank(baseUrl)) {
            return null;
        } else {
            HttpClientBuilder clientBuilder = buildClient();
            try {
                this.activeClient = new HttpClient(clientBuilder);

                ServiceBuilder builder = new ServiceBuilder();
                builder.baseUrl(baseUrl);
                StringConverterFactory stringConverterFactory = new StringConverterFactory(2);
                ((List) builder.converterFactories).add(stringConverterFactory);
                JsonCodec gson = new JsonCodec();
                JsonConverterFactory gsonConverterFactory = new JsonConverterFactory(
                        gson);
                ((List) builder.converterFactories).add(gsonConverterFactory);
                HttpClient client = activeClient;
                Objects.requireNonNull(client, "client == null");
                builder.client = client;
                return builder.build().create(serviceClass);
            } catch(Throwable unused) {
                this.activeClient = null;
                unused.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Uses the caller's client as given, and none of the interceptors or cache from buildClient
     * are applied. Unlike the other two factory methods, it does not catch exceptions from build
     * or create.
     */
    public final Object createServiceWithClient(HttpClient client) {
        if(StringUtils.isBlank(baseUrl)) {
            return null;
        } else if(client == null) {
            return null;
        } else {
            ServiceBuilder builder = new ServiceBuilder();
            builder.baseUrl(baseUrl);
            StringConverterFactory stringConverterFactory = new StringConverterFactory(2);
            ((List) builder.converterFactories).add(stringConverterFactory);
            JsonCodec gson = new JsonCodec();
            JsonConverterFactory gsonConverterFactory = new JsonConverterFactory(
                    gson);
            ((List) builder.converterFactories).add(gsonConverterFactory);

            builder.client = client;
            return builder.build().create(serviceClass);
        }
    }

    static {
            // Runs once per class load, before any factory exists, so sharedClient and
            // defaultOptions are always set by the time buildClient reads them.
            HttpClientBuilder sharedBuilder = new HttpClientBuilder();
            TimeUnit unit = TimeUnit.SECONDS;
            sharedBuilder.connectTimeout(30L, unit);
            sharedBuilder.readTimeout(30L, unit);
            sharedBuilder.writeTimeout(30L, unit);
            sharedClient = new HttpClient(sharedBuilder);
            cookieJarFactory = new ClientLambda(20);
            sharedCallFactory = new ClientLambda(21);
            callbackExecutor = new ExecutorLambda(14);
            defaultOptions = new DefaultOptionsInterceptor();
    }
}

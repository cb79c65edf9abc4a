/*
 * Creates Retrofit proxies of one service interface, each over an OkHttp client derived from the
 * shared static base client. createClientBuilder assembles the interceptor chain and the optional
 * disk cache. createService and createLocalhostService build a client from it, keep it in client
 * and return the proxy, while createServiceWithClient reuses a client the caller supplies. The
 * static block runs once, at class initialization, and creates the listeners, executor and session
 * interceptor that every factory shares. baseUrl must be set before createService or
 * createServiceWithClient, or those return null.
 */
package tv.mirada.iris.android.androidinterface.service;

import com.google.gson.Gson;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import id.cyvobex.network.utils.ServerSettings;

import tv.mirada.iris.android.androidinterface.comms.HeadersInterceptor;
import tv.mirada.iris.android.androidinterface.comms.emergency.VPlusConfigRetrofitService;
import tv.mirada.iris.android.androidinterface.comms.interceptors.RefreshUserSessionInterceptor;
import tv.mirada.iris.android.androidinterface.model.IrisPlatform;

import unnamed.HttpLoggerAdapter;
import unnamed.MainThreadExecutor;

/**
 * Builds Retrofit service proxies for one service interface over an OkHttp client that logs
 * request lines, watches two response headers, and adds a user session interceptor before any
 * caller-supplied interceptors. The middleware's address is a setting: the base URL goes through
 * ServerSettings, so the system property cyvobex.server.url redirects every service.
 */
public class RetrofitServiceFactory {
    /**
     * Base client with 30-second connect, read and write timeouts. Clients built from its
     * newBuilder inherit these settings and share its connection pool and dispatcher.
     */
    public static final OkHttpClient okHttpClient =
            new OkHttpClient.Builder().
                    connectTimeout(30, TimeUnit.SECONDS).
                    readTimeout(30, TimeUnit.SECONDS).
                    writeTimeout(30, TimeUnit.SECONDS).
                    build();
    /**
     * Created once in the static block and added as the first application interceptor of every
     * client this class builds.
     */
    public static final RefreshUserSessionInterceptor refreshUserSessionInterceptor;
    /**
     * Handed to both header interceptors when a builder is created. Reassigning it affects only
     * clients built afterwards, because each interceptor receives the value at construction.
     */
    public static Executor executor;
    public static DisconnectionTimeoutListener disconnectionTimeoutListener;
    public static SourceIpListener sourceIpListener;
    /** Executor of the services' background work, set by AndroidIrisInterface. */
    public static BackgroundTasksService backgroundTasksService;
    /** Suppliers of the primary and secondary server addresses, set by AndroidIrisInterface. */
    public static kotlin.jvm.functions.Function0<?> primarySupplier;
    public static kotlin.jvm.functions.Function0<?> secondarySupplier;
    public final Class serviceClass;
    /**
     * Raw list of interceptors; createClientBuilder casts each element to Interceptor, so an
     * element of any other type fails there with ClassCastException.
     */
    public final LinkedList interceptors = new LinkedList();
    /**
     * No constructor fills this list; its entries are added after the two header interceptors.
     */
    public final LinkedList networkInterceptors = new LinkedList();
    public String baseUrl;
    /**
     * Client behind the last proxy from createService or createLocalhostService; it is set to null
     * when either of them fails.
     */
    public OkHttpClient client;
    public boolean cacheEnabled;
    public File cacheDirectory;
    /**
     * Maximum cache size in bytes, 10 × 1024 × 1024 = 10,485,760; used only when cacheEnabled is
     * true and cacheDirectory is non-null.
     */
    public int cacheSize = 10 * 1024 * 1024; // 10 Mb
    public IrisPlatform platform;

    public RetrofitServiceFactory() {
        // Defaults to VPlusConfigRetrofitService with no extra interceptors and no platform.
        this(VPlusConfigRetrofitService.class, Collections.emptyList(), null);
    }

    public RetrofitServiceFactory(Class serviceClass, List interceptors, IrisPlatform platform) {
        this.serviceClass = serviceClass;
        // Copies the elements into this factory's own list, so later changes to the caller's list
        // don't reach it; a null list throws NullPointerException.
        this.interceptors.addAll(interceptors);
        this.platform = platform;
    }

    public final OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggerAdapter(AndroidIrisInterface.httpLogger));
        // BASIC level logs only request lines and response codes, without headers or bodies.
        logInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder.addNetworkInterceptor(logInterceptor);

        // Each header interceptor gets its own ServiceCallback, built with a different integer
        // argument, and both share the static executor.
        ServiceCallback sourceAddressCallback = new ServiceCallback(10);
        HeadersInterceptor sourceAddressInterceptor = new HeadersInterceptor(executor);
        sourceAddressInterceptor.headerNames.add("IRIS-SOURCE-ADDRESS");
        sourceAddressInterceptor.listener = sourceAddressCallback;
        clientBuilder.addNetworkInterceptor(sourceAddressInterceptor);

        ServiceCallback disconnectionTimeoutCallback = new ServiceCallback(9);
        HeadersInterceptor disconnectionTimeoutInterceptor = new HeadersInterceptor(executor);
        disconnectionTimeoutInterceptor.headerNames.add("IRIS-DISCONNECTION-TIMEOUT");
        disconnectionTimeoutInterceptor.listener = disconnectionTimeoutCallback;
        clientBuilder.addNetworkInterceptor(disconnectionTimeoutInterceptor);

        // Network interceptors run in the order added, so caller-supplied ones come after logging
        // and the two header interceptors.
        Iterator iterator = networkInterceptors.iterator();
        while (iterator.hasNext()) {
            clientBuilder.addNetworkInterceptor((Interceptor) iterator.next());
        }
        // Added before the caller's application interceptors, so it sees each request first and
        // each response last.
        clientBuilder.addInterceptor(refreshUserSessionInterceptor);
        for (Object interceptor : this.interceptors) {
            clientBuilder.addInterceptor((Interceptor) interceptor);
        }
        if (cacheEnabled && this.cacheDirectory != null) {
            clientBuilder.cache(new Cache(cacheDirectory, cacheSize));
        }
        return clientBuilder;
    }

    @SuppressWarnings("unchecked")
    public final <S> S createService() {
        // A null or empty baseUrl yields null without building a client, and the client field is
        // left unchanged.
        if (StringUtils.isEmpty(baseUrl)) return null;
        Object service;
        OkHttpClient.Builder clientBuilder = createClientBuilder();

        try {
            client = clientBuilder
                    .build();
            Retrofit.Builder serviceBuilder = new Retrofit.Builder();
            // Retrofit tries converter factories in the order added: scalars handles String and
            // primitive bodies, and Gson, which accepts any type, must come after it.
            service = serviceBuilder
                    .baseUrl(ServerSettings.baseUrl(baseUrl))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(client)
                    .build().create(serviceClass);
        } catch (Throwable e) {
            // Any Throwable, such as Retrofit's IllegalArgumentException for a base URL whose path
            // lacks a trailing '/', clears client and returns null instead of propagating.
            this.client = null;
            e.printStackTrace();
            service = null;
        }
        return (S) service;
    }

    @SuppressWarnings("unchecked")
    public final <S> S createServiceWithClient(OkHttpClient client) {
        // Returns null when baseUrl is empty or client is null. Unlike createService, it neither
        // stores the client nor catches exceptions, so a bad base URL throws to the caller.
        if (StringUtils.isEmpty(baseUrl)) return null;
        if (client == null) return null;
        Retrofit.Builder serviceBuilder = new Retrofit.Builder();
        return (S) serviceBuilder
                .baseUrl(ServerSettings.baseUrl(this.baseUrl))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(client)
                .build().create(serviceClass);
    }

    @SuppressWarnings("unchecked")
    public final <S> S createLocalhostService(){
        Object service;
        OkHttpClient.Builder clientBuilder = createClientBuilder();

        try {
            client = clientBuilder
                    .build();
            Retrofit.Builder serviceBuilder = new Retrofit.Builder();
            service = serviceBuilder
                    .baseUrl("http://localhost/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(client)
                    .build().create(serviceClass);
        } catch (Throwable e) {
            this.client = null;
            e.printStackTrace();
            service = null;
        }
        return (S) service;
    }


    public interface DisconnectionTimeoutListener {
        void onDisconnectionTimeout();
    }

    public interface SourceIpListener {
        void onSourceIp(String sourceIp);
    }
    static {
        // Runs once at class initialization, after okHttpClient's initializer.
        // refreshUserSessionInterceptor is final, so it can only be assigned here.
        disconnectionTimeoutListener = new ServiceCallback(2);
        sourceIpListener = new ServiceCallback(3);
        executor = new MainThreadExecutor();
        refreshUserSessionInterceptor = new RefreshUserSessionInterceptor();
    }
}

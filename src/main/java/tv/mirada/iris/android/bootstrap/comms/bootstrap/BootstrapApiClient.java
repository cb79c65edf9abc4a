/*
 * Fetches the bootstrap configuration over HTTP and turns the reply into a BootstrapResult. init
 * must run first: it registers header interceptors and a BootstrapInterceptor on the shared
 * service factory, then creates the Retrofit service that get uses. The interceptors' listeners
 * are given this client, and the public string fields are what get and parseResponse read for
 * conditional headers and for building data. get picks the default path or requestPath, runs the
 * call synchronously, and parseResponse maps the status and body to data or a BootstrapError.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.UrlValidator;

import retrofit2.Call;
import retrofit2.Response;

import tv.mirada.iris.android.bootstrap.comms.BootstrapResult;
import tv.mirada.iris.android.bootstrap.comms.BootstrapRetrofitServiceFactory;
import tv.mirada.iris.android.bootstrap.comms.HeadersInterceptor;
import tv.mirada.iris.android.bootstrap.model.BootstrapData;

import unnamed.BootstrapInterceptor;

public class BootstrapApiClient implements BootstrapDataSource {

    /**
     * An empty string means "not set": buildHeaders skips empty conditional values.
     */
    public String sdpEnabledMode = "";
    public String sdpRegion = "";
    public String requestPath = "";
    public String ifModifiedSince = "";
    public String ifNoneMatch = "";
    public String sdpDeviceType = "";

    public final BootstrapRetrofitServiceFactory serviceFactory;
    /**
     * Null until init runs, and still null if the factory's create returned null. get then fails
     * inside its try and answers GENERIC_ERROR.
     */
    public BootstrapRetrofitService service;

    public BootstrapApiClient(final BootstrapRetrofitServiceFactory serviceFactory) {
        super();
        this.serviceFactory = serviceFactory;
    }

    @Override
    public final void init() {

        // Matching ignores case, so "location" also matches a "Location" header.
        final HeadersInterceptor headerListener = new HeadersInterceptor();
        headerListener.addHeaderName("SDP-ENABLED-MODE");
        headerListener.addHeaderName("SDP-REGION");
        headerListener.addHeaderName("location");
        headerListener.addHeaderName("SDP-DEVICE-TYPE");
        headerListener.listener =
            new HeaderInterceptorBootstrapDataListener(
                /* bootstrapApiClient = */ this,
                /* index = */ 0
            );

        // As a network interceptor it sees each raw network response, redirect responses included.
        serviceFactory.networkInterceptors.add(headerListener);

        final HeadersInterceptor responseHeaderListener = new HeadersInterceptor();
        responseHeaderListener.addHeaderName("Last-Modified");
        responseHeaderListener.addHeaderName("ETag");
        // As an application interceptor this one sees only the final response of each call, once.
        responseHeaderListener.listener =
            new HeaderInterceptorBootstrapDataListener(
                /* bootstrapApiClient = */ this,
                /* index = */ 1
            );

        serviceFactory.appInterceptors.add(responseHeaderListener);

        final BootstrapInterceptor bootstrapInterceptor = new BootstrapInterceptor(this);
        // create adds network interceptors in list order and the logging interceptor last, so this
        // one runs after the header listener added above.
        serviceFactory.networkInterceptors.add(bootstrapInterceptor);
        service = (BootstrapRetrofitService) serviceFactory.create();
    }

    @Override
    public final BootstrapResult get() {

        Call<String> getCall;

        try {
            if (StringUtils.isEmpty(requestPath)) {
                Map<String, String> headers = buildHeaders();
                getCall = service.get(headers);
            } else {
                String url = requestPath;
                Map<String, String> headers = buildHeaders();
                getCall = service.get(url, headers);
            }

            // Blocks the calling thread until the reply arrives or one of the factory's 30-second
            // timeouts fails the call.
            Response<String> response = getCall.execute();

            return parseResponse(response);

        } catch (Throwable error) {
            // Any failure, such as an I/O error, a timeout or a null service, ends as
            // GENERIC_ERROR below.
            error.printStackTrace();
        }

        final BootstrapResult bootstrapResult = new BootstrapResult(BootstrapError.GENERIC_ERROR, null);

        return bootstrapResult;
    }

    public final BootstrapResult parseResponse(Response<String> response) {
        BootstrapResult bootstrapResult;

        // isSuccessful covers status codes 200 to 299 only.
        if (response.isSuccessful()) {
            String stringData = response.body();
            // A 2xx reply with no body still counts as GENERIC_ERROR.
            if (stringData == null) {
                BootstrapError error = BootstrapError.GENERIC_ERROR;
                bootstrapResult = new BootstrapResult(error, null);
                return bootstrapResult;
            }

            BootstrapDataBuilder.Companion dataBuilder = BootstrapDataBuilder.Companion;
            String enabledMode = sdpEnabledMode;
            String region = sdpRegion;
            String type = sdpDeviceType;
            // The builder receives the SDP values held at parse time, together with the body text.
            BootstrapData bootstrapData = dataBuilder.create(stringData, enabledMode, region, type);
            // a usable response needs an http(s) base url and an environment
            if (bootstrapData == null
                    || !new UrlValidator(new String[] {"https", "http"}).isValid(bootstrapData.baseUrl)
                    || StringUtils.isEmpty(bootstrapData.environment)) {
                // Example: a base URL with a scheme other than http or https, or an empty
                // environment, gives INVALID_RESPONSE_ERROR even though the HTTP call succeeded.
                BootstrapError error = BootstrapError.INVALID_RESPONSE_ERROR;
                bootstrapResult = new BootstrapResult(error, null);
                return bootstrapResult;
            }

            bootstrapResult = new BootstrapResult(null, bootstrapData);
            return bootstrapResult;
        } else {

            // 304 comes back when the server honours the If-Modified-Since or If-None-Match
            // headers sent by buildHeaders. Statuses not listed here, such as 401 or 502, become
            // GENERIC_ERROR.
            int statusCode = response.code();
            BootstrapError error;
            switch (statusCode) {
                case 304:
                    error = BootstrapError.NOT_MODIFIED;
                    break;
                case 400:
                    error = BootstrapError.MISSING_HEADER;
                    break;
                case 404:
                    error = BootstrapError.DEVICE_NOT_FOUND;
                    break;
                case 405:
                    error = BootstrapError.BAD_METHOD;
                    break;
                case 500:
                    error = BootstrapError.INTERNAL_SERVER_ERROR;
                    break;
                case 503:
                    error = BootstrapError.SERVICE_OVERLOADED;
                    break;
                default:
                    error = BootstrapError.GENERIC_ERROR;
                    break;
            }
            bootstrapResult = new BootstrapResult(error, null);
            return bootstrapResult;
        }
    }

    /**
     * Example: with ifModifiedSince set and ifNoneMatch empty, the map holds a single
     * If-Modified-Since entry. When both are empty the map is empty and an unconditional request
     * is sent.
     */
    public final HashMap buildHeaders() {
        HashMap headers = new HashMap();

        String modifiedSince = ifModifiedSince;
        if (StringUtils.isNotEmpty(modifiedSince)) {
            String key = "If-Modified-Since";
            String value = ifModifiedSince;
            headers.put(key, value);
        }
        String noneMatch = ifNoneMatch;
        if (StringUtils.isNotEmpty(noneMatch)) {
            String key = "If-None-Match";
            String value = ifNoneMatch;
            headers.put(key, value);
        }
        return headers;
    }
}

/*
 * Client over a replaceable ApiService with a shared header map. setAuthorization, setProfileId
 * and clearAuthorization edit the headers, setBaseUrl rebuilds the service from the shared
 * ServiceConfig, resolveTemplate fills placeholder values in parameter maps, and executeRequest
 * sends requests for the one supported method. parseResponse turns a raw response into an
 * ApiResponse: a usable payload becomes an AvatarOption, while failures carry a status code, a
 * server error code and an ErrorType.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.AppDetails;
import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProvider;
import kotlin.jvm.internal.Intrinsics;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * HTTP client that resolves template tokens, keeps the auth and profile headers,
 * and translates HTTP status codes into {@link ApiResponse} objects.
 */
public final class HttpRequestClient implements HttpClientApi {
    public final ServiceConfig config;
    /**
     * ConcurrentHashMap rejects null values, which is why setAuthorization stores an empty string
     * for a missing token and setProfileId removes the key when there is no profile.
     */
    public final ConcurrentHashMap headers;
    /**
     * Starts as DefaultApiService and is swapped by setBaseUrl; executeRequest always uses the
     * current one.
     */
    public ApiService api;

    public HttpRequestClient(ServiceConfig config) {
        this.config = config;
        this.headers = new ConcurrentHashMap();
        this.api = new DefaultApiService();
    }

    /**
     * Works on a TreeMap copy, so keys must be non-null and mutually comparable, and every value
     * must be a non-null String. Values exactly equal to {target}, {device_class} or {device_type}
     * become the user region, device class or device type, and all other values pass through; the
     * hash switch only narrows candidates and equals confirms each one. Example: {a=x,
     * b={device_type}} gives a=x unchanged and b set to the device type.
     */
    public static LinkedHashMap resolveTemplate(Map map) {
        LinkedHashMap entries = CollectionHelpers.toLinkedHashMap(new TreeMap(map));
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            String str = (String) entry.getValue();
            switch (str.hashCode()) {
                case -1920970703:
                    if (str.equals("{target}")) {
                        String userRegion = AppContext.userRegion;
                        // Throws if no user region is set, rather than putting null into the map.
                        Intrinsics.checkNotNullExpressionValue(userRegion, "getElementsTarget()");
                        entry.setValue(userRegion);
                        break;
                    } else {
                        break;
                    }
                case 808163187:
                    if (str.equals("{device_class}")) {
                        String deviceClass = AppContext.getDeviceClass();
                        Intrinsics.checkNotNullExpressionValue(deviceClass, "getDeviceClass()");
                        entry.setValue(deviceClass);
                        break;
                    } else {
                        break;
                    }
                case 1981833557:
                    if (str.equals("{device_type}")) {
                        // Unlike the other two placeholders, the device type is stored without a
                        // null check.
                        entry.setValue(((DeviceInfoProvider) AppContext.getDeviceInfoProvider()).getDeviceType());
                        break;
                    } else {
                        break;
                    }
            }
        }
        return entries;
    }

    /**
     * When the response is done, its payload decides the result; otherwise its status code does. A
     * done response with no payload keeps its status code, a nonzero payload code gives status -1,
     * and both cases use error code -1 with GENERIC_ERROR.
     */
    public final ApiResponse parseResponse(ApiResponse2 apiResponse2) {
        ErrorType errorType = ErrorType.GENERIC_ERROR;
        ApiResponse apiResponse;
        if (apiResponse2.isDone()) {
            ApiPayload apiPayload = (ApiPayload) apiResponse2.payload;
            if (apiPayload == null) {
                return new ApiResponse(apiResponse2.status.code, (short) -1, errorType, null, null);
            }
            // A payload code of 0 means success; any other code becomes GENERIC_ERROR.
            ErrorType payloadError = apiPayload.code == 0 ? null : errorType;
            if (payloadError != null) {
                return new ApiResponse(-1, (short) -1, payloadError, null, null);
            }
            String token = apiPayload.getToken();
            String name = apiPayload.getName();
            AppDetails details = apiPayload.getDetails();
            String id = details != null ? details.getId() : null;
            AppDetails details2 = apiPayload.getDetails();
            String label = details2 != null ? details2.getLabel() : null;
            AppDetails details3 = apiPayload.getDetails();
            Map extras = details3 != null ? details3.getExtras() : null;
            // An AvatarOption needs both a token and an id; name, label and extras may be null. If
            // either is missing, the result has GENERIC_ERROR and no option.
            AvatarOption avatarOption = (token == null || id == null) ? null : new AvatarOption(extras, token, name, id, label, null);
            ErrorType errType = avatarOption != null ? null : errorType;
            apiResponse = new ApiResponse(errType, avatarOption);
        } else {
            int code = apiResponse2.status.code;
            // 200 clears the error type, and codes outside 200, 400, 401, 403, 404 and 500 keep
            // GENERIC_ERROR; for example 409 gives GENERIC_ERROR and 404 gives NOT_FOUND.
            switch (code) {
                case 200:
                    errorType = null;
                    break;
                case 400:
                    errorType = ErrorType.BAD_REQUEST;
                    break;
                case 401:
                    errorType = ErrorType.UNAUTHORIZED;
                    break;
                case 403:
                    errorType = ErrorType.FORBIDDEN;
                    break;
                case 404:
                    errorType = ErrorType.NOT_FOUND;
                    break;
                case 500:
                    errorType = ErrorType.INTERNAL_SERVER_ERROR;
                    break;
            }
            ResponseContent errorBody = apiResponse2.errorBody;
            short errorCode;
            if (errorBody != null) {
                // A null body is decoded as an empty string, and any failure while reading or
                // decoding, caught as Throwable, leaves errorCode at -1.
                try {
                    JsonDecoder decoder = new JsonDecoder();
                    String body = errorBody.readText();
                    int initToken = StringExtensions.initToken;
                    String json = body == null ? "" : body;
                    errorCode = ((ErrorBody) decoder.decode(ErrorBody.class, json)).errorCode;
                } catch (Throwable e) {
                    errorCode = -1;
                }
            } else {
                errorCode = -1;
            }
            // Example: a 401 whose body decodes to an ErrorBody with errorCode 7 gives
            // ApiResponse(401, 7, UNAUTHORIZED, null, null).
            apiResponse = new ApiResponse(code, errorCode, errorType, null, null);
        }
        return apiResponse;
    }

    /**
     * Only a method whose entry in httpMethodMap is 1 is sent, through api.call with the request
     * body, and execute() runs on the calling thread; any other method throws NotSupportedError,
     * and a null result fails the Intrinsics check.
     */
    public final ApiResponse2 executeRequest(ApiRequest apiRequest, AbstractMap abstractMap, LinkedHashMap map) {
        HttpMethod2 met = apiRequest.method;
        switch (HttpMethodSwitchMap.httpMethodMap[met.ordinal()]) {
            case 1:
                ApiResponse2 execute = this.api.call(abstractMap, apiRequest.body, map).execute();
                Intrinsics.checkNotNullExpressionValue(execute, "{\n                retrof\u2026).execute()\n            }");
                return execute;
            default:
                throw new NotSupportedError("An operation is not implemented: Not supported", 0);
        }
    }

    @Override
    public final void setAuthorization(AuthToken authToken) {
        // A null AuthToken or null token stores an empty Authorization value instead of removing
        // the header; only clearAuthorization removes it.
        String token = authToken != null ? authToken.token : null;
        int initToken = StringExtensions.initToken;
        this.headers.put("Authorization", token == null ? "" : token);
    }

    @Override
    public final void setProfileId(UserProfile profile) {
        ConcurrentHashMap headers = this.headers;
        if (profile != null) {
            headers.put("IRIS-PROFILE-ID", profile.profileId);
        } else {
            headers.remove("IRIS-PROFILE-ID");
        }
    }

    @Override
    public final void setBaseUrl(String baseUrl) {
        // The URL goes into the shared config before createService is called; a null service falls
        // back to DefaultApiService, so api is never null afterwards, and the header map is kept
        // as it was.
        this.config.baseUrl = baseUrl;
        ApiService serviceApi = (ApiService) this.config.createService();
        if (serviceApi == null) {
            serviceApi = new DefaultApiService();
        }
        this.api = serviceApi;
    }

    @Override
    public final void clearAuthorization() {
        this.headers.remove("Authorization");
    }
}

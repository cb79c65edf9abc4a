/*
 * Obtains and refreshes login tokens from an AuthService, then pairs the tokens with the user's
 * profile in a ConfigSnapshot and returns it inside a StatusResult. Tokens can come from a device
 * code, an external token, a username and password, or a refresh token. Every request first goes
 * through ensureService, which rebuilds the service whenever the URL from baseUrlProvider differs
 * from the one stored on the factory. parseResponse turns each raw Result2 into a StatusResult.
 * mapError then returns an error result, or null when the call succeeded and carries data. Every
 * login path except refresh fetches the profile with profileFetcher, using the new access token.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.io.IOException;

public final class AuthRepository3 implements RequestFactory, DownloadSession {
    /**
     * Null until ensureService or setBaseUrl first builds it, and replaced when the base URL is
     * changed.
     */
    public AuthService retrofitService;
    /**
     * Service factory whose baseUrl field records which URL the current service was built from.
     */
    public final ApiServiceFactory preferences;
    public final Callback1 profileFetcher;
    public final Callback0 accessTokenProvider;
    public final Callback0 baseUrlProvider;
    public final EmptyMapHolder clientId;
    /**
     * Set to true by the constructor and final, so isEnabled always returns true.
     */
    public final boolean supported;

    /**
     * Only the factory comes from the caller; the profile fetcher, the token and URL providers and
     * the client id are fixed singletons.
     */
    public AuthRepository3(ApiServiceFactory factory) {
        DefaultProfileFetcher fetcher = DefaultProfileFetcher.INSTANCE;
        ConfigValueProvider accessToken = ConfigValueProvider.ACCESS_TOKEN;
        ConfigValueProvider baseUrl = ConfigValueProvider.BASE_URL;
        this.preferences = factory;
        this.profileFetcher = fetcher;
        this.accessTokenProvider = accessToken;
        this.baseUrlProvider = baseUrl;
        this.clientId = EmptyMapHolder.EMPTY;
        this.supported = true;
    }

    /**
     * Sorts a raw response into one of four outcomes. Example: a completed response with status
     * 200 whose payload has errorCode 0 yields StatusResult(200, payload). The same payload with
     * errorCode 5 yields StatusResult(200, 5). A completed response with no payload yields
     * StatusResult(200, GENERIC_ERROR).
     */
    public static StatusResult parseResponse(Result2 ts) {
        StatusResult result;
        ApiResponseBody payload = (TokenResponse)ts.payload;
        boolean done = ts.isDone();
        ApiResponseMeta meta = ts.status;
        // A response that is not done takes its error code from the error body, decoded as an
        // ApiResponseBody.
        if (!done) {
            int code = meta.code;
            short errorCode;
            try {
                JsonDecoder decoder = new JsonDecoder();
                ResponseBodyHolder responseBodyHolder = ts.errorInfo;
                String body = responseBodyHolder != null ? responseBodyHolder.readText() : null;
                // A missing error body is handed to the decoder as an empty string rather than as
                // null.
                ApiResponseBody apiResponseBody = (ApiResponseBody)decoder.decode(ApiResponseBody.class, body == null ? "" : body);
                errorCode = apiResponseBody.errorCode;
            }
            catch (Throwable throwable) {
                // An unreadable error body is reported as -1
                errorCode = -1;
            }
            result = new StatusResult(code, errorCode);
        } else if (payload == null) {
            int code = meta.code;
            ErrorType errorType = ErrorType.GENERIC_ERROR;
            result = new StatusResult(code, errorType);
        } else {
            short errorCode = payload.errorCode;
            if (errorCode != 0) {
                int code = meta.code;
                result = new StatusResult(code, errorCode);
            } else {
                int code = meta.code;
                result = new StatusResult(code, payload);
            }
        }
        return result;
    }

    @Override
    public final boolean isEnabled() {
        return this.supported;
    }

    @Override
    public final Result requestByRequest(UserProfile profile) {
        Result result;
        try {
            this.ensureService();
            AuthService service = this.retrofitService;
            Intrinsics.checkNotNull(service);
            EmptyMapHolder clientId = this.clientId;
            String refreshToken = profile.refreshToken;
            Intrinsics.checkNotNull(refreshToken);
            Result2 response = service.refreshToken(clientId, "refresh_token", refreshToken, "UserProfile", profile.username).execute();
            Intrinsics.checkNotNullExpressionValue(response, "retrofitService!!.refres\u2026,\n            ).execute()");
            StatusResult parsed = parseResponse(response);
            StatusResult failure = mapError(parsed);
            if (failure != null) {
                return failure;
            }
            Object data = parsed.data;
            Intrinsics.checkNotNull(data);
            TokenResponse token = (TokenResponse)data;
            // The snapshot reuses the given profile through ProfileMapper instead of fetching it
            // again; only the two tokens are replaced by the refreshed ones.
            ConfigSnapshot snapshot = new ConfigSnapshot(ProfileMapper.toProfileData(profile));
            snapshot.accessToken = token.getAccessToken();
            snapshot.refreshToken = token.getRefreshToken();
            // Refresh and device-code logins report snapshot.primaryCode, while the external-token
            // and password logins report secondaryCode.
            result = new StatusResult(snapshot.primaryCode, snapshot);
        }
        catch (Throwable throwable) {
            // Falls back to a password login with the stored credentials
            Object fallback;
            try {
                String username = profile.username;
                // A missing stored password fails the non-null check, and the inner catch turns
                // that into a failure value.
                String password = AppStorage.values.get("pass");
                Intrinsics.checkNotNull(password);
                fallback = this.passwordLogin(username, password);
            }
            catch (Throwable fallbackError) {
                fallback = Results.failure(fallbackError);
            }
            // If the fallback threw, its error is dropped and the result reports the original
            // refresh exception with code 3. Otherwise the value that passwordLogin returned is
            // used.
            Result fallbackResult = (Result)(fallback instanceof ResultFailure ? null : fallback);
            result = fallbackResult == null ? new StatusResult(throwable, 3) : fallbackResult;
        }
        return result;
    }

    @Override
    public final Result requestByUrl(String sessionToken) {
        Intrinsics.checkNotNullParameter(sessionToken, "sessionToken");
        return new Result(null, null);
    }

    @Override
    public final Result requestLicense(String username, String password, String deviceCode, String externalId, String externalToken) {
        EmptyMapHolder clientId = this.clientId;
        ErrorType genericError = ErrorType.GENERIC_ERROR;
        Callback1 profileFetcher = this.profileFetcher;
        Result result;
        if (deviceCode != null) {
            this.ensureService();
            // The device-code call also sends the access token from accessTokenProvider, which is
            // read after ensureService.
            String accessToken = (String)this.accessTokenProvider.invoke();
            Result tokenResult;
            try {
                AuthService service = this.retrofitService;
                Intrinsics.checkNotNull(service);
                Result2 response = service.loginWithDeviceCode(clientId, accessToken, deviceCode, "device_code", "UserProfile").execute();
                Intrinsics.checkNotNullExpressionValue(response, "response");
                tokenResult = parseResponse(response);
            }
            catch (Throwable throwable) {
                // Exceptions become an error result with no data: an IOException maps to
                // NETWORK_ERROR, and anything else maps to GENERIC_ERROR.
                tokenResult = new Result(throwable instanceof IOException ? ErrorType.NETWORK_ERROR : genericError, null);
            }
            Object data = tokenResult.data;
            TokenResponse token = (TokenResponse)data;
            // Unlike the other paths, this one judges success directly by isDone and a non-null
            // token instead of calling mapError.
            if (tokenResult.isDone() && token != null) {
                Intrinsics.checkNotNull(data);
                Result profileResult = (Result)profileFetcher.invoke(((TokenResponse)data).getAccessToken());
                ProfileData profile = (ProfileData)profileResult.data;
                if (profileResult.isDone() && profile != null) {
                    ConfigSnapshot snapshot = new ConfigSnapshot(profile);
                    snapshot.accessToken = token.getAccessToken();
                    snapshot.refreshToken = token.getRefreshToken();
                    result = new StatusResult(snapshot.primaryCode, snapshot);
                } else {
                    result = copyResult(profileResult);
                }
            } else {
                result = copyResult(tokenResult);
            }
        } else if (externalId != null) {
            this.ensureService();
            StatusResult parsed;
            try {
                AuthService service = this.retrofitService;
                Intrinsics.checkNotNull(service);
                // externalToken is sent as given; only externalId decides whether this path is
                // taken.
                Result2 response = service.loginWithExternalToken(clientId, "external_token", externalToken, "UserProfile", externalId).execute();
                Intrinsics.checkNotNullExpressionValue(response, "response");
                parsed = parseResponse(response);
            }
            catch (Throwable throwable) {
                // A thrown exception becomes StatusResult(throwable, 3), which mapError then
                // passes on as an error.
                parsed = new StatusResult(throwable, 3);
            }
            result = mapError(parsed);
            if (result == null) {
                Object data = parsed.data;
                Intrinsics.checkNotNull(data);
                TokenResponse token = (TokenResponse)data;
                Result profileResult = (Result)profileFetcher.invoke(token.getAccessToken());
                ProfileData profile = (ProfileData)profileResult.data;
                if (profileResult.isDone() && profile != null) {
                    ConfigSnapshot snapshot = new ConfigSnapshot(profile);
                    snapshot.accessToken = token.getAccessToken();
                    snapshot.refreshToken = token.getRefreshToken();
                    result = new StatusResult(snapshot.secondaryCode, snapshot);
                } else {
                    result = copyResult(profileResult);
                }
            }
        } else if (username != null && password != null) {
            result = this.passwordLogin(username, password);
        } else {
            result = new Result(genericError, null);
        }
        return result;
    }

    /**
     * Logs in with a username and password, then fetches the profile with the new access token.
     * Failures from the login call, from mapError or from the profile fetch come back as error
     * results. Exceptions from ensureService or from the profile fetcher propagate, and
     * requestByRequest catches them in its own fallback block.
     */
    public final Result passwordLogin(String username, String password) {
        this.ensureService();
        StatusResult parsed;
        try {
            AuthService service = this.retrofitService;
            Intrinsics.checkNotNull(service);
            // The credential is passed third and the user identifier last, as in the refresh and
            // external-token calls.
            Result2 response = service.loginWithPassword(this.clientId, "password", password, "UserProfile", username).execute();
            Intrinsics.checkNotNullExpressionValue(response, "response");
            parsed = parseResponse(response);
        }
        catch (Throwable throwable) {
            parsed = new StatusResult(throwable, 3);
        }
        // mapError returns null only when data is present, so the non-null check below cannot
        // fail.
        StatusResult failure = mapError(parsed);
        if (failure != null) {
            return failure;
        }
        Object data = parsed.data;
        Intrinsics.checkNotNull(data);
        TokenResponse token = (TokenResponse)data;
        String accessToken = token.getAccessToken();
        Result profileResult = (Result)this.profileFetcher.invoke(accessToken);
        ProfileData profile = (ProfileData)profileResult.data;
        if (profileResult.isDone() && profile != null) {
            ConfigSnapshot snapshot = new ConfigSnapshot(profile);
            snapshot.accessToken = token.getAccessToken();
            snapshot.refreshToken = token.getRefreshToken();
            return new StatusResult(snapshot.secondaryCode, snapshot);
        }
        return copyResult(profileResult);
    }

    /**
     * Reads the current URL on every call and rebuilds the service only when none exists yet or
     * the URL differs from factory.baseUrl. Example: a first call with URL A builds a service, and
     * a later call with A reuses it. A call with B stores B and builds a new service.
     */
    public final void ensureService() {
        String baseUrl = (String)this.baseUrlProvider.invoke();
        AuthService service = this.retrofitService;
        ApiServiceFactory factory = this.preferences;
        if (service == null || !Intrinsics.areEqual((Object)factory.baseUrl, (Object)baseUrl)) {
            // The URL is stored on the factory first, so later comparisons see the URL this
            // service was built from.
            factory.baseUrl = baseUrl;
            this.retrofitService = (AuthService)factory.createService();
        }
    }

    @Override
    public final void setBaseUrl(String baseUrl) {
        this.preferences.baseUrl = baseUrl;
        Object service = this.preferences.createService();
        if (service == null) {
            service = new UnavailableAuthService();
        }
        this.retrofitService = (AuthService)service;
    }

    /**
     * Returns null only on success: no cause, no error type, error code 0 and non-null data.
     * Otherwise the checks run in priority order: cause, then error type, then error code, then
     * missing data. Example: status 401 with errorCode 7 and no cause or type gives
     * StatusResult(401, 7). Status 200 with nothing set and no data gives StatusResult(200,
     * GENERIC_ERROR).
     */
    public static StatusResult mapError(StatusResult error) {
        Throwable cause = error.cause;
        StatusResult mapped;
        if (cause != null) {
            mapped = new StatusResult(cause, 3);
        } else {
            Object errorType = error.errorType;
            if (errorType != null) {
                mapped = new StatusResult(error.statusCode, (ErrorType)errorType);
            } else {
                short errorCode = (short)error.errorCode;
                mapped = errorCode != 0 ? new StatusResult(error.statusCode, errorCode) : error.data == null ? new StatusResult(error.statusCode, ErrorType.GENERIC_ERROR) : null;
            }
        }
        return mapped;
    }

    /**
     * Copies the status code, error code, error type and cause into a new Result with data set to
     * null, so a token or profile error is passed on without its payload.
     */
    public static Result copyResult(Result result) {
        return new Result(result.statusCode, (short)result.errorCode, result.errorType, null, result.cause);
    }

}

/*
 * Holds request headers and an API service, and wraps requests so that a missing profile or any
 * thrown error comes back as a Result status instead of an exception. setUser and clearUser add or
 * drop the Authorization header, and setProfileId sets or removes IRIS-PROFILE-ID, which
 * requestWithProfileCheck reads before running the supplied call. setBaseUrl writes the URL into
 * the factory and rebuilds service, which this class assigns nowhere else.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiRequestClient implements SessionAware, AuthenticatedRepository {
    public final ApiServiceFactory config;
    public ApiService service;
    public final ConcurrentHashMap headers;
    public final boolean requiresProfile;

    public ApiRequestClient(ApiServiceFactory apiServiceFactory, boolean requiresProfile) {
        this.config = apiServiceFactory;
        this.requiresProfile = requiresProfile;
        this.headers = new ConcurrentHashMap();
    }

    /**
     * The profile header is checked first, so a call that needs a profile never runs without one;
     * any Throwable from the call is printed and mapped to ERROR.
     */
    public final Result requestWithProfileCheck(Function0 function0) {
        try {
            if (this.requiresProfile && this.headers.get("IRIS-PROFILE-ID") == null) {
                return new Result(ResultStatus.PROFILE_REQUIRED, null);
            }
            return (Result) function0.invoke();
        } catch (Throwable th) {
            th.printStackTrace();
            return new Result(ResultStatus.ERROR, null);
        }
    }

    @Override
    public final void setUser(UserProfile user) {
        Intrinsics.checkNotNullParameter(user, "user");
        Map headers = this.headers;
        String str = user.authToken;
        // A null token is stored as an empty value because ConcurrentHashMap rejects null values.
        if (str == null) {
            str = "";
        }
        headers.put("Authorization", str);
    }

    @Override
    public final void clearUser() {
        this.headers.remove("Authorization");
    }

    @Override
    public final void setProfileId(ParentalStatus profile) {
        if (profile == null) {
            this.headers.remove("IRIS-PROFILE-ID");
        } else {
            this.headers.put("IRIS-PROFILE-ID", profile.id);
        }
    }

    @Override
    public final void setBaseUrl(String baseUrl) {
        this.config.baseUrl = baseUrl;
        this.service = (ApiService) this.config.createService();
    }
}

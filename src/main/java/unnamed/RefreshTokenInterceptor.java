/*
 * Intercepts requests to attach an Authorization token, detect expired sessions, and renew them at
 * most once per minute before retrying. resolve sends requests that need no auth unchanged, fills
 * a missing header from the stored user profile, and treats a 401 status or an error body with
 * code 4 as expiry. The renewInProgress flag, guarded by monitor, decides which caller renews.
 * renewMutex is held for the whole renewal, so handlePendingRequest blocks until it ends and then
 * reads renewSucceeded. On success, any Authorization header in a response is saved back to the
 * profile.
 */
package unnamed;

import tv.mirada.iris.android.utilities.resourcemanager.ResourceRequest;
import kotlin.jvm.internal.Intrinsics;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.ReentrantLock;

import tv.mirada.iris.android.androidinterface.comms.IrisInterfaceException;

public final class RefreshTokenInterceptor implements ResourceResolver {
    /**
     * Read and written only inside synchronized blocks on monitor; it is true only while one
     * caller holds renewMutex for a renewal.
     */
    public boolean renewInProgress;
    public Clock2 clock;
    /**
     * Its kind decides whether the user service is consulted. Kind 0 makes token lookups yield
     * null, makes renewSession return false, and makes saveAuthorizationFrom do nothing.
     */
    public SessionStore sessionStore;
    public final Object monitor;
    /**
     * Taken with tryLock by the renewing thread in resolve and released in finishRenew.
     * handlePendingRequest locks it only to wait for that release and read renewSucceeded.
     */
    public final ReentrantLock renewMutex;
    /**
     * -1 means no renewal has finished, so the first renewal is never rate-limited. After a
     * renewal finishing at 100000 ms, renewals are refused until 160000 ms.
     */
    public long lastRenewTimeMillis;
    /**
     * Starts true, so requests that reach handlePendingRequest before any renewal has run are
     * retried with the stored token.
     */
    public boolean renewSucceeded;

    public RefreshTokenInterceptor() {

        Clock2 clock;
        SessionSource store;

        clock = new Clock2(0L);
        store = new SessionSource(0);

        this.clock = clock;
        this.sessionStore = store;
        this.monitor = new Object();
        this.renewMutex = new ReentrantLock();
        this.lastRenewTimeMillis = -1L;
        this.renewSucceeded = true;
    }

    /**
     * Returns the response body as text without handing the original buffer to the caller. A
     * missing body or a zero content length gives "". Otherwise the whole source is buffered, gzip
     * content is inflated, and the text is decoded with the content type's charset or UTF-8.
     */
    public static String bodyAsString(RetrofitConfig response) {
        ResponseBodyHolder body = response.body;
        if (body == null) {
            return "";
        }
        Long length = body.contentLength();
        if (length.longValue() == 0L) {
            length = null;
        }
        if (length != null) {
            BodySource source = body.source();
            // Requesting Long.MAX_VALUE pulls the entire body into the source's buffer before it
            // is inspected.
            source.request(Long.MAX_VALUE);
            DataBuffer buffer = source.buffer();
            if (TextComparisons.matches("gzip", response.headers.get("Content-Encoding"), true)) {
                // The decoder reads from a clone, and the inflated bytes go into a fresh buffer
                // that replaces the local reference.
                GzipDecoder decoder = new GzipDecoder(buffer.clone());
                try {
                    buffer = new DataBuffer();
                    buffer.writeAll(decoder);
                } catch (Throwable t) {
                    try {
                        throw t;
                    } finally {
                        // Closes the decoder, passing along the failure, while the original
                        // throwable is rethrown.
                        CoroutineUtils.closeFinally(decoder, t);
                    }
                }
                CoroutineUtils.closeFinally(decoder, null);
            }
            ContentType contentType = body.contentType();
            Charset charset;
            // Falls back to UTF-8 when there is no content type or it names no charset.
            if (contentType == null || (charset = contentType.charset(StandardCharsets.UTF_8)) == null) {
                charset = StandardCharsets.UTF_8;
            }
            // Reading a clone leaves the buffered bytes in place for whoever reads the body later.
            DataBuffer copy = buffer.clone();
            Intrinsics.checkNotNullExpressionValue(charset, "charset");
            return copy.readString(copy.size, charset);
        }
        return "";
    }

    /**
     * Builds a local 401 response, using HTTP/2 and the message "Unauthorized", for the given
     * request. Its JSON error body carries code 401 and the given message. resolve uses it when no
     * token can be attached, and handlePendingRequest uses it when a renewal failed and there is
     * no server response to return.
     */
    public static RetrofitConfig unauthorizedResponse(String message, Response request) {
        ResponseBuilder builder = new ResponseBuilder();
        builder.code = 401;
        builder.protocol = HttpProtocol.HTTP_2;
        builder.message = "Unauthorized";
        int marker = ResponseBodyHolder.MARKER;
        JsonParser parser = new JsonParser();
        ErrorBody errorBody = new ErrorBody();
        errorBody.code = 401;
        errorBody.message = message;
        String json = parser.toJson(errorBody);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(GenericRes\u2026 = msg\n                })");
        builder.body = SessionSource.jsonBody(json);
        Intrinsics.checkNotNullParameter(request, "request");
        builder.request = request;
        return builder.build();
    }

    @Override
    public final RetrofitConfig resolve(ResourceRequest chain)
    {

        Response request = chain.request;

        AuthType authType = Checks.authTypeOf(request);


        boolean isRenewInProgress;
        // Requests whose auth type does not require auth skip every token step and go out
        // unchanged.
        if (!authType.requiresAuth) {
            logDebug("Make not personalised request...");
            return chain.proceed(request);
        } else {
            // Only the PersonalisedAnnotation type can be missing a header. The token comes from
            // the active user's profile, and an empty stored token counts as no token.
            if (isMissingAuthorization(request, authType)) {
                String storedToken = null;
                switch (((SessionSource) this.sessionStore).kind) {
                    case 0:
                        break;
                    default:
                        UserSession activeSession = AppContext.getUserService();
                        UserProfile userProfile = null;
                        if (activeSession != null) {
                            userProfile = activeSession.profile;
                        }
                        if (userProfile != null) {
                            storedToken = userProfile.token;
                        }
                }

                if (storedToken != null) {
                    String token = storedToken;
                    boolean isEmpty = storedToken.length() == 0;
                    if (isEmpty) {
                        token = null;
                    }
                    if (token != null) {
                        Request builder = new Request(request);
                        builder.header("Authorization", token);
                        request = builder.build();
                    }
                }
            }

            // Checked again after the fill attempt: if the header is still missing, the request is
            // never sent and a local 401 is returned.
            if (isMissingAuthorization(request, authType)) {
                return unauthorizedResponse("Missing token, unable to append Authorization header", request);
            } else {
                synchronized (this.monitor) {
                    isRenewInProgress = this.renewInProgress;
                }

                // While another caller is renewing, this request waits for it instead of being
                // sent with the current token.
                if (isRenewInProgress) {
                    return handlePendingRequest(chain, request, authType, null);
                } else {
                    logDebug("Executing session request...");
                    RetrofitConfig response = chain.proceed(request);

                    boolean sessionExpired;
                    // Anything other than a 401 is parsed as an error body. A parse failure, or
                    // any code other than 4, counts as a live session, because a FailureResult
                    // becomes null and then false.
                    if (response.code == 401) {
                        sessionExpired = true;
                    } else {
                        // an error body with code 4 also marks an expired session
                        Object parsed;
                        try {
                            String errorApiBodyString = bodyAsString(response);
                            parsed = ((ErrorBody) new JsonParser().fromJson(ErrorBody.class, errorApiBodyString)).code == 4;
                        } catch (Throwable t) {
                            parsed = CoroutineUtils.createFailure(t);
                        }

                        Boolean expired = (Boolean) (!(parsed instanceof FailureResult) ? parsed : null);
                        sessionExpired = expired != null && expired;
                    }
                    if (sessionExpired) {
                        logDebug("Session expired error response detected!!");
                        // A renewal starts only if none is in progress, none finished in the last
                        // 60000 ms, and tryLock succeeds. For example, a last finish at 1000000 ms
                        // and now 1030000 ms gives 30000 < 60000, so the renewal is skipped.
                        boolean acquired = false;
                        synchronized (this.monitor) {
                            if (!this.renewInProgress) {
                                boolean allowed = true;
                                if (this.lastRenewTimeMillis >= 0L) {
                                    // at most one renew per minute
                                    if (System.currentTimeMillis() - this.lastRenewTimeMillis < 60000L) {
                                        allowed = false;
                                    }
                                }

                                if (allowed) {
                                    // tryLock does not block, so the monitor is never held while
                                    // waiting for the mutex. If it fails, renewInProgress stays
                                    // false.
                                    acquired = this.renewMutex.tryLock();
                                    this.renewInProgress = acquired;
                                } else {
                                    logDebug("Renew session in progress or not allowed, skip renew");
                                }
                            } else {
                                logDebug("Renew session in progress or not allowed, skip renew");
                            }
                        }

                        if (acquired) {
                            logDebug("Renewing session token...");

                            try {
                                // finishRenew runs even if renewSession throws, so the flag is
                                // cleared and the mutex released.
                                this.renewSucceeded = this.renewSession();
                            } finally {
                                this.finishRenew();
                            }
                        }

                        // The renewing caller and the callers that skipped renewal both go here
                        // with the failed response. It is retried if the latest renewal succeeded,
                        // and returned as is otherwise.
                        return handlePendingRequest(chain, response.request, authType, response);
                    } else {
                        logDebug("Session alive");
                        // On a live session, a refreshed Authorization header in the response
                        // replaces the stored token.
                        this.saveAuthorizationFrom(response);
                        return response;
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a user service exists and login with the stored username and the
     * value read under "pass" completes. Kind 0 or no session returns false without trying. A
     * failed login logs the session out and returns false. If logout also throws, the login
     * error's stack trace is printed.
     */
    public final boolean renewSession() {
        UserSession session;
        try {
            switch (((SessionSource) this.sessionStore).kind) {
                case 0:
                    return false;
                default:
                    session = AppContext.getUserService();
                    if (session == null) {
                        return false;
                    }
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }

        try {
            String pass = AppContext.listenerRegistry.read("pass");
            session.login(session.username, pass, true, null, null, null);
            return true;
        } catch (Throwable loginError) {
            try {
                session.logout();
            } catch (Throwable logoutError) {
                loginError.printStackTrace();
            }
            try {
                throw new IrisInterfaceException(loginError.getMessage(), loginError);
            } catch (Throwable ignored) {
                // the wrapped failure is discarded; the renew reports false
            }
        }
        return false;
    }

    /**
     * Locking and then unlocking the mutex blocks until any running renewal releases it, so
     * renewSucceeded holds the outcome of the latest finished renewal. On success, the request
     * gets the stored token through authType.withToken and is sent again, and any new
     * Authorization header is saved. On failure, the given response is returned, or a local 401
     * when none was passed.
     */
    public final RetrofitConfig handlePendingRequest(ResourceRequest chain, Response request, AuthType authType, RetrofitConfig response) {
        this.logDebug("Handling pending request");
        ReentrantLock mutex = this.renewMutex;
        mutex.lock();
        boolean succeeded;

        try {
            succeeded = this.renewSucceeded;
        } finally {
            mutex.unlock();
        }

        if (succeeded) {
            this.logDebug("Last session renew was success, executing session request...");
            String storedToken = null;
            switch (((SessionSource) this.sessionStore).kind) {
                case 0:
                    break;
                default:
                    UserSession session = AppContext.getUserService();
                    UserProfile profile = null;
                    if (session != null) {
                        profile = session.profile;
                    }

                    if (profile != null) {
                        storedToken = profile.token;
                    }
            }

            if (storedToken != null) {
                request = authType.withToken(storedToken, request);
            }

            if (response != null) {
                // The old body is closed before the retry replaces the response, releasing what it
                // holds.
                ResponseBodyHolder body = response.body;
                if (body != null) {
                    body.close();
                }
            }

            response = chain.proceed(request);
            this.saveAuthorizationFrom(response);
        } else {
            this.logDebug("Last session renew failed, returning session error response...");
            if (response == null) {
                response = unauthorizedResponse("Token renew failed!!", request);
            }
        }

        return response;
    }

    public final void logDebug(String msg) {
        SondaParser.debug("RefreshTokenInterceptor", msg);
    }

    /**
     * Must be called by the thread holding renewMutex, since ReentrantLock.unlock throws
     * otherwise. The finish time is stamped before the flag is cleared, so any thread that sees
     * renewInProgress false also sees the 60-second window. A failed renewal logs the user out.
     */
    public final void finishRenew() {
        this.lastRenewTimeMillis = System.currentTimeMillis();

        if (!this.renewSucceeded) {
            switch (((SessionSource) this.sessionStore).kind) {
                case 0:
                    break;
                default:
                    UserSession session = AppContext.getUserService();
                    if (session != null) {
                        session.logout();
                    }
            }
        }

        synchronized (this.monitor) {
            this.renewInProgress = false;
        }

        // Releasing the mutex last wakes the callers waiting in handlePendingRequest only after
        // the outcome and timestamp are in place.
        this.renewMutex.unlock();
        StringBuilder message = new StringBuilder();
        this.logDebug(message.append("Renew finished, success: ").append(this.renewSucceeded).append(", ").append("elapsedMillis = ").append(this.lastRenewTimeMillis).toString());
    }

    /**
     * A missing or empty header is ignored. A new token is written only when a profile exists and
     * the token differs from the stored one. It is then saved both through saveProfile and in
     * storage under "user".
     */
    public final void saveAuthorizationFrom(RetrofitConfig response) {
        String newToken = response.headers.get("Authorization");
        boolean isEmpty = newToken == null || newToken.length() == 0;

        if (isEmpty) {
            newToken = null;
        }

        if (newToken != null) {
            this.logDebug("New authorization received, updating session");

            switch (((SessionSource) this.sessionStore).kind) {
                case 0:
                    break;
                default:
                    UserSession session = AppContext.getUserService();
                    if (session != null) {
                        UserProfile currentProfile = session.profile;
                        boolean shouldUpdate = !Intrinsics.areEqual(currentProfile != null ? currentProfile.token : null, newToken);

                        if (shouldUpdate) {
                            UserProfile profile = session.profile;
                            if (profile != null) {
                                profile.token = newToken;
                                session.saveProfile(profile);
                                session.storage.put(profile, "user");
                            }
                        }
                    }
            }
        }
    }

    /**
     * Only PersonalisedAnnotation requests can be missing a header, so other auth types are never
     * filled in or rejected by resolve.
     */
    public static boolean isMissingAuthorization(Response request, AuthType authType) {
        boolean missing = false;
        if (authType == AuthType.PersonalisedAnnotation) {
            String authorization = request.headers.get("Authorization");
            if (authorization == null || authorization.length() == 0) {
                missing = true;
            }
        }
        return missing;
    }


}

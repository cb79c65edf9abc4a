/*
 * Immutable holder for one HTTP response: status, request time, headers, protocol version, body
 * and call context. It also holds a responseJob that the constructor creates fresh. toString shows
 * only the status.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HttpResponseData {

    public final lt3 status;

    public final xf3 requestTime;

    public final wn3 headers;

    public final gs3 version;

    public final Object body;

    public final CoroutineContextHolder callContext;

    public final xf3 responseJob;

    /**
     * Status and headers are not null-checked, unlike the other four arguments.
     */
    public HttpResponseData(lt3 status, xf3 requestTime, HeadersMap headers, gs3 version, Object body, CoroutineContextHolder callContext) {
        Intrinsics.checkNotNullParameter(requestTime, "requestTime");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(callContext, "callContext");

        this.status = status;
        this.requestTime = requestTime;
        this.headers = headers;
        this.version = version;
        this.body = body;
        this.callContext = callContext;
        // Created here rather than passed in, so each response data gets its own job.
        this.responseJob = DateFactory.create(null);
    }

    @Override
    public final String toString() {
        return "HttpResponseData=(statusCode=" + status + ")";
    }
}

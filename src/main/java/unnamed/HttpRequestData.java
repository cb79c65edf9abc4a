/*
 * Builds a fixed snapshot from a RequestUrl plus values taken from an HttpResponseData: the call
 * context, method, version, two body values, attributes and headers. The AbstractHttpResponse
 * getters serve these values back. The constructor is the only place the fields are set. The
 * attributes fall back to a shared default when the response body is not an Attributes instance.
 */
package unnamed;

public final class HttpRequestData extends AbstractHttpResponse {
    public final RequestUrl url;
    public final CoroutineContextHolder coroutineContext;
    public final HttpMethod method;
    public final HttpProtocolVersion version;
    public final RequestBody body;
    public final RequestBody bodyType;
    public final Attributes attributes;
    public final Headers headers;

    public HttpRequestData(final RequestUrl url, final HttpResponseData httpResponseData) {
        this.url = url;
        this.coroutineContext = httpResponseData.callContext;
        this.method = httpResponseData.status;
        this.version = httpResponseData.version;
        this.body = httpResponseData.requestTime;
        this.bodyType = httpResponseData.responseJob;
        final Object body = httpResponseData.body;
        Attributes resolved;
        // Only a body that is itself an Attributes instance is kept; any other body, including
        // null, leads to the default below.
        if (body instanceof Attributes) {
            resolved = (Attributes) body;
        } else {
            resolved = null;
        }
        if (resolved == null) {
            Attributes.a.getClass();
            // The default comes from AttributesDefaults.LAZY_EMPTY through getValue, so the field
            // holds it whenever the body gave no Attributes.
            resolved = (Attributes) AttributesDefaults.LAZY_EMPTY.getValue();
        }
        this.attributes = resolved;
        this.headers = httpResponseData.headers;
    }

    @Override
    public final RequestUrl getRequest() {
        return this.url;
    }

    @Override
    public final Attributes getEntity() {
        return this.attributes;
    }

    @Override
    public final RequestBody getHeaders2() {
        return this.body;
    }

    @Override
    public final RequestBody getTrailers() {
        return this.bodyType;
    }

    @Override
    public final HttpMethod getStatus() {
        return this.method;
    }

    @Override
    public final HttpProtocolVersion getTimings() {
        return this.version;
    }

    @Override
    public final CoroutineContextHolder getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final Headers getHeaders() {
        return this.headers;
    }
}

/*
 * A request snapshot. It reads body, url, headers and attributes from a RequestBuilder once, at
 * construction, and serves them through HttpRequestInfo getters. Its coroutine context comes from
 * the executing scope.
 */
package unnamed;

public final class HttpRequest implements HttpRequestInfo {
    public final RequestAttributes attributes;
    public final HttpMethod body;
    public final Headers headers;
    public final HttpCallExecutor scope;
    public final HttpUrl url;

    public HttpRequest(HttpCallExecutor scope, RequestBuilder builder) {
        // Later reassignments of the builder's fields don't reach this request, because every
        // field is final and read only here.
        this.scope = scope;
        this.body = builder.body;
        this.url = builder.url;
        this.headers = builder.headers;
        this.attributes = builder.attributes;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // The context is not stored. Each call asks the scope, so the result follows whatever the
        // scope reports at that moment.
        return this.scope.getCoroutineContext();
    }

    @Override
    public final Headers getHeaders() {
        return this.headers;
    }

    @Override
    public final HttpUrl getUrl() {
        return this.url;
    }

    @Override
    public final RequestAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final HttpMethod getBody() {
        return this.body;
    }
}

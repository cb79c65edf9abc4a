/*
 * Abstract HTTP response. Subclasses supply the call, content channel, request and response
 * timestamps, status and protocol version, and toString builds a fixed summary from them.
 */
package unnamed;

public abstract class AbstractHttpResponse implements HttpMessageSource, ScopeOwner {
    public abstract HttpCall getCall();

    public abstract ContentChannel getContent();

    public abstract Timestamp getRequestTime();

    public abstract Timestamp getResponseTime();

    public abstract StatusCode getStatus();

    public abstract ProtocolVersion getVersion();

    @Override
    public final String toString() {
        // Goes through getCall().getRequest(), so a response must have a call with a request
        // before it is printed.
        return "HttpResponse[" + getCall().getRequest().getUrl() + ", " + getStatus() + "]";
    }
}

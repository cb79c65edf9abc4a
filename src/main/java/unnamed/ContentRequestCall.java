/*
 * Builds a call on the given client whose request and response delegate to originCall's, with the
 * response also carrying the supplied content channel.
 */
package unnamed;

public final class ContentRequestCall extends RequestUrl {

    public ContentRequestCall(ApiHttpClient client, ContentChannel content,
                              RequestUrl originCall) {
        super(client);

        request = new DelegatingRequest(this, originCall.getRequest());
        response = new DelegatingResponse(this, content, originCall.getResponse());
    }

}

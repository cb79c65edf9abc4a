/*
 * Joins AsyncRequest and CoroutineScopeProvider, adds SourceConfig, MediaUrl and RequestMethod
 * getters, and redeclares getCoroutineContext.
 */
package unnamed;

public interface MediaRequestScope
extends AsyncRequest,
CoroutineScopeProvider {
    public SourceConfig getSourceConfig();

    @Override
    public CoroutineContextHolder getCoroutineContext();

    public MediaUrl getUrl();

    public RequestMethod getSourceState();
}

/*
 * Coroutine scope built on the context from CoroutineContexts.defaultContext().
 */
package unnamed;

public final class DefaultGlobalScope extends ContextScopeBase {
    public DefaultGlobalScope() {
        super(CoroutineContexts.defaultContext());
    }
}

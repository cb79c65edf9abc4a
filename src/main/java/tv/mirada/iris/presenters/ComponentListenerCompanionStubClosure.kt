package tv.mirada.iris.presenters

/**
 * Listener that ignores every callback.
 */
class ComponentListenerCompanionStubClosure : ComponentListener {
    /**
     * Every override is empty, so any event sent here is dropped with no effect.
     */
    override fun onComponentAttached(id: String) {}

    override fun onComponentRemoved(id: String) {}

    /**
     * Null arguments are accepted and ignored like any others.
     */
    override fun onComponentLoaded(namespace: String?, content: ((Any?) -> Unit)?) {}

    override fun onComponentFocused(componentId: String) {}

    override fun onComponentDismissed(componentId: String) {}
}

package tv.mirada.iris.presenters

interface ComponentListener {
    fun onComponentAttached(id: String)

    fun onComponentRemoved(id: String)

    /**
     * Both arguments may be null, so implementations must handle a missing namespace or content
     * callback.
     */
    fun onComponentLoaded(namespace: String?, content: ((Any?) -> Unit)?)

    fun onComponentFocused(componentId: String)

    fun onComponentDismissed(componentId: String)

    /**
     * The shared stub lets callers hold a non-null listener instead of checking for null.
     */
    companion object {
        /**
         * Listener that ignores every callback.
         */
        internal val STUB_COMPONENT_LISTENER: ComponentListener = ComponentListenerCompanionStubClosure()
    }
}

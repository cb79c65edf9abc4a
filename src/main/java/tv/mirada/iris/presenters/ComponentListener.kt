package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ElementsComponent

interface ComponentListener {
    fun onComponentAttached(id: String)

    fun onComponentRemoved(id: String)

    /**
     * The listener applies map to the loaded component with the given id.
     */
    fun onComponentLoaded(componentId: String, map: (ElementsComponent) -> ElementsComponent)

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

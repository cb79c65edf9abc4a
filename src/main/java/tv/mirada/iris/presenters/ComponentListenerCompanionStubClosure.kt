/*
 * Empty bodies for all five ComponentListener callbacks make a no-op listener, which the
 * interface's companion exposes as STUB_COMPONENT_LISTENER.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ElementsComponent

/**
 * Listener that ignores every callback.
 */
class ComponentListenerCompanionStubClosure : ComponentListener {
    override fun onComponentAttached(id: String) {}

    override fun onComponentRemoved(id: String) {}

    /**
     * Ignores map without ever calling it.
     */
    override fun onComponentLoaded(componentId: String, map: (ElementsComponent) -> ElementsComponent) {}

    override fun onComponentFocused(componentId: String) {}

    override fun onComponentDismissed(componentId: String) {}
}

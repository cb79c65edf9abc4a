/*
 * Creates the elements provider for a component id, or returns null.
 */
package tv.mirada.iris.presenters

interface ElementsProviderFactory {
    fun createProvider(componentId: String): ElementsProvider?
}

/*
 * Common contract for page components: each exposes only a string id.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

interface Component {
    val id: String
}

/*
 * Declares a contract for components that expose a nullable string id.
 */
package tv.mirada.iris.android.androidinterface.model

interface ElementsComponent {
    val id: String?
}

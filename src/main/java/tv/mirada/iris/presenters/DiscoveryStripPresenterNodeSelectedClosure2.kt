/*
 * Function value that throws NullPointerException on every call.
 */
package tv.mirada.iris.presenters

internal class DiscoveryStripPresenterNodeSelectedClosure2 : () -> Any? {
    override fun invoke() = throw NullPointerException()
}

/*
 * No-argument function whose invocation always throws NullPointerException.
 */
package tv.mirada.iris.presenters

internal class DiscoveryStripPresenterNodeSelectedClosure : () -> Any? {
    override fun invoke() = throw NullPointerException()
}

/*
 * No-argument function object for use where a () -> Unit callback is expected.
 */
package tv.mirada.iris.presenters

internal class SearchStripPresenterNodeSelectedClosure : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}

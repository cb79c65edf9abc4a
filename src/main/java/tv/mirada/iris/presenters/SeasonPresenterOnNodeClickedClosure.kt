/*
 * Function object accepting a Boolean result, for (Boolean) -> Unit callbacks.
 */
package tv.mirada.iris.presenters

internal class SeasonPresenterOnNodeClickedClosure : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        throw NullPointerException()
    }
}

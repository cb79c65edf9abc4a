/*
 * Function object whose invocation always throws `NullPointerException`; its constructor is
 * protected.
 */
package tv.mirada.iris.uiframework.presenter

internal class ExtendedInfoPresenterSeasonSelectedClosure protected constructor() : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}

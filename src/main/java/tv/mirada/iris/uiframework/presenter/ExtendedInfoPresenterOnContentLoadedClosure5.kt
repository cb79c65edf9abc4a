/*
 * Callback that throws a NullPointerException every time it is invoked.
 */
package tv.mirada.iris.uiframework.presenter

internal class ExtendedInfoPresenterOnContentLoadedClosure5 : () -> Unit {

    override fun invoke() {
        throw NullPointerException()
    }
}

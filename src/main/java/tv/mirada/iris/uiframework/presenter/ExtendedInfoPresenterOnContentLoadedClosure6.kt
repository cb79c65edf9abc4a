/*
 * A second singleton callback; invoking it changes no state.
 */
package tv.mirada.iris.uiframework.presenter

internal object ExtendedInfoPresenterOnContentLoadedClosure6 : () -> Unit {

    // No-op action
    override fun invoke() {
    }
}

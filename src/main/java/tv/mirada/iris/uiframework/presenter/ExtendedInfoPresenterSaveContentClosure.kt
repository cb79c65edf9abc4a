/*
 * No-op closure that returns `Unit` without doing anything.
 */
package tv.mirada.iris.uiframework.presenter

internal object ExtendedInfoPresenterSaveContentClosure : () -> Unit {
    override fun invoke(): Unit {
        return Unit
    }
}

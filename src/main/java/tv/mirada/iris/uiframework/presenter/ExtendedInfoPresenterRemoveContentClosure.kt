package tv.mirada.iris.uiframework.presenter

/**
 * Action that does nothing.
 */
internal object ExtendedInfoPresenterRemoveContentClosure : () -> Unit {

    /**
     * Used where a callback is required but no action is wanted.
     */
    override fun invoke() {
        // Nothing to do
    }
}

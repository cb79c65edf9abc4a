package tv.mirada.iris.presenters

/**
 * Stub start callback; it has no state and throws whenever invoked.
 */
internal class TrailerLauncherPresenterStartClosure1x1 protected constructor() : () -> Unit {
    override fun invoke() {
        // No presenter is bound to this callback, so running it fails.
        throw NullPointerException()
    }
}

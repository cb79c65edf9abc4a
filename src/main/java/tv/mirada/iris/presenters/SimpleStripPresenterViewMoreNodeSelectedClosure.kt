package tv.mirada.iris.presenters

/**
 * Stub callback type; it takes no presenter and only throws when run.
 */
internal class SimpleStripPresenterViewMoreNodeSelectedClosure protected constructor() : () -> Unit {
    override fun invoke() {
        // No presenter is bound to this callback, so running it fails.
        throw NullPointerException()
    }
}

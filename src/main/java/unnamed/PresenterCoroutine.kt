/*
 * Suspending extension that passes the given string to the owner's presenter.
 */
package unnamed

private suspend fun PresenterOwner.invoke(value: String) {
    presenter.present(value)
}

/*
 * An error callback that silently drops every Throwable it receives.
 */
package tv.mirada.iris.uiframework.utils

class IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // IGNORE ERROR
    }
}

/*
 * An access callback that does nothing when invoked.
 */
package tv.mirada.iris.uiframework.utils

class NoOpAccessCallback : () -> Unit {
    override fun invoke() {

    }
}

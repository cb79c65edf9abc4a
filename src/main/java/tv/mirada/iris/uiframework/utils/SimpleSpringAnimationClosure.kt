/*
 * Internal zero-argument function object whose invoke body is empty and returns Unit.
 */
package tv.mirada.iris.uiframework.utils

// No-op callback.
internal class SimpleSpringAnimationClosure : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Callback of type (Throwable?) -> Unit that discards whatever throwable it receives.
 */
package tv.mirada.iris.uiframework.utils

// No-op completion handler.
internal class LifecycleOwnerExtensionsLaunchAndCancelOnStopClosure : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
    }
}

/*
 * No-argument callback whose invocation always throws NullPointerException.
 */
package tv.mirada.iris.android.androidinterface.util

internal class DualCacheClearClosure2 : () -> Unit {
  override fun invoke() {
    throw NullPointerException()
  }
}

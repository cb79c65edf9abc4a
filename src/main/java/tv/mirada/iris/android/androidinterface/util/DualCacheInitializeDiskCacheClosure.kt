/*
 * No-argument callback whose invocation always throws NullPointerException.
 */
package tv.mirada.iris.android.androidinterface.util

internal class DualCacheInitializeDiskCacheClosure : () -> Unit {
  override fun invoke() {
    throw NullPointerException()
  }
}

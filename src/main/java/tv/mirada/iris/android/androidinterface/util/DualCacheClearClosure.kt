/*
 * Predicate over any value, including null, that always returns true.
 */
package tv.mirada.iris.android.androidinterface.util

internal class DualCacheClearClosure : (Any?) -> Boolean {
  override fun invoke(it: Any?) = true
}

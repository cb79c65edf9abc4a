/*
 * When invoked, asks the fragment to refresh its filter state.
 */
package tv.mirada.iris.screens.tvepg.view

class EPGFragmentConfigureEpgClosure4(private val fragment: EPGFragment) : () -> Unit {
  override fun invoke() {
    fragment.updateFilterState()
  }
}

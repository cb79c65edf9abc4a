/*
 * Dismisses the fragment's short-title popup, or does nothing if there is none.
 */
package tv.mirada.iris.screens.tvepg.view

class EPGFragmentConfigureEpgClosure3(private val fragment: EPGFragment) : () -> Unit {
  override fun invoke() {
    fragment.shortTitlePopup?.dismissPopup()
  }
}

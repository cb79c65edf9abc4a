/*
 * A listener contract for a screen that must supply its ScreenViewModel.
 */
package unnamed;

public interface ScreenContract extends ExtendedListener {
   ScreenViewModel getViewModel();
}

/*
 * Supplies a new ProfileListViewModelFactory on every call and holds no state.
 */
package tv.mirada.iris.screens.profiles.view

internal object ManageProfileFragmentHandheldIrisViewModelClosure2 : () -> ProfileListViewModelFactory {
    override fun invoke(): ProfileListViewModelFactory = ProfileListViewModelFactory()
}

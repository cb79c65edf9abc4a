package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModelProvider

/**
 * Provides the factory for the profile detail view model.
 */
internal object ProfileDetailFragmentHandheldIrisViewModelClosure2 : () -> ViewModelProvider.Factory {
    /**
     * Each call builds a new factory; the view model provider decides whether an existing instance
     * is reused.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return ProfileDetailViewModelFactory()
    }
}

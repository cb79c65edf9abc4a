/*
 * Groups the View and Wireframe interfaces of a welcome-profile screen; Presenter declares no
 * members and the companion object is empty.
 */
package tv.mirada.iris.presenters.profiles

class WelcomeProfileContract {
    interface View {
        fun showLoading()
        fun showRetry()
        fun showError()
        fun hideLoading()
        fun showEmptyState()
        fun showContent()
        fun showAvatarSelection()
        fun showProfileResult(type: ProfileDetailViewState.ProfileResultType)
    }

    interface Wireframe {
        fun navigateBack()
        fun navigateHome()
    }

    interface Presenter {
    }

    companion object
}

/*
 * Holds the screen state a template presenter can publish: a loading flag, welcome text, and an
 * optional outcome, navigation target and refresh value.
 */
package tv.mirada.iris.presenters.mvvmtemplate

data class MVVMTemplateViewState(
    val loading: Boolean,
    val welcomeText: String,
    val show: Show?,
    val navigation: Navigation?,
    val refreshInstance: Any?
) {
    sealed interface Show {
        class Success : Show
        /**
         * Error carries an ErrorType, and GENERIC_ERROR is its only value.
         */
        data class Error(val errorType: ErrorType) : Show
    }

    enum class ErrorType {
        GENERIC_ERROR
    }

    sealed interface Navigation {
        data class MyCoolScreen(
            val param: Any?
        ) : Navigation
    }
}

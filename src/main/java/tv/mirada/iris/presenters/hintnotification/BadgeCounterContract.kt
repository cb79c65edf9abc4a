/*
 * Declares a view showing a nullable badge count text and an empty presenter.
 */
package tv.mirada.iris.presenters.hintnotification

interface BadgeCounterContract {

    interface View {
        fun showBadgeCount(count: String?)
    }

    interface Presenter {}
}

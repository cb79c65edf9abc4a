/*
 * Puts a subscription options popup in front of a URI-showing action when the content requires a
 * subscription; otherwise the action runs at once.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.util.IrisLogger

internal class ImpulseSubscriptionInterceptor {

    internal companion object {

        internal fun showSubscriptionPopup(
            view: SelectActionContract.View?,
            subscriptionRequired: Boolean,
            selectActionServices: ArrayList<String>?,
            showUri: () -> Unit
        ) {
            if (subscriptionRequired) {
                // If view is null, the safe call yields null and the fallback runs, so the warning
                // is logged and showUri is called even though a service list exists.
                selectActionServices?.let { view?.showOptions(it, showUri) } ?: run {
                    IrisLogger.warn("ImpulseSubscriptionInterceptor", "showSubscriptionPopup no core services found for given content")
                    showUri()
                }
            } else showUri()
        }
    }
}

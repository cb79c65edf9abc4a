/*
 * Filters a loaded page's components against the subscribable upgrade ids, fetching the ids on the
 * IO dispatcher when none are cached. The kept components are merged into the presenter's
 * components and shown; otherwise the view shows loading.
 */
package tv.mirada.iris.presenters

import kotlinx.coroutines.withContext
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.presenters.model.PageWrapper

private suspend fun PagePresenter.checkSubscribableComponents(wrapped: PageWrapper, fromNetwork: Boolean) {
    try {
        // Upgrades are fetched only once and cached on the presenter afterwards
        val upgrades: List<String>? = cachedUpgrades ?: run {
            IrisLogger.debug("PagePresenter", "getSubscribableUpgrades fetch upgrades")
            withContext(ioDispatcher) { fetchSubscribableUpgrades() }
        }
        // Null ids skip every view update, and because the cache then stays null, the next call
        // fetches again.
        upgrades?.let {
            if (upgrades.isEmpty()) {
                view?.showLoading()
            } else {
                val lowerEntitlementComponents = wrapped.components.hideNotUpgradableComponents(it)
                if (lowerEntitlementComponents.size > 0) {
                    components = mergeComponents(components, lowerEntitlementComponents, keepPageStructure)
                    view?.showSources(wrapped.page.title, components, fromNetwork)
                } else {
                    view?.showLoading()
                }
            }
        }
    } catch (e: PagePresenter.GetSubscribableUpgradesException) {
        Logger.error("PagePresenter", "Subscriptions request failure, showing page as non-subscription")
        components = mergeComponents(components, wrapped.components, keepPageStructure)
        view?.showSources(wrapped.page.title, components, fromNetwork)
    }
}

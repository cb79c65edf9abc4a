/*
 * Requests subscribable upgrades and throws GetSubscribableUpgradesException on failure. On
 * success it caches the upgrade ids on the presenter.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.util.IrisLogger

internal suspend fun PagePresenter.fetchSubscribableUpgrades(): List<String>? {
    val result = obtainSubscribableUpgradesUseCase.obtainSubscribableUpgrades()
    if (!result.isSuccess) throw PagePresenter.GetSubscribableUpgradesException()
    // Null data caches null, so later checks fetch again.
    cachedUpgrades = result.data?.map { it.id }
    IrisLogger.debug("PagePresenter", "getSubscribableUpgrades fetch upgrades result: $cachedUpgrades")
    return cachedUpgrades
}

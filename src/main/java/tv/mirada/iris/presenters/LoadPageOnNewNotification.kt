/*
 * Reloads the page, forwarding whether the notification state was updated.
 */
package tv.mirada.iris.presenters

private suspend fun PagePresenter.loadPageOnNewNotification(notificationUpdated: Boolean) {
    loadPage(notificationUpdated)
}

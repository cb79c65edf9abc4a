/*
 * Predicate that hides non-subscribed entries whose order is at or below
 * nonSubscribedRelevantUntil, unless that threshold is -1.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoSubscription

internal class ExtendedInfoPresenterFilterNonSubscribedDisplayableClosure2(val nonSubscribedRelevantUntil: Int) :
    (InfoSubscription) -> Boolean {

    override fun invoke(subscription: InfoSubscription): Boolean {
        var displayable = true
        // -1 means every non-subscribed entry is relevant
        if (nonSubscribedRelevantUntil != -1) {
            // With threshold 3, order 2 or an invisible order -1 is hidden, while order 5 or a
            // visible order -1 is kept.
            if (!(subscription.order == -1 && subscription.visible) && subscription.order <= nonSubscribedRelevantUntil) {
                displayable = false
            }
        }
        return displayable
    }
}

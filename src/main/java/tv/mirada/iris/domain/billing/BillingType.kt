/*
 * A closed set of two billing kinds, transactional and subscription.
 */
package tv.mirada.iris.domain.billing

sealed class BillingType {
    object Transactional : BillingType()
    object Subscription : BillingType()
}

/*
 * Reports whether transactional and subscription billing are each switched on.
 */
package tv.mirada.iris.domain.billing

interface BillingProviderAssembler {
    fun isTransactionalEnabled(): Boolean
    fun isSubscriptionEnabled(): Boolean
}

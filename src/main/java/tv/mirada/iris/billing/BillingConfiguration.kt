/*
 * Supplies the billing configuration as a plain BasicBillingConfiguration subclass that adds
 * nothing.
 */
package tv.mirada.iris.billing

import tv.mirada.iris.domain.billing.configuration.BasicBillingConfiguration

class BillingConfiguration : BasicBillingConfiguration()

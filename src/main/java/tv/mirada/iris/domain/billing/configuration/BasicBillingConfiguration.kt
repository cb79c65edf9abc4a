/*
 * An empty abstract base type with no members of its own.
 */
package tv.mirada.iris.domain.billing.configuration

abstract class BasicBillingConfiguration

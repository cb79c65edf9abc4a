/*
 * Picks one billing handler for transactional purchases and one for subscriptions at construction,
 * then reports whether each is enabled. The init block reads each configured method name, resolves
 * it through SupportedBillingMethod.fromName, takes the first handler in list order that supports
 * it, and calls prepare on it before storing it under its type. All later lookups read only that
 * map.
 */
package tv.mirada.iris.uiframework.billing

import java.util.ArrayList
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.domain.billing.BillingHandler
import tv.mirada.iris.domain.billing.BillingProviderAssembler
import tv.mirada.iris.domain.billing.BillingType
import tv.mirada.iris.domain.billing.configuration.SupportedBillingMethod
import tv.mirada.iris.uiframework.billing.handlers.DisabledHandler

internal class BillingProviderAssemblerImpl(
  configuration: IrisDefaultConfiguration<IrisPlatformConfigurationKey>,
  handlers: ArrayList<BillingHandler>,
) : BillingProviderAssembler {

  private val handlers: List<BillingHandler> = handlers
  /**
   * Init fills this with both types, so after construction succeeds the !! lookups below cannot
   * fail.
   */
  private val handlersByType: MutableMap<BillingType, BillingHandler> = mutableMapOf()

  fun getSubscriptionHandler(): BillingHandler {
    return handlersByType[BillingType.Subscription]!!
  }

  val transactionalHandler: BillingHandler
    get() = handlersByType[BillingType.Transactional]!!

  override fun isTransactionalEnabled(): Boolean {
    val handler = handlersByType[BillingType.Transactional]
    // A type counts as enabled unless its chosen handler is a DisabledHandler.
    return handler != null && handler !is DisabledHandler
  }

  override fun isSubscriptionEnabled(): Boolean {
    val handler = handlersByType[BillingType.Subscription]
    return handler != null && handler !is DisabledHandler
  }

  /**
   * This block must stay below the property declarations, because Kotlin runs initializers in
   * textual order and handlers and handlersByType must already be set when it runs.
   */
  init {
    handlersByType[BillingType.Transactional] = findHandler(SupportedBillingMethod.fromName(configuration.getString(IrisPlatformConfigurationKey.BILLING_METHOD_TRANSACTIONAL))).apply { prepare() }
    handlersByType[BillingType.Subscription] = findHandler(SupportedBillingMethod.fromName(configuration.getString(IrisPlatformConfigurationKey.BILLING_METHOD_SUBSCRIPTION))).apply { prepare() }
  }

  // Falls back to the handler for the disabled method when none matches.
  private fun findHandler(billingMethod: SupportedBillingMethod): BillingHandler =
    handlers.firstOrNull { it.isMethodSupported(billingMethod) } ?: handlers.first { it.isMethodSupported(SupportedBillingMethod.DISABLED) }
}

/*
 * Serves as the handler for a billing type whose configured method is DISABLED. It supports only
 * that method and does nothing in prepare or attach. It answers every purchase by emitting an
 * OperationDisabled error on its purchase event flow.
 */
package tv.mirada.iris.uiframework.billing.handlers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.domain.billing.BillingHandler
import tv.mirada.iris.domain.billing.configuration.SupportedBillingMethod

class DisabledHandler : BillingHandler {
  override fun isMethodSupported(supportedBillingMethod: SupportedBillingMethod): Boolean {
    return SupportedBillingMethod.DISABLED == supportedBillingMethod
  }

  override fun prepare() {}

  /**
   * This flow has no replay or buffer, so emit waits until every current collector receives the
   * error, and the error is dropped when nothing is collecting.
   */
  private val _events: MutableSharedFlow<BillingHandler.PurchaseActions> = MutableSharedFlow()
  val events: SharedFlow<BillingHandler.PurchaseActions> = _events

  override fun getPurchaseEvents(): SharedFlow<BillingHandler.PurchaseActions> = events

  override val billingMethod: SupportedBillingMethod
    get() = SupportedBillingMethod.DISABLED

  override suspend fun purchase(operatorPackage: OperatorPackage) {
    _events.emit(BillingHandler.PurchaseActions.Error(Result(SubscriptionsError(SubscriptionsError.Type.OperationDisabled, null), null)))
  }

  override fun attach(activityHandler: BillingHandler.ActivityHandler) {}
}

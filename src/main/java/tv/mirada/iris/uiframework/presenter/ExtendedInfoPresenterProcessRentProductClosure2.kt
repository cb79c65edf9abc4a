/*
 * Closure that shows the result data as a voucher; nothing is shown when the data is null, impulse
 * subscription is off, or the default CapabilityDecisions disable vouchers.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.uiframework.core.CapabilityDecisions

internal class ExtendedInfoPresenterProcessRentProductClosure2(val result: Result<*, *>, val presenter: ExtendedInfoPresenter): () -> Unit {
    override fun invoke() {
        (result.data as Voucher?)?.takeIf { presenter.userFeaturesUseCase.isImpulseSubscriptionEnabled() && CapabilityDecisions.getDefault().vouchersEnabled }?.let {
            presenter.view?.showVoucher(it, null) }
    }
}

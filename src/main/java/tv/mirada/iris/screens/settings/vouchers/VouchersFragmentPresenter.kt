/*
 * Overrides the settings presenter's voucher display. An empty list closes the dialog through the
 * view. A non-empty one is passed to showVoucherGroups with a new empty list as the second
 * argument.
 */
package tv.mirada.iris.screens.settings.vouchers

import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.VouchersUseCase
import tv.mirada.iris.presenters.VoucherSettingsContract
import tv.mirada.iris.presenters.VouchersSettingsPresenter

class VouchersFragmentPresenter(
    backgroundTasksService: BackgroundTasksService,
    view: VoucherSettingsContract.View,
    vuc: VouchersUseCase
) : VouchersSettingsPresenter(backgroundTasksService, view, vuc) {

    override fun showVouchers(vouchers: List<Voucher>) {
        if (vouchers.isEmpty()) view.dismissDialog()
        else view.showVoucherGroups(vouchers, ArrayList())
    }
}

package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.model.Voucher

/**
 * Definición de los contratos vista-presentador para los Ajustes de vouchers
 */
interface VoucherSettingsContract {

    /**
     * Views follow the MiradaLifecycle contract as well as showing voucher groups.
     */
    interface View : MiradaLifecycle {

        /**
         * Receives the vouchers together with the groups they are shown in.
         */
        fun showVoucherGroups(vouchers:List<Voucher>, vouchersGroup: List<VoucherGroup>)

        fun dismissDialog()
    }

    interface Presenter
}

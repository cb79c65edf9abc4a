package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.VouchersUseCase

/**
 * Presentador del ajustes de vouchers
 * @property executor ejecutor de tareas
 * @property view vista encargada de mostrar los vouchers
 * @property vouchersUseCase caso de uso de vouchers
 */
open class VouchersSettingsPresenter(
        executor: BackgroundTasksService,
        protected val view: VoucherSettingsContract.View,
        private val vouchersUseCase: VouchersUseCase):VoucherSettingsContract.Presenter{

    /**
     * Exposed through the MiradaExecutor type, so subclasses get only that interface of the given
     * BackgroundTasksService.
     */
    protected val executor: MiradaExecutor = executor

    /**
     * Subclasses must override this; calling the base version throws NotImplementedError.
     */
    open fun showVouchers(vouchers:List<Voucher>): Unit = TODO("Childs must override this function")

    /**
     * Loads the user's vouchers off the main thread and shows them; a failed load shows none.
     */
    fun start() {
        executor.executeRequest(
            view,
            MiradaRequest<Any?, Any?> { vouchersUseCase.vouchersRepository.getVouchers() },
            MiradaCallback<Any?, Any?> { result -> showVouchers((result.data as List<Voucher>?) ?: emptyList()) }
        )
    }


}

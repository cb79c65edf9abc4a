package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.vouchers.VouchersError
import tv.mirada.iris.android.androidinterface.model.Voucher

/**
 * Interface describing functionality exposed by the VouchersService
 */
interface VouchersRepository : UserSessionBasedService {

	/**
	 * Returns the currently available vouchers associated with the user.
	 *
	 * @return (GENERIC_ERROR, null) in the case of an error, (<i>null</i>, list of [Voucher]) for
	 * success.
	 */
	fun getVouchers(): Result<VouchersError, List<Voucher>>

	/**
	 * Returns the voucher for a specific Id.
	 *
	 * @param voucherId Id of voucher to retrieve
	 * @return (GENERIC_ERROR, null) in the case of an error, (<i>null</i>, list of [Voucher]) for
	 * success.
	 */
	fun getVoucher(voucherId: String) : Result<VouchersError, List<Voucher>>

	/**
	 * @return Whether the vouchers module is available or not
	 */
	fun hasVouchers() : Boolean
}

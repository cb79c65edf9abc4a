/*
 * No-op VouchersRepository: the session and profile callbacks do nothing, both voucher lookups
 * return GENERIC_ERROR with no data, and hasVouchers returns false, so callers see the vouchers
 * module as absent. It passes the same name, VouchersService, to Service as the real class does.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.vouchers.VouchersError
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

class VouchersServiceStub : Service("VouchersService", 0), VouchersRepository {
    override fun onUserSessionRemoved() {}

    override fun onUserLogin(user: User) {}

    override fun getVouchers(): Result<VouchersError, List<Voucher>> =
        Result(VouchersError.GENERIC_ERROR, null)

    override fun getVoucher(voucherId: String): Result<VouchersError, List<Voucher>> =
        Result(VouchersError.GENERIC_ERROR, null)

    override fun hasVouchers(): Boolean = false

    override fun onProfileChanged(profile: Profile) {}
}

/*
 * Holds a vouchers repository; the user service argument is not kept, and the class declares no
 * methods.
 */
package tv.mirada.iris.domain

import javax.inject.Inject
import tv.mirada.iris.android.androidinterface.service.UserService
import tv.mirada.iris.android.androidinterface.service.VouchersRepository

class VouchersUseCase @Inject constructor(
        val vouchersRepository: VouchersRepository,
         service: UserService)

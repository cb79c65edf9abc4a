/*
 * Contract for getting Netflix info and the Netflix URL, each wrapped in a Result.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.NetflixInfo

interface GetNetflixInfoUseCase {
    fun getInfo(): Result<*, NetflixInfo>
    fun getNetflixUrl(): Result<*, String?>
}

/*
 * Holds the Netflix service under its repository interface, together with an empty mutable list of
 * title strings. The class has no methods.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.NetflixRepository
import tv.mirada.iris.android.androidinterface.service.NetflixService

class NetflixImpressionUseCase(
    netflixService: NetflixService
) {
    private val netflixRepository: NetflixRepository = netflixService
    private val titleImpressions = arrayListOf<String>()
}

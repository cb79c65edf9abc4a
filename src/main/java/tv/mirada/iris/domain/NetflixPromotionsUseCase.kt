/*
 * Fetches the Netflix promotion result from the repository. It also keeps a date formatter that
 * writes UTC timestamps, set up at construction.
 */
package tv.mirada.iris.domain

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.service.NetflixRepository
import tv.mirada.iris.android.androidinterface.service.NetflixService

class NetflixPromotionsUseCase(netflixService: NetflixService) {
    private val netflixRepository: NetflixRepository = netflixService
    /**
     * The pattern prints a literal Z, which is correct only because init sets the formatter's zone
     * to UTC before any use.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)

    init {
        sdf.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Fetches the promotions that the Netflix banners show.
     */
    fun fetchPromotions(): Result<*, *> = netflixRepository.fetchPromotionResult()
}

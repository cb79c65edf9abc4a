/*
 * Keeps Netflix promotion and continue-watching data in memory maps. The maps are restored from
 * JSON files at preload, and both the files and the maps are wiped when the token is cleared.
 * asyncDataPreload reads three files through the string storage and parses them with one shared
 * Gson instance. A missing file leaves its map as it was. onTokenCleared deletes every file and
 * empties both maps, so neither memory nor disk keeps data for a cleared token. The API client
 * passed in is held only through the NetflixDataSource interface.
 */
package tv.mirada.iris.android.androidinterface.service

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.netflix.NetflixApiClient
import tv.mirada.iris.android.androidinterface.comms.netflix.discovery.NetflixDiscoveryInfo
import tv.mirada.iris.android.netflixtoken.domain.continuewatching.NetflixContinueWatchingInfo
import tv.mirada.iris.android.netflixtoken.domain.promotion.NetflixPromotionError
import tv.mirada.iris.android.netflixtoken.domain.promotion.NetflixPromotionInfo
import tv.mirada.iris.domain.NetflixDiscoveryUseCase

class NetflixService(
    storage: StringSerializer,
    dataSource: NetflixApiClient
) : Service("NetflixService"), NetflixRepository, NetflixTokenListenerInterface {

    override fun asyncDataPreload() {
        // The discovery data is parsed but not kept.
        storage.load(DISCOVERY_FILENAME)?.let { gson.fromJson(it, NetflixDiscoveryInfo::class.java) }

        storage
            .load(PROMOTION_FILENAME)
            ?.let {
                // TypeToken carries the full generic map type that erasure would otherwise lose,
                // so Gson builds NetflixPromotionInfo values instead of generic maps.
                promotionCache = gson.fromJson<MutableMap<String, NetflixPromotionInfo>>(
                    it,
                    object : TypeToken<MutableMap<String, NetflixPromotionInfo>>() {}.type
                )
            }

        storage
            .load(CONTINUE_WATCHING_FILENAME)
            ?.let {
                // Gson turns the JSON object's string keys into ImageType enum values; a missing
                // file keeps the empty map created at construction.
                continueWatchingCache = gson.fromJson<MutableMap<NetflixDiscoveryUseCase.ImageType, NetflixContinueWatchingInfo>>(
                    it,
                    object : TypeToken<MutableMap<NetflixDiscoveryUseCase.ImageType, NetflixContinueWatchingInfo>>() {}.type
                )
            }
    }

    // Promotion results are not available here; this always throws.
    override fun fetchPromotionResult(): Result<*, *> {
        Result<Any?, NetflixPromotionError>(NetflixPromotionError.NO_DATA, null)
        val application: Application = AndroidIrisInterface.application!!
        throw NullPointerException()
    }

    override fun onTokenCleared(token: String) {
        // Each file is deleted before its map is cleared; discovery has only a file, because
        // preload keeps no discovery map.
        storage.delete(DISCOVERY_FILENAME)

        storage.delete(PROMOTION_FILENAME)
        promotionCache.clear()

        storage.delete(CONTINUE_WATCHING_FILENAME)
        continueWatchingCache.clear()
    }

    /**
     * The NetflixApiClient given to the constructor is stored as this type.
     */
    interface NetflixDataSource {

        fun attachService(service: NetflixService)
    }

    companion object {
        /**
         * Storage keys for the three JSON files that preload reads and a token clear deletes.
         */
        private const val DISCOVERY_FILENAME = "netflix_service_discovery.data"

        private const val PROMOTION_FILENAME = "netflix_service_promotion.data"

        private const val CONTINUE_WATCHING_FILENAME = "netflix_service_continue_watching.data"
    }

    private val storage = storage
    private val dataSource: NetflixDataSource = dataSource

    private val gson = Gson()

    private var promotionCache = mutableMapOf<String, NetflixPromotionInfo>()

    private var continueWatchingCache =
        mutableMapOf<NetflixDiscoveryUseCase.ImageType, NetflixContinueWatchingInfo>()
}

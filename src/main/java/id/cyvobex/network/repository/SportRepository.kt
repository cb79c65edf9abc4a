/*
 * Wraps two NextGenApiService clients, one for sport sections and one for ads carousels, and
 * exposes each request as a cold Flow that runs on Dispatchers.IO. Each flow makes its request
 * when collected and emits at most one value. Any exception is caught and dropped, so a failed
 * request looks like a flow that completes without emitting. Collectors must treat completion with
 * no items as a normal outcome.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseAdsCarousel
import id.cyvobex.network.api.response.WrapperResponseApiHomepage
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.Poster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SportRepository(lang: String, deviceID: String) {
    /**
     * Both clients get the same lang and deviceID and differ only in base URL.
     */
    private val serviceSport: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://sections.streaming.example/", lang, deviceID)
    private val serviceAds: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://content-tools.streaming.example/", lang, deviceID)

    fun getLastUpdate(token: String): Flow<String> = flow {
        try {
            val response = serviceSport.getLastUpdateSportV2(token)
            emit(response.lastUpdate.toString())
        } catch (_: Exception) {

        }
    }.flowOn(Dispatchers.IO)

    fun getClusters(token: String, isPayTV: Boolean): Flow<WrapperResponseApiHomepage> =
        flow{
            try {
                val homepage = serviceSport.getSportpagesV2(token, isPayTV)
                // The wrapper is emitted only when its homepages list is non-null and has at least
                // one entry.
                if (!homepage.homepages.isNullOrEmpty()) {
                    emit(homepage)
                }
            } catch (_: Exception) {

            }
        }.flowOn(Dispatchers.IO)

    fun getClusterContent(token: String, url: String): Flow<ArrayList<Poster>> =
        flow {
            try {
                val response = serviceSport.getSportContentsV2(token, url)
                // If data is a list of another type, the cast throws, and the catch below turns
                // that into no emission.
                val data = response.data as ArrayList<Poster>?
                if (!data.isNullOrEmpty()) {
                    emit(data)
                }
            } catch (_: Exception) {

            }
        }.flowOn(Dispatchers.IO)

    fun getAds(token: String): Flow<ResponseAdsCarousel> =
        flow {
            try {
                val carousel = serviceAds.getCarouselAdsSportsV2(token)
                // A null carousel is skipped, so the collector gets nothing.
                if (carousel != null) {
                    emit(carousel)
                }
            } catch (_: Exception) {

            }
        }.flowOn(Dispatchers.IO)

    fun getBanner(token: String): Flow<List<Banner>?> =
        flow {
            try {
                val data = serviceSport.getSportBannersV2(token).data
                // Unlike the other methods, this emits the list even when it is null or empty, so
                // collectors must handle null.
                emit(data)

            } catch (_: Exception) {

            }
        }.flowOn(Dispatchers.IO)
}

/*
 * Loads the sport page's data from the repository and exposes it to the UI as StateFlows: the
 * last-update stamp, banners, content clusters and an ads carousel. Each fetch runs in its own
 * viewModelScope coroutine and reads the repository flow with collectLatest, so a newer emission
 * cancels work still running for an older one. getAds puts an ads row into the shared dataContent
 * list. A cached copy is written and read through the optional DAO.
 */
package com.talletia.iptvclient.android.idmnc.ui.sport.sportpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talletia.iptvclient.android.idmnc.data.local.cache.CacheDatabase
import com.talletia.iptvclient.android.idmnc.data.local.cache.SportDao
import com.talletia.iptvclient.android.idmnc.data.local.cache.SportEntity

import id.cyvobex.network.api.response.CarouselData
import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.HomepageTypes
import id.cyvobex.network.models.legacy.homepage.Homepages
import id.cyvobex.network.repository.SportRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SportViewModel(
    internal val repository: SportRepository,
    db: CacheDatabase?,
) : ViewModel() {
    /**
     * Starts empty. Each repository emission is handled by the closure object, which receives this
     * view model.
     */
    internal val _lastUpdate = MutableStateFlow("")
    var lastUpdate: StateFlow<String> = _lastUpdate.asStateFlow()

    internal val _banner = MutableStateFlow<List<Banner>>(listOf())
    val banner: StateFlow<List<Banner>> = _banner.asStateFlow()

    internal val _carouselAds = MutableStateFlow<List<CarouselData>>(listOf())
    val carouselAds: StateFlow<List<CarouselData>> = _carouselAds.asStateFlow()
    internal val _sportContents = MutableStateFlow<List<Homepages>>(listOf())
    val sportContents: StateFlow<List<Homepages>> = _sportContents.asStateFlow()
    /**
     * A plain mutable list rather than a flow, so adding the ads row to it does not notify
     * collectors by itself.
     */
    val dataContent: MutableList<Homepages> = mutableListOf()

    /**
     * Null when no database is given, which turns both cache methods into no-ops.
     */
    val dao: SportDao? = db?.cacheSportDao

    fun getLastUpdate(token: String) {
        viewModelScope.launch {
            repository
                .getLastUpdate(token)
                .collectLatest(SportViewModelGetLastUpdateClosure1x1(this@SportViewModel))
        }
    }

    fun getData(
        token: String,
        isPayTvConnected: Boolean,
        isPremiumUser: Boolean,
    ) {
        // Both fetches launch separate coroutines, so banners and clusters may arrive in either
        // order.
        getBanner(token)
        getCluster(token, isPayTvConnected, isPremiumUser)
    }

    private fun getCluster(
        token: String,
        isPayTvConnected: Boolean,
        isPremiumUser: Boolean,
    ) {
        viewModelScope.launch {
            repository
                .getClusters(token, isPayTvConnected)
                .collectLatest(SportViewModelGetClusterClosure1x1(this@SportViewModel, token, isPremiumUser))
        }
    }

    internal fun getAds(
        token: String,
        isPremiumUser: Boolean,
    ) {
        viewModelScope.launch {
            repository
                .getAds(token)
                .collectLatest { adsCarousel ->
                    if (!(adsCarousel.carouselData.isNullOrEmpty())) {
                        // Ads row is only shown to non-premium users, inserted as the third item
                        if (!isPremiumUser) {
                            val homePage = Homepage()
                            homePage.type = HomepageTypes.ads
                            homePage.isMoreAvailable = false
                            val adsContent =
                                Homepages(
                                    homepage = homePage,
                                    contents = null,
                                    adsItem = adsCarousel,
                                )
                            // Index 2 is only valid when the list holds at least two rows. With 0
                            // or 1 rows, the ads row is appended at index 0 or 1. With 5 rows, it
                            // goes in at index 2 and the later rows shift down by one.
                            if (dataContent.size < 2) {
                                dataContent.add(adsContent)
                            } else {
                                dataContent.add(2, adsContent)
                            }
                            // For premium users, or when no carousel data arrives, the previous
                            // carousel value is kept.
                            adsCarousel.carouselData?.let {
                                _carouselAds.value = it
                            }
                        }
                    }
                }
        }
    }

    private fun getBanner(token: String) {
        viewModelScope.launch {
            repository
                .getBanner(token)
                .collectLatest { listBanners ->
                    if (!(listBanners.isNullOrEmpty())) {
                        // A null or empty result leaves the banners shown before in place.
                        _banner.value = listBanners
                    }
                }
        }
    }

    private fun addContentToDB(
        banners: List<Banner>,
        clusters: List<Homepages>,
    ) {
        try {
            viewModelScope.launch {
                dao?.run {
                    // Clearing before inserting inside the same coroutine leaves one cached sport
                    // entity in the table.
                    deleteAllSport()
                    insertSportData(SportEntity(banners = banners, clusters = clusters))
                }
            }
        } catch (e: Exception) {
        }
    }

    fun getContentFromDB() {
        try {
            viewModelScope.launch {
                // Each value emitted by the cached flow goes to the closure. With no DAO, nothing
                // is collected.
                dao?.getSportData()?.run {
                    collectLatest(SportViewModelGetContentFromDBClosure1x1(this@SportViewModel))
                }
            }
        } catch (e: Exception) {
        }
    }
}

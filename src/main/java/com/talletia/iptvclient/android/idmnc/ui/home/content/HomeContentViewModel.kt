/*
 * Feeds the home screen: each section (banner, content clusters, presentation, recommendations,
 * channels, upcoming items, carousel ads, player, purchases and tokens) has a private
 * MutableLiveData paired with a public LiveData that the screen observes. getContentRemote and
 * getContentFromDB start one coroutine per section. Each coroutine asks a repository for data and
 * posts a Success, Failure or Empty event; most network loads post Empty first as a reset. Content
 * clusters are loaded once into a shared list and then requested in pages, with pagingIndex
 * marking where the next page starts, so resetClusterPaging must clear that state before a fresh
 * load. Player, payment and token methods run on demand, and a failed token refresh can fall back
 * to fetching a visitor token.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.AdsEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.BannerEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.HomeContentEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.PlayerEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.PresentationEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.PurchaseEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.RecommendationEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.RestoredPurchaseEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.TVChannelEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.UpcomingChannelEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.UpcomingVodEvents

import id.cyvobex.network.api.request.GooglePayOneTimeRequest
import id.cyvobex.network.api.request.GooglePayRecurringRequest
import id.cyvobex.network.api.request.OneTimeReceipt
import id.cyvobex.network.api.request.RecurringReceipt
import id.cyvobex.network.models.homepage.HomepageCluster
import id.cyvobex.network.repository.ad.AdRepository
import id.cyvobex.network.repository.auth.AuthRepository
import id.cyvobex.network.repository.channel.ChannelRepository
import id.cyvobex.network.repository.device.DeviceRepository
import id.cyvobex.network.repository.entitlement.EntitlementRepository
import id.cyvobex.network.repository.homepage.HomepageRepository
import id.cyvobex.network.repository.payment.PaymentRepository
import id.cyvobex.network.repository.recommendation.RecommendationRepository
import id.cyvobex.network.repository.user.UserRepository
import id.cyvobex.network.utils.Forbidden
import id.cyvobex.network.utils.NotFound
import id.cyvobex.network.utils.TaskResult
import id.cyvobex.network.utils.TokenExpired
import id.cyvobex.network.utils.TokenInvalid
import id.cyvobex.network.utils.Unauthorized

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Takes nine injected repositories. Every coroutine runs in viewModelScope, so any request still
 * running is cancelled when the view model is cleared.
 */
class HomeContentViewModel @Inject constructor(
    private val homepageRepo: HomepageRepository,
    private val recRepo: RecommendationRepository,
    private val channelRepo: ChannelRepository,
    private val adRepo: AdRepository,
    private val entitlementRepo: EntitlementRepository,
    private val authRepo: AuthRepository,
    private val userRepo: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val deviceRepository: DeviceRepository
) : ViewModel() {

    /**
     * The pattern used throughout: only this class writes the mutable holder, and observers get
     * the read-only LiveData view of the same object.
     */
    private val _banner = MutableLiveData<BannerEvents>()
    val banner: LiveData<BannerEvents> = _banner

    /**
     * Start of the next page within clusters. It is internal rather than private, so code in the
     * same module that is handed this view model can read and write it.
     */
    internal var pagingIndex = 0
    /**
     * Internal for the same reason as pagingIndex. HomeContentEvents.Empty is posted here both on
     * failure and when no further page exists.
     */
    internal val _clusterContents = MutableLiveData<HomeContentEvents>()
    val clusterContents: LiveData<HomeContentEvents> = _clusterContents

    private val _presentation = MutableLiveData<PresentationEvents>()
    val presentation: LiveData<PresentationEvents> = _presentation

    private val _recommendation = MutableLiveData<RecommendationEvents>()
    val recommendation: LiveData<RecommendationEvents> = _recommendation

    private val _channels = MutableLiveData<TVChannelEvents>()
    val channels: LiveData<TVChannelEvents> = _channels

    /**
     * Internal, so the collector built in getAds, which receives this view model, can post ad
     * results here.
     */
    internal val _carouselAd = MutableLiveData<AdsEvents>()
    val carouselAd: LiveData<AdsEvents> = _carouselAd

    private val _upcomingVod = MutableLiveData<UpcomingVodEvents>()
    val upcomingVod: LiveData<UpcomingVodEvents> = _upcomingVod

    private val _upcomingChannel = MutableLiveData<UpcomingChannelEvents>()
    val upcomingChannel: LiveData<UpcomingChannelEvents> = _upcomingChannel

    private val _player = MutableLiveData<PlayerEvents>()
    val player: LiveData<PlayerEvents> = _player

    private val _purchase = MutableLiveData<PurchaseEvents>()
    val purchase: LiveData<PurchaseEvents> = _purchase

    private val _restoredPurchase = MutableLiveData<RestoredPurchaseEvents>()
    val restoredPurchase: LiveData<RestoredPurchaseEvents> = _restoredPurchase

    /**
     * Carries the new token after a refresh or a visitor-token fetch, or an empty string when the
     * visitor fetch fails.
     */
    private val _refreshedToken = MutableLiveData<String>()
    val refreshedToken: LiveData<String> = _refreshedToken

    /**
     * Every cluster known so far, filled by getClusters or getContentsFromDB. Pages passed to
     * getClusterContents are subList views of this list.
     */
    private val clusters = mutableListOf<HomepageCluster>()

    /**
     * Starts seven independent coroutines, so their results can arrive in any order regardless of
     * call order. Recommendations are not requested here.
     */
    fun getContentRemote(lang: String) {
        getClusters(lang)
        fetchBanner()
        getTVChannel()
        fetchUpcomingChannel()
        fetchUpcomingVod()
        fetchPresentation()
        getAds()
    }

    /**
     * Cached counterpart of getContentRemote. It has no ad step, so carouselAd keeps whatever
     * value it already had.
     */
    fun getContentFromDB() {
        getContentsFromDB()
        getBannersFromDB()
        getTVChannelFromDB()
        getUpcomingChannelFromDB()
        getUpcomingVodFromDB()
        getPresentationFromDB()
    }

    /**
     * Posts Empty before the request, so observers can reset the banner. LiveData posts arriving
     * before the main thread runs are merged, so observers may see only the final Success or
     * Failure.
     */
    private fun fetchBanner() {
        viewModelScope.launch {
            _banner.postValue(BannerEvents.Empty)
            when (val result = homepageRepo.getBanner(getAuthToken())) {
                is TaskResult.Success -> {
                    val data = result.data
                    _banner.postValue(BannerEvents.Success(data))
                }
                is TaskResult.Failure -> {
                    _banner.postValue(BannerEvents.Failure)
                }
            }
        }
    }

    /**
     * A null or empty cached list counts as Failure, matching the network path's failure event.
     */
    private fun getBannersFromDB() {
        viewModelScope.launch {
            val result = homepageRepo.getBannerFromDB()
            if (result.isNullOrEmpty()) _banner.postValue(BannerEvents.Failure)
            else _banner.postValue(BannerEvents.Success(result))
        }
    }

    /**
     * pagingIndex is reset at once, but the clusters list is not cleared here, so
     * resetClusterPaging must run before a reload.
     */
    private fun getClusters(language: String) {
        pagingIndex = 0
        viewModelScope.launch {
            when (val result = homepageRepo.getClusters(getAuthToken(), language, isPayTVConnected(), "Yes")) {
                is TaskResult.Success -> {
                    val data = result.data
                    // Appends to any clusters already held, including ones loaded by
                    // getContentsFromDB.
                    clusters.addAll(data)
                    // first page: up to 6 clusters
                    getClusterContents(data.subList(0, minOf(6, data.size)))
                }
                is TaskResult.Failure -> {
                    // A failed cluster request posts Empty rather than a failure event, so the
                    // screen handles it like having no clusters.
                    _clusterContents.postValue(HomeContentEvents.Empty)
                }
            }
        }
    }

    /**
     * Fetches the contents of the given clusters as a flow. collectLatest cancels handling of an
     * older emission as soon as a newer one arrives.
     */
    private fun getClusterContents(clusters: List<HomepageCluster>) {
        viewModelScope.launch {
            // The collector receives both this view model and the requested clusters, so it can
            // post results and move the paging state.
            homepageRepo.getClusterContents(getAuthToken(), clusters)
                .collectLatest(HomeContentViewModelGetClusterContentsClosure1x1(this@HomeContentViewModel, clusters))
        }
    }

    /**
     * Call this before a fresh remote load, because getClusters appends to clusters instead of
     * replacing it.
     */
    fun resetClusterPaging() {
        pagingIndex = 0
        clusters.clear()
    }

    /**
     * Example: with 12 clusters and pagingIndex 6, 6 + 5 = 11 < 12, so clusters 6 to 10 are
     * requested. With pagingIndex 10, 15 is not below 12, so the end is clamped to 12 and clusters
     * 10 and 11 are requested.
     */
    fun getClusterPaging() {
        viewModelScope.launch {
            // next page: up to 5 clusters starting at pagingIndex
            if (clusters.size > 0 && pagingIndex < clusters.size) {
                getClusterContents(
                    clusters.subList(
                        pagingIndex,
                        if (pagingIndex + 5 < clusters.size) pagingIndex + 5 else clusters.size
                    )
                )
            } else {
                // Empty is posted when no page follows, so observers clear the loading state.
                _clusterContents.postValue(HomeContentEvents.Empty)
            }
        }
    }

    /**
     * Restores cached cluster contents and, when present, the cached cluster list, so later paging
     * can continue past what the cache showed.
     */
    private fun getContentsFromDB() {
        viewModelScope.launch {
            val result = homepageRepo.getContentsFromDB()
            if (result == null) {
                _clusterContents.postValue(HomeContentEvents.Empty)
            } else {
                // The cluster list is read only when cached contents exist. A missing cluster list
                // still lets the contents be shown.
                val clusterResult = homepageRepo.getClustersFromDB()
                if (clusterResult != null) this@HomeContentViewModel.clusters.addAll(clusterResult)
                _clusterContents.postValue(HomeContentEvents.Success(result))
                // Moves the page start past the cached contents. Example: with pagingIndex 0 and 6
                // cached contents, it becomes 6, so getClusterPaging next requests clusters 6 to
                // 10. The index is added to, not set, so it assumes it started at 0.
                pagingIndex += result.size
            }
        }
    }

    /**
     * Unlike the banner, a failed request posts Empty rather than a failure event.
     */
    private fun fetchPresentation() {
        viewModelScope.launch {
            _presentation.postValue(PresentationEvents.Empty)
            when (val result = homepageRepo.getPresentation(getAuthToken())) {
                is TaskResult.Success -> {
                    _presentation.postValue(PresentationEvents.Success(result.data))
                }
                is TaskResult.Failure -> {
                    _presentation.postValue(PresentationEvents.Empty)
                }
            }
        }
    }

    private fun getPresentationFromDB() {
        viewModelScope.launch {
            val result = homepageRepo.getPresentationFromDB()
            if (result == null) {
                _presentation.postValue(PresentationEvents.Empty)
            } else {
                // The cache holds a single presentation, wrapped in a one-item list to match the
                // list the network path posts.
                _presentation.postValue(PresentationEvents.Success(listOf(result)))
            }
        }
    }

    /**
     * Requests recommendations for the current token and user ID. Like the other loaders, it posts
     * Empty before the request and again on failure.
     */
    private fun fetchRecommendation() {
        viewModelScope.launch {
            _recommendation.postValue(RecommendationEvents.Empty)
            when (val result =
                recRepo.getRecommendation(getAuthToken(), getUserId())) {
                is TaskResult.Success -> {
                    val responses = result.data
                    _recommendation.postValue(RecommendationEvents.Success(responses))
                }
                is TaskResult.Failure -> {
                    _recommendation.postValue(RecommendationEvents.Empty)
                }
            }
        }
    }

    /**
     * Sends both the token and the user ID. A failure posts Empty, so observers cannot tell a
     * failure from having no channels.
     */
    private fun getTVChannel() {
        viewModelScope.launch {
            _channels.postValue(TVChannelEvents.Empty)
            when (val result = channelRepo.getChannels(getAuthToken(), getUserId())) {
                is TaskResult.Success -> {
                    val responses = result.data
                    _channels.postValue(TVChannelEvents.Success(responses))
                }
                is TaskResult.Failure -> {
                    _channels.postValue(TVChannelEvents.Empty)
                }
            }
        }
    }

    /**
     * A null cache posts Empty. Any non-null list, even an empty one, is posted as Success.
     */
    private fun getTVChannelFromDB() {
        viewModelScope.launch {
            val result = channelRepo.getChannelsFromDB()
            if (result == null) {
                _channels.postValue(TVChannelEvents.Empty)
            } else {
                _channels.postValue(TVChannelEvents.Success(result))
            }
        }
    }

    private fun getAds() {
        // Premium users skip the request entirely, so no Empty is posted and carouselAd keeps its
        // previous value.
        if (isPremiumrUser()) return

        viewModelScope.launch {
            // Resets the ad section before the flow starts emitting.
            _carouselAd.postValue(AdsEvents.Empty)
            adRepo.getCarouselAds(getAuthToken())
                .collectLatest(HomeContentViewModelGetAdsClosure1x1(this@HomeContentViewModel))
        }
    }

    /**
     * Same Empty, request, Success-or-Empty sequence as the other upcoming-content loaders.
     */
    private fun fetchUpcomingVod() {
        viewModelScope.launch {
            _upcomingVod.postValue(UpcomingVodEvents.Empty)
            when (val result = homepageRepo.getUpcomingVod(getAuthToken())) {
                is TaskResult.Success -> {
                    val responses = result.data
                    _upcomingVod.postValue(UpcomingVodEvents.Success(responses))
                }
                is TaskResult.Failure -> {
                    _upcomingVod.postValue(UpcomingVodEvents.Empty)
                }
            }
        }
    }

    private fun getUpcomingVodFromDB() {
        viewModelScope.launch {
            val result = homepageRepo.getUpcomingVodFromDB()
            // result.size pages past the cached contents, so getClusterPaging starts at the index
            // equal to the count returned. Example: 6 cached contents set pagingIndex to 6
            // from 0, and the next page is clusters 6 to 10.
            if (result == null) {
                // A null cache posts Empty, while a non-null result, even an empty list, is posted
                // as Success.
                _upcomingVod.postValue(UpcomingVodEvents.Empty)
            } else {
                _upcomingVod.postValue(UpcomingVodEvents.Success(result))
            }
        }
    }

    /**
     * Channel-side counterpart of fetchUpcomingVod, with the same event sequence.
     */
    private fun fetchUpcomingChannel() {
        viewModelScope.launch {
            _upcomingChannel.postValue(UpcomingChannelEvents.Empty)
            when (val result = channelRepo.getUpcomingChannel(getAuthToken())) {
                is TaskResult.Success -> {
                    val responses = result.data
                    _upcomingChannel.postValue(UpcomingChannelEvents.Success(responses))
                }
                is TaskResult.Failure -> {
                    _upcomingChannel.postValue(UpcomingChannelEvents.Empty)
                }
            }
        }
    }

    /**
     * Null from the cache posts Empty. Anything else is posted as Success unchanged.
     */
    private fun getUpcomingChannelFromDB() {
        viewModelScope.launch {
            val result = channelRepo.getUpcomingChannelFromDB()
            if (result == null) {
                _upcomingChannel.postValue(UpcomingChannelEvents.Empty)
            } else {
                _upcomingChannel.postValue(UpcomingChannelEvents.Success(result))
            }
        }
    }

    /**
     * Two-step lookup: the first entitlement call resolves a content-core ID, and
     * getPlayerContentCore fetches the playable content for it. A failure at either step posts
     * PlayerEvents.Failure with the repository's error.
     */
    fun getPlayer(id: String) {
        viewModelScope.launch {
            when (val result = entitlementRepo.getPlayerContentID(getAuthToken(), id, 1, "1")) {
                is TaskResult.Success -> {
                    // Starts a second coroutine instead of awaiting inside this one, so the player
                    // result arrives from that coroutine.
                    getPlayerContentCore(result.data!!.config.contentCoreId)
                }
                is TaskResult.Failure -> {
                    _player.postValue(PlayerEvents.Failure(result.error))
                }
            }
        }
    }

    /**
     * Posts the fetched content as Success or the error as Failure, completing the chain started
     * by getPlayer.
     */
    private fun getPlayerContentCore(coreID: String) {
        viewModelScope.launch {
            when (val result = entitlementRepo.getPlayerContentCore(getAuthToken(), coreID, 1)) {
                is TaskResult.Success -> {
                    val responses = result.data
                    _player.postValue(PlayerEvents.Success(responses!!))
                }
                is TaskResult.Failure -> {
                    _player.postValue(PlayerEvents.Failure(result.error))
                }
            }
        }
    }

    /**
     * Builds a one-time receipt from the billing purchase. The purchase time is sent as a string.
     */
    fun buyGPay(purchase: Purchase) {
        val payload = GooglePayOneTimeRequest(
            OneTimeReceipt(
                purchase.sku,
                purchase.orderId,
                purchase.purchaseState,
                purchase.packageName,
                purchase.purchaseTime.toString(),
                purchase.token
            )
        )

        // Runs on the IO dispatcher, where postValue is required because setValue may only be
        // called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = paymentRepository.buyGPay(getAuthToken(), payload)) {
                is TaskResult.Success -> {
                    val responses = result.data
                    _purchase.postValue(PurchaseEvents.Success)
                }
                is TaskResult.Failure -> {
                    _purchase.postValue(PurchaseEvents.Empty)
                }
            }
        }
    }

    /**
     * Same flow as buyGPay, but sends a recurring receipt to the recurring endpoint. Both methods
     * post to the same purchase LiveData.
     */
    fun buyGPayRecurring(purchase: Purchase) {
        val payload = GooglePayRecurringRequest(
            RecurringReceipt(
                purchase.sku,
                purchase.orderId,
                purchase.purchaseState,
                purchase.packageName,
                purchase.purchaseTime.toString(),
                purchase.token
            )
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = paymentRepository.buyGPayRecurring(getAuthToken(), payload)) {
                is TaskResult.Success -> {
                    val responses = result.data
                    _purchase.postValue(PurchaseEvents.Success)
                }
                is TaskResult.Failure -> {
                    _purchase.postValue(PurchaseEvents.Empty)
                }
            }
        }
    }

    /**
     * Sends the purchase as a recurring receipt along with the language. Unlike the buy methods,
     * it reports the response data or the error to observers.
     */
    fun restoredPurchase(purchase: Purchase, lang: String) {
        val payload = GooglePayRecurringRequest(
            RecurringReceipt(
                purchase.sku,
                purchase.orderId,
                purchase.purchaseState,
                purchase.packageName,
                purchase.purchaseTime.toString(),
                purchase.token
            )
        )

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = paymentRepository.restoredPurchase(getAuthToken(), lang, payload)) {
                is TaskResult.Success -> {
                    val responses = result.data
                    _restoredPurchase.postValue(RestoredPurchaseEvents.Success(responses))
                }
                is TaskResult.Failure -> {
                    _restoredPurchase.postValue(RestoredPurchaseEvents.Failure(result.error))
                }
            }
        }
    }

    /**
     * User management
     * */
    fun getAuthToken(): String {
        // A missing token becomes an empty string, so callers always get a non-null String.
        return authRepo.getToken().orEmpty()
    }

    fun isVisitorUser(): Boolean {
        return authRepo.isVisitorUser()
    }

    fun isPremiumrUser(): Boolean {
        return authRepo.isPremiumUser()
    }

    fun getUserId(): String {
        return userRepo.getUserId()
    }

    fun isPayTVConnected(): Boolean {
        return authRepo.isPayTvConnected()
    }

    fun getCustomerID(): String {
        // Returns "-" for users not connected to pay TV, and the stored customer ID (or an empty
        // string) otherwise.
        return if (isPayTVConnected()) authRepo.getCustomerId().orEmpty() else "-"
    }

    fun getUserType(): String {
        return authRepo.getUserType().orEmpty()
    }

    fun getUserTypeLabel(): String {
        return authRepo.getUserTypeLabel().orEmpty()
    }

    fun getDeviceID(): String {
        return authRepo.getDeviceID()
    }

    /**
     * These popup helpers pass straight through to userRepo, which owns the stored flags and
     * durations.
     */
    fun setPopUpPromoExpired(isShown: Boolean) {
        userRepo.setPopUpPromoExpired(isShown)
    }

    fun isPopupPromoExpired(): Boolean {
        return userRepo.isPopUpPromoExpired()
    }

    fun setPopUpPremiumExpired(isShown: Boolean) {
        userRepo.setPopUpPremiumExpired(isShown)
    }

    fun isPopUpPremiumExpired(): Boolean {
        return userRepo.isPopUpPremiumExpired()
    }

    fun setDurationPopupPromo() {
        userRepo.setDurationPopUpPromo()
    }

    fun getDurationPopupPromo(): Long {
        return userRepo.getDurationPopUpPromo()
    }

    fun setDurationPopUpPremium() {
        userRepo.setDurationPopUpPremium()
    }

    fun getDurationPopUpPremium(): Long {
        return userRepo.getDurationPopUpPremium()
    }

    fun isLoggedIn(): Boolean {
        return authRepo.isLoggedIn()
    }

    fun getLastLogin(): Long {
        return authRepo.getLastLogin()
    }

    /**
     * Switches the session to a visitor. signOut runs before the saves, so anything it clears
     * cannot remove the new visitor token.
     */
    fun getTokenVisitor() {
        viewModelScope.launch {
            when (val result = userRepo.getTokenVisitor()) {
                is TaskResult.Success -> {
                    val responses = result.data
                    authRepo.signOut()
                    authRepo.saveVisitorToken(responses.token)
                    authRepo.saveVisitorUser(true)

                    // Observers are told about the new token only after it and the visitor flag
                    // are stored.
                    _refreshedToken.postValue(responses.token)
                }
                is TaskResult.Failure -> {
                    // An empty string tells observers that no visitor token was obtained.
                    _refreshedToken.postValue("")
                }
            }
        }
    }

    /**
     * Asks the server for a fresh token for this device. Observers hear only about a non-empty new
     * token, or about the visitor token if the fallback runs.
     */
    fun refreshToken() {
        viewModelScope.launch {
            when (
                val result = deviceRepository.refreshToken(getAuthToken(), getDeviceID(), DownloadUtil.getDeviceName(), "")
            ) {
                is TaskResult.Success -> {
                    val response = result.data
                    // A successful response that is null or empty stores nothing and posts
                    // nothing.
                    if (!response.isNullOrEmpty()) {
                        authRepo.saveToken(response, true)
                        _refreshedToken.postValue(response)
                    }
                }
                is TaskResult.Failure -> {
                    // These five error types fall back to a visitor session through
                    // getTokenVisitor. Any other failure leaves the current token and observers
                    // untouched.
                    when (result.error) {
                        is TokenExpired,
                        is TokenInvalid,
                        is Unauthorized,
                        is Forbidden,
                        is NotFound -> {
                            getTokenVisitor()
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Signs out on the server first. Local token and user data are cleared only when that call
     * returns true; otherwise local state stays as it was.
     */
    fun logoutUser() {
        viewModelScope.launch {
            when (deviceRepository.signOut(authRepo.getToken().orEmpty())) {
                true -> {
                    authRepo.clearToken()
                    userRepo.signOut()
                }
                else -> {
                }
            }
        }
    }
}

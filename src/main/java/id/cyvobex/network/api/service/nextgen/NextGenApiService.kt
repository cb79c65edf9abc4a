/*
 * Declares the Retrofit HTTP interface for the app's backend calls. Each method describes one
 * request: its verb, path or caller-given URL, headers, query values and body, plus the type the
 * reply is decoded into. Retrofit builds the implementation at runtime from these annotations.
 * Most methods send the caller's token in the Authorization header, and the device-management and
 * dl2go calls add device headers. The return type sets the calling style: Call needs execute or
 * enqueue, Observable and Single need an RxJava call adapter on the Retrofit instance, and suspend
 * methods throw HttpException on non-2xx replies unless they return retrofit2.Response. Nothing
 * here holds state, so call order is left to callers.
 */
package id.cyvobex.network.api.service.nextgen

import id.cyvobex.network.api.request.AddOnRequest
import id.cyvobex.network.api.request.CheckTypeLoginRequest
import id.cyvobex.network.api.request.CheckVoucherRequest
import id.cyvobex.network.api.request.ContinousWatchRequest
import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.request.DeleteLastWatchRequest
import id.cyvobex.network.api.request.DownloadRequest
import id.cyvobex.network.api.request.GooglePayOneTimeRequest
import id.cyvobex.network.api.request.GooglePayRecurringRequest
import id.cyvobex.network.api.request.GopayRequest
import id.cyvobex.network.api.request.LoginAtvRequest
import id.cyvobex.network.api.request.LoginPhoneRequest
import id.cyvobex.network.api.request.OperatorRequest
import id.cyvobex.network.api.request.OtpKvisionRequest
import id.cyvobex.network.api.request.OtpMelonRequest
import id.cyvobex.network.api.request.OvoRequest
import id.cyvobex.network.api.request.PayTvRequest
import id.cyvobex.network.api.request.PaymentAddOnPlayRequest
import id.cyvobex.network.api.request.ProductIdRequest
import id.cyvobex.network.api.request.SaveRatingRequest
import id.cyvobex.network.api.request.SelectContentSearch
import id.cyvobex.network.api.request.ShopeePayRequest
import id.cyvobex.network.api.request.SpinRequest
import id.cyvobex.network.api.request.ValidateOtpMelonRequest
import id.cyvobex.network.api.request.VmxRequest
import id.cyvobex.network.api.response.ConfirmationPaymentAddonPlayResponse
import id.cyvobex.network.api.response.ResponseBannerListTFThing
import id.cyvobex.network.api.response.DataContentCategories
import id.cyvobex.network.api.response.DataPackageList
import id.cyvobex.network.api.response.DataPaymentMethod
import id.cyvobex.network.api.response.DataProductDetail
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.api.response.DataResponseAddOnsSelfCare
import id.cyvobex.network.api.response.EbookDetail
import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.Operator
import id.cyvobex.network.api.response.OtpMelonResponse
import id.cyvobex.network.api.response.PhoneDataResponse
import id.cyvobex.network.api.response.RemoveDeviceResponse
import id.cyvobex.network.api.response.ResponseAddOnPlay
import id.cyvobex.network.api.response.ResponseAdsCarousel
import id.cyvobex.network.api.response.ResponseApiWhatsapp
import id.cyvobex.network.api.response.ResponseBillingHistorySelfCare
import id.cyvobex.network.api.response.ResponseBuyFlashMobile
import id.cyvobex.network.api.response.ResponseBuyGopay
import id.cyvobex.network.api.response.ResponseBuyQris
import id.cyvobex.network.api.response.ResponseBuyShopeePay
import id.cyvobex.network.api.response.ResponseBuySpin
import id.cyvobex.network.api.response.ResponseBuyTelco
import id.cyvobex.network.api.response.ResponseCategoryDiagnose
import id.cyvobex.network.api.response.ResponseCategoryFaq
import id.cyvobex.network.api.response.ResponseCheckLastwatch
import id.cyvobex.network.api.response.ResponseCheckTypeLogin
import id.cyvobex.network.api.response.ResponseCheckUser
import id.cyvobex.network.api.response.ResponseClusterCategories
import id.cyvobex.network.api.response.ResponseConnectPayTv
import id.cyvobex.network.api.response.ResponseContentCategories
import id.cyvobex.network.api.response.ResponseContentProps
import id.cyvobex.network.api.response.ResponseDiagnose
import id.cyvobex.network.api.response.ResponseDownloadDelete
import id.cyvobex.network.api.response.ResponseDownloadList
import id.cyvobex.network.api.response.ResponseDownloadPlayable
import id.cyvobex.network.api.response.ResponseFaqList
import id.cyvobex.network.api.response.ResponseFaqListNewVersion
import id.cyvobex.network.api.response.ResponseHistorySearch
import id.cyvobex.network.api.response.ResponseIndosat
import id.cyvobex.network.api.response.ResponseNewVoucherNew
import id.cyvobex.network.api.response.ResponseOtpKvision
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseSelfCareHome
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.api.response.ResponseUeroEvent
import id.cyvobex.network.api.response.ResponseUserType
import id.cyvobex.network.api.response.ResponseVoucherSpin
import id.cyvobex.network.api.response.TelcoListResponse
import id.cyvobex.network.api.response.Transaction
import id.cyvobex.network.api.response.ValidateOtpMelonResponse
import id.cyvobex.network.api.response.VmxResponse
import id.cyvobex.network.api.response.WrapperResponseAddPromo
import id.cyvobex.network.api.response.WrapperResponseApiBanner
import id.cyvobex.network.api.response.WrapperResponseApiHomepage
import id.cyvobex.network.api.response.WrapperResponseCheckVersion
import id.cyvobex.network.api.response.WrapperResponseDetailFilm
import id.cyvobex.network.api.response.WrapperResponseFilmCategory
import id.cyvobex.network.api.response.WrapperResponseLogout
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.api.response.WrapperResponseRefreshToken
import id.cyvobex.network.api.response.WrapperResponseSeries
import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.api.response.WrapperResponseWatchlist
import id.cyvobex.network.api.response.WrapperResponseWatchlistStatus
import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.PosterNew
import id.cyvobex.network.models.legacy.catchup.EPG
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.LimitedViewingMeta
import id.cyvobex.network.models.nextgen.base.holder.MaxDeviceMeta
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.base.holder.PaginateMeta
import id.cyvobex.network.models.nextgen.base.holder.Pagination
import id.cyvobex.network.models.nextgen.base.holder.TitleMeta
import id.cyvobex.network.models.nextgen.configuration.Configuration
import id.cyvobex.network.models.nextgen.fab.ConfigFab
import id.cyvobex.network.models.nextgen.insurance.CertificateInsurance
import id.cyvobex.network.models.nextgen.insurance.ProfileInsurance
import id.cyvobex.network.models.nextgen.limitdevice.LimitDevice
import id.cyvobex.network.models.nextgen.listingads.ListingAds
import id.cyvobex.network.models.nextgen.midroll.NewMidRollAds
import id.cyvobex.network.models.nextgen.payment.Cvs
import id.cyvobex.network.models.nextgen.payment.DetailTransaction
import id.cyvobex.network.models.nextgen.payment.UserLastPeriod
import id.cyvobex.network.models.nextgen.paytv.PayTvStatus
import id.cyvobex.network.models.nextgen.paytv.Provider
import id.cyvobex.network.models.nextgen.popularsearch.PopularSearch
import id.cyvobex.network.models.nextgen.preference.PostPreference
import id.cyvobex.network.models.nextgen.preference.Preferences
import id.cyvobex.network.models.nextgen.preference.UserPreference
import id.cyvobex.network.models.nextgen.productsubscription.ProductDetail
import id.cyvobex.network.models.nextgen.productsubscription.ProductList
import id.cyvobex.network.models.nextgen.profile.Points
import id.cyvobex.network.models.nextgen.recommendation.Recommendation
import id.cyvobex.network.models.nextgen.recommendation.TVChannel
import id.cyvobex.network.models.nextgen.tvod.TvodDetail
import id.cyvobex.network.models.nextgen.tvod.TvodStatus
import id.cyvobex.network.models.nextgen.viewcounts.ViewCounts

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit implements this through a dynamic proxy, so every method needs exactly one HTTP-method
 * annotation and every parameter needs an annotation. Relative paths resolve against the base URL
 * of the Retrofit instance. A path that starts with a slash, such as
 * /api/v1/auth/check-login-type, replaces any path part of that base URL.
 */
interface NextGenApiService {
    /**
     * The body is a raw RequestBody, so no converter runs on it. The caller chooses the encoding
     * and media type, unlike the typed request objects used further down.
     */
    @POST("api/v1/voucher")
    fun addPromo(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Call<WrapperResponseAddPromo>

    /**
     * The same path serves three verbs: POST here adds an item, getWatchlistData reads with GET,
     * and deleteWatchlist removes with DELETE plus an id segment.
     */
    @POST("api/v1/watchlist/native")
    fun addToWatchlist(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Call<WrapperResponseStatus>

    /**
     * buyAlfamart, buyEPayment, buyMncBank and buyQris all send a ProductIdRequest. Only the path
     * picks the payment channel, and the decoded type differs: Cvs here, ResponseBuyFlashMobile
     * for e-payment and MNC bank, ResponseBuyQris for QRIS.
     */
    @POST("api/v1/payment/alfamart/buy")
    fun buyAlfamart(
        @Header("Authorization") token: String,
        @Body request: ProductIdRequest
    ): Call<BaseResponse<Cvs, NoMeta>>
    @POST("api/v1/payment/epayment/buy")
    fun buyEPayment(
        @Header("Authorization") token: String,
        @Body request: ProductIdRequest
    ): Call<BaseResponse<ResponseBuyFlashMobile, NoMeta>>
    /**
     * The four query values are added to the POST URL next to the JSON body. Booleans are written
     * as true or false and the Int in decimal, e.g.
     * is_games=false&is_diamond=true&game_id=g1&content_core_id=42. None is nullable, so all four
     * are always sent.
     */
    @POST("api/v1/payment/google-pay/buy")
    fun buyGooglePay(
        @Header("Authorization") token: String,
        @Body request: GooglePayOneTimeRequest,
        @Query("is_games") isGames: Boolean,
        @Query("is_diamond") isDiamond: Boolean,
        @Query("game_id") gamesId: String,
        @Query("content_core_id") contentCoreId: Int,
    ): Call<BaseResponse<ResponseBuySpin, NoMeta>>
    @POST("api/v1/payment/gopay/buy")
    fun buyGopay(
        @Header("Authorization") token: String,
        @Body request: GopayRequest
    ): Call<BaseResponse<ResponseBuyGopay, NoMeta>>
    @POST("api/v1/payment/mnc-bank/buy")
    fun buyMncBank(
        @Header("Authorization") token: String,
        @Body request: ProductIdRequest
    ): Call<BaseResponse<ResponseBuyFlashMobile, NoMeta>>
    @POST("api/v1/payment/ovo/buy")
    fun buyOvo(
        @Header("Authorization") token: String,
        @Body request: OvoRequest
    ): Call<BaseResponse<ResponseBuySpin, NoMeta>>
    @POST("api/v1/payment/qris/buy")
    fun buyQris(
        @Header("Authorization") token: String,
        @Body json: ProductIdRequest
    ): Call<BaseResponse<ResponseBuyQris, NoMeta>>
    /**
     * Same shape as buyGooglePay but with a GooglePayRecurringRequest body and no is_diamond
     * query. Both decode into ResponseBuySpin.
     */
    @POST("api/v1/payment/google-pay-recurring/buy")
    fun buyRecurringGooglePay(
        @Header("Authorization") token: String,
        @Body request: GooglePayRecurringRequest,
        @Query("is_games") isGames: Boolean,
        @Query("game_id") gamesId: String,
        @Query("content_core_id") contentCoreId: Int,
    ): Call<BaseResponse<ResponseBuySpin, NoMeta>>
    @POST("api/v1/payment/shopee-pay/buy")
    fun buyShopeePay(
        @Header("Authorization") token: String,
        @Body request: ShopeePayRequest
    ): Call<BaseResponse<ResponseBuyShopeePay, NoMeta>>
    @POST("api/v1/payment/spin/buy")
    fun buySpin(
        @Header("Authorization") token: String,
        @Body request: SpinRequest
    ): Call<BaseResponse<ResponseBuySpin, NoMeta>>
    @POST("api/v1/payment/telco-balance/buy")
    fun buyTelcoBalance(
        @Header("Authorization") token: String,
        @Body request: OperatorRequest?
    ): Call<BaseResponse<ResponseBuyTelco, NoMeta>>

    /**
     * Suspend twin of buyTelcoBalance on the same endpoint. It returns the decoded body directly,
     * so an error status reaches the caller as a thrown HttpException rather than through
     * Response.isSuccessful.
     */
    @POST("api/v1/payment/telco-balance/buy")
    suspend fun buyTelcoBalanceNew(
        @Header("Authorization") token: String,
        @Body request: OperatorRequest?
    ): BaseResponse<ResponseBuyTelco, NoMeta>

    /**
     * The content id goes in the query string, not the path. The reply wraps a list, so the
     * payload may be empty.
     */
    @GET("api/v1/lastwatch/check")
    fun checkLastWatch(
        @Header("Authorization") token: String,
        @Query("content_core_id") contentCoreId: String
    ): Call<BaseResponse<List<ResponseCheckLastwatch>, NoMeta>>

    /**
     * Leading slash: resolved from the host root, not below any base-URL path.
     */
    @POST("/api/v1/auth/check-login-type")
    fun checkTypeLogin(
        @Header("Authorization") token: String,
        @Body checkTypeLoginRequest: CheckTypeLoginRequest?
    ): Call<ResponseCheckTypeLogin>

    /**
     * Every dl2go call identifies the user both by the userId path segment and by the X-Device-Id
     * header. startDownload, finishDownload, getDownloadList, getDownloadSeriesList, getPlayable
     * and deleteDownloadList all follow this pattern.
     */
    @GET("dl2go/{userId}/check_user")
    fun checkUser(
        @Header("Authorization") token: String,
        @Header("X-Device-Id") deviceId: String,
        @Path("userId") userId: String
    ): Call<ResponseCheckUser>

    /**
     * The version code is passed as a string query value, so any formatting is up to the caller.
     */
    @GET("api/v1/versioning/version-status")
    fun checkVersion(
        @Header("Authorization") token: String,
        @Query("code") code: String
    ): Call<WrapperResponseCheckVersion>

    /**
     * A null voucherCode makes Retrofit reject the call when it is built, since path values may
     * not be null. The value is percent-encoded into a single segment, so a slash inside it
     * becomes %2F. The leading slash also drops any base-URL path.
     */
    @GET("/spinxpermata/verify/{voucherCode}")
    fun checkVoucher(
        @Header("Authorization") token: String,
        @Path("voucherCode") voucherCode: String?
    ): Call<ResponseVoucherSpin>

    /**
     * This is a separate endpoint from checkVoucher. The code travels in a JSON body here instead
     * of a path segment, and the reply decodes into BaseResponse.
     */
    @POST("/api/v1/payment/spin/check-voucher")
    fun checkVoucherSpin(
        @Header("Authorization") token: String,
        @Body request: CheckVoucherRequest
    ): Call<BaseResponse<ResponseNewVoucherNew, NoMeta>>

    @POST("api/v1/pay-tv/connect")
    fun connectPayTv(
        @Header("Authorization") token: String,
        @Body request: PayTvRequest
    ): Call<ResponseConnectPayTv>

    /**
     * Clears every entry, while deleteHistoryById removes only the entry matching its q value.
     */
    @DELETE("api/v1/search/history/clear/all")
    fun deleteAllHistories(
        @Header("Authorization") token: String
    ): Call<WrapperResponseStatus>

    @HTTP(method = "DELETE", path = "dl2go/{userId}/deletes_by_device", hasBody = true)
    fun deleteDownloadList(
        @Header("Authorization") token: String,
        @Header("X-Device-Id") deviceId: String,
        @Body deleteDownloadRequest: DeleteDownloadRequest,
        @Path("userId") userId: String
    ): Call<ResponseDownloadDelete>

    /**
     * DELETE without a body: the entry to remove is named by the q query value.
     */
    @DELETE("api/v1/search/history/clear")
    fun deleteHistoryById(
        @Header("Authorization") token: String,
        @Query("q") query: String
    ): Call<WrapperResponseStatus>

    @DELETE("api/v1/watchlist/native/{id_content}")
    fun deleteWatchlist(
        @Header("Authorization") token: String,
        @Path("id_content") id: String
    ): Call<WrapperResponseStatus>

    /**
     * Posts raw data to a caller-given URL, which replaces the base path. The static Content-Type
     * header overrides whatever media type the passed RequestBody carries. Because it returns
     * retrofit2.Response, a non-2xx reply does not throw: the caller must check isSuccessful and
     * read or close the ResponseBody.
     */
    @POST
    @Headers("Content-Type: application/octet-stream")
    suspend fun downloadDrm(
        @Header("X-AxDRM-Message") drmMessage: String,
        @Url url: String,
        @Body data: RequestBody
    ): retrofit2.Response<ResponseBody>

    /**
     * Posts a VmxRequest and decodes the reply's payload as VmxResponse, with NoMeta as the meta
     * type.
     */
    @POST("api/v1/entitlement/entitle-vmx-package")
    fun entitleVmx(
        @Header("Authorization") token: String,
        @Body request: VmxRequest
    ): Call<BaseResponse<VmxResponse, NoMeta>>

    /**
     * Uses the same userId segment and X-Device-Id header as startDownload, and decodes into the
     * same ResponseStartDownload type. There is no body; Retrofit sends an empty one because POST
     * requires a body.
     */
    @POST("dl2go/{userId}/finish_download/{contentCoreId}")
    fun finishDownload(
        @Header("Authorization") token: String,
        @Header("X-Device-Id") deviceId: String,
        @Path("userId") userId: String,
        @Path("contentCoreId") contentCoreId: String
    ): Call<ResponseStartDownload>

    /**
     * Takes only the token. The payload is a list, so an empty list is a valid reply.
     */
    @GET("api/v1/pay-tv/self-care/add-on")
    fun getAddOnsSelfCare(
        @Header("Authorization") token: String
    ): Call<BaseResponse<List<DataResponseAddOnsSelfCare>, NoMeta>>

    /**
     * Same endpoint as getQuizData; this version returns a Call and getQuizData returns an
     * Observable.
     */
    @GET("quiz/{user_id}/get_status")
    fun getAllDataQuiz(
        @Header("Authorization") token: String,
        @Path("user_id") userId: String
    ): Call<BaseResponse<QuizHomepage, NoMeta>>

    /**
     * Leading-slash path, and the reply is decoded straight into Preferences without the
     * BaseResponse wrapper.
     */
    @GET("/prefs/all")
    fun getAllPreference(
        @Header("Authorization") token: String
    ): Observable<Preferences>

    /**
     * The provider string is the only selector. It is non-null, so it is always sent as a query
     * value.
     */
    @GET("api/v1/self-care/add-on/whatsapp")
    fun getApiWhatsapp(
        @Header("Authorization") token: String,
        @Query("provider") provider: String
    ): Call<BaseResponse<ResponseApiWhatsapp, NoMeta>>

    @GET("api/v1/pay-tv/self-care/billing-history")
    fun getBillingHistorySelfCare(
        @Header("Authorization") token: String
    ): Call<BaseResponse<ResponseBillingHistorySelfCare, NoMeta>>

    /**
     * getCarouselAds reads the general carousel path, while the two Sports variants read
     * api/sports/ads/carousel. All three decode into ResponseAdsCarousel.
     */
    @GET("api/ads/carousel")
    fun getCarouselAds(
        @Header("Authorization") token: String
    ): Observable<ResponseAdsCarousel>

    @GET("api/sports/ads/carousel")
    fun getCarouselAdsSports(
        @Header("Authorization") token: String
    ): Observable<ResponseAdsCarousel>

    /**
     * Suspend twin of getCarouselAdsSports. It returns the model directly and throws on HTTP
     * errors.
     */
    @GET("api/sports/ads/carousel")
    suspend fun getCarouselAdsSportsV2(@Header("Authorization") token: String): ResponseAdsCarousel

    /**
     * Call form. getCateogoryDiagnoseNew hits the same path as a suspend function.
     */
    @GET("api/v1/pay-tv/self-care/diagnose/category-diagnose/list")
    fun getCategoryDiagnose(
        @Header("Authorization") token: String
    ): Call<BaseResponse<List<ResponseCategoryDiagnose>, NoMeta>>

    @GET("api/v1/pay-tv/self-care/category-faq/list")
    fun getCategoryFaq(
        @Header("Authorization") token: String
    ): Call<BaseResponse<List<ResponseCategoryFaq>, NoMeta>>

    /**
     * Suspend twin of getCategoryFaq. getSubCategoryFaq and getSubCategoryFaqNew reuse this path
     * with an extra parent_id query.
     */
    @GET("api/v1/pay-tv/self-care/category-faq/list")
    suspend fun getCategoryFaqNew(
        @Header("Authorization") token: String
    ): BaseResponse<List<ResponseCategoryFaq>, NoMeta>

    @GET("api/v1/pay-tv/self-care/diagnose/category-diagnose/list")
    suspend fun getCateogoryDiagnoseNew(
        @Header("Authorization") token: String
    ): BaseResponse<List<ResponseCategoryDiagnose>, NoMeta>

    /**
     * Many methods hit api/v2/entitlement/player/{id} and differ only in which of is_checking and
     * is_content they send; a value missing from a signature is simply not sent. The Int is
     * written in decimal, e.g. passing 1 yields ?is_checking=1.
     */
    @GET("api/v2/entitlement/player/{id}")
    fun getChannelSeeMore(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Query("is_checking") isChecking: Int
    ): Call<WrapperResponsePlayer>

    /**
     * Same request shape as getPlayerContentCore: id segment, is_checking and a non-null
     * is_content.
     */
    @GET("api/v2/entitlement/player/{id}")
    fun getChannelSeeMoreWithContentId(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Query("is_checking") isChecking: Int,
        @Query("is_content") isContent: String
    ): Call<WrapperResponsePlayer>

    /**
     * Reads the concurrent view-count path. getVodViews reads the views path, and both decode into
     * ViewCounts.
     */
    @GET("api/viewcount/concurrent/{id}")
    fun getChannelViews(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Call<ViewCounts>

    /**
     * Sends is_content but no is_checking.
     */
    @GET("api/v2/entitlement/player/{id_channel}")
    fun getChannelsByContentId(
        @Header("Authorization") token: String,
        @Path("id_channel") id: String,
        @Query("is_content") content_id: String
    ): Call<WrapperResponsePlayer>

    /**
     * Two overloads share this name, and Kotlin picks one by argument count. This one sends no
     * query value. A null id fails when the request is built.
     */
    @GET("api/v2/entitlement/player/{id_channel}")
    fun getChannelsById(
        @Header("Authorization") token: String,
        @Path("id_channel") id: String?
    ): Call<WrapperResponsePlayer>

    /**
     * Adds is_checking, giving the same request shape as getPlayerHomepage and getPlayerSearch.
     */
    @GET("api/v2/entitlement/player/{id_channel}")
    fun getChannelsById(
        @Header("Authorization") token: String,
        @Path("id_channel") id: String?,
        @Query("is_checking") isChecking: Int
    ): Call<WrapperResponsePlayer>

    @POST("api/v1/device-management/check-device-status")
    fun getCheckDeviceStatus(
        @Header("Authorization") token: String,
        @Header("device-id") deviceId: String,
        @Header("X-Device-Model") deviceModel: String,
        @Header("X-Device-Name") deviceName: String? = ""
    ): Call<WrapperResponseStatus>

    /**
     * Call form. getChildCategoriesNew is the Observable form of the same path, and both need a
     * non-null categoryId at request time.
     */
    @GET("api/v1/contents/clustercategories/{id}/children")
    fun getChildCategories(
        @Header("Authorization") token: String,
        @Path("id") categoryId: String?
    ): Call<ResponseClusterCategories>

    @GET("api/v1/contents/clustercategories/{id}/children")
    fun getChildCategoriesNew(
        @Header("Authorization") token: String,
        @Path("id") categoryId: String?
    ): Observable<ResponseClusterCategories>

    /**
     * Same decoded type as getChildCategories, but the caller supplies the whole URL. A relative
     * URL resolves against the base URL.
     */
    @GET
    fun getChildCategoriesUrl(
        @Header("Authorization") token: String,
        @Url url: String
    ): Call<ResponseClusterCategories>

    /**
     * getClusterCategoriesSports has the same shape under api/v1/sports. Both decode into
     * ResponseClusterCategories.
     */
    @GET("api/v1/contents/clustercategories")
    fun getClusterCategories(
        @Header("Authorization") token: String
    ): Call<ResponseClusterCategories>

    @GET("api/v1/sports/clustercategories")
    fun getClusterCategoriesSports(
        @Header("Authorization") token: String
    ): Call<ResponseClusterCategories>

    /**
     * Sends no Authorization header and no parameters, so it can be called before any token
     * exists.
     */
    @GET("api/v1/app-config/list")
    fun getConfigApi(
    ): Call<BaseResponse<Configuration, NoMeta>>

    /**
     * Both this and getListBannerTfThing key the request by the content_core_id path segment under
     * api/v2/contents.
     */
    @GET("api/v2/contents/props/{content_core_id}")
    fun getContentProps(
        @Header("Authorization") token: String,
        @Path("content_core_id") contentCoreId: String
    ): Call<ResponseContentProps>

    @GET("api/v2/contents/banner-list/{content_core_id}")
    fun getListBannerTfThing(
        @Header("Authorization") token: String,
        @Path("content_core_id") contentCoreId: String
    ): Call<ResponseBannerListTFThing>

    /**
     * Two overloads share this name. This one sends only clusters and limit, and decodes into
     * ResponseContentCategories. The overload that adds page decodes into BaseResponse with
     * Pagination meta. The limit is a string, so the caller formats it.
     */
    @GET("api/v1/contents/list")
    fun getContentsCategories(
        @Header("Authorization") token: String,
        @Query("clusters") categoryId: String,
        @Query("limit") limit: String
    ): Call<ResponseContentCategories>

    /**
     * Adding the page Int switches the decoded type to a paginated BaseResponse. For example, page
     * 2 with limit "10" sends clusters=…&limit=10&page=2.
     */
    @GET("api/v1/contents/list")
    fun getContentsCategories(
        @Header("Authorization") token: String,
        @Query("clusters") categoryId: String,
        @Query("limit") limit: String,
        @Query("page") page: Int
    ): Call<BaseResponse<List<DataContentCategories>, Pagination>>

    /**
     * Observable form of the first getContentsCategories overload, with the same query values.
     */
    @GET("api/v1/contents/list")
    fun getContentsCategoriesNew(
        @Header("Authorization") token: String,
        @Query("clusters") categoryId: String,
        @Query("limit") limit: String
    ): Observable<ResponseContentCategories>

    /**
     * The limit and page values are appended to the caller's URL. If that URL already has a query
     * string, they are added after its existing parameters.
     */
    @GET
    fun getContentsCategoriesSections(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("limit") limit: String,
        @Query("page") page: Int
    ): Call<BaseResponse<List<DataContentCategories>, Pagination>>

    /**
     * Same decoded type as the first getContentsCategories overload, but the caller passes the
     * full URL, which can carry its own query values.
     */
    @GET
    fun getContentsCategoriesUrl(
        @Header("Authorization") token: String, @Url url: String
    ): Call<ResponseContentCategories>

    /**
     * POST to the payment-addon path with an AddOnRequest body. getPaymentAddOn uses GET on the
     * same path and returns a plain String payload instead.
     */
    @POST("api/v1/pay-tv/self-care/payment-addon")
    fun getDataPaymentAddOnPlay(
        @Header("Authorization") token: String,
        @Body request: AddOnRequest
    ): Call<BaseResponse<ResponseAddOnPlay, NoMeta>>

    /**
     * getSeries hits the same detail path but decodes the reply into WrapperResponseSeries. The
     * caller picks the model by which method it calls.
     */
    @GET("api/v1/contents/detail/{id}")
    fun getDetailFilm(
        @Header("Authorization") token: String,
        @Path("id") id: String?
    ): Call<WrapperResponseDetailFilm>

    /**
     * Two path segments are filled in order: transaction_type, then order_id. Either one being
     * null fails at request build time despite the nullable types.
     */
    @GET("api/v1/payment/transaction/{transaction_type}/{order_id}")
    fun getDetailTransaction(
        @Header("Authorization") token: String,
        @Path("transaction_type") type: String?,
        @Path("order_id") id: String?
    ): Call<BaseResponse<DetailTransaction, NoMeta>>

    /**
     * Suspend twin of getDetailTransaction. It throws on HTTP errors instead of returning a
     * Response.
     */
    @GET("api/v1/payment/transaction/{transaction_type}/{order_id}")
    suspend fun getDetailTransactionNew(
        @Header("Authorization") token: String,
        @Path("transaction_type") type: String?,
        @Path("order_id") id: String?
    ): BaseResponse<DetailTransaction, NoMeta>

    /**
     * A null userId or coreId leaves that query parameter out of the URL instead of sending an
     * empty value.
     */
    @GET("api/v1/tvod/expired/detail-tvod")
    fun getDetailTvod(
        @Header("Authorization") token: String,
        @Query("user_id") userId : String?,
        @Query("core_id") coreId: String?
    ): Call<BaseResponse<TvodDetail, NoMeta>>

    /**
     * The token goes in the query string, not an Authorization header. getDiagnoseDataNew does the
     * same as a suspend call.
     */
    @GET("api/v1/pay-tv/self-care/diagnose/list")
    fun getDiagnoseData(
        @Query("token") token: String
    ): Call<BaseResponse<List<ResponseDiagnose>, NoMeta>>

    @GET("api/v1/pay-tv/self-care/diagnose/list")
    suspend fun getDiagnoseDataNew(
        @Query("token") token: String
    ): BaseResponse<List<ResponseDiagnose>, NoMeta>

    /**
     * A different path from getDiagnoseData, under api/v1/self-care without pay-tv. It
     * authenticates with the Authorization header and decodes a list of ResponseCategoryDiagnose.
     */
    @GET("api/v1/self-care/diagnose/list")
    suspend fun getDiagnoseNewVersion(
        @Header("Authorization") token: String,
        @Query("provider") provider: String
    ): BaseResponse<List<ResponseCategoryDiagnose>, NoMeta>

    /**
     * Lists downloads for the user and device pair. getDownloadSeriesList narrows the request with
     * a contentId segment and decodes into the same type.
     */
    @GET("dl2go/{userId}/list")
    fun getDownloadList(
        @Header("Authorization") token: String,
        @Header("X-Device-Id") deviceId: String,
        @Path("userId") userId: String
    ): Call<ResponseDownloadList>

    @GET("dl2go/{userId}/list/episodes/{contentId}")
    fun getDownloadSeriesList(
        @Header("Authorization") token: String,
        @Header("X-Device-Id") deviceId: String,
        @Path("userId") userId: String,
        @Path("contentId") contentId: String
    ): Call<ResponseDownloadList>

    @GET("api/v1/ebooks/top_banners")
    fun getEbookBanners(
        @Header("Authorization") token: String
    ): Observable<WrapperResponseApiBanner>

    /**
     * Caller-built URL. The reply decodes into the same WrapperResponseFilmCategory used by the
     * homepage content calls.
     */
    @GET
    fun getEbookContents(
        @Header("Authorization") token: String,
        @Url url: String
    ): Observable<WrapperResponseFilmCategory>

    /**
     * The meta type argument is NoMeta?, so the decoded reply's meta type here allows null.
     */
    @GET("api/v1/ebooks/ebook/detail/{ebook_id}")
    fun getEbookDetail(
        @Header("Authorization") token: String,
        @Path("ebook_id") ebookId: String
    ): Call<BaseResponse<EbookDetail, NoMeta?>>

    @GET("api/v1/ebooks/clusters")
    fun getEbookpages(
        @Header("Authorization") token: String,
        @Query("platform") platform: String
    ): Observable<WrapperResponseApiHomepage>

    /**
     * channel_ids is a single string, so several ids must be joined by the caller. isLive is
     * written as true or false. The two time values are sent as given, so their format is set by
     * the caller.
     */
    @GET("api/v1/epg")
    fun getEpgList(
        @Header("Authorization") token: String,
        @Query("channel_ids") id: String,
        @Query("isLive") isLive: Boolean,
        @Query("start_time_from") startTime: String,
        @Query("end_time_until") endTime: String
    ): Call<BaseResponse<List<EPG>, LimitedViewingMeta>>

    /**
     * A null season or after_episode drops that query value, while a null id fails when the
     * request is built.
     */
    @GET("api/v1/contents/episodes/{id}")
    fun getEpisodes(
        @Header("Authorization") token: String,
        @Path("id") id: String?,
        @Query("season") season: String?,
        @Query("after_episode") afterEpisode: String?
    ): Call<BaseResponse<List<Episode>, NoMeta>>

    /**
     * Needs no token: there are no parameters at all.
     */
    @GET("api/v1/fab/get-config")
    fun getFabConfig(): Call<BaseResponse<ConfigFab, NoMeta>>

    /**
     * Call form. getFaqListNew is the Observable form, and both require a non-null category_id.
     */
    @GET("api/v1/pay-tv/self-care/faq/list")
    fun getFaqList(
        @Header("Authorization") token: String, @Query("category_id") categoryId: String
    ): Call<BaseResponse<List<ResponseFaqList>, NoMeta>>

    @GET("api/v1/pay-tv/self-care/faq/list")
    fun getFaqListNew(
        @Header("Authorization") token: String, @Query("category_id") categoryId: String
    ): Observable<BaseResponse<List<ResponseFaqList>, NoMeta>>

    /**
     * getSearchSuggestion decodes into the same ResponseHistorySearch type, but adds a q query
     * value.
     */
    @GET("api/v1/search/history/list")
    fun getHistorySearch(
        @Header("Authorization") token: String
    ): Call<ResponseHistorySearch>

    /**
     * Call form. getHomepageContents is the Observable form of the same caller-given URL request.
     */
    @GET
    fun getHomepageContent(
        @Header("Authorization") token: String,
        @Url url: String
    ): Call<WrapperResponseFilmCategory>

    @GET
    fun getHomepageContents(
        @Header("Authorization") token: String,
        @Url url: String
    ): Observable<WrapperResponseFilmCategory>

    /**
     * The Boolean is written as true or false. completeImage is a string, passed through as given.
     */
    @GET("api/v1/contents/homepage")
    fun getHomepages(
        @Header("Authorization") token: String,
        @Query("is_user_paytv") isPayTv: Boolean,
        @Query("completeImage") showAllImage: String
    ): Observable<WrapperResponseApiHomepage>

    /**
     * No Authorization header. The params string is sent as one query value and is percent-encoded
     * by Retrofit.
     */
    @GET("api/v1/interstitial-ads/{category}")
    fun getIntertitialAds(
        @Path("category") category: String,
        @Query("params") params: String
    ): Call<BaseResponse<IntertitialAdsResponse, NoMeta>>

    /**
     * The token travels as a nullable query value; null leaves it out of the URL. The payload type
     * is a plain String.
     */
    @GET("api/v1/pay-tv/self-care/payment-selfcare")
    fun getKvisionPayment(
        @Query("token") token: String?
    ): Call<BaseResponse<String, NoMeta>>

    /**
     * The lastupdate family, for general, ebook and sport, all decode into ResponseLastUpdate.
     * Only the sport path also has a suspend form.
     */
    @GET("api/v1/lastupdate")
    fun getLastUpdate(@Header("Authorization") token: String): Call<ResponseLastUpdate>

    @GET("api/v1/ebooks/lastupdate")
    fun getLastUpdateEbook(@Header("Authorization") token: String): Call<ResponseLastUpdate>

    @GET("api/v1/sport/lastupdate")
    fun getLastUpdateSport(@Header("Authorization") token: String): Call<ResponseLastUpdate>

    @GET("api/v1/sport/lastupdate")
    suspend fun getLastUpdateSportV2(@Header("Authorization") token: String): ResponseLastUpdate

    /**
     * The device list comes with MaxDeviceMeta as its meta type. removeDeviceLogin takes an Int
     * id_token path value to drop one login.
     */
    @GET("api/v1/device-management/list-user-login")
    suspend fun getListDeviceLogin(
        @Header("Authorization") token: String,
    ): BaseResponse<List<LimitDevice>, MaxDeviceMeta>

    @GET("api/v1/self-care/diagnose/list-platform")
    suspend fun getListDiagnosePlatform(
        @Header("Authorization") token: String)
    : BaseResponse<List<ResponseDiagnose>, NoMeta>

    /**
     * The trailing comma after the token parameter is allowed Kotlin syntax, and the method still
     * sends only that header.
     */
    @GET("api/ads/in_series/single")
    fun getListingAds(
        @Header("Authorization") token: String,
    ): Call<ListingAds>

    /**
     * Fetches any URL with no Authorization header. It returns the raw Response, so error statuses
     * do not throw and the caller must consume or close the body.
     */
    @GET
    suspend fun getManifest(@Url url: String): retrofit2.Response<ResponseBody>

    /**
     * Kotlin fills omitted arguments from these defaults before Retrofit sees the call, so every
     * defaulted query value is always sent. channelId, channelName and programTitle have no
     * default and must be passed; when null they are left out of the URL. The leading slash drops
     * any base-URL path.
     */
    @GET("/ads/api/v2/midroll")
    fun getMidrollAds(
        @Query("platform") platform: String = "android",
        @Query("content_type") contentType: String = "live_tv",
        @Query("user_type") userType: String = "visitor",
        @Query("age") age: String = "29",
        @Query("gender") gender: String = "male",
        @Query("olmr") olmrIndex: String = "1",
        @Query("channel_id") channelId: String?,
        @Query("channel_name") channelName: String?,
        @Query("program_title") programTitle: String?,
        @Query("embed") embed: Boolean = false,
        @Query("logged_in") loggedIn: Boolean = false,
    ): Call<BaseResponse<NewMidRollAds, NoMeta>>

    /**
     * Sends no category. getNewVersionListQna reuses this path with a category_id query and
     * decodes into the same list type.
     */
    @GET("api/v1/self-care/faq/list")
    fun getNewVersionFaqList(
        @Header("Authorization") token: String
    ): Call<BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>>

    @GET("api/v1/self-care/faq/list")
    fun getNewVersionListQna(
        @Header("Authorization") token: String, @Query("category_id") categoryId: String
    ): Call<BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>>

    /**
     * Two overloads share this name. This suspend one sends only the token and decodes
     * TelcoListResponse items. The Call overload adds product_id and decodes Operator items.
     */
    @GET("api/v1/payment/operator/list")
    suspend fun getOperatorList(
        @Header("Authorization") token: String
    ): BaseResponse<List<TelcoListResponse>, NoMeta>

    /**
     * A null productId omits the query, so the request matches the suspend overload's URL but is
     * decoded into a different model.
     */
    @GET("api/v1/payment/operator/list")
    fun getOperatorList(
        @Header("Authorization") token: String,
        @Query("product_id") productId: String?
    ): Call<BaseResponse<List<Operator>, NoMeta>>

    /**
     * Uses GET with only the token. postOtpKvision sends an OtpKvisionRequest to the verify-otp
     * path and decodes into the same ResponseOtpKvision type.
     */
    @GET("api/v1/self-care/euro/request-otp")
    fun getOtpKvision(
        @Header("Authorization") token: String
    ): Call<BaseResponse<ResponseOtpKvision, NoMeta>>

    @GET
    fun getPackageClusterDetail(
        @Header("Authorization") token: String,
        @Url url: String
    ): Call<BaseResponse<ProductDetail, NoMeta>>

    /**
     * Relative paths without the api/v1 prefix. getPackageClusterRecurring differs only by path,
     * and both decode into lists of ProductList.
     */
    @GET("clusterpackage")
    fun getPackageClusterOneTime(
        @Header("Authorization") token: String
    ): Call<BaseResponse<List<ProductList>, NoMeta>>

    @GET("cluster-package-recurring")
    fun getPackageClusterRecurring(
        @Header("Authorization") token: String
    ): Call<BaseResponse<List<ProductList>, NoMeta>>

    @GET("api/v1/entitlement/user-package/list")
    fun getPackageList(
        @Header("Authorization") token: String
    ): Call<BaseResponse<List<DataPackageList>, NoMeta>>

    /**
     * A null uuid leaves the query out, so the request then carries only the token.
     */
    @GET("api/v1/pay-tv/status")
    fun getPayTvStatus(
        @Header("Authorization") token: String,
        @Query("uuid") uuid: String?
    ): Call<BaseResponse<PayTvStatus, NoMeta>>

    @GET("api/v1/pay-tv/self-care/payment-addon")
    fun getPaymentAddOn(
        @Header("Authorization") token: String
    ): Call<BaseResponse<String, NoMeta>>

    @POST("api/v1/pay-tv/self-care/payment-confirmation")
    fun getPaymentAddOnPlayConfirmation(
        @Header("Authorization") token: String,
        @Body request: PaymentAddOnPlayRequest
    ): Call<BaseResponse<ConfirmationPaymentAddonPlayResponse, NoMeta>>

    /**
     * All four query values are non-null strings, so each is always sent. For example, tvod is
     * written exactly as passed.
     */
    @GET("api/v1/payment/payment-method/list")
    fun getPaymentMethodList(
        @Header("Authorization") token: String, @Query("product_id") id: String, @Query("lang") lang: String, @Query("tvod") tvod:String
    ): Call<BaseResponse<List<DataPaymentMethod>, NoMeta>>

    /**
     * Reads the payment product path and decodes into DataProductList. getProductDetail reads the
     * entitlement package path and decodes into DataProductDetail.
     */
    @GET("api/v1/payment/product/detail/{id}")
    fun getPaymentProductDetail(
        @Header("Authorization") token: String, @Path("id") id: String?
    ): Call<BaseResponse<DataProductList, NoMeta>>

    /**
     * start-play sends only core_id. getTvodStatus targets check-play and adds a required user_id.
     */
    @GET("api/v1/tvod/content-tvod/start-play")
    fun getPlayTvod(
        @Header("Authorization") token: String,
        @Query("core_id") coreId: String?
    ): Call<BaseResponse<TvodStatus, NoMeta>>

    /**
     * Uses the dl2go pattern, with an extra contentCoreId segment after playable.
     */
    @GET("dl2go/{userId}/playable/{contentCoreId}")
    fun getPlayable(
        @Header("Authorization") token: String,
        @Header("X-Device-Id") deviceId: String,
        @Path("userId") userId: String,
        @Path("contentCoreId") contentCoreId: String
    ): Call<ResponseDownloadPlayable>

    /**
     * Same request shape as getChannelSeeMore.
     */
    @GET("api/v2/entitlement/player/{id}")
    fun getPlayerChecking(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Query("is_checking") isChecking: Int
    ): Call<WrapperResponsePlayer>

    @GET("api/v2/entitlement/player/{id}")
    fun getPlayerContentCore(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Query("is_checking") isChecking: Int,
        @Query("is_content") isContent: String
    ): Call<WrapperResponsePlayer>

    /**
     * Sends no query values, like the single-argument getChannelsById.
     */
    @GET("api/v2/entitlement/player/{id}")
    fun getPlayerFilm(
        @Header("Authorization") token: String,
        @Path("id") id: String?
    ): Call<WrapperResponsePlayer>

    /**
     * Same request shape as getPlayerSearch and the two-argument getChannelsById.
     */
    @GET("api/v2/entitlement/player/{id}")
    fun getPlayerHomepage(
        @Header("Authorization") token: String,
        @Path("id") id: String?,
        @Query("is_checking") isChecking: Int
    ): Call<WrapperResponsePlayer>

    @GET("api/v2/entitlement/player/{id}")
    fun getPlayerSearch(
        @Header("Authorization") token: String,
        @Path("id") id: String?,
        @Query("is_checking") isChecking: Int
    ): Call<WrapperResponsePlayer>

    /**
     * Retrofit writes query values in parameter order, so is_content comes before is_checking. A
     * null content_id is left out.
     */
    @GET("api/v2/entitlement/player/{id}")
    fun getPlayerSearchContentId(
        @Header("Authorization") token: String,
        @Path("id") id: String?,
        @Query("is_content") content_id: String?,
        @Query("is_checking") isChecking: Int
    ): Call<WrapperResponsePlayer>

    /**
     * Sends is_content but no is_checking; a null content_id drops the query.
     */
    @GET("api/v2/entitlement/player/{id}")
    fun getPlayerSeries(
        @Header("Authorization") token: String,
        @Path("id") id: String?,
        @Query("is_content") content_id: String?
    ): Call<WrapperResponsePlayer>

    /**
     * Like getPlayerFilm, but the id is non-null, so Kotlin catches a null at the call site
     * instead of Retrofit at request build time.
     */
    @GET("api/v2/entitlement/player/{id}")
    fun getPlayerWithContentCore(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Call<WrapperResponsePlayer>

    @GET("api/v2/entitlement/player/{id}")
    fun getPlayerWithContentId(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Query("is_content") content_id: String?
    ): Call<WrapperResponsePlayer>

    /**
     * The reply comes with PaginateMeta as its meta type, the same meta type used by
     * getSearchResult and getTransactionList.
     */
    @GET("api/v1/search/popular")
    fun getPopularSearch(
        @Header("Authorization") token: String
    ): Call<BaseResponse<List<PopularSearch>, PaginateMeta>>

    /**
     * Leading slash, so /re/popular/vod resolves from the host root. getTVChannel uses the
     * relative re/livetv path, which stays under the base-URL path.
     */
    @GET("/re/popular/vod")
    fun getPopularVod(
        @Header("Authorization") token: String
    ): Call<BaseResponse<Recommendation, NoMeta>>

    @GET("api/v1/entitlement/package/{id}")
    fun getProductDetail(
        @Header("Authorization") token: String, @Path("id") id: String
    ): Call<BaseResponse<DataProductDetail, NoMeta>>

    /**
     * getProductList shares this path. It adds payment_method and decodes into DataProductList
     * instead of ResponseIndosat.
     */
    @GET("api/v1/payment/product/list")
    fun getProductIndosatList(
        @Header("Authorization") token: String,
        @Query("category") category: String
    ): Call<BaseResponse<List<ResponseIndosat>, NoMeta>>

    @GET("api/v1/payment/product/list")
    fun getProductList(
        @Header("Authorization") token: String,
        @Query("category") category: String,
        @Query("payment_method") pay_method: String
    ): Call<BaseResponse<List<DataProductList>, NoMeta>>

    /**
     * Authenticates with an X-Secret-Key header instead of Authorization. getWebViewInsurance uses
     * the same header under a webview-insurance path.
     */
    @GET("api/v1/mnc-life/profile-insurance/{user_id}")
    fun getProfileInsurance(
        @Header("X-Secret-Key") secretKey: String,
        @Path("user_id") userId: String
    ): Call<BaseResponse<ProfileInsurance, NoMeta>>

    /**
     * The token is nullable; null leaves the Authorization header out.
     */
    @GET("api/v1/pay-tv/provider-list")
    fun getProviderList(
        @Header("Authorization") token: String?
    ): Call<BaseResponse<List<Provider>, NoMeta>>

    @GET("quiz/{user_id}/get_status")
    fun getQuizData(
        @Header("Authorization") token: String,
        @Path("user_id") userId: String
    ): Observable<BaseResponse<QuizHomepage, NoMeta>>

    /**
     * POST without a body, so Retrofit sends an empty body. The X-Device-Name default behaves as
     * in getCheckDeviceStatus.
     */
    @POST("api/v1/device-management/refresh-token")
    fun getRefreshedToken(
        @Header("Authorization") token: String,
        @Header("device-id") deviceId: String,
        @Header("X-Device-Model") deviceModel: String,
        @Header("X-Device-Name") deviceName: String? = ""
    ): Call<WrapperResponseRefreshToken>

    /**
     * No default for X-Device-Name here, so callers must pass it. A null leaves that header out.
     * Returning retrofit2.Response means a non-2xx reply arrives as a value rather than a thrown
     * exception.
     */
    @POST("api/v1/device-management/refresh-token")
    suspend fun getRefreshedTokenV2(
        @Header("Authorization") token: String,
        @Header("device-id") deviceId: String,
        @Header("X-Device-Model") deviceModel: String,
        @Header("X-Device-Name") deviceName: String?
    ): retrofit2.Response<WrapperResponseRefreshToken>

    /**
     * page and limit are always sent in decimal. platform and is_connect are dropped when null,
     * e.g. q=abc&page=1&limit=20 with both null.
     */
    @GET("api/v1/search")
    fun getSearchResult(
        @Header("Authorization") token: String,
        @Query("q") query: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("platform") platform: String?,
        @Query("is_connect") isConnectPayTv: String?
    ): Call<BaseResponse<List<Poster>, PaginateMeta>>

    @GET("api/v1/search/suggestion")
    fun getSearchSuggestion(
        @Header("Authorization") token: String, @Query("q") query: String
    ): Call<ResponseHistorySearch>

    @GET("api/v1/pay-tv/self-care/home")
    fun getSelfCareHome(
        @Header("Authorization") token: String
    ): Call<BaseResponse<ResponseSelfCareHome, NoMeta>>

    /**
     * Same detail path as getDetailFilm, decoded into WrapperResponseSeries.
     */
    @GET("api/v1/contents/detail/{id}")
    fun getSeries(
        @Header("Authorization") token: String,
        @Path("id") id: String?
    ): Call<WrapperResponseSeries>

    /**
     * Observable form, decoded into WrapperResponseApiBanner. getSportBannersV2 hits the same path
     * but decodes into BaseResponse of a Banner list.
     */
    @GET("api/sports/posters")
    fun getSportBanners(
        @Header("Authorization") token: String
    ): Observable<WrapperResponseApiBanner>

    @GET("api/sports/posters")
    suspend fun getSportBannersV2(
        @Header("Authorization") token: String
    ): BaseResponse<List<Banner>, NoMeta>

    /**
     * Adds BuildCode and Platform headers to the caller-given URL. getSportContentsV2 sends
     * neither header and decodes into a Poster list.
     */
    @GET
    fun getSportContents(
        @Header("Authorization") token: String,
        @Header("BuildCode") buildCode: String,
        @Header("Platform") platform: String,
        @Url url: String
    ): Observable<WrapperResponseFilmCategory>

    @GET
    suspend fun getSportContentsV2(
        @Header("Authorization") token: String,
        @Url url: String
    ): BaseResponse<ArrayList<Poster>, NoMeta>

    /**
     * Observable form. getSportpagesV2 is the suspend form with the same Boolean query.
     */
    @GET("api/sports/homepage")
    fun getSportpages(
        @Header("Authorization") token: String,
        @Query("is_user_paytv") isPayTv: Boolean
    ): Observable<WrapperResponseApiHomepage>

    @GET("api/sports/homepage")
    suspend fun getSportpagesV2(
        @Header("Authorization") token: String,
        @Query("is_user_paytv") isPayTv: Boolean
    ): WrapperResponseApiHomepage

    /**
     * Same path as getCategoryFaq. The parent_id query is what narrows the reply to subcategories.
     */
    @GET("api/v1/pay-tv/self-care/category-faq/list")
    fun getSubCategoryFaq(
        @Header("Authorization") token: String,
        @Query("parent_id") parentId: String
    ): Call<BaseResponse<List<ResponseCategoryFaq>, NoMeta>>

    @GET("api/v1/pay-tv/self-care/category-faq/list")
    fun getSubCategoryFaqNew(
        @Header("Authorization") token: String, @Query("parent_id") parentId: String
    ): Observable<BaseResponse<List<ResponseCategoryFaq>, NoMeta>>

    /**
     * Relative re/livetv path with a required user_id segment.
     */
    @GET("re/livetv/{user_id}")
    fun getTVChannel(
        @Header("Authorization") token: String, @Path("user_id") userId: String
    ): Observable<BaseResponse<TVChannel, NoMeta>>

    /**
     * The limit Int is always sent. There is no page parameter, so only the first page can be
     * requested.
     */
    @GET("api/v1/payment/transaction/list")
    fun getTransactionList(
        @Header("Authorization") token: String, @Query("limit") limit: Int
    ): Call<BaseResponse<List<Transaction>, PaginateMeta>>

    /**
     * getTvodList, getUpcomingChannel and getUpcomingVod all decode PosterNew lists with TitleMeta
     * as their meta type.
     */
    @GET("api/v1/contents/tvod")
    fun getTvodList(
        @Header("Authorization") token: String
    ): Observable<BaseResponse<List<PosterNew>, TitleMeta>>

    @GET("api/v1/tvod/content-tvod/check-play")
    fun getTvodStatus(
        @Header("Authorization") token: String,
        @Query("user_id") userId: String,
        @Query("core_id") coreId: String?
    ): Call<BaseResponse<TvodStatus, NoMeta>>

    @GET("api/v1/self-care/euro/banner-euro-status")
    fun getUeroEvent(
        @Header("Authorization") token: String
    ): Observable<BaseResponse<ResponseUeroEvent, NoMeta>>

    @GET("api/v1/contents/upcoming/channel")
    fun getUpcomingChannel(
        @Header("Authorization") token: String
    ): Observable<BaseResponse<List<PosterNew>, TitleMeta>>

    @GET("api/v1/contents/upcoming/vod")
    fun getUpcomingVod(
        @Header("Authorization") token: String
    ): Observable<BaseResponse<List<PosterNew>, TitleMeta>>

    @GET("api/v1/payment/user-last-periode")
    fun getUserLastPeriode(
        @Header("Authorization") token: String
    ): Call<BaseResponse<UserLastPeriod, NoMeta>>

    @GET("api/v1/loyalty/get-user-points")
    fun getUserPoints(
        @Header("Authorization") token: String
    ): Call<BaseResponse<Points, NoMeta>>

    /**
     * Leading-slash path. The nullable userId still fails when Retrofit builds the request if it
     * is null. The reply is decoded without the BaseResponse wrapper.
     */
    @GET("/upref/{user_id}")
    fun getUserPreference(
        @Header("Authorization") token: String,
        @Path("user_id") userId: String?
    ): Observable<UserPreference>

    /**
     * Leading-slash /re/ path, so it shares a host-root prefix with getPopularVod.
     */
    @GET("/re/{user_id}")
    fun getUserRecommendations(
        @Header("Authorization") token: String,
        @Path("user_id") userId: String
    ): Observable<BaseResponse<Recommendation, NoMeta>>

    @GET("api/v1/entitlement/user-type")
    fun getUserType(@Header("Authorization") token: String): Call<BaseResponse<ResponseUserType, NoMeta>>

    @GET("api/viewcount/views/{id}")
    fun getVodViews(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Call<ViewCounts>

    /**
     * total is always sent. A null userId or type leaves that query out.
     */
    @GET("api/v1/watchlist/native")
    fun getWatchlistData(
        @Header("Authorization") token: String,
        @Query("userId") userId: String?,
        @Query("total") total: Int,
        @Query("type") viewType: String?
    ): Call<WrapperResponseWatchlist>

    @GET("api/v1/watchlist/native/check/{id_content}")
    fun getWatchlistStatus(
        @Header("Authorization") token: String,
        @Path("id_content") id: String
    ): Call<WrapperResponseWatchlistStatus>

    @GET("api/v1/mnc-life/webview-insurance/{user_id}")
    fun getWebViewInsurance(
        @Header("X-Secret-Key") secretKey: String,
        @Path("user_id") userId: String
    ): Call<BaseResponse<CertificateInsurance, NoMeta>>

    /**
     * deviceName has a default but sits before the body. A caller that passes the body by position
     * must also pass deviceName, or name the argument loginPhoneRequest.
     */
    @POST("api/v1/auth/login-msisdn")
    fun loginPhone(
        @Header("Authorization") token: String,
        @Header("X-Device-Model") deviceModel: String,
        @Header("X-Device-Name") deviceName: String? = "",
        @Body loginPhoneRequest: LoginPhoneRequest?
    ): Call<BaseResponse<PhoneDataResponse, NoMeta>>

    /**
     * POST without a body, so Retrofit sends an empty body carrying only the token header.
     */
    @POST("api/v1/device-management/logout")
    fun logout(@Header("Authorization") token: String): Call<WrapperResponseLogout>

    /**
     * POST to a caller-given URL with no body and no token. The raw Response must be checked and
     * closed by the caller.
     */
    @POST
    suspend fun makeProvision(@Url url: String): retrofit2.Response<ResponseBody>

    /**
     * Relative path and a DeviceID header, which differs from the X-Device-Id and device-id
     * headers used elsewhere. Decoding into String needs a converter that can produce String.
     */
    @POST("session_confirmation")
    fun postLoginAtv(
        @Header("Authorization") token: String,
        @Header("DeviceID") deviceId: String,
        @Body request: LoginAtvRequest
    ): Call<String>

    @POST("api/v1/self-care/euro/verify-otp")
    fun postOtpKvision(
        @Header("Authorization") token: String,
        @Body otpKvisionRequest: OtpKvisionRequest?
    ): Call<BaseResponse<ResponseOtpKvision, NoMeta>>

    /**
     * Returns Single, so the RxJava adapter emits one PostPreference or an error. A null userId or
     * body fails when the request is built.
     */
    @POST("/upref/save/{user_id}")
    fun postUserPreference(
        @Header("Authorization") token: String,
        @Path("user_id") userId: String?,
        @Body userPreference: UserPreference?
    ): Single<PostPreference>

    /**
     * Suspend call returning the model directly, so an HTTP error surfaces as a thrown
     * HttpException.
     */
    @POST("api/v1/device-management/remove-user-login/{id_token}")
    suspend fun removeDeviceLogin(
        @Header("Authorization") token: String,
        @Path("id_token") idToken: Int
    ): RemoveDeviceResponse

    /**
     * Suspend call under the melon prefix. validateOtpMelon posts to the validate-otp path of the
     * same prefix.
     */
    @POST("api/v1/melon/request-otp")
    suspend fun reqOtpMelon(
        @Header("Authorization") token: String,
        @Body request: OtpMelonRequest?
    ): BaseResponse<OtpMelonResponse, NoMeta>

    /**
     * Combines a path segment with a DeleteLastWatchRequest body on a POST. checkLastWatch reads
     * the same content id from a query value instead.
     */
    @POST("api/v1/lastwatch/reset/{contentCore}")
    fun resetLastWatch(
        @Header("Authorization") token: String,
        @Body request: DeleteLastWatchRequest,
        @Path("contentCore") contentCoreId: String
    ): Call<WrapperResponseStatus>

    /**
     * Posts a ContinousWatchRequest to the lastwatch/create path. The reply decodes into the
     * shared WrapperResponseStatus type.
     */
    @POST("api/v1/lastwatch/create")
    fun saveProgressTime(
        @Header("Authorization") token: String,
        @Body request: ContinousWatchRequest
    ): Call<WrapperResponseStatus>

    /**
     * Relative rating/save path. showRating reads rating/show and accepts a null token, which
     * drops the Authorization header.
     */
    @POST("rating/save")
    fun saveRating(
        @Header("Authorization") token: String,
        @Body request: SaveRatingRequest
    ): Call<ResponseSaveRating>

    /**
     * Leading-slash path. A null token leaves the Authorization header out while the body is still
     * sent.
     */
    @POST("/api/v1/search/select-content")
    fun selectContent(
        @Header("Authorization") token: String?,
        @Body selectContentSearch: SelectContentSearch
    ): Call<WrapperResponseStatus>

    @GET("rating/show")
    fun showRating(
        @Header("Authorization") token: String?
    ): Call<ResponseShowRating>

    /**
     * Starts the dl2go download record. finishDownload targets the matching finish_download path
     * and decodes into the same ResponseStartDownload type.
     */
    @POST("dl2go/{userId}/start_download/{contentCoreId}")
    fun startDownload(
        @Header("Authorization") token: String,
        @Header("X-Device-Id") deviceId: String,
        @Body downloadRequest: DownloadRequest,
        @Path("userId") userId: String,
        @Path("contentCoreId") contentCoreId: String
    ): Call<ResponseStartDownload>

    /**
     * Suspend call; despite the nullable type, a null request is rejected by Retrofit when it
     * builds the request.
     */
    @POST("api/v1/melon/validate-otp")
    suspend fun validateOtpMelon(
        @Header("Authorization") token: String,
        @Body request: ValidateOtpMelonRequest?
    ): BaseResponse<ValidateOtpMelonResponse, NoMeta>
}

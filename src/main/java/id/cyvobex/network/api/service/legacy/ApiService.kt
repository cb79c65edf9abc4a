/*
 * Declares the Retrofit contract for the app's backend: sign-up and login, tokens, profile, home
 * and content listings, watchlist and likes, playback, payments, channels and programme guides.
 * Retrofit builds the implementation from these annotations, turning each method into one HTTP
 * request whose path is resolved against the base URL of the Retrofit instance. The interface
 * holds no state: callers pass any Authorization value on every call. The return type sets how a
 * request runs. A `Call` runs once through `execute` or `enqueue`, an `Observable` sends its
 * request when subscribed, and a `suspend` function runs inside a coroutine.
 */
package id.cyvobex.network.api.service.legacy

import id.cyvobex.network.api.response.ResponseContentCategories
import id.cyvobex.network.api.response.ResponseContentPresentation
import id.cyvobex.network.api.response.ResponseHutVoucher
import id.cyvobex.network.api.response.ResponseRedeemVoucerHut
import id.cyvobex.network.api.response.WrapperResponseAddPromo
import id.cyvobex.network.api.response.WrapperResponseApiBanner
import id.cyvobex.network.api.response.WrapperResponseApiBeacon
import id.cyvobex.network.api.response.WrapperResponseApiHomepage
import id.cyvobex.network.api.response.WrapperResponseApiTags
import id.cyvobex.network.api.response.WrapperResponseApiUserBundle
import id.cyvobex.network.api.response.WrapperResponseBillingPayment
import id.cyvobex.network.api.response.WrapperResponseChangePassword
import id.cyvobex.network.api.response.WrapperResponseChannel
import id.cyvobex.network.api.response.WrapperResponseChannelById
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.api.response.WrapperResponseCheckVersion
import id.cyvobex.network.api.response.WrapperResponseCvs
import id.cyvobex.network.api.response.WrapperResponseDetailClips
import id.cyvobex.network.api.response.WrapperResponseDetailFilm
import id.cyvobex.network.api.response.WrapperResponseEMoneyProducts
import id.cyvobex.network.api.response.WrapperResponseEditProfile
import id.cyvobex.network.api.response.WrapperResponseEpayment
import id.cyvobex.network.api.response.WrapperResponseEpg
import id.cyvobex.network.api.response.WrapperResponseFilmCategory
import id.cyvobex.network.api.response.WrapperResponseForgotPassword
import id.cyvobex.network.api.response.WrapperResponseLikeClips
import id.cyvobex.network.api.response.WrapperResponseLogin
import id.cyvobex.network.api.response.WrapperResponseLogout
import id.cyvobex.network.api.response.WrapperResponseMagazine
import id.cyvobex.network.api.response.WrapperResponsePlayBillingProducts
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.api.response.WrapperResponsePlaylistRecommend
import id.cyvobex.network.api.response.WrapperResponsePotongPulsa
import id.cyvobex.network.api.response.WrapperResponseProduct
import id.cyvobex.network.api.response.WrapperResponsePromotedApp
import id.cyvobex.network.api.response.WrapperResponseRefreshToken
import id.cyvobex.network.api.response.WrapperResponseSearch
import id.cyvobex.network.api.response.WrapperResponseSimilarContent
import id.cyvobex.network.api.response.WrapperResponseSingularRecClips
import id.cyvobex.network.api.response.WrapperResponseSpin
import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.api.response.WrapperResponseSubcategory
import id.cyvobex.network.api.response.WrapperResponseUserProfile
import id.cyvobex.network.api.response.WrapperResponseWatchlist
import id.cyvobex.network.api.response.WrapperResponseWatchlistStatus
import id.cyvobex.network.models.legacy.ProgressPlay

import io.reactivex.Observable

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Every method except getUrlSpeedTest and getVisitorToken takes the Authorization value as its
 * first argument. Retrofit sends that string exactly as given, so any scheme prefix must already
 * be in it.
 */
interface ApiService {

    /**
     * The static JSON content type is paired with a raw RequestBody, so the caller builds the
     * payload bytes and nothing here checks them. The response uses the same wrapper type as
     * login, loginOtp, loginGoogle and loginFacebook.
     */
    @Headers("content-type: application/json")
    @POST("api/v/signup")
    fun register(@Header("Authorization") auth: String, @Body register: RequestBody): Call<WrapperResponseLogin>

    /**
     * The default value for deviceName only lets Kotlin callers leave that argument out. Retrofit
     * skips a header only when its value is null, so X-Device-Name is still sent, together with
     * X-Device-Model.
     */
    @Headers("content-type: application/json")
    @POST("api/v/login")
    fun login(
        @Header("Authorization") auth: String,
        @Header("X-Device-Model") model: String,
        @Header("X-Device-Name") deviceName: String = "",
        @Body bodyData: RequestBody
    ): Call<WrapperResponseLogin>

    /**
     * requestOtp and loginOtp take the same LoginOtpRequest type. The typed body is serialized by
     * whatever converter the Retrofit instance was built with, not by this interface. requestOtp
     * answers with ResponseOtp rather than the login wrapper.
     */
    @Headers("content-type: application/json")
    @POST("api/v/request-otp")
    fun requestOtp(
        @Header("Authorization") auth: String,
        @Body bodyData: id.cyvobex.network.api.request.LoginOtpRequest
    ): Call<id.cyvobex.network.api.response.ResponseOtp>

    @Headers("content-type: application/json")
    @POST("api/v/login-mobilenumber")
    fun loginOtp(
        @Header("Authorization") bearer: String,
        @Body loginOtpRequest: id.cyvobex.network.api.request.LoginOtpRequest
    ): Call<WrapperResponseLogin>


    /**
     * This method has no body parameter. A POST needs a body, so Retrofit sends an empty one and
     * only the Authorization header carries information.
     */
    @POST("api/v/logout")
    fun logout(
        @Header("Authorization") auth: String
    ): Call<WrapperResponseLogout>


    /**
     * Google and Facebook sign-in use the v4 identity paths instead of api/v. They still return
     * the login wrapper, so callers handle their results with the same type as a password login.
     */
    @Headers("content-type: application/json")
    @POST("api/v4/identity/google")
    fun loginGoogle(
        @Header("Authorization") auth: String,
        @Body register: RequestBody
    ): Call<WrapperResponseLogin>

    @Headers("content-type: application/json")
    @POST("api/v4/identity/facebook")
    fun loginFacebook(
        @Header("Authorization") auth: String,
        @Body register: RequestBody
    ): Call<WrapperResponseLogin>

    @Headers("content-type: application/json")
    @POST("api/v/profile/change-password")
    fun changePassword(
        @Header("Authorization") auth: String,
        @Body register: RequestBody
    ): Call<WrapperResponseChangePassword>

    @Headers("content-type: application/json")
    @POST("api/v/profile/edit")
    fun editProfile(
        @Header("Authorization") auth: String,
        @Body body: RequestBody
    ): Call<WrapperResponseEditProfile>

    @Headers("content-type: application/json")
    @POST("api/v/forgot-password")
    fun forgotPassword(
        @Header("Authorization") auth: String,
        @Body body: RequestBody
    ): Call<WrapperResponseForgotPassword>

    /**
     * This endpoint takes no Authorization header and no arguments, so it can be called before any
     * token exists.
     */
    @GET("api/v1/beacon")
    fun getUrlSpeedTest(): Call<WrapperResponseApiBeacon>

    @GET("api/v1/hut2020/vouchers")
    fun getVoucherHut(
        @Header("Authorization") auth: String
    ): Call<ResponseHutVoucher>

    @POST("api/v/profile/update-picture")
    @Multipart
    fun postProfilePicture(
        @Header("Authorization") auth: String,
        @Part file: MultipartBody.Part
    ): Call<WrapperResponseStatus>

    @DELETE("api/v/profile/delete-picture")
    fun deleteProfilePicture(
        @Header("Authorization") auth: String
    ): Call<WrapperResponseStatus>

    /**
     * Retrofit URL-encodes path values by default. An id containing a slash is therefore escaped
     * rather than adding a path segment; for example, "a/b" becomes "a%2Fb".
     */
    @POST("api/v1/hut2020/voucher/redeem/{id}")
    fun redeemVoucher(
        @Header("Authorization") auth: String,
        @Path("id") id: String,
        @Body emailRequest: id.cyvobex.network.api.request.EmailRequest
    ): Call<ResponseRedeemVoucerHut>

    /**
     * This Observable is cold. No request is made until it is subscribed, and each new
     * subscription sends the request again.
     */
    @GET("api/v1/content-presentation")
    fun getContentPresentation(
        @Header("Authorization") auth: String
    ): Observable<ResponseContentPresentation>

    /**
     * Besides Authorization, a refresh sends the device-id header, so the same token string sent
     * from different device ids makes different requests.
     */
    @GET("api/v1/refreshtoken")
    fun getRefreshedToken(
        @Header("Authorization") auth: String,
        @Header("device-id") deviceId: String
    ): Call<WrapperResponseRefreshToken>

    /**
     * With WARNING level, existing calls still compile but are flagged. The suggested replacement
     * is a suspend function with no Authorization header, so call sites that switch must run in a
     * coroutine and will stop sending a token.
     */
    @Deprecated(
        message = "Unsafe api call. User getVisitorToken instead.",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("getVisitorToken()")
    )
    @GET("api/v1/visitor")
    fun getTokenVisitor(
        @Header("Authorization") auth: String
    ): Call<WrapperResponseRefreshToken>

    /**
     * Because this returns `retrofit2.Response`, an HTTP error status does not throw. The caller
     * must check isSuccessful, and `body()` may be null. Network and parsing failures still throw.
     */
    @GET("api/v1/visitor")
    suspend fun getVisitorToken(): retrofit2.Response<WrapperResponseRefreshToken>

    /**
     * Because this returns the body type directly, a non-2xx status makes the suspend call throw
     * HttpException. It does not return a value in that case, unlike getVisitorToken.
     */
    @GET("api/v/profile/info")
    suspend fun getUserProfile(
        @Header("Authorization") auth: String
    ): WrapperResponseUserProfile

    /**
     * The Boolean query is converted to the text "true" or "false". completeImage is sent exactly
     * as the caller passes it.
     */
    @GET("api/v5/homepage")
    fun getHomepages(
        @Header("Authorization") auth: String,
        @Query("is_user_paytv") isUserPayTv: Boolean,
        @Query("completeImage") completeImage: String
    ): Observable<WrapperResponseApiHomepage>


    @GET
    fun getHomepageContents(
        @Header("Authorization") auth: String,
        @Url url: String
    ): Observable<WrapperResponseFilmCategory>

    /**
     * This is the Call form of getHomepageContents. Use it when the caller wants `execute` or
     * `enqueue` instead of a subscription.
     */
    @GET
    fun getHomepageContent(
        @Header("Authorization") auth: String,
        @Url url: String
    ): Call<WrapperResponseFilmCategory>

    @GET("api/v1/tag")
    fun getTag(
        @Header("Authorization") auth: String,
        @Query("length") length: Int
    ): Call<WrapperResponseApiTags>

    /**
     * type is nullable. When it is null, Retrofit leaves the type parameter out of the query
     * string, while page and length are always sent.
     */
    @GET("api/v1/content/tag/{tag_id}")
    fun getContentTag(
        @Header("Authorization") auth: String,
        @Path(value = "tag_id") tagId: String,
        @Query("type") type: String?,
        @Query("page") page: Int,
        @Query("length") length: Int
    ): Call<WrapperResponseSearch>

    /**
     * The same endpoint as getBanner, exposed as an Observable. Here size is not nullable, so the
     * size query is always present.
     */
    @GET("api/v5/poster-banners")
    fun getBanners(
        @Header("Authorization") auth: String,
        @Query("size") size: String,
        @Query("display") display: String
    ): Observable<WrapperResponseApiBanner>

    /**
     * size is nullable. Passing null omits the size parameter, which getBanners cannot do.
     */
    @GET("api/v5/poster-banners")
    fun getBanner(
        @Header("Authorization") auth: String,
        @Query("size") size: String?,
        @Query("display") display: String
    ): Call<WrapperResponseApiBanner>

    @GET("api/v5/userbundle")
    fun getUserBundle(
        @Header("Authorization") auth: String
    ): Call<WrapperResponseApiUserBundle>

    /**
     * The v6 watchlist paths take a type query alongside the id, while the v5 watchlist methods
     * lower down address items by content id alone. GET, DELETE and POST here share the v6 base
     * path.
     */
    @GET("api/v6/watchlist/{id}")
    fun getClipsWatchlistStatus(
        @Header("Authorization") auth: String,
        @Path("id") id: String,
        @Query("type") type: String
    ): Call<WrapperResponseWatchlistStatus>

    /**
     * DELETE carries no body, so the id and type that select the entry travel only in the path and
     * query.
     */
    @DELETE("api/v6/watchlist/{id}")
    fun deleteWatchlistStatus(
        @Header("Authorization") auth: String,
        @Path("id") id: String,
        @Query("type") type: String
    ): Call<WrapperResponseWatchlistStatus>

    @POST("api/v6/watchlist")
    fun postWatchlistStatus(
        @Header("Authorization") auth: String,
        @Body body: id.cyvobex.network.api.request.AddWatchlistRequest
    ): Call<WrapperResponseWatchlistStatus>

    /**
     * Both the id and the content_core_id are sent as query parameters in one request.
     */
    @GET("api/v/content-play")
    fun checkContentPrivilage(
        @Header("Authorization") auth: String,
        @Query("id") id: String,
        @Query("content_core_id") coreId: String
    ): Call<WrapperResponseCheckContentPrivilege>


    @GET("api/v5/googleBilling")
    fun getBillingProduct(
        @Header("Authorization") auth: String
    ): Call<WrapperResponsePlayBillingProducts>

    /**
     * The payment payload is a caller-built RequestBody labelled JSON. The product list it refers
     * to comes from getBillingProduct on the v5 path, while the purchase goes to the v1 path.
     */
    @Headers("content-type: application/json")
    @POST("api/v1/googleBilling/payment")
    fun buyBillingProduct(
        @Header("Authorization") auth: String,
        @Body paymentData: RequestBody
    ): Call<WrapperResponseBillingPayment>


    @GET("api/v5/contents/{id}")
    fun getDetailFilm(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Call<WrapperResponseDetailFilm>

    @GET("api/v5/contents/{id_content}")
    fun getDetailClips(
        @Header("Authorization") auth: String,
        @Path("id_content") id: String
    ): Call<WrapperResponseDetailClips>

    /**
     * This path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * the base URL has. The relative paths elsewhere keep that base path.
     */
    @GET("/api/v5/contents/clipsplaylist/recommendation/{id_content}")
    fun getRecPlaylistClips(
        @Header("Authorization") auth: String,
        @Path("id_content") id: String
    ): Call<WrapperResponsePlaylistRecommend>

    @GET("/api/v5/contents/clips/recommendation/{id_content}")
    fun getRecSingularClips(
        @Header("Authorization") auth: String,
        @Path("id_content") id: String
    ): Call<WrapperResponseSingularRecClips>

    @GET("api/v5/watchlist/{id_content}")
    fun getWatchlistStatus(
        @Header("Authorization") auth: String,
        @Path("id_content") id: String
    ): Call<WrapperResponseWatchlistStatus>

    @GET("api/v6/watchlist")
    fun getWatchlistData(
        @Header("Authorization") auth: String,
        @Query("userId") userId: String,
        @Query("total") total: Int,
        @Query("type") type: String
    ): Call<WrapperResponseWatchlist>

    /**
     * The like state of one content_core_id is read with GET, set with POST and cleared with
     * DELETE on the same path. All three return WrapperResponseLikeClips.
     */
    @GET("api/v5/like/{content_core_id}")
    fun getLikeClipStatus(
        @Header("Authorization") auth: String,
        @Path("content_core_id") id: String
    ): Call<WrapperResponseLikeClips>

    /**
     * Like logout, this POST has no body parameter, so Retrofit sends an empty body.
     */
    @POST("api/v5/like/{content_core_id}")
    fun postLikeClipStatus(
        @Header("Authorization") auth: String,
        @Path("content_core_id") id: String
    ): Call<WrapperResponseLikeClips>

    @DELETE("api/v5/like/{content_core_id}")
    fun deleteLikeClipStatus(
        @Header("Authorization") auth: String,
        @Path("content_core_id") id: String
    ): Call<WrapperResponseLikeClips>

    @GET("api/v4/player/{id}")
    fun getPlayerFilm(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Call<WrapperResponsePlayer>

    /**
     * Same endpoint as getPlayerFilm, but it adds the is_content query. The parameter named type
     * fills the is_content query.
     */
    @GET("api/v4/player/{id}")
    fun getPlayerSeries(
        @Header("Authorization") auth: String,
        @Path("id") id: String,
        @Query("is_content") type: String
    ): Call<WrapperResponsePlayer>


    /**
     * Overloaded with the getProductPayment below, which posts to the same path. Kotlin chooses
     * between them by argument type: a PaymentProductRequest yields WrapperResponseEMoneyProducts,
     * and a raw RequestBody yields WrapperResponseProduct.
     */
    @POST("api/v/payment/getproduct")
    fun getProductPayment(
        @Header("Authorization") auth: String,
        @Body paymentGetProduct: id.cyvobex.network.api.request.PaymentProductRequest
    ): Call<WrapperResponseEMoneyProducts>

    /**
     * Answers with the plain Status type, not one of the wrapper responses.
     */
    @POST("api/v4/userdevice")
    fun registerTokenFireBase(
        @Header("Authorization") auth: String,
        @Body request: RequestBody
    ): Call<id.cyvobex.network.api.response.Status>


    @POST("api/v/promo/add-promo-code")
    fun addPromo(
        @Header("Authorization") auth: String,
        @Body request: RequestBody
    ): Call<WrapperResponseAddPromo>

    @POST("api/v/payment/getproduct")
    fun getProductPayment(
        @Header("Authorization") auth: String,
        @Body paymentGetProduct: RequestBody
    ): Call<WrapperResponseProduct>

    @POST("api/v1/resendverification")
    fun postResendEmail(
        @Header("Authorization") auth: String,
        @Body emailRequest: id.cyvobex.network.api.request.ResendEmailRequest
    ): Call<WrapperResponseStatus>

    @Headers("content-type: application/json")
    @POST("api/v/epayment/buy")
    fun buyEpayment(
        @Header("Authorization") auth: String,
        @Body paymentData: RequestBody
    ): Call<WrapperResponseEpayment>

    /**
     * buyOvo and buySpin take the same OvoPaymentRequest type but post to different gateway paths.
     * buyOvo returns the same wrapper type as buyPotongPulsa.
     */
    @Headers("content-type: application/json")
    @POST("api/v/pg-nicepay/ovo/buy")
    fun buyOvo(
        @Header("Authorization") auth: String,
        @Body paymentData: id.cyvobex.network.api.request.OvoPaymentRequest
    ): Call<WrapperResponsePotongPulsa>

    @Headers("content-type: application/json")
    @POST("api/v/pg-mnc/spin/buy")
    fun buySpin(
        @Header("Authorization") auth: String,
        @Body paymentData: id.cyvobex.network.api.request.OvoPaymentRequest
    ): Call<WrapperResponseSpin>

    @Headers("content-type: application/json")
    @POST("api/v/pg-nicepay/cvs/buy")
    fun buyConvenienceStore(
        @Header("Authorization") auth: String,
        @Body paymentData: id.cyvobex.network.api.request.CvsRequest
    ): Call<WrapperResponseCvs>

    @POST("api/v/potong-pulsa/buy")
    @Headers("content-type: application/json")
    fun buyPotongPulsa(
        @Header("Authorization") auth: String,
        @Body potongPulsa: RequestBody
    ): Call<WrapperResponsePotongPulsa>

    @Streaming
    @GET
    fun downloadFile(
        @Header("Authorization") auth: String,
        @Url urlFile: String
    ): Call<ResponseBody>

    /**
     * A null subcategory_id drops that filter from the query, while page and limit are always
     * sent.
     */
    @GET("api/v2/channels")
    fun getChannels(
        @Header("Authorization") auth: String,
        @Query("subcategory_id") id: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<WrapperResponseChannel>

    @GET("api/v/channels/{id_channel}")
    fun getChannelsById(
        @Header("Authorization") auth: String,
        @Path("id_channel") id: String
    ): Call<WrapperResponseChannelById>

    @GET("api/v/promotedapp/get")
    fun getPromotedApp(
        @Header("Authorization") bearer: String,
        @Query("type") type: String?
    ): Call<WrapperResponsePromotedApp>

    /**
     * The time bounds are plain strings sent unchanged, so formatting them is the caller's job.
     * isContentCore is an Int, so it is sent as a number rather than as "true" or "false" like
     * isLive.
     */
    @GET("api/v10/epg")
    fun getEpgList(
        @Header("Authorization") auth: String,
        @Query("channel_ids") ids: String,
        @Query("isLive") isLive: Boolean,
        @Query("start_time_from") startTimeFrom: String,
        @Query("end_time_until") endTimeUntil: String,
        @Query("is_content_core") isContentCore: Int
    ): Call<WrapperResponseEpg>

    @GET("api/v4/magazine")
    fun getMagazine(
        @Header("Authorization") auth: String
    ): Call<WrapperResponseMagazine>


    /**
     * The v5 watchlist add and delete take a raw JSON body and a content id. They return
     * WrapperResponseStatus, unlike the v6 methods above, which return
     * WrapperResponseWatchlistStatus.
     */
    @Headers("content-type: application/json")
    @POST("api/v5/watchlist")
    fun addToWatchlist(
        @Header("Authorization") auth: String,
        @Body body: RequestBody
    ): Call<WrapperResponseStatus>

    @DELETE("api/v5/watchlist/{id_content}")
    fun deleteWatchlist(
        @Header("Authorization") auth: String,
        @Path("id_content") idContent: String
    ): Call<WrapperResponseStatus>

    /**
     * categoryId is nullable, so null omits category_id, while content_type is always required.
     */
    @GET("api/v5/subcategory")
    fun getSubCategories(
        @Header("Authorization") auth: String,
        @Query("category_id") categoryId: String?,
        @Query("content_type") contentType: String
    ): Call<WrapperResponseSubcategory>

    /**
     * Returns the ProgressPlay model directly instead of a response wrapper. Both content_core_id
     * and uid are required query values.
     */
    @GET("api/v1/history")
    fun getProgressTime(
        @Header("Authorization") auth: String,
        @Query("content_core_id") contentId: String,
        @Query("uid") uid: String
    ): Call<ProgressPlay>


    /**
     * The leading slash resolves this path from the host root. As a bodyless POST, it sends an
     * empty body.
     */
    @POST("/api/v5/viewscount/{content_core_id}")
    fun postViewsCount(
        @Header("Authorization") bearer: String,
        @Path("content_core_id") id: String
    ): Call<WrapperResponseStatus>

    /**
     * The caller supplies the full address, so the same method can fetch any category listing that
     * parses as ResponseContentCategories.
     */
    @GET
    fun getContentCategories(
        @Header("Authorization") bearer: String,
        @Url url: String
    ): Call<ResponseContentCategories>

    /**
     * Both values are path segments. For example, id "abc" and total 10 give
     * api/v5/contentBasedRecomendation/abc/10, resolved against the base URL.
     */
    @GET("api/v5/contentBasedRecomendation/{id_content}/{total}")
    fun getSimilarContent(
        @Header("Authorization") bearer: String,
        @Path("id_content") id: String,
        @Path("total") total: Int
    ): Call<WrapperResponseSimilarContent>

    /**
     * The static Platform header is sent together with the dynamic Authorization header. The Int
     * code goes as a query value.
     */
    @GET("api/v/version-status")
    @Headers("Platform: android")
    fun checkVersionStatus(
        @Header("Authorization") auth: String,
        @Query("code") code: Int
    ): Call<WrapperResponseCheckVersion>
}

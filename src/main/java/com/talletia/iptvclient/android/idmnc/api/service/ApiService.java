/*
 * Declares the backend's HTTP endpoints as Retrofit methods. Each method maps to one request whose
 * path resolves against the base URL picked in ApiServiceGenerator, and returns a Call that the
 * caller executes or enqueues, with Gson parsing the JSON into the declared type. The Platform,
 * Authorization and Accept-Language headers come from the generator's interceptor, so few methods
 * declare headers themselves. Several endpoints are reached through more than one method or
 * overload, and only the parameter types or the parsed response type tell them apart.
 */
package com.talletia.iptvclient.android.idmnc.api.service;

import com.talletia.iptvclient.android.idmnc.api.request.AddWatchlistRequest;
import com.talletia.iptvclient.android.idmnc.api.request.ContinousWatchRequest;
import com.talletia.iptvclient.android.idmnc.api.request.ResendEmailRequest;
import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseAddPromo;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiBanner;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiBeacon;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiCategory;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiEPG;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiHomepage;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiTags;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiUserBundle;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseBillingPayment;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseChangePassword;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseChannel;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseChannelById;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseCheckContentPrivilage;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseCheckVersion;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseConnectPayTv;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseConnectStatus;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseDateListTVOD;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseDetailClips;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseDetailFilm;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseEditProfile;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseEpayment;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseFilmCategory;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseForgotPassword;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseLikeClips;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseLogin;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseLogout;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseMagazine;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePlayBillingProducts;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePlayer;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePlaylistRecommend;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePotongPulsa;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseProduct;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseProgramListLiveTV;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseProgramListTVOD;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePromotedApp;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseRecommendation;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseRefreshToken;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSearch;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSeries;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSimilarContent;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSingularRecClips;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseStatus;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSubcategory;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSubsribePackages;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseUserProfile;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlist;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.models.ProgressPlay;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Methods are only usable through a proxy made by ApiServiceGenerator.createService, which fixes
 * the token and language for every call made through that proxy.
 */
public interface ApiService {

    /**
     * The String is sent as the is_user_paytv query value, and Retrofit leaves a null query value
     * out of the URL.
     */
    @GET("api/v5/homepage")
    Call<WrapperResponseApiHomepage> getHomePage(
            @Query("is_user_paytv") String isPayTv
    );

    @GET("vod-recommendations")
    Call<WrapperResponseRecommendation> getRecommendation();

    /**
     * The caller builds the JSON RequestBody itself. Login, the Google and Facebook variants and
     * register all parse into WrapperResponseLogin, so one result handler can serve each of them.
     */
    @Headers("content-type: application/json")
    @POST("api/v/login")
    Call<WrapperResponseLogin> login(@Body RequestBody body);

    @Headers("content-type: application/json")
    @POST("api/v4/identity/google")
    Call<WrapperResponseLogin> loginGoogle(@Body RequestBody body);

    @Headers("content-type: application/json")
    @POST("api/v4/identity/facebook")
    Call<WrapperResponseLogin> loginFacebook(@Body RequestBody body);

    @GET("api/v4/magazine")
    Call<WrapperResponseMagazine> getMagazine();

    @Headers("content-type: application/json")
    @POST("api/v/profile/change-password")
    Call<WrapperResponseChangePassword> changePassword(@Body RequestBody body);

    /**
     * Both category methods parse into WrapperResponseApiCategory but hit different versions,
     * filtering by content_type here and by forChannel below.
     */
    @GET("api/v5/category")
    Call<WrapperResponseApiCategory> getCategories(
            @Query("content_type") String contentType
    );

    @GET("api/v1/category")
    Call<WrapperResponseApiCategory> getChannelCategories(
            @Query("forChannel") String forChannel
    );

    @GET
    Call<WrapperResponseFilmCategory> getHomepageContent(@Url String requestUrl);

    /**
     * The same path is used by getDetailClips and getSeries. Only the Gson target type differs, so
     * the caller must pick the method that matches the content kind.
     */
    @GET("api/v5/contents/{id}")
    Call<WrapperResponseDetailFilm> getDetailFilm(
            @Path("id") String id
    );

    /**
     * page and limit are primitives and so are sent on every call, while a null q or type is
     * dropped. For example, ("news", null, 2, 20) sends q=news&page=2&limit=20.
     */
    @GET("api/v/search")
    Call<WrapperResponseSearch> getContentQuery(
            @Query("q") String query,
            @Query("type") String contentType,
            @Query("page") int countPage,
            @Query("limit") int limit
    );

    /**
     * Takes no arguments, so the only token the server can see is the Authorization header that
     * the generator's interceptor adds.
     */
    @GET("api/v1/refreshtoken")
    Call<WrapperResponseRefreshToken> getRefreshedToken();

    @GET("api/v5/contents/{id_content}")
    Call<WrapperResponseDetailClips> getDetailClips(
            @Path("id_content") String idContent
    );

    /**
     * The leading slash makes Retrofit resolve from the host root instead of after the base URL's
     * path. The base URLs in ApiServiceGenerator have no path, so the result is the same as
     * without the slash.
     */
    @GET("/api/v5/contents/clips/recommendation/{id_content}")
    Call<WrapperResponseSingularRecClips> getRecSingularClips(
            @Path("id_content") String idContent
    );

    @GET("/api/v5/contents/clipsplaylist/recommendation/{id_content}")
    Call<WrapperResponsePlaylistRecommend> getRecPlaylistClips(
            @Path("id_content") String idContent
    );

    @GET("api/v5/poster-banners")
    Call<WrapperResponseApiBanner> getBanner();

    /**
     * The GET, DELETE and POST like methods share one path and one response type, and the HTTP
     * verb alone selects read, remove or add.
     */
    @GET("api/v5/like/{content_core_id}")
    Call<WrapperResponseLikeClips> getClipsLikeStatus(
            @Path("content_core_id") String id
    );

    @DELETE("api/v5/like/{content_core_id}")
    Call<WrapperResponseLikeClips> deleteLikeClipStatus(
            @Path("content_core_id") String id
    );

    @POST("api/v5/like/{content_core_id}")
    Call<WrapperResponseLikeClips> postLikeClipStatus(
            @Path("content_core_id") String id
    );

    /**
     * The v6 watchlist methods key an item by id plus a type query, while the v5 group further
     * down keys by content id only.
     */
    @GET("api/v6/watchlist/{id}")
    Call<WrapperResponseWatchlistStatus> getClipsWatchlistStatus(
            @Path("id") String id,
            @Query("type") String type
    );

    @DELETE("api/v6/watchlist/{id}")
    Call<WrapperResponseWatchlistStatus> deleteWatchlistStatus(
            @Path("id") String id,
            @Query("type") String type
    );

    /**
     * Parses straight into the ProgressPlay model rather than a wrapper, so the response's
     * top-level JSON fields must match that model.
     */
    @GET("api/v1/history")
    Call<ProgressPlay> getProgressTime(
            @Query("content_core_id") String contentCoreId,
            @Query("uid") String uid
    );

    /**
     * The request object is serialized to JSON by the Gson converter, unlike the methods that take
     * a prebuilt RequestBody.
     */
    @POST("api/v1/history")
    Call<WrapperResponseStatus> saveProgressTime(
            @Body ContinousWatchRequest continousWatchRequest
    );

    @POST("api/v6/watchlist")
    Call<WrapperResponseWatchlistStatus> postWatchlistStatus(
            @Body AddWatchlistRequest addWatchlistRequest
    );

    /**
     * The length argument is sent under the query name total.
     */
    @GET("api/v6/watchlist")
    Call<WrapperResponseWatchlist> getWatchlistData(
            @Query("userId") String userId,
            @Query("total") int length,
            @Query("type") String type
    );

    @GET("api/v5/watchlist/{id_content}")
    Call<WrapperResponseWatchlistStatus> getWatchlistStatus(
            @Path("id_content") String idContents
    );

    /**
     * This is the v5 add call, which takes a raw JSON body, while the v6 postWatchlistStatus sends
     * a Gson-serialized request object.
     */
    @Headers("content-type: application/json")
    @POST("api/v5/watchlist")
    Call<WrapperResponseStatus> addToWatchlist(
            @Body RequestBody body
    );

    @DELETE("api/v5/watchlist/{id_content}")
    Call<WrapperResponseStatus> deleteWatchlist(
            @Path("id_content") String idContents
    );

    //tvod
    @GET("api/v/channel/dates/tvod")
    Call<WrapperResponseDateListTVOD> getDateTvods(
            @Query("channel-id") String channelId
    );

    /**
     * The query names use a hyphen (channel-id), exactly as written, in both TVOD methods and the
     * live program method.
     */
    @GET("api/v/channel/programs/tvod")
    Call<WrapperResponseProgramListTVOD> getProgramTVODs(
            @Query("channel-id") String channelId,
            @Query("date") String date
    );

    @GET("api/v/channel/programs/live")
    Call<WrapperResponseProgramListLiveTV> getProgramLiveTVs(
            @Query("channel-id") String channelId
    );

    /**
     * The interceptor later sets Platform again with Request.Builder.header, which replaces this
     * value, so the request carries a single Platform header.
     */
    @GET("api/v/version-status")
    @Headers("Platform: android")
    Call<WrapperResponseCheckVersion> checkVersionStatus(
            @Query("code") int code
    );

    /**
     * Three getChannels overloads hit different paths, and Java picks one by argument types. (int,
     * int, int) goes here, (String, int, int) goes to api/v2/channels, and (int) goes to the bare
     * channels path.
     */
    @Deprecated
    @GET("api/v/channels")
    Call<WrapperResponseChannel> getChannels(
            @Query("category_id") int category_id,
            @Query("page") int mPage,
            @Query("limit") int mLimit
    );

    @GET("api/v2/channels")
    Call<WrapperResponseChannel> getChannels(
            @Query("subcategory_id") String subcategory_id,
            @Query("page") int mPage,
            @Query("limit") int mLimit
    );

    @GET("channels")
    Call<WrapperResponseChannel> getChannels(
            @Query("page") int mPage
    );

    /**
     * Same path as the deprecated overload but without category_id.
     */
    @GET("api/v/channels")
    Call<WrapperResponseChannel> getAllChannels(
            @Query("page") int mPage,
            @Query("limit") int mLimit
    );

    @GET("api/v/channels/{id_channel}")
    Call<WrapperResponseChannelById> getChannelsById(
            @Path("id_channel") int id
    );

    @Headers("content-type: application/json")
    @POST("api/v/forgot-password")
    Call<WrapperResponseForgotPassword> forgotPassword(@Body RequestBody body);

    @Headers("content-type: application/json")
    @POST("api/v/signup")
    Call<WrapperResponseLogin> register(@Body RequestBody body);

    @GET("api/v5/userbundle")
    Call<WrapperResponseApiUserBundle> getUserBundle();

    /**
     * The two getChannelEPG overloads share one path. This one also sends channel_ids and delta,
     * and delta is always present because it is an int.
     */
    @GET("api/v7/epg")
    Call<WrapperResponseApiEPG> getChannelEPG(
            @Query("date") String date,
            @Query("bundle_ids") String bundle,
            @Query("channel_ids") String channelId,
            @Query("delta") int deltaHour
    );

    /**
     * Sends only date and bundle_ids, leaving out channel_ids and delta.
     */
    @GET("api/v7/epg")
    Call<WrapperResponseApiEPG> getChannelEPG(
            @Query("date") String date,
            @Query("bundle_ids") String bundle
    );

    /**
     * Declares no content-type, so the Content-Type header comes from the media type of the
     * RequestBody the caller builds.
     */
    @POST("api/v/payment/getproduct")
    Call<WrapperResponseProduct> getProductPayment(
            @Body RequestBody body
    );

    @Headers("content-type: application/json")
    @POST("api/v1/googleBilling/payment")
    Call<WrapperResponseBillingPayment> buyBillingProduct(
            @Body RequestBody body
    );

    @GET("api/v5/googleBilling")
    Call<WrapperResponsePlayBillingProducts> getBillingProduct();

    @GET("api/v/subscribed-packages")
    Call<WrapperResponseSubsribePackages> getSubscriberPackages();

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    @GET("api/v4/player/{id}")
    Call<WrapperResponsePlayer> getPlayerFilm(
            @Path("id") String filmId
    );

    @GET("api/v/content-play")
    Call<WrapperResponseCheckContentPrivilage> checkContentPrivilage(
            @Query("id") String id
    );

    /**
     * The same path as getDetailFilm, parsed into the series wrapper instead.
     */
    @GET("api/v5/contents/{id}")
    Call<WrapperResponseSeries> getSeries(
            @Path("id") String seriesId
    );

    /**
     * Both values go into the path, so ("abc", 10) requests
     * api/v5/contentBasedRecomendation/abc/10.
     */
    @GET("api/v5/contentBasedRecomendation/{id_content}/{total}")
    Call<WrapperResponseSimilarContent> getSimilarContent(
            @Path("id_content") String seriesId,
            @Path("total") int maxContent
    );

    /**
     * The two overloads share a path. An int argument parses into WrapperResponseApiCategory, and
     * a String plus content_type parses into WrapperResponseSubcategory.
     */
    @GET("api/v5/subcategory")
    Call<WrapperResponseApiCategory> getSubCategories(
            @Query("category_id") int categoryId
    );

    @GET("api/v5/subcategory")
    Call<WrapperResponseSubcategory> getSubCategories(
            @Query("category_id") String categoryId,
            @Query("content_type") String contentType
    );

    /**
     * This method and getFilmSubCategories both query api/v5/contents, and the second one adds
     * infos and type.
     */
    @GET("api/v5/contents")
    Call<WrapperResponseFilmCategory> getClipsSubCategories(
            @Query("subcategory_id") int categoryId,
            @Query("length") int length
    );

    @GET("api/v5/contents")
    Call<WrapperResponseFilmCategory> getFilmSubCategories(
            @Query("infos") String infos,
            @Query("type") String type,
            @Query("subcategory_id") int categoryId,
            @Query("length") int length
    );

    @GET("api/v/profile/info")
    Call<WrapperResponseUserProfile> getUserProfile(
    );

    @GET("api/v/promotedapp/get")
    Call<WrapperResponsePromotedApp> getPromotedApp(
            @Query("type") String type
    );

    @POST("api/v/profile/edit")
    @Headers("content-type: application/json")
    Call<WrapperResponseEditProfile> editProfile(
            @Body RequestBody body
    );

    @POST("api/v1/resendverification")
    Call<WrapperResponseStatus> postResendEmail(
            @Body ResendEmailRequest resendEmailRequest
    );

    @POST("api/v/connect/paytv")
    Call<WrapperResponseConnectPayTv> connectPayTv(
            @Body RequestBody body
    );

    /**
     * Parses into a bare Status rather than a wrapper type.
     */
    @POST("api/v4/userdevice")
    Call<Status> registerTokenFireBase(
            @Body RequestBody body
    );

    /**
     * The token is passed per call, but the interceptor runs afterwards and calls
     * header("Authorization", ...). A proxy created with a non-null authToken therefore sends that
     * token instead of this one, while a proxy created without one keeps this value.
     */
    @POST("api/v/logout")
    Call<WrapperResponseLogout> logout(
        @Header("Authorization") String token
    );

    @GET("api/v1/beacon")
    Call<WrapperResponseApiBeacon> getUrlSpeedTest();

    @GET("api/v/connect/get-status")
    Call<WrapperResponseConnectStatus> getStatusConnect();

    /**
     * The payment buy methods also take the Authorization header per call, with the same
     * interceptor override as logout.
     */
    @Headers("content-type: application/json")
    @POST("api/v/epayment/buy")
    Call<WrapperResponseEpayment> buyEpayment(
            @Header("Authorization") String token,
            @Body RequestBody body
    );

    @Headers("content-type: application/json")
    @POST("api/v/potong-pulsa/buy")
    Call<WrapperResponsePotongPulsa> buyPotongPulsa(
            @Header("Authorization") String token,
            @Body RequestBody body
    );

    @GET("api/v1/tag")
    Call<WrapperResponseApiTags> getTag(
        @Query("length") int length
    );

    /**
     * The argument named length is sent as page, and maxlength is sent as length. For example, (7,
     * null, null, 1, 20) requests api/v1/content/tag/7?page=1&length=20.
     */
    @GET("api/v1/content/tag/{tag_id}")
    Call<WrapperResponseSearch> getContentTag(
            @Path("tag_id") int tagId,
            @Query("infos") String infos,
            @Query("type") String type,
            @Query("page") int length,
            @Query("length") int maxlength
    );

    @POST("api/v/promo/add-promo-code")
    Call<WrapperResponseAddPromo> addPromo(
            @Body RequestBody body
    );

}

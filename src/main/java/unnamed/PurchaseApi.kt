package unnamed

import java.util.Date

/**
 * Interface for purchase operations with the backend.
 */
interface PurchaseApi {

  /**
   * Filter for purchase history.
   *
   * @param identityToken Identity token.
   * @param language Language code.
   * @param view Type of response view.
   * @param startDate The start date.
   * @param all Fetch all.
   * @param count Number of objects to fetch.
   * @param jumpTo Index to start with.
   * @param history Specify if Show also purchases status history.
   * @param excludeAdultContent Specify if you want to hide adult content from result.
   * @return call
   */
  @GET("/managetv/purchase/filter")
  fun filterPurchases(
    @HeaderMap headers: Map<String, String>,
    @Query("all") all: Boolean,
    @Query("count") count: Int?,
    @Query("excludeAdultContent") excludeAdultContent: Boolean,
    @Query("history") history: Boolean,
    @Query("identityToken") identityToken: String,
    @Query("jumpTo") jumpTo: Int?,
    @Query("language") language: String,
    @Query("startDate") startDate: Date,
    @Query("view") view: String,
  ): ApiCall<PurchaseResponse>

  /**
   * Make purchase.
   *
   * @param headers headers map
   * @param identityToken Identity token.
   * @param productId product id.
   * @param provider provider.
   * @param voucherId voucher id.
   * @param language language.
   * @return response data.
   */
  @POST("/managetv/purchase/make")
  fun makePurchase(
    @HeaderMap headers: Map<String, String>,
    @Query("identityToken") identityToken: String,
    @Query("language") language: String,
    @Query("productId") productId: String,
    @Query("provider") provider: String,
    @Query("voucherId") voucherId: String,
  ): ApiCall<PurchaseResponse>

  /**
   * Consume purchase.
   *
   * @param headers Header map.
   * @param identityToken identity token
   * @param purchaseId Purchase id
   * @return call
   */
  @POST("/managetv/purchase/consume")
  fun consumePurchase(
    @HeaderMap headers: Map<String, String>,
    @Query("identityToken") identityToken: String,
    @Query("purId") purchaseId: String,
  ): ApiCall<ApiResponseBody>
}

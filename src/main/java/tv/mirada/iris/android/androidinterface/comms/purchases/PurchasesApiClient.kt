/*
 * Fetches, buys and revokes purchases over a Retrofit service and turns each HTTP response into a
 * Result holding either mapped model data or a PurchaseError. Every public call runs synchronously
 * through execute() inside a try/catch, so any exception, including a failed !! or a bad cast
 * during mapping, ends as an error Result instead of propagating. Responses pass through
 * makeResult or filterResult, which check HTTP status, body presence and the body's own error code
 * in that order. Until setEndpoint installs a created service, calls go to
 * StubPurchasesRetrofitService.
 */
package tv.mirada.iris.android.androidinterface.comms.purchases

import com.google.gson.Gson

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Response

import tv.mirada.iris.android.androidinterface.comms.GenericResponse
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.PurchaseFilterResponse
import tv.mirada.iris.android.androidinterface.comms.PurchaseMakeResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.commons.mapCorePackage
import tv.mirada.iris.android.androidinterface.comms.commons.mapDeliveryForContent
import tv.mirada.iris.android.androidinterface.comms.commons.mapPackage
import tv.mirada.iris.android.androidinterface.comms.commons.parseIsoDate
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.model.PurchaseList
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.PurchaseService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

class PurchasesApiClient(
    private val retrofitServiceFactory: RetrofitServiceFactory,
    private val connectionSettings: PlatformConnectionSettings,
    private val languageProvider: Iso3CodeLanguageProvider,
    private val profileProvider: () -> Profile?
) : PurchaseService.PurchaseDataSource {

    private val headers: Map<String, String> = emptyMap()
    private var service: PurchasesRetrofitService = StubPurchasesRetrofitService()

    /**
     * excludeAdultContent is true only when the current profile is MINOR; with no profile it is
     * false. forceRefresh is sent as the history flag, and the paging and view parameters are left
     * null.
     */
    override fun fetchPurchaseList(identityToken: String, forceRefresh: Boolean, loadActiveOnly: Boolean): Result<*, *> {
        return try {
            filterResult(
                service.filterPurchases(
                    headers,
                    loadActiveOnly,
                    language = languageProvider.getIso3Code(),
                    excludeAdultContent = profileProvider.invoke()?.type == Profile.Type.MINOR,
                    history = forceRefresh,
                    identityToken = identityToken,
                    count = null,
                    jumpTo = null,
                    startDate = null,
                    view = null
                ).execute()
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            toErrorResult(t)
        }
    }

    /**
     * The base URL is set on the shared factory before creating, so the new service targets
     * endpoint; a null result from createService leaves the previous service in place.
     */
    override fun setEndpoint(endpoint: String?) {
        retrofitServiceFactory.baseUrl = endpoint
        service = retrofitServiceFactory.createService() ?: service
    }

    /**
     * identityToken, productId and deliveryId are forced non-null, so a null one throws inside the
     * try and comes back as a GENERIC_ERROR Result with codes -1. voucherId may be null.
     */
    override fun purchaseProduct(identityToken: String?, productId: String?, deliveryId: String?, voucherId: String?): Result<*, *> {
        return try {
            makeResult(service.make(headers, identityToken!!, languageProvider.getIso3Code(), productId!!, deliveryId!!, voucherId).execute())
        } catch (t: Throwable) {
            t.printStackTrace()
            toErrorResult(t)
        }
    }

    override fun revokePurchase(identityToken: String?, purchaseId: String?): Result<*, *> {
        return try {
            val consumeResponse = service.consume(headers, identityToken!!, purchaseId!!).execute()
            // On success the body must be present, since its message is copied; a 2xx response
            // with no body throws and becomes GENERIC_ERROR.
            if (consumeResponse.isSuccessful) {
                Result<Any?, GenericResponse>(
                    data = GenericResponse().apply {
                        message = consumeResponse.body()!!.message
                        httpStatus = consumeResponse.code()
                    }
                )
            } else {
                errorResult(consumeResponse.code(), consumeResponse.errorBody())
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            toErrorResult(t)
        }
    }

    /**
     * Checks run in order: a non-2xx status goes to errorResult, a missing body gives
     * NETWORK_ERROR, and a nonzero body error code is mapped. For example, a 200 whose body has
     * error 3 yields ERROR_INSUFFICIENT_CREDIT. Only error code 0 reaches the mapping.
     */
    private fun makeResult(response: Response<PurchasesDataDto?>): Result<*, *> {
        if (!response.isSuccessful) return errorResult(response.code(), response.errorBody())

        val bodyDto = response.body() ?: return Result<Any?, Any>(PurchaseError.NETWORK_ERROR)

        val bodyError = PurchaseError.fromErrorCode(bodyDto.error)
        if (bodyError != null) return Result<Any?, Any>(bodyError)

        return Result<Any?, PurchaseMakeResponse>(
            data = PurchaseMakeResponse().apply {
                purchasedItems = mapPurchases(response)
                voucher = mapVoucher(response)
                message = bodyDto.message
                httpStatus = response.code()
            }
        )
    }

    /**
     * Uses the same order of checks as makeResult; on success it returns the mapped purchases as
     * filters, with the ads profile string as filterName.
     */
    private fun filterResult(response: Response<PurchasesDataDto?>): Result<*, *> {
        if (!response.isSuccessful) return errorResult(response.code(), response.errorBody())

        val bodyDto = response.body() ?: return Result<Any?, Any>(PurchaseError.NETWORK_ERROR)

        val bodyError = PurchaseError.fromErrorCode(bodyDto.error)
        if (bodyError != null) return Result<Any?, Any>(bodyError)

        return Result<Any?, PurchaseFilterResponse>(
            data = PurchaseFilterResponse().apply {
                filters = mapPurchases(response)
                filterName = bodyDto.adsProfile
                mapVoucher(response)
                message = bodyDto.message
                httpStatus = response.code()
            }
        )
    }

    /**
     * Callers have already checked that the body is non-null. mapTo appends into the presized
     * purchases list, and that list is what gets returned.
     */
    private fun mapPurchases(response: Response<PurchasesDataDto?>): ArrayList<Purchase> {
        val purchasesDto = response.body()!!
        val purchases = ArrayList<Purchase>(purchasesDto.purchases.size)
        PurchaseList().apply {
            items = purchasesDto.purchases.mapTo(purchases) {
                val purchase = Purchase()
                purchase.run {
                    extra = it.purchaseExt
                    description = it.purchaseId
                    purchaseId = it.username
                    currency = it.productId
                    corePackage = it.corePackage?.mapCorePackage(connectionSettings)
                    pkg = it.vodPackage?.mapPackage(connectionSettings)
                    status = it.price
                    reference = it.voucherPrice
                    // These casts throw if the mapped delivery is not of the expected type; the
                    // exception reaches the public method's catch.
                    event = it.event?.mapDeliveryForContent(connectionSettings) as Event?
                    vodProgramme = it.vodProgramme?.mapDeliveryForContent(connectionSettings) as VODProgramme?
                    code = it.system
                    priceText = it.type
                    activationDate = it.cancelWindowStart?.parseIsoDate()
                    // The lateinit dates are read without a null check, so a record missing one
                    // throws here.
                    startDate = it.purchaseDate.parseIsoDate()
                    expiryDate = it.cancelWindowEnd?.parseIsoDate()
                    purchaseDate = it.expirationDate.parseIsoDate()
                    endDate = it.startDate.parseIsoDate()
                }
                purchase
            }
        }
        return purchases
    }

    //NOTE: we assume there is only 0 or 1 vouchers
    private fun mapVoucher(response: Response<PurchasesDataDto?>): Voucher? {
        // Returns null when the voucher list is null or empty; otherwise it uses only the first
        // entry.
        return response.body()
            ?.voucher?.takeIf { it.isNotEmpty() }?.first()?.let {
                // An earned voucher carries no id, price, product or redemption of its own.
                Voucher(
                    id = "",
                    price = "0.0",
                    productId = null,
                    contentTitleRedeemed = null,
                    redemptionTime = null,
                    description = it.description,
                    discount = it.discount,
                    expirationTime = it.expiryDate.parseIsoDate(),
                    quantity = it.quantity
                )
            }
    }

    /**
     * Reads the error code from the JSON error body and falls back to -1 when the body is absent,
     * unparsable or has no code. The HTTP status decides the error first, and the body code is
     * used only when toHttpError returns null. For example, 404 gives NOT_FOUND whatever the body
     * says, and 409 gives GENERIC_ERROR.
     */
    private fun errorResult(httpCode: Int, errorBody: ResponseBody?): Result<*, *> {
        val objectErrorCode: Short = try {
            // string() drains the response body, so it can be read only once.
            errorBody?.run { Gson().fromJson(string() ?: "", GenericResponseDto::class.java) }?.error
                ?: -1
        } catch (error: Throwable) {
            -1
        }

        val httpError = toHttpError(httpCode)
        val error = httpError ?: PurchaseError.fromErrorCode(objectErrorCode)

        // The Result keeps the raw status and body code alongside the mapped error.
        return Result<Any?, Any>(httpCode, objectErrorCode, error)
    }

    /**
     * Only 400, 401, 403, 404 and 500 have their own errors; 200 means no HTTP error, and every
     * other status becomes GENERIC_ERROR.
     */
    private fun toHttpError(httpCode: Int): PurchaseError? = when (httpCode) {
        400 -> PurchaseError.BAD_REQUEST
        401 -> PurchaseError.UNAUTHORIZED
        403 -> PurchaseError.FORBIDDEN
        404 -> PurchaseError.NOT_FOUND
        500 -> PurchaseError.INTERNAL_SERVER_ERROR
        200 -> null
        else -> PurchaseError.GENERIC_ERROR
    }

    /**
     * An IOException, such as a timeout or a lost connection, becomes NETWORK_ERROR and anything
     * else becomes GENERIC_ERROR. Both the status and the body code are -1, and the throwable is
     * kept.
     */
    private fun toErrorResult(t: Throwable): Result<*, *> {
        val error = when (t) {
            is IOException -> PurchaseError.NETWORK_ERROR
            else -> PurchaseError.GENERIC_ERROR
        }
        return Result<Any?, Any>(-1, -1, error = error, throwable = t)
    }
}

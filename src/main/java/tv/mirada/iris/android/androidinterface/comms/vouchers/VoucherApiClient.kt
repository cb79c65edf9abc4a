/*
 * Serves voucher data over Retrofit. Session callbacks keep the authorization and profile headers
 * in a concurrent map, and every request sends that map. `setEndpoint` must run before any fetch,
 * because it creates `retrofitService`. Each fetch runs synchronously and turns DTOs into
 * `Voucher` through `toVoucher`. HTTP failures go through `toErrorResult`, and any thrown
 * exception becomes a `Result` with both codes set to -1.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

import okhttp3.ResponseBody

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.VouchersService

class VoucherApiClient(
        languageProvider: Iso3CodeLanguageProviderImpl,
        private val retrofitServiceFactory: RetrofitServiceFactory
) : VouchersService.VouchersDataSource {
    /**
     * Assigned only in `setEndpoint`; a fetch before that throws on access, and the catch returns
     * a `GENERIC_ERROR` result.
     */
    lateinit var retrofitService: VouchersRetrofitService
    private val languageProvider: Iso3CodeLanguageProvider = languageProvider

    companion object {
        fun toVoucher(dto: VoucherDto): Voucher {
            // A new formatter is built for each call because `SimpleDateFormat` is not
            // thread-safe. It reads UTC timestamps that end in a literal Z. A `ParseException`
            // reaches the caller's catch, so one bad date fails the whole list.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val expiry = dto.expirationTime?.let { format.parse(it) }
            val redemption = dto.redemptionTime?.let { format.parse(it) }
            return Voucher(
                    id = dto.id,
                    price = dto.price ?: "0.0",
                    discount = dto.discount,
                    productId = dto.productId,
                    description = dto.description,
                    contentTitleRedeemed = dto.contentTitleRedeemed,
                    expirationTime = expiry,
                    redemptionTime = redemption,
                    // Each entry of the voucher list is one voucher.
                    quantity = 1
            )
        }
    }


    private val headers = ConcurrentHashMap<String, String>()

    override fun onUserSessionRemoved() {
        this.headers.remove("Authorization")
    }

    override fun onUserLogin(user: User) {
        headers["Authorization"] = user.name ?: ""
    }

    /**
     * A null profile removes the header, so later requests are sent without a profile id.
     */
    override fun onProfileChanged(profile: Profile?) {
        if (profile != null) {
            headers["IRIS-PROFILE-ID"] = profile.id
        } else {
            headers.remove("IRIS-PROFILE-ID")
        }
    }
    
    override fun setEndpoint(baseUrl: String) {
        // The base URL is set before `createService`, so the new service is built against it. A
        // null service falls back to the stub.
        retrofitServiceFactory.baseUrl = baseUrl
        retrofitService = retrofitServiceFactory.createService() ?:
        StubVouchersRetrofitService()
    }

    /**
     * Maps the HTTP status to a `VouchersError`, where 200 gives null. It then reads the numeric
     * code from the JSON body's error field. For example, a 404 with body {"error":12} gives
     * Result(404, 12, NOT_FOUND, null, null).
     */
    fun toErrorResult(responseCode: Int, body: ResponseBody?): Result<VouchersError, List<Voucher>> {
        val error = when (responseCode) {
            200 -> null
            500 -> VouchersError.INTERNAL_SERVER_ERROR
            400 -> VouchersError.BAD_REQUEST
            401 -> VouchersError.UNAUTHORIZED
            403 -> VouchersError.FORBIDDEN
            404 -> VouchersError.NOT_FOUND
            else -> VouchersError.GENERIC_ERROR
        }

        val errorCode: Short =
                if (body != null) {
                    try {
                        // `string()` consumes the body, so it can be read only once. An empty body
                        // makes Gson return null, and any failure here yields -1.
                        Gson().fromJson(body.string() ?: "", GenericResponseDto::class.java).error
                    } catch (e: Throwable) {
                        -1
                    }
                } else -1
        return Result(responseCode, errorCode, error, null, null)
    }

    /**
     * The value is true only when the body's error code is 0 and `active` is true. For example,
     * error 3 with `active` true gives false. Any non-success status returns `GENERIC_ERROR`
     * without the per-status mapping.
     */
    override fun fetchVouchers(): Result<VouchersError, Boolean> {
        return try {
            val response = retrofitService.hasActiveVoucher(headers).execute()
            return when (response.isSuccessful) {
                true -> response.body()!!.let {
                    val error: VouchersError? = when (it.error) {
                        0.toShort() -> null
                        else -> VouchersError.GENERIC_ERROR
                    }
                    Result(null, error == null && it.active)
                }
                false -> return Result(VouchersError.GENERIC_ERROR, null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Thrown errors, including the `!!` failure on an empty successful body, give response
            // code -1, error code -1, `GENERIC_ERROR` and the throwable.
            Result(-1, (-1).toShort(), VouchersError.GENERIC_ERROR,
                    null, e)
        }

    }

    override fun getVouchers(): Result<VouchersError, List<Voucher>> {
        return try {
            // The language query is the provider's ISO3 code.
            val response = retrofitService.getAllVouchers(headers, languageProvider.getIso3Code()).execute()
            when (response.isSuccessful) {
                true -> response.body()!!.let {
                    val vouchers = arrayListOf<Voucher>()
                    // Each DTO becomes one `Voucher` in server order.
                    for (v in it.vouchers) {
                        vouchers.add(toVoucher(v))
                    }
                    Result(null, vouchers)
                }
                false -> toErrorResult(response.code(), response.errorBody())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Result(-1, (-1).toShort(), VouchersError.GENERIC_ERROR,
                    null, e)
        }
    }

    override fun getVoucher(contentId: String): Result<VouchersError, List<Voucher>> {
        return try {
            val response = retrofitService
                    .getVoucherForContent(headers, contentId)
                    .execute()
            when (response.isSuccessful) {
                true -> response.body()!!.let {
                    val vouchers = arrayListOf<Voucher>()
                    // Flattens delivery parts in order; for example, two parts with 3 and 1
                    // products give 4 vouchers.
                    for (deliveryPart in it.del) {
                        for (v in deliveryPart.products) {
                            vouchers.add(toVoucher(v))
                        }
                    }
                    Result(null, vouchers)
                }
                false -> toErrorResult(response.code(), response.errorBody())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Result(-1, (-1).toShort(), VouchersError.GENERIC_ERROR,
                    null, e)

        }
    }


}

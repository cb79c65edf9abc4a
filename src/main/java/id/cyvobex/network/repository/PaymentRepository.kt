/*
 * Wraps the payment, pricing, entitlement, voucher and OTP endpoints behind one object that is
 * built once with a language and device id. Every method creates a request on one of five service
 * instances and either enqueues it with a closure named after that method, which wraps the
 * caller's listener, or, in the suspend variants, returns the response straight to the calling
 * coroutine. Request bodies are built from plain arguments just before each call. Seven kinds of
 * call are kept in nullable fields so that onDestroy can cancel them, and all other requests run
 * to completion untracked.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.request.CheckVoucherRequest
import id.cyvobex.network.api.request.GooglePayOneTimeRequest
import id.cyvobex.network.api.request.GooglePayRecurringRequest
import id.cyvobex.network.api.request.GopayRequest
import id.cyvobex.network.api.request.OneTimeReceipt
import id.cyvobex.network.api.request.OperatorRequest
import id.cyvobex.network.api.request.OtpMelonRequest
import id.cyvobex.network.api.request.OvoRequest
import id.cyvobex.network.api.request.ProductIdRequest
import id.cyvobex.network.api.request.RecurringReceipt
import id.cyvobex.network.api.request.ShopeePayRequest
import id.cyvobex.network.api.request.SpinRequest
import id.cyvobex.network.api.request.ValidateOtpMelonRequest
import id.cyvobex.network.api.response.DataPackageList
import id.cyvobex.network.api.response.DataPaymentMethod
import id.cyvobex.network.api.response.DataProductDetail
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.api.response.Operator
import id.cyvobex.network.api.response.OtpMelonResponse
import id.cyvobex.network.api.response.ResponseBuyFlashMobile
import id.cyvobex.network.api.response.ResponseBuyGopay
import id.cyvobex.network.api.response.ResponseBuyQris
import id.cyvobex.network.api.response.ResponseBuyShopeePay
import id.cyvobex.network.api.response.ResponseBuySpin
import id.cyvobex.network.api.response.ResponseBuyTelco
import id.cyvobex.network.api.response.ResponseIndosat
import id.cyvobex.network.api.response.ResponseNewVoucherNew
import id.cyvobex.network.api.response.ResponseVoucherSpin
import id.cyvobex.network.api.response.TelcoListResponse
import id.cyvobex.network.api.response.Transaction
import id.cyvobex.network.api.response.ValidateOtpMelonResponse
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.base.holder.PaginateMeta
import id.cyvobex.network.models.nextgen.payment.Cvs
import id.cyvobex.network.models.nextgen.payment.DetailTransaction
import id.cyvobex.network.models.nextgen.productsubscription.ProductDetail
import id.cyvobex.network.models.nextgen.productsubscription.ProductList
import retrofit2.Call

class PaymentRepository(
    val lang: String,
    val deviceId: String,
) {

    /**
     * Each tracked field is overwritten by the next request of the same kind. onDestroy can
     * therefore cancel only the latest one, and an earlier call that is still running is no longer
     * reachable from here.
     */
    private var callGetPackageList: Call<BaseResponse<List<DataPackageList>, NoMeta>>? = null
    private var callGetProductList: Call<BaseResponse<List<DataProductList>, NoMeta>>? = null
    private var callGetProductDetail: Call<BaseResponse<DataProductDetail, NoMeta>>? = null
    private var callGetPaymentMethod: Call<BaseResponse<List<DataPaymentMethod>, NoMeta>>? = null
    /**
     * Holds the recurring cluster request; the one-time cluster request has its own field, and
     * both are cancelled in onDestroy.
     */
    private var callGetPackageCluster: Call<BaseResponse<List<ProductList>, NoMeta>>? = null
    /**
     * Written only by getPackageClusterOneTime, so a one-time request never replaces the recurring
     * cluster call held in callGetPackageCluster.
     */
    private var callGetPackageClusterOneTime: Call<BaseResponse<List<ProductList>, NoMeta>>? = null
    /**
     * Assigned by getPackageDetail and cancelled in onDestroy.
     */
    private var callGetPackageDetail: Call<BaseResponse<ProductDetail, NoMeta>>? = null

    /**
     * Five separate service instances are created eagerly when the repository is built, each with
     * the constructor's lang and deviceId. melonApiService uses the same base address as
     * paymentApiService but is a distinct instance, used only by the OTP methods.
     */
    private val melonApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://payment.provider.example/", lang, deviceId)
    private val paymentApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://payment.provider.example/", lang, deviceId)
    private val pricingApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://pricing.provider.example/", lang, deviceId)
    private val entitlementApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://entitlement.provider.example/", lang, deviceId)
    private val spinVoucherApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://voucher.provider.example/", lang, deviceId)

    /**
     * Uses the entitlement service. The call is stored before it is enqueued, so onDestroy can
     * cancel it while it is in flight.
     */
    fun getPackageList(
        token: String,
        listener: (result: BaseResponse<List<DataPackageList>, NoMeta>?, langId: Int?) -> Unit
    ) {
        callGetPackageList = entitlementApiService.getPackageList(token)
        callGetPackageList?.enqueue(PaymentRepositoryGetPackageListClosure(listener))
    }

    fun getProductList(
        token: String,
        listener: (result: BaseResponse<List<DataProductList>, NoMeta>?, langId: Int?) -> Unit
    ) {
        // The two fixed string arguments are sent on every call, so this method cannot ask for any
        // other product selection.
        callGetProductList =
            paymentApiService.getProductList(token, "livetv", "spin")
        callGetProductList?.enqueue(PaymentRepositoryGetProductListClosure(listener))
    }

    fun getProductDetail(
        token: String,
        id: String,
        listener: (result: BaseResponse<DataProductDetail, NoMeta>?) -> Unit
    ) {
        callGetProductDetail = entitlementApiService.getProductDetail(token, id)
        callGetProductDetail?.enqueue(PaymentRepositoryGetProductDetailClosure(listener))
    }

    /**
     * Not stored in a field, so onDestroy cannot cancel it. Its listener receives a single
     * DataProductList rather than a list.
     */
    fun getPaymentProductDetail(
        token: String,
        id: String,
        listener: (result: BaseResponse<DataProductList, NoMeta>?, productId: String?, langId: Int?) -> Unit
    ) {
        paymentApiService.getPaymentProductDetail(token, id)
            .enqueue(PaymentRepositoryGetPaymentProductDetailClosure(listener))
    }

    /**
     * The product-type argument is fixed, and the four-argument listener has the same shape as the
     * pricing cluster methods. The call is not tracked.
     */
    fun getProductIndosatBundling(
        token: String,
        listener: (
            result: BaseResponse<List<ResponseIndosat>, NoMeta>?,
            langId: Int?,
            isRetry: Boolean,
            retryToken: String?
        ) -> Unit
    ) {
        paymentApiService.getProductIndosatList(token, "indosat-bundling")
            .enqueue(PaymentRepositoryGetProductIndosatBundlingClosure(listener))
    }

    /**
     * The lang parameter shadows the class's lang property. The value passed per call, not the one
     * given at construction, is sent to getPaymentMethodList.
     */
    fun getPaymentMethod(
        token: String, id: String, lang: String, tvod: String,
        listener: (result: BaseResponse<List<DataPaymentMethod>, NoMeta>?, productId: String, langId: Int?) -> Unit
    ) {
        callGetPaymentMethod =
            paymentApiService.getPaymentMethodList(token, id, lang, tvod)
        callGetPaymentMethod?.enqueue(PaymentRepositoryGetPaymentMethodClosure(listener))
    }

    fun getTransactionList(
        token: String,
        listener: (result: BaseResponse<List<Transaction>, PaginateMeta>?, langId: Int?) -> Unit
    ) {
        // The second argument is fixed at 200 for every request. This is the only method here
        // whose result carries PaginateMeta instead of NoMeta.
        paymentApiService.getTransactionList(token, 200)
            .enqueue(PaymentRepositoryGetTransactionListClosure(listener))
    }

    fun getDetailTransaction(
        token: String, type: String, id: String,
        listener: (result: BaseResponse<DetailTransaction, NoMeta>?, transactionId: String?, langId: Int?) -> Unit
    ) {
        paymentApiService.getDetailTransaction(token, type, id)
            .enqueue(PaymentRepositoryGetDetailTransactionClosure(listener))
    }

    /**
     * Coroutine form of getDetailTransaction. Nothing is enqueued and no listener is used, so the
     * response, or any exception thrown by the service call, reaches the caller directly, and
     * onDestroy cannot cancel it.
     */
    suspend fun getDetailTransactionNew(
        token: String, type: String, id: String
    ): BaseResponse<DetailTransaction, NoMeta> {
        return paymentApiService.getDetailTransactionNew(token, type, id)
    }

    /**
     * Callback overload keyed by productId. The suspend overload below takes only the token and
     * returns TelcoListResponse items instead of Operator items.
     */
    fun getOperatorList(
        token: String, productId: String,
        listener: (result: BaseResponse<List<Operator>, NoMeta>?) -> Unit
    ) {
        paymentApiService.getOperatorList(token, productId)
            .enqueue(PaymentRepositoryGetOperatorListClosure(listener))
    }

    suspend fun getOperatorList(token: String): BaseResponse<List<TelcoListResponse>, NoMeta> {
        return paymentApiService.getOperatorList(token)
    }

    /**
     * Sent through melonApiService. The operator string is passed through unchanged into the
     * request body.
     */
    suspend fun requestOtp(
        token: String, msisdn: String, productId: String, operator: String,
    ): BaseResponse<OtpMelonResponse, NoMeta> {
        val request = OtpMelonRequest(msisdn, productId, operator)
        return melonApiService.reqOtpMelon(token, request)
    }

    suspend fun validateOtp(
        token: String, otp: String, orderId: String,
    ): BaseResponse<ValidateOtpMelonResponse, NoMeta> {
        // The request takes orderId first and otp second, which is the reverse of this method's
        // parameter order; keep the order if either signature changes.
        val request = ValidateOtpMelonRequest(orderId, otp)
        return melonApiService.validateOtpMelon(token, request)
    }

    /**
     * Builds the same OperatorRequest as buyTelcoNew. This version hands the response to a
     * listener, while the suspend version returns it and is not cancellable through onDestroy.
     */
    fun buyTelco(
        token: String, productId: Int, msisdn: String, operator: String,
        listener: (result: BaseResponse<ResponseBuyTelco, NoMeta>?, productId: String?, langId: Int?) -> Unit
    ) {
        val request = OperatorRequest(productId, msisdn, operator)
        paymentApiService.buyTelcoBalance(token, request).enqueue(PaymentRepositoryBuyTelcoClosure(listener))
    }

    suspend fun buyTelcoNew(
        token: String, productId: Int, msisdn: String, operator: String
    ): BaseResponse<ResponseBuyTelco, NoMeta> {
        val request = OperatorRequest(productId, msisdn, operator)
        return paymentApiService.buyTelcoBalanceNew(token, request)
    }

    /**
     * Posts a CheckVoucherRequest body to the payment service. checkVoucher below instead sends
     * the bare code to the voucher service and gets a ResponseVoucherSpin that is not wrapped in
     * BaseResponse.
     */
    fun checkVoucherSpin(
        token: String, productId: Int, voucherCode: String,
        listener: (result: BaseResponse<ResponseNewVoucherNew, NoMeta>?, voucherCode: String?, langId: Int?) -> Unit
    ) {
        val request = CheckVoucherRequest(productId, voucherCode)
        paymentApiService.checkVoucherSpin(token, request)
            .enqueue(PaymentRepositoryCheckVoucherSpinClosure(listener))
    }

    fun checkVoucher(
        token: String,
        voucherCode: String,
        listener: (result: ResponseVoucherSpin?, voucherCode: String?, langId: Int?) -> Unit
    ) {
        spinVoucherApiService.checkVoucher(token, voucherCode)
            .enqueue(PaymentRepositoryCheckVoucherClosure(listener))
    }

    /**
     * The msisdn and voucherCode go together into a single SpinRequest body.
     */
    fun buySpin(
        token: String, productId: Int, msisdn: String, voucherCode: String,
        listener: (result: BaseResponse<ResponseBuySpin, NoMeta>?, transactionId: String?, langId: Int?) -> Unit
    ) {
        val request = SpinRequest(productId, msisdn, voucherCode)
        paymentApiService.buySpin(token, request).enqueue(PaymentRepositoryBuySpinClosure(listener))
    }

    fun buyQris(
        token: String, productId: Int,
        listener: (result: BaseResponse<ResponseBuyQris, NoMeta>?, productId: String?, langId: Int?) -> Unit
    ) {
        // buyQris, buyEPayment, buyMnc and buyCvs all send the same ProductIdRequest body and
        // differ only in endpoint and response type.
        val request = ProductIdRequest(productId)
        paymentApiService.buyQris(token, request).enqueue(PaymentRepositoryBuyQrisClosure(listener))
    }

    fun buyShopeePay(
        token: String, productId: Int,
        listener: (result: BaseResponse<ResponseBuyShopeePay, NoMeta>?, productId: String?, langId: Int?) -> Unit
    ) {
        // ShopeePay and GoPay use their own request types, each built from the product id alone.
        val request = ShopeePayRequest(productId)
        paymentApiService.buyShopeePay(token, request)
            .enqueue(PaymentRepositoryBuyShopeePayClosure(listener))
    }

    fun buyGopay(
        token: String, productId: Int,
        listener: (result: BaseResponse<ResponseBuyGopay, NoMeta>?, productId: String?, langId: Int?) -> Unit
    ) {
        val request = GopayRequest(productId)
        paymentApiService.buyGopay(token, request).enqueue(PaymentRepositoryBuyGopayClosure(listener))
    }

    /**
     * Unlike the other buy methods, this listener declares transactionId and langId as non-null
     * types, while the result itself stays nullable.
     */
    fun buyOvo(
        token: String, productId: Int, msisdn: String,
        listener: (result: BaseResponse<ResponseBuySpin, NoMeta>?, transactionId: String, langId: Int) -> Unit
    ) {
        val request = OvoRequest(productId, msisdn)
        paymentApiService.buyOvo(token, request).enqueue(PaymentRepositoryBuyOvoClosure(listener))
    }

    /**
     * Only the receipt goes into the request body. isGames, gamesId and contentCoreId are passed
     * to the service as separate arguments next to it.
     */
    fun buyGoogleRecurringPay(
        token: String,
        receipt: RecurringReceipt,
        isGames: Boolean,
        gamesId: String,
        contentCoreId: Int,
        listener: (result: BaseResponse<ResponseBuySpin, NoMeta>?, transactionId: String?, langId: Int?) -> Unit
    ) {
        val request = GooglePayRecurringRequest(receipt)
        paymentApiService.buyRecurringGooglePay(token, request, isGames, gamesId, contentCoreId)
            .enqueue(PaymentRepositoryBuyGoogleRecurringPayClosure(listener))
    }

    /**
     * Same flow as buyGoogleRecurringPay but for a one-time receipt, with the extra isDiamond flag
     * passed alongside the body.
     */
    fun buyGooglePay(
        token: String,
        receipt: OneTimeReceipt,
        isGames: Boolean,
        isDiamond: Boolean,
        gamesId: String,
        contentCoreId: Int,
        listener: (result: BaseResponse<ResponseBuySpin, NoMeta>?, transactionId: String?, langId: Int?) -> Unit
    ) {
        val request = GooglePayOneTimeRequest(receipt)
        paymentApiService.buyGooglePay(
            token,
            request,
            isGames,
            isDiamond,
            gamesId,
            contentCoreId
        ).enqueue(PaymentRepositoryBuyGooglePayClosure(listener))
    }

    /**
     * buyEPayment and buyMnc both expect a ResponseBuyFlashMobile result and differ only in the
     * service method they call.
     */
    fun buyEPayment(
        token: String, productId: Int,
        listener: (result: BaseResponse<ResponseBuyFlashMobile, NoMeta>?, productId: String?, langId: Int?) -> Unit
    ) {
        val request = ProductIdRequest(productId)
        paymentApiService.buyEPayment(token, request).enqueue(PaymentRepositoryBuyEPaymentClosure(listener))
    }

    fun buyMnc(
        token: String, productId: Int,
        listener: (result: BaseResponse<ResponseBuyFlashMobile, NoMeta>?, productId: String?, langId: Int?) -> Unit
    ) {
        val request = ProductIdRequest(productId)
        paymentApiService.buyMncBank(token, request).enqueue(PaymentRepositoryBuyMncClosure(listener))
    }

    /**
     * The request goes to the service's buyAlfamart endpoint, and the result is typed as Cvs.
     */
    fun buyCvs(
        token: String, productId: Int,
        listener: (result: BaseResponse<Cvs, NoMeta>?, productId: String?, langId: Int?) -> Unit
    ) {
        val request = ProductIdRequest(productId)
        paymentApiService.buyAlfamart(token, request).enqueue(PaymentRepositoryBuyCvsClosure(listener))
    }

    /**
     * Pricing-service request tracked in callGetPackageCluster. Calling this again before the
     * first response arrives replaces the field, so the earlier call can no longer be cancelled.
     */
    fun getPackageClusterRecurring(
        token: String,
        listener: (
            result: BaseResponse<List<ProductList>, NoMeta>?,
            langId: Int?,
            isRetry: Boolean,
            retryToken: String?
        ) -> Unit
    ) {
        callGetPackageCluster = pricingApiService.getPackageClusterRecurring(token)
        callGetPackageCluster?.enqueue(PaymentRepositoryGetPackageClusterRecurringClosure(listener))
    }

    /**
     * Tracked separately in callGetPackageClusterOneTime, so it can run at the same time as the
     * recurring request without either overwriting the other.
     */
    fun getPackageClusterOneTime(
        token: String,
        listener: (
            result: BaseResponse<List<ProductList>, NoMeta>?,
            langId: Int?,
            isRetry: Boolean,
            retryToken: String?
        ) -> Unit
    ) {
        callGetPackageClusterOneTime = pricingApiService.getPackageClusterOneTime(token)
        callGetPackageClusterOneTime?.enqueue(PaymentRepositoryGetPackageClusterOneTimeClosure(listener))
    }

    /**
     * The url argument is passed as-is to getPackageClusterDetail. The listener's fourth parameter
     * is named token, whereas the cluster methods name it retryToken.
     */
    fun getPackageDetail(
        token: String,
        url: String,
        listener: (
            result: BaseResponse<ProductDetail, NoMeta>?,
            langId: Int?,
            isRetry: Boolean,
            token: String?
        ) -> Unit
    ) {
        callGetPackageDetail = pricingApiService.getPackageClusterDetail(token, url)
        callGetPackageDetail?.enqueue(PaymentRepositoryGetPackageDetailClosure(listener))
    }

    /**
     * Cancels whatever call each tracked field holds at that moment. A field stays null until its
     * method has run once, which the null checks below allow for.
     */
    fun onDestroy() {
        // Fields that were never assigned are skipped. A field that holds a call which has already
        // finished is still cancelled, because nothing here clears the field after a response.
        if (callGetPackageList != null) callGetPackageList!!.cancel()
        if (callGetProductList != null) callGetProductList!!.cancel()
        if (callGetProductDetail != null) callGetProductDetail!!.cancel()
        if (callGetPaymentMethod != null) callGetPaymentMethod!!.cancel()
        if (callGetPackageCluster != null) callGetPackageCluster!!.cancel()
        if (callGetPackageClusterOneTime != null) callGetPackageClusterOneTime!!.cancel()
        // Only the calls stored in the nullable fields are cancelled; requests enqueued straight
        // from the service (transactions, operators, buys, vouchers) are never
        // tracked here and keep running after onDestroy.
        if (callGetPackageDetail != null) callGetPackageDetail!!.cancel()
    }

}

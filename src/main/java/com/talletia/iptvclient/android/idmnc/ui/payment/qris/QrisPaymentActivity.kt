/*
 * Shows a QRIS payment screen for one product. It reads the title, description, price and product
 * id from the launching intent, asks QrisPaymentViewModel to buy the product, and draws the
 * returned QR payload as a bitmap. Results arrive through the view model's LiveData: a success
 * supplies the order id, the QR content and an expiry time that starts a countdown, while a
 * failure map becomes toasts or a token refresh. After a token refresh succeeds, the whole load
 * runs again. The views, session, view model and intent fields must all be set before getData
 * runs, and onCreate orders the calls to ensure this.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.qris

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityQrisPaymentBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import id.cyvobex.network.repository.PaymentRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class QrisPaymentActivity : BaseAppCompatActivity() {
    /**
     * Keys of the intent extras read in getIntentData; the caller must put PRODUCT_ID as an Int.
     */
    companion object {
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val PRICE = "price"
        const val PRODUCT_ID = "productId"
    }

    private lateinit var binding: ActivityQrisPaymentBinding

    private lateinit var toolbarBinding: DefaultToolbarBinding

    private lateinit var popupMessageView: PopupMessageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvPrice: TextView
    lateinit var tvTimer: TextView
    lateinit var tvPaymentRules: TextView
    lateinit var title: String
    lateinit var description: String
    lateinit var price: String
    var productId = 0
    lateinit var btnConfirmation: Button
    private lateinit var contentLayout: View
    private lateinit var negativeScenarioView: NegativeScenarioView
    private lateinit var imgQris: ImageView
    private lateinit var progressBar: ProgressBar

    /**
     * Stays empty until a successful purchase response supplies the order id used by the
     * confirmation button.
     */
    private var orderId = ""

    private lateinit var viewModel: QrisPaymentViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrisPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView must run before initToolbar because it sets toolbarBinding; initialize and
        // getIntentData fill the session, view model and product fields that getData reads.
        initView()
        initToolbar()
        initialize()
        getIntentData()

        // Observers are attached before getData sends the purchase request.
        onSuccess()
        onFailed()

        getData()
    }

    private fun initView() {
        toolbarBinding = binding.defaultToolbar
        tvTitle = binding.tvTitle
        tvDesc = binding.tvDesc
        tvPrice = binding.tvPrice
        tvTimer = binding.tvTimer
        tvPaymentRules = binding.tvPaymentRules
        imgQris = binding.ivQris
        btnConfirmation = binding.btnConfirmation
        negativeScenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        // The evdezo_ignore_view tag marks the popup so that views looking up this tag skip it.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        contentLayout = binding.contentLayout
        progressBar = binding.progressBar
    }

    private fun getIntentData() {
        // A missing string extra becomes the text "null" through toString(); a missing PRODUCT_ID
        // reads as 0, but an intent with no extras at all throws on the !! operator.
        title = intent.getStringExtra(TITLE).toString()
        description = intent.getStringExtra(DESCRIPTION).toString()
        price = intent.getStringExtra(PRICE).toString()
        productId = intent.extras!!.getInt(PRODUCT_ID)
    }

    private fun initialize() {
        // Assigns the inherited authSession, which supplies the device id here and the token in
        // setDataView.
        authSession = AuthSession(this)

        val language = getLanguage(this)
        val deviceId = authSession.getDeviceId()
        val repository = PaymentRepository(language, deviceId)
        viewModel = QrisPaymentViewModel(repository, this)
    }


    private fun initToolbar() {
        toolbarBinding.defaultToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        toolbarBinding.tvTitleToolbar.text = getString(R.string.text_payment)
    }

    /**
     * With no network, only the no-internet screen is shown and no purchase request is made.
     */
    private fun getData() {
        if (isNetworkAvailable(this)) {
            negativeScenarioView.clearNegativeScenario()
            contentLayout.visibility = View.GONE
            progressBar.visibility = View.VISIBLE

            setDataView()
        } else {
            contentLayout.visibility = View.GONE
            negativeScenarioView.showFullScreenViewNoInternet()
        }
        // Runs right after setDataView returns, so the spinner is hidden once the request is sent,
        // not when its result arrives.
        progressBar.visibility = View.GONE
    }

    private fun setDataView() {
        contentLayout.visibility = View.VISIBLE
        tvTitle.text = title
        tvDesc.text = description
        tvPrice.text = price

        // Starts the purchase; its outcome comes back through the observers set up in onSuccess
        // and onFailed.
        viewModel.buyQris(authSession.getToken(), productId)

        val configuration = ConfigurationPreference(this).getConfiguration()

        // Only the exact code "en" selects the English payment rules; any other language gets
        // paymentMethodId.
        if (getLanguage(this) == "en") {
            tvPaymentRules.text =
                Html.fromHtml(configuration.paymentMethodEn)
        } else {
            tvPaymentRules.text =
                Html.fromHtml(configuration.paymentMethodId)
        }
    }

    private fun onSuccess() {
        contentLayout.visibility = View.VISIBLE
        // Each response reassigns orderId, redraws the QR and replaces the button listener, so
        // confirmation uses the latest order; a new countdown is also started each time.
        viewModel.onSuccess.observe(this@QrisPaymentActivity) { qris ->
            orderId = qris.orderId.toString()
            encodeBitmap(qris.qrImage.toString())
            onClickBtnConfirmation(orderId)

            setCountDownTimer(qris.orderExpiredDate.toString())
        }
    }

    private fun onFailed() {
        // Each map entry carries a message as its key and a numeric error code as its value.
        viewModel.onFailed.observe(this) { failedMap ->
            failedMap.forEach { failed ->
                onBuyProductFailed(failed.key, failed.value)
            }
        }
    }

    private fun encodeBitmap(image: String) {
        val multiFormatWriter = QRCodeWriter()
        try {
            // The string is encoded as QR content into a 512 by 512 matrix; each cell becomes one
            // pixel, black where set and white elsewhere.
            val bitMatrix = multiFormatWriter.encode(image, BarcodeFormat.QR_CODE, 512, 512)
            val w = bitMatrix.width
            val h = bitMatrix.height
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            for (x in 0 until w) {
                for (y in 0 until h) {
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }

            imgQris.setImageBitmap(bmp)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    private fun onBuyProductFailed(code: String, errorCode: Int) {
        // 1017: the token is no longer valid, refresh it instead of reporting an error
        if (errorCode == 1017) {
            viewModel.refreshToken()
            // Returns early, so the progress bar is left unchanged on this path.
            return
        } else {
            // Code 99 shows the generic transaction_failed text. Otherwise the server message is
            // shown, and an empty message yields a toast that is cancelled instead of shown.
            if (errorCode == 99)
                Toast.makeText(this, R.string.transaction_failed, Toast.LENGTH_LONG).show()
            else if (code == "")
                Toast.makeText(this, code, Toast.LENGTH_LONG).cancel()
            else
                Toast.makeText(this, code, Toast.LENGTH_LONG).show()
        }
        progressBar.visibility = View.GONE
    }

    private fun setCountDownTimer(_endTime: String) {
        @SuppressLint("SimpleDateFormat")
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The time is parsed in the device's default time zone; an unparsable string throws
        // ParseException.
        val endTime = sdf.parse(_endTime)?.time
        val currentTime = Calendar.getInstance()
        // Milliseconds left until expiry: an expiry two minutes ahead gives 120000, and a past
        // expiry gives a negative value.
        val diffTime = endTime!! - currentTime.timeInMillis

        val timer = QrisPaymentActivitySetCountDownTimerClosure(diffTime, this)
        timer.start()
    }

    private fun onClickBtnConfirmation(orderId: String) {
        btnConfirmation.setOnClickListener {
            // A fresh AuthSession reads the token at click time.
            val token = AuthSession(this).getToken()
            viewModel.getDetailPaymentHistoryNew(token, "transaction", orderId)
            // Each click registers another observer on onDetailSuccess, passing it the order id
            // captured when the listener was set.
            viewModel.onDetailSuccess.observe(this, QrisPaymentActivityOnClickBtnConfirmationClosure1x1(this, orderId))
        }
    }

    override fun onRefreshTokenSuccess() {
        // When the refresh result arrives, the load runs again and the success and failure
        // observers are registered again alongside the existing ones.
        viewModel.onRefreshSuccess.observe(this) {
            getData()
            onSuccess()
            onFailed()
        }
    }

}

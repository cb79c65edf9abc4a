/*
 * Runs a screen that fetches a one-time code from the server, shows a countdown to its expiry,
 * collects five entered characters and posts them back. onCreate wires the view model's result
 * streams to handlers that swap between the loading, entry, error and success layouts. A failed
 * post with code 1017 triggers a token refresh, and a successful refresh requests a new code. The
 * countdown runs on a Handler that onStop pauses and onResume restarts. After a successful post,
 * going back opens the main screen on a fresh task instead of returning.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityOtpKvisionBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import id.cyvobex.network.api.response.ResponseOtpKvision
import id.cyvobex.network.repository.OtpKvisionRepository
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Implements the retry listener so that the retry action on scenarioView calls onRetry.
 */
class OtpKvisionActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener{

    private lateinit var progressBar: ProgressBar
    private lateinit var contentLayoutOtp: ConstraintLayout
    private lateinit var binding: ActivityOtpKvisionBinding
    private lateinit var viewModel: OtpKvisionViewModel
    private lateinit var layoutSuccess: ConstraintLayout
    private lateinit var tvDescEuro: TextView
    private lateinit var scenarioView: NegativeScenarioView
    /**
     * Becomes true only in onSuccessPairingOtp, and from then on onBackPressed goes to the main
     * screen.
     */
    private var isPairing = false
    /**
     * Created by countDownStart and kept as fields so that onStop can cancel pending ticks and
     * onResume can post the same runnable again.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Rebuilt by isOtpFull from the five fields on each call and read by postOtpKvision when the
     * continue button is clicked.
     */
    private var otp : String = ""
    /**
     * Holds the server's expiredTime, which countDownStart receives multiplied by 1000, so the
     * value is treated as epoch seconds.
     */
    private var epochTime = 0L
    private lateinit var popupMessageView : PopupMessageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpKvisionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView must run before initialize, which uses scenarioView, and initialize must run
        // before getOtpKvision, which uses the lateinit viewModel.
        initView()
        initialize()
        setupToolbar()
        getOtpKvision()
        onGetOtpSuccess()
        onGetOtpFailed()
        otpChangeListener()
        onBtnContinueClick()
        onPostOtpKvisionSuccess()
        onPostOtpKvisionFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
    }

    // Updates the timer every second until the due time passes, then offers resending the code
    private fun countDownStart(dueTime: Long) {
        // A Handler built without a Looper uses the current thread's looper, which is the main
        // thread here, so the runnable can update views. Each call replaces the previous handler
        // and runnable.
        handler = Handler()
        runnable = object : Runnable {
            override fun run() {
                // The next tick is scheduled before the body runs, so the loop continues even if
                // the body throws. The expired branch cancels this pending tick.
                handler!!.postDelayed(this, 1000)

                try {

                    val gfgDate = Date(dueTime)
                    val currentDate = Date()

                    if(currentDate.after(gfgDate)) {
                        binding.tvTimer.text = getString(R.string.txt_resend_code)
                        binding.tvTimer.setOnClickListener  {
                            getOtpKvision()
                        }
                        // Removes every pending message on this handler, including the tick posted
                        // at the top of run, which ends the loop.
                        handler?.removeCallbacksAndMessages(null)
                    } else {
                        // For example, with 95,000 ms remaining there are 0 days, 0 hours, 1
                        // minute and 35 seconds, so the timer shows "01:35". The day and hour
                        // parts are taken out but not displayed.
                        var different: Long = gfgDate.time - currentDate.time
                        val secondsInMilli: Long = 1000
                        val minutesInMilli = secondsInMilli * 60
                        val hoursInMilli = minutesInMilli * 60
                        val daysInMilli = hoursInMilli * 24

                        val elapsedDays = different / daysInMilli
                        different = different % daysInMilli

                        val elapsedHours = different / hoursInMilli
                        different = different % hoursInMilli

                        val elapsedMinutes = different / minutesInMilli
                        different = different % minutesInMilli

                        val elapsedSeconds = different / secondsInMilli

                        binding.tvTimer.text = String.format("%02d", elapsedMinutes) + ":" + String.format("%02d", elapsedSeconds)
                        // Clearing the listener keeps the timer from re-requesting a code while
                        // the countdown is still running.
                        binding.tvTimer.setOnClickListener(null)
                    }

                } catch(e: Exception) {
                    e.printStackTrace()
                }
                // The OTP spinner is hidden after the first tick, so it stays visible for about
                // one second after the countdown starts.
                if(binding.progressBarOtp.visibility == View.VISIBLE) {
                    binding.progressBarOtp.visibility = View.GONE
                }
            }
        }
        handler!!.postDelayed(runnable!!, 1000)

    }

    /**
     * Compares only the second-of-minute fields. For example, a time at :45 and a current time at
     * :10 give 35. The result ranges from -59 to 59 whatever the minutes are.
     */
    private fun getSecondAlpha(s : Long): Int {
        val now = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = s

        val secondLong = calendar2.get(Calendar.SECOND)
        val secondNow = now.get(Calendar.SECOND)

        val seperator = secondLong - secondNow

        return seperator
    }

    private fun initView() {
        progressBar = binding.progressBar
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        contentLayoutOtp = binding.contentLayoutOtp
        layoutSuccess = binding.layoutSuccess
        tvDescEuro = binding.tvDescUero
        scenarioView = binding.scenarioView
    }

    private fun initialize() {
        // Sends an analytics event carrying the session's user id each time the screen is created.
        val data = HashMap<String, Any>()
        data["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this@OtpKvisionActivity)).trackEvent("otp_kvision_loaded", data)
        // The repository carries the app language and device id. The auth token is passed
        // separately on each view-model call.
        val repository = OtpKvisionRepository(
            lang = getLanguage(this),
            deviceId = authSession.getDeviceId()
        )
        viewModel = OtpKvisionViewModel(repository, this)
        scenarioView.setOnRetryClickListener(this)

    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        // The custom title TextView shows the text, and the action bar's own title is turned off
        // below.
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.txt_enter_verify)
        binding.defaultToolbar.defaultToolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_close_popup)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Routing the close icon through onBackPressed makes it follow the same rule as the back
        // button once pairing has succeeded.
        toolbar?.setNavigationOnClickListener {onBackPressed()}
    }


    override fun onBackPressed() {
        // Once paired, the user leaves through openMainActivity rather than returning to the
        // previous screen.
        if(isPairing) {
            openMainActivity()
        } else {
            super.onBackPressed()
        }
    }

    private fun openMainActivity() {
        val intent = Intent(this@OtpKvisionActivity, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK drops the existing task, so MainActivity becomes the
        // only screen on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private fun getOtpKvision() {
        // When offline, no request is made. The full-screen no-internet view appears instead, and
        // its retry action leads back here through onRetry.
        if(isNetworkAvailable(this)){
            viewModel.getOtpKvision(authSession.token)
        }else{
            progressBar.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        }

    }

    private fun onGetOtpSuccess() {
        viewModel.onGetOtpKvisionSuccess.observe(this, Observer {data ->
            data?.let {
                getOtpSuccess(data)
            }
        })
    }

    private fun getOtpSuccess(responseOtpKvision: ResponseOtpKvision) {
        // Codes 2000 and 2002 both show the entry form. If status is "error", a popup with the
        // message is shown as well. Every other code only hides the spinner and shows the message
        // as a toast.
        when(responseOtpKvision.code) {
            2000, 2002 -> {
                if (responseOtpKvision.status == "error") {
                    popupMessageView.showPopupMessage(PopupViewType.ERROR, responseOtpKvision.message!!, true)
                }
                progressBar.visibility = View.GONE
                binding.tvDescUero.visibility = View.VISIBLE
                contentLayoutOtp.visibility = View.VISIBLE
                // The countdown and resend area start only when the response includes expiredTime.
                responseOtpKvision.expiredTime?.let {long ->
                    binding.layoutResend.visibility = View.VISIBLE
                    epochTime = long.toLong()
                    countDownStart(epochTime*1000)
                }
            }

            4002 -> {
                progressBar.visibility = View.GONE
                Toast.makeText(this, responseOtpKvision.message, Toast.LENGTH_SHORT).show()
            }
            else -> {
                progressBar.visibility = View.GONE
                Toast.makeText(this, responseOtpKvision.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onGetOtpFailed() {
        viewModel.onGetOtpKvisionFailed.observe(this, Observer {
            // Each failure arrives as a map of code to message, and each entry is shown as an
            // error popup whatever the code.
            it.map {msgError ->
                onFailedOtp(msgError.value, msgError.key)
            }
        })
    }

    private fun onFailedOtp(errorMessage: String, errorCode: Int) {
        popupMessageView.showPopupMessage(PopupViewType.ERROR, errorMessage, true)
    }

    private fun postOtpKvision() {
        val token = authSession.token
        viewModel.postOtpKvision(token, otp)
    }

    private fun onPostOtpKvisionSuccess() {
        viewModel.onPostOtpKvisionSuccess.observe(this, Observer {
            onSuccessPairingOtp(it)
        })
    }

    private fun onSuccessPairingOtp(responseOtpKvision: ResponseOtpKvision) {
        // Code 4011 keeps the form open with an inline error. Any other code counts as success.
        when(responseOtpKvision.code) {
            4011 -> {
                binding.layoutError.visibility = View.VISIBLE
                binding.tvError.text = responseOtpKvision.message
            }

            else -> {
                // Switches from the entry form to the success layout and hides any earlier inline
                // error.
                isPairing = true
                contentLayoutOtp.visibility = View.GONE
                layoutSuccess.visibility = View.VISIBLE
                tvDescEuro.visibility = View.GONE
                binding.layoutError.visibility = View.GONE
            }
        }
    }

    private fun onPostOtpKvisionFailed() {
        viewModel.onPostOtpKvisionFailed.observe(this, Observer {
            it.map {
                onFailedPairingOtp(it.value, it.key)
            }
        })
    }

    private fun onFailedPairingOtp(errorMessage: String, errorCode: Int) {
        when(errorCode) {
            // For 1017, a token refresh runs instead of showing the message. On success it
            // requests a new code, and on failure it logs the user out.
            1017 -> {
                viewModel.refreshToken()
            }
            else -> {
                binding.layoutError.visibility = View.VISIBLE
                binding.tvError.text = errorMessage
            }
        }
    }

    private fun otpChangeListener() {
        binding.etOne.addTextChangedListener(OtpKvisionActivityOtpChangeListenerClosure1x1(binding, this))
        binding.etTwo.addTextChangedListener(OtpKvisionActivityOtpChangeListenerClosure1x2(binding, this))
        binding.etThree.addTextChangedListener(OtpKvisionActivityOtpChangeListenerClosure1x3(binding, this))
        binding.etFour.addTextChangedListener(OtpKvisionActivityOtpChangeListenerClosure1x4(binding, this))
        binding.etFive.addTextChangedListener(OtpKvisionActivityOtpChangeListenerClosure1x5(binding, this))
    }

    fun isOtpFull() {
        // Concatenates the current text of the five fields in order. Fewer than five characters in
        // total disables the button and shows it grey.
        val otpString = StringBuilder()
        otpString.append(binding.etOne.text)
        otpString.append(binding.etTwo.text)
        otpString.append(binding.etThree.text)
        otpString.append(binding.etFour.text)
        otpString.append(binding.etFive.text)
        otp = otpString.toString()

        if(otp.length < 5) {
            binding.btnNextOtp.background = ContextCompat.getDrawable(this, R.drawable.bg_corner_grey)
            binding.btnNextOtp.isClickable = false
            binding.btnNextOtp.isEnabled = false
        } else {
            binding.btnNextOtp.background =
                ContextCompat.getDrawable(this, R.drawable.primary_button_selector_v2)
            binding.btnNextOtp.isClickable = true
            binding.btnNextOtp.isEnabled = true
        }
    }

    private fun onBtnContinueClick() {
        binding.btnNextOtp.setOnClickListener {
            // The network check happens on each click, so an offline tap shows a popup and sends
            // nothing.
            if(!isNetworkAvailable(this)){
                popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet), true)
            } else {
                postOtpKvision()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the countdown while the screen is not visible. The runnable stays stored for
        // onResume.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the stored runnable one second later. If the code has already expired, that
        // tick shows the resend text and cancels the loop again.
        if(handler != null) {
            handler!!.postDelayed(runnable!!, 1000)
        }
    }

    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this, Observer {
            // After a refresh, a new code is requested with the updated token. The entered code is
            // not posted again.
            viewModel.getOtpKvision(authSession.token)
        })
    }

    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this, Observer {
            userLogout()
        })
    }

    override fun onRetry() {

        if(!isNetworkAvailable(this)){
            popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet), true)
        } else {
            // Shows the spinner and hides the no-internet view before repeating the request.
            progressBar.visibility = View.VISIBLE
            scenarioView.visibility = View.GONE
            getOtpKvision()
        }
    }

}

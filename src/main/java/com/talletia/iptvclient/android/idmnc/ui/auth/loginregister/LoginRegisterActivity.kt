/*
 * Hosts the first login and registration screen by reading three values from the launching intent
 * and passing them on to an EmailPhoneNewFragment placed in content_frame. The values are copied
 * into a Bundle under the same keys they arrived with, so the fragment sees what the caller sent.
 * Missing extras leave the defaults: -1 for the login code, false for the finish flag and an empty
 * string for the email or phone.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister

import android.os.Bundle
import android.util.Log

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.databinding.ActivityLoginRegisterBinding

class LoginRegisterActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityLoginRegisterBinding

    private var shouldFinish = false
    private var loginCodeNew = -1
    private var emailPhone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the Bundle is built, because the bundle copies the fields this call
        // fills.
        getIntentData()
        var bundle = Bundle()
        bundle.putInt("code_login", loginCodeNew)
        bundle.putBoolean("KEY_SHOULD_FINISH", shouldFinish)
        bundle.putString("email_phone", emailPhone)
        Log.e("data empat", loginCodeNew.toString())
        var emailPhoneFragment = EmailPhoneNewFragment()
        emailPhoneFragment.arguments = bundle
        // Adds the fragment only on first creation; after recreation the fragment manager
        // restores the existing one in content_frame.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.content_frame, emailPhoneFragment).commit()
        }
    }

    /**
     * Left empty, so a token refresh needs nothing from this screen.
     */
    override fun onRefreshTokenSuccess() {

    }

    private fun getIntentData() {
        if(intent.hasExtra("code_login")) {
            // The extras cannot be null here, because hasExtra returned true.
            var data = intent.extras!!.getInt("code_login")
            loginCodeNew = data
            Log.e("data tiga", loginCodeNew.toString())
        }

        if (intent.hasExtra("KEY_SHOULD_FINISH")) {
            shouldFinish = intent.getBooleanExtra("KEY_SHOULD_FINISH", false)
        }
        // A missing extra becomes an empty string, so emailPhone is never null.
        emailPhone = intent.getStringExtra("email_phone").orEmpty()
    }
}

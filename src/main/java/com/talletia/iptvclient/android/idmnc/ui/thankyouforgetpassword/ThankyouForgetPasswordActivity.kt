/*
 * Confirms a password reset by showing the email address from the launching intent, under a
 * toolbar titled with reset_pass. The binding is inflated first because setupToolbar and
 * getDataEmail both read views through it. The toolbar's close icon opens
 * IntroductionAuthActivity.
 */
package com.talletia.iptvclient.android.idmnc.ui.thankyouforgetpassword

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ActivityThankyouForgetPasswordBinding
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity

class ThankyouForgetPasswordActivity : AppCompatActivity() {

    private lateinit var binding: ActivityThankyouForgetPasswordBinding

    private lateinit var email : String
    private var tvEmailUser: TextView? = null
    private var tvCekEmail: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThankyouForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        getDataEmail()
        initView()

    }

    /**
     * The title is shown by tvTitleToolbar, so the action bar's own title is hidden once the
     * toolbar is installed.
     */
    private fun setupToolbar() {
        val toolbar = binding.include.defaultToolbar.apply {
            setNavigationIcon(R.drawable.ic_close_white)
            binding.include.tvTitleToolbar.text = getString(R.string.reset_pass)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener {
            openIntoductionAuthActivity()
        }
    }

    private fun initView(){
        val tvEmailUser = binding.tvEmailUser
        val tvCekEmail = binding.tvCekEmail
    }

    /**
     * The email field is assigned only when the intent has an "email" extra; without it, email
     * stays unset and the label keeps the layout's text.
     */
    private fun getDataEmail(){
        if (intent.hasExtra("email")){
            val data: String? = intent.getStringExtra("email")
            email = data!!
            binding.tvEmailUser.text = email
        }
    }

    /**
     * This activity is not finished here, so it stays on the back stack under the opened screen.
     */
    private fun openIntoductionAuthActivity(){
        startActivity(Intent(this@ThankyouForgetPasswordActivity, IntroductionAuthActivity::class.java))
    }

}

/*
 * Shows one FAQ entry's title and answer, taking both from intent extras, then reports the view to
 * the inherited analytics manager and sends a faq_answer_loaded event to Smartech. onCreate runs
 * everything in a fixed order: inflate the binding, build the close-icon toolbar, cache the
 * TextViews, read the extras, fill the views. The close icon and system back both leave through
 * onBackPressed, which replays the fade pair.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.faq

import android.os.Bundle
import android.widget.TextView
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailFaqAnswerBinding
import java.lang.ref.WeakReference

class DetailFaqAnswerActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityDetailFaqAnswerBinding
    private lateinit var tvTitle: TextView
    private lateinit var tvAnswer: TextView
    private var faqTitle: String = ""
    private var faqAnswer: String = ""
    private var providerName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityDetailFaqAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolBar()
        // initView must run before setView because setView writes to the lateinit TextViews it
        // assigns. getDataIntent must also come first so setView and logEventFaqDetail see the
        // extras and not the empty defaults.
        initView()
        getDataIntent()
        setView()
        analyticsManager.logEventFaqDetail(providerName)

        val map: HashMap<String, Any?> = HashMap<String, Any?>()
        map["user_id"] = userSession.getUserId()
        Smartech.getInstance(WeakReference(this@DetailFaqAnswerActivity))
            .trackEvent("faq_answer_loaded", map)
    }

    override fun onRefreshTokenSuccess() {

    }

    private fun setupToolBar(){
        binding.apply {
            defaultToolbar.defaultToolbar.setNavigationIcon(R.drawable.ic_close_white)
            defaultToolbar.tvTitleToolbar.text = ""
            setSupportActionBar(defaultToolbar.defaultToolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            defaultToolbar.defaultToolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun initView(){
        tvTitle = binding.tvTitle
        tvAnswer = binding.tvAnswer
    }

    private fun getDataIntent(){
        // A missing extra or a null value leaves the field at its empty-string default, so the
        // screen shows a blank label instead of failing.
        if (intent.hasExtra("faq_title")){
            intent.getStringExtra("faq_title")?.let {
                faqTitle = it
            }
        }

        if (intent.hasExtra("faq_answer")){
            intent.getStringExtra("faq_answer")?.let {
                faqAnswer = it
            }
        }

        if (intent.hasExtra("provider_name")){
            intent.getStringExtra("provider_name")?.let {
                providerName = it
            }
        }
    }

    private fun setView(){
        tvTitle.text = faqTitle
        tvAnswer.text = faqAnswer
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the fade pair replaces the default exit animation of the finishing
        // screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}

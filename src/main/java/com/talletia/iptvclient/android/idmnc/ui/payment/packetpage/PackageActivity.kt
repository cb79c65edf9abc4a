/*
 * Hosts the package screen, a two-tab pager showing the user's packages and payment history, and
 * sends visitor users to the auth introduction instead. onCreate reads the intent extras, builds
 * the toolbar and pager, and selects the requested starting tab. It then wires tab and page
 * listeners that both feed trackEventOnTabSelected. It also asks UserTypeViewModel for the user
 * type, and the observed premium flag, held in isUserPremium, later decides in onBackPressed
 * whether back behaves normally or restarts MainActivity as a fresh task.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.packetpage

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPackageBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import id.cyvobex.network.repository.UserTypeRepository
import java.lang.ref.WeakReference

class PackageActivity : BaseAppCompatActivity() {
    private lateinit var binding: ActivityPackageBinding
    private lateinit var pageAdapter: PaymentPageAdapter
    /**
     * Stays null when the intent carries no extras at all; the adapter forwards it to the first
     * tab only when it is non-null.
     */
    private var isBuyPackagePremium: Boolean? = false
    /**
     * Never null after onCreate, because it falls back to false when there are no extras;
     * onBackPressed relies on this when it unwraps it.
     */
    private var isMoreFragment: Boolean? = false


    private var isFromAppLink: String?= null
    private var userTypeViewModel: UserTypeViewModel? = null
    /**
     * Stays false until the user-type response arrives, so a back press before then always takes
     * the normal path.
     */
    private var isUserPremium = false



    companion object {
        const val REQUEST_CODE_FROM_EXOPLAYER = 1002
        const val REQUEST_CODE_PACKET_ACTIVITY = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPackageBinding.inflate(layoutInflater)
        authSession = AuthSession(this)
        // Visitor users are sent to IntroductionAuthActivity, where KEY_SHOULD_FINISH is true
        // unless this screen was opened from home.
        if (authSession.isVisitorUser()) {
            val fromHome = intent.getBooleanExtra("FROM_HOME", false)
            Log.d("FROM_HOME_PACKAGE", fromHome.toString())
            val intent = Intent(this, IntroductionAuthActivity::class.java)
            intent.putExtra("KEY_SHOULD_FINISH", !fromHome)
            startActivity(intent)
            finish()
        }
        isFromAppLink = intent.getStringExtra("isFromAppLink")

        isBuyPackagePremium = intent.extras?.getBoolean("KEY_BUY_PREMIUM")
        // getBoolean already returns false for a missing key, so the null case here only arises
        // when the intent has no extras.
        isMoreFragment = if (intent.extras?.getBoolean("IS_MORE_FRAGMENT") != null){
            intent.extras?.getBoolean("IS_MORE_FRAGMENT")
        }else{
            false
        }
        setContentView(binding.root)
        setupToolbar()
        setupPage()

        // The tab is selected before the listeners below are added, so the initial tab is not
        // reported to tracking. The default is 0, the packages tab.
        val startPosition = intent?.getIntExtra("index", 0)
        val tabLayout = binding.tabLayout
        if (startPosition != null) {
            tabLayout.getTabAt(startPosition)?.select()
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val pos: Int = tab.position
                trackEventOnTabSelected(pos)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Swipes reach tracking through this listener and taps through the tab listener above;
        // both pass the position to the same method.
        binding.paymentViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                trackEventOnTabSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        AnalyticsManager.getInstance(this).logEventScreenViewPackage(userSession.getUserId(), userSession.getUser().id, "Not Found", "Not Found")


        val repository = UserTypeRepository(this.getLanguage(), authSession.getDeviceId())
        userTypeViewModel = UserTypeViewModel(repository, this)
        userTypeViewModel?.getUserType(authSession.getToken())
        // Only the premium flag of the response is kept; the response is force-unwrapped.
        userTypeViewModel?.getUserTypeSuccess?.observe(this, Observer { userTypeResponse ->
            isUserPremium = userTypeResponse!!.premium
        })
    }

    private fun setupPage() {
        pageAdapter =
            PaymentPageAdapter(this, supportFragmentManager, isBuyPackagePremium, authSession, userSession.getUserId())
        binding.paymentViewPager.adapter = pageAdapter
        binding.tabLayout.setupWithViewPager(binding.paymentViewPager)
        binding.paymentViewPager.visibility = View.VISIBLE
    }
    private fun setupToolbar() {
        val toolbar: Toolbar? = findViewById(R.id.default_toolbar)
        binding.toolbar.tvTitleToolbar.text =
            resources.getString(R.string.txt_title_package_page)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)


        /**
         * custom back
         */

        binding.toolbar.defaultToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Maps the pager position to an event name: 0 gives package_loaded, 1 gives
     * package_history_loaded, and any other position gives an empty name, which skips the Smartech
     * call.
     */
    private fun trackEventOnTabSelected(pos: Int){
        val event = when (pos) {
            0 ->
            {
                "package_loaded"
            }
            1 ->
            {
                "package_history_loaded"
            }
            2 ->
            {
                /**
                 * voucher page seakrang tdk di tracking
                 */
                ""
            }
            else -> {""
            }
        }
        val params: HashMap<String, Any> = hashMapOf()
        params["user_id"] = userSession.getUserId()

        if(event.isNotEmpty()){
            Smartech.getInstance(WeakReference(this)).trackEvent(event, params)
        }
    }

    /**
     * After a token refresh, the user-type request is repeated with the new token so that
     * isUserPremium can still be set.
     */
    override fun onRefreshTokenSuccess() {
        userTypeViewModel?.getUserType(authSession.getToken())
    }

    /**
     * The two flags clear the current task and start MainActivity as its new root, so this screen
     * and everything beneath it leave the back stack.
     */
    private fun intentToDetail(){
        userTypeViewModel!!.getUserType(authSession.getToken())
        val intents = Intent(this, MainActivity::class.java).apply {
            flags  = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intents)
    }

    override fun onBackPressed() {
        val isNotif = intent.getBooleanExtra("KEY_PAYMENT_PREMIUM", false)
        // Example: a premium user who opened this screen neither from a notification nor from the
        // more fragment goes to MainActivity. Everyone else gets the normal back behaviour.
        if (isUserPremium && !isNotif && !isMoreFragment!!){
            intentToDetail()
            Log.d("backnotif",  "onbackpressif")

        }else{
            Log.d("backnotif",  "onbackpresselse")


            super.onBackPressed()
        }


    }

}

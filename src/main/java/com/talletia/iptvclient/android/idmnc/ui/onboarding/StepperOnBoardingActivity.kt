/*
 * Shows a four-page onboarding walkthrough in a ViewPager and asks for a visitor token as soon as
 * the screen is created. onCreate builds the title and description arrays from string resources.
 * It then creates the presenter with the stored auth token and the current language, requests the
 * token, and wires up the pager, dots and buttons. Selecting a page redraws the dot indicator and
 * switches the Next button to a get-started state on the last page. A successful token response
 * stores the token and marks the session as a visitor, and only a visitor session lets Next (on
 * the last page) or Skip open MainActivity.
 */
package com.talletia.iptvclient.android.idmnc.ui.onboarding

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityStepperOnBoardingBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity

import id.cyvobex.network.api.response.WrapperResponseRefreshToken

import java.lang.ref.WeakReference

class StepperOnBoardingActivity : BaseAppCompatActivity(),
    StepperOnBoardingContract.StepperOnBoardView {

    companion object {
        /**
         * Number of pages. The dot count and the Next-button bound use it, but the adapter count
         * comes from aboutTitleArray.size, so the titles, descriptions and images must all stay at
         * four entries.
         */
        private const val MAX_STEP = 4
    }

    private lateinit var binding: ActivityStepperOnBoardingBinding
    private lateinit var btnNext : Button
    private var myViewPagerAdapter: MyViewPagerAdapter? = null

    private lateinit var scenarioView: NegativeScenarioView

    private lateinit var aboutTitleArray : Array<String>
    private lateinit var aboutDescArray: Array<String>
    /**
     * Indexed by page position in instantiateItem, so it needs at least as many entries as
     * aboutTitleArray.
     */
    private val aboutImagesArray = intArrayOf(
        R.drawable.onboarding_illust_,
        R.drawable.onboarding_illust_2,
        R.drawable.onboarding_illust_3,
        R.drawable.onboarding_illust_4
    )

    private lateinit var tvSkip : TextView

    private lateinit var viewPager: ViewPager

    /**
     * Overwritten on every Next or Skip click just before being passed to analyticsHelper.
     */
    private var eventAction = ""
    private var eventCategory = ""
    private var eventLabel = ""
    private var screenName = ""

    private lateinit var presenter: StepperOnBoardingPresenter

    override fun onStart() {
        super.onStart()
        // Runs on every start; phones are locked to portrait, while tablets keep their default
        // orientation.
        setOrientation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStepperOnBoardingBinding.inflate(layoutInflater)
        analyticsHelper.logEventScreenViewOnboarding()
        setContentView(binding.root)

        // Built before initComponent runs, because the adapter, the page listener and the click
        // handlers all index into these arrays.
        aboutTitleArray = arrayOf(
            getString(R.string.txt_title_onboarding_one),
            getString(R.string.txt_title_onboarding_two),
            getString(R.string.txt_title_onboarding_three),
            getString(R.string.txt_title_onboarding_four)
        )

        aboutDescArray = arrayOf(
            getString(R.string.txt_desc_onboarding_one),
            getString(R.string.txt_desc_onboarding_two),
            getString(R.string.txt_desc_onboarding_three),
            getString(R.string.txt_desc_onboarding_four)
        )

        // Assigned before initComponent, which reads userSession.userId for tracking and
        // analytics.
        userSession = UserSession(this)

        // The presenter is lateinit, so it must be assigned here before getTokenVisitor reads it.
        presenter = StepperOnBoardingPresenter(
            authSession.token,
            getLanguage(this),
            this
        )

        setPresenter(presenter)

        // The result comes back through onGetTokenVisitorSuccess or onGetTokenVisitorFailed.
        getTokenVisitor()

        initComponent()

    }

    private fun initComponent(){

        Smartech.getInstance(WeakReference(this))
            .trackEvent(
                "stepper_on_boarding_loaded",
                HashMap<String, Any>().apply {
                    put("user_id", userSession.userId)
                }
            )

        // The !! and the lateinit fields mean the layout must contain these ids, or this throws.
        viewPager = findViewById<ViewPager>(R.id.view_pager)!!
        btnNext = findViewById<Button>(R.id.btn_next)!!
        tvSkip = findViewById<TextView>(R.id.tv_skip_intro)!!

        // Draws the dots for page 0 up front, because the listener only redraws them when a page
        // is selected.
        bottomProgressDots(0)
        myViewPagerAdapter = MyViewPagerAdapter()
        viewPager.adapter = myViewPagerAdapter
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener)


        btnNext.setOnClickListener {
            // current is the one-based number of the visible page, which is also the index of the
            // page to move to.
            val current = viewPager.currentItem + 1

            Log.d("current", current.toString())

            // For example, on page 0 current is 1, so the pager moves to index 1 and the label is
            // the page-0 title plus ";0". On the last page (index 3) current is 4, which equals
            // MAX_STEP, so the else branch runs instead.
            if (current < MAX_STEP) {
                viewPager.currentItem = current

                eventAction = "click next walkthrough"
                eventCategory = "prehomepage"
                eventLabel = "${aboutTitleArray[current-1]};${current-1}"
                screenName = "click next ".plus(aboutTitleArray[current-1])

                analyticsHelper.logEventClickNextWalkthrough(
                    eventAction,
                    eventCategory,
                    eventLabel,
                    userSession.userId,
                    screenName
                )

            } else {
                // First install is cleared whatever the visitor flag says; a non-visitor stays on
                // this screen.
                userSession.setFirstInstall(false)
                if(authSession.isVisitorUser) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }

        // Clears first install before checking the visitor flag; a non-visitor gets a short
        // "error" toast and stays here.
        tvSkip.setOnClickListener {
            userSession.setFirstInstall(false)
            if(authSession.isVisitorUser) {

                // Same arithmetic as Next, so current-1 is the index of the visible page used in
                // the label.
                val current = viewPager.currentItem + 1

                eventAction = "click skip walkthrough"
                eventCategory = "prehomepage"
                eventLabel = "${aboutTitleArray[current-1]};${current-1}"
                screenName = "click next ".plus(aboutTitleArray[current-1])

                analyticsHelper.logEventClickSkipWalkthrough(
                    eventAction,
                    eventCategory,
                    eventLabel,
                    userSession.userId,
                    screenName
                )

                userSession.setFirstInstall(false)
                // finish removes onboarding from the back stack, so pressing back in MainActivity
                // does not return here.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }else {
                Toast.makeText(this,"error",Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun setOrientation() {
        val isTablet: Boolean = this.isTablet
        if (!isTablet) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Read from a boolean resource, so the value depends on which resource qualifiers match the
     * device.
     */
    override val isTablet: Boolean
        get() = resources.getBoolean(R.bool.isTablet)

    //  viewpager change listener
    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            // position is zero-based; with four titles, the last page is index 3.
            override fun onPageSelected(position: Int) {
                bottomProgressDots(position)
                // changing the next button text on the last page
                if (position == aboutTitleArray.size - 1) {
                    btnNext.text = getString(R.string.txt_get_started)
                    btnNext.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StepperOnBoardingActivity,
                            R.color.blue_tier_8
                        )
                    )
                    btnNext.setBackgroundResource(R.drawable.primary_button_selector_v2)
                    btnNext.setTextColor(0xFFFFFFFF.toInt())
                    // INVISIBLE rather than GONE keeps Skip's space, so the layout does not shift
                    // on the last page.
                    tvSkip.visibility = View.INVISIBLE

                } else {
                    // still pages are left
                    btnNext.text = getString(R.string.txt_onboarding_next)
                    btnNext.setBackgroundResource(R.drawable.primary_button_selector_v2)
                    btnNext.setTextColor(0xFFFFFFFF.toInt())
                    tvSkip.visibility = View.VISIBLE
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        }

    /**
     * Rebuilds every dot on each call instead of updating the existing ones; current_index must be
     * in 0 until MAX_STEP, or the array access throws.
     */
    private fun bottomProgressDots(current_index: Int) {
        val dotsLayout = findViewById<LinearLayout>(R.id.layoutDots)!!
        dotsLayout.removeAllViews()
        val dots = arrayOfNulls<ImageView>(MAX_STEP)
        for (i in 0 until MAX_STEP) {
            dots[i] = ImageView(this)
            val widthHeight = 15
            // LayoutParams sizes are raw pixels, so the dots are 15 px with 10 px margins whatever
            // the screen density.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams(widthHeight, widthHeight))
            params.setMargins(10, 10, 10, 10)
            dots[i]!!.layoutParams = params
            dots[i]!!.setImageResource(R.drawable.indicator_inactive)
            // Set the inactive dots color
            dots[i]!!.setColorFilter(
                ContextCompat.getColor(this, R.color.grey_tier_8),
                PorterDuff.Mode.SRC_IN
            );
            dotsLayout.addView(dots[i])
        }
        // Active and inactive dots share one drawable; only the colour filter marks the current
        // step.
        dots[current_index]!!.setImageResource(R.drawable.indicator_inactive)
        // Set the active dot color for the current step
        dots[current_index]!!.setColorFilter(
            ContextCompat.getColor(this, R.color.blue_tier_8),
            PorterDuff.Mode.SRC_IN
        );
    }

    inner class MyViewPagerAdapter : PagerAdapter() {
        private var layoutInflater: LayoutInflater? = null
        /**
         * Inflates a fresh page view each time and adds it to the container. The returned view is
         * the key that isViewFromObject compares by identity and that destroyItem removes.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            layoutInflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = layoutInflater!!.inflate(R.layout.item_stepper_wizard, container, false)
            val title: TextView = view.findViewById<TextView>(R.id.title)!!
            title.text = aboutTitleArray[position]
            val description: TextView = view.findViewById<TextView>(R.id.description)!!
            description.text = aboutDescArray[position]
            val image : ImageView = view.findViewById<ImageView>(R.id.image)!!
            image.setImageResource(aboutImagesArray[position])

            container.addView(view)
            return view
        }

        /**
         * Descriptions and images are read at the same position, so they must be at least this
         * long.
         */
        override fun getCount(): Int {
            return aboutTitleArray.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }


        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View
            container.removeView(view)
        }
    }

    /**
     * The locale is applied before super, so resources follow the stored language.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        setLocale()
        super.onConfigurationChanged(newConfig)
    }

    private fun setLocale() {
        val resources = this.resources
        val configuration = resources.configuration

        // Compares the string form of the configuration locale with the stored language and only
        // updates when they differ, so repeated configuration changes do not reapply an unchanged
        // locale.
        if (configuration.locale.toString() != getLanguage(this)) {
            LocaleHelper.setLocale(this, getLanguage(this))
            resources.updateConfiguration(configuration, null)
        }
    }

    private fun getTokenVisitor(){
        presenter.onGetTokenVisitor()
    }

    override fun onGetTokenVisitor() {

    }

    override fun onGetTokenVisitorSuccess(wrapperResponseRefreshToken: WrapperResponseRefreshToken) {
        // A null msisdn leaves the session unchanged and shows no message.
        if (wrapperResponseRefreshToken.msisdn != null){
            userSession.setFirstInstall(false)
            // Storing the nested token and setting the visitor flag is what later lets Next and
            // Skip open MainActivity.
            authSession.saveToken(wrapperResponseRefreshToken.msisdn.token, false)
            authSession.saveVisitorUser(true)
        }
    }

    /**
     * Only the message is shown; the code is not used.
     */
    override fun onGetTokenVisitorFailed(message: String, code: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onRefreshTokenSuccess() {
        TODO("Not yet implemented")
    }
}

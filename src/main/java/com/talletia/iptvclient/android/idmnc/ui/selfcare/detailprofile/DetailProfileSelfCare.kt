/*
 * Shows a read-only profile screen for a self-care account, built entirely from extras of the
 * launching intent: a ResponseSelfCareHome object plus unique code, provider name and provider id
 * strings. onCreate runs a fixed chain. It reads the intent, splits the comma-joined phone field
 * into two numbers, binds the view references, then fills text, images and visibility from the
 * object. The parsed fields are state shared between these steps, so each step relies on the ones
 * before it. Loyalty data decides which of two card groups is visible, and a tracking event with
 * the user id is sent once the screen is filled.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.detailprofile

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.ProfileBadgeSelfcare
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailProfileSelfCareBinding
import com.talletia.iptvclient.android.idmnc.helpers.GuidelineUtils
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper

import id.cyvobex.network.api.response.ResponseSelfCareHome

import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap

import org.joda.time.format.DateTimeFormat

class DetailProfileSelfCare : BaseAppCompatActivity(),
    NegativeScenarioView.OnRetryClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound in initView; reading any of these lateinit views before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var binding: ActivityDetailProfileSelfCareBinding
    private lateinit var tvName: TextView
    private lateinit var tvCustomerIdMember:TextView
    private lateinit var tvTitleCustomerIdMember: TextView
    private lateinit var tvUniqueCodeMember:TextView
    private lateinit var tvTitleUniqueCodeMember: TextView
    private lateinit var tvTitleEmailMember: TextView
    private lateinit var tvEmailMember:TextView
    private lateinit var tvTitlePhoneMember: TextView
    private lateinit var tvPhoneMember:TextView
    private lateinit var tvTitleOtherMember: TextView
    private lateinit var tvOtherPhone:TextView
    private lateinit var tvMemberName:TextView
    private lateinit var ivMember:ImageView
    private lateinit var tvStatusMember:TextView
    private lateinit var tvPeriode:TextView
    private lateinit var tvMemberJoined: TextView


    private lateinit var profileSelfCareBadgeSelfcare: ProfileBadgeSelfcare
    private lateinit var tvDescSelfcare: TextView
    /**
     * Defaults to an empty string so setView can assign it without a check; an absent extra leaves
     * the unique-code field blank.
     */
    private var uniqueCode: String = ""
    /**
     * Filled by splitCommaPhone from the second comma-separated part. It stays empty when the
     * phone field has no comma, and setView then leaves the other-phone view as the layout defines
     * it.
     */
    private var otherNumber: String = ""
    private var phoneNumber: String = ""
    /**
     * Only logged when the profile name is empty; no view displays it.
     */
    private var providerName:String = ""
    /**
     * Fallback text for the customer id view when the response has no customerId.
     */
    private var providerId:String = ""
    /**
     * Null when the intent lacks "selfcare_data". Every reader uses safe calls, so the screen then
     * shows placeholders and hides the optional rows.
     */
    private var selfcareItem: ResponseSelfCareHome? = null

    private lateinit var layoutCustomerId: CardView
    private lateinit var layoutStatusMember: CardView
    private lateinit var lLUserInfo: LinearLayout
    private lateinit var tvMemberCard:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right)
        binding = ActivityDetailProfileSelfCareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Order matters here. splitCommaPhone and every set method read selfcareItem, so
        // getIntentData must run first. initView must run before setView, setDetailMember,
        // checkLoyaltyStatus and setInfoMember because they write to the lateinit views.
        getIntentData()
        splitCommaPhone()
        initView()
        setView()
        setDetailMember()
        checkLoyaltyStatus()
        setInfoMember()


        // Sends a profile_selfcare_loaded event carrying the session's user id after all views
        // have been filled.
        val map = HashMap<String, Any>()
        map["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this)).trackEvent("profile_selfcare_loaded", map)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.tv_profile)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // Hides the action bar's own title so only the custom toolbar text view shows the profile
        // label.
        actionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun getIntentData(){
        if (intent.hasExtra("selfcare_data")) {
            selfcareItem = intent.getParcelableExtra<ResponseSelfCareHome>("selfcare_data")!!
        }
        if (intent.hasExtra("unique_code")) {
            // let skips a null extra, so the field keeps its empty default instead of becoming
            // null.
            intent.getStringExtra("unique_code")?.let {
                uniqueCode = it
            }
        }

        if (intent.hasExtra("provider_name")) {
            intent.getStringExtra("provider_name")?.let {
                providerName = it
            }
        }

        if (intent.hasExtra("provider_id")) {
            intent.getStringExtra("provider_id")?.let {
                providerId = it
            }
        }
    }


    private fun initView(){
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        // Setting this tag marks the popup view to be skipped by the tool that reads
        // R.id.evdezo_ignore_view.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        tvMemberName = binding.tvMemberName
        tvTitleCustomerIdMember = binding.tvTitleCustomerIdMember
        tvCustomerIdMember = binding.tvCustomerIdMember
        tvTitleUniqueCodeMember = binding.tvTitleUniqueCodeMember
        tvUniqueCodeMember = binding.tvUniqueCodeMember
        tvTitleEmailMember = binding.tvEmailTitleMember
        tvEmailMember = binding.tvEmailMember
        tvTitlePhoneMember = binding.tvTitlePhone
        tvPhoneMember = binding.tvPhone
        tvTitleOtherMember =binding.tvTitleOtherPhone
        tvOtherPhone = binding.tvOtherPhone
        ivMember = binding.ivMember
        tvName = binding.tvName
        profileSelfCareBadgeSelfcare = binding.profileBagdeSelfcare
        tvDescSelfcare = binding.txtDescSelfcare

        lLUserInfo = binding.lLUserInfo
        layoutStatusMember =  binding.layoutStatusMember
        layoutCustomerId = binding.layoutCustomerId

        tvStatusMember = binding.tvMemberStatus
        tvMemberJoined = binding.tvMemberJoined
        tvPeriode = binding.tvPeriode

        tvMemberCard= binding.tvMemberCard
    }

    private fun checkLoyaltyStatus(){
        // Without a loyalty card, or without any response, the user-info and customer-id cards are
        // shown. With a card, only the member status card is shown. All three visibilities are set
        // in both branches, so exactly one of the two groups is visible.
        if(selfcareItem?.loyalty == null || selfcareItem?.loyalty?.loyaltyCard ==null){
            layoutStatusMember.visibility = View.GONE
            lLUserInfo.visibility = View.VISIBLE
            layoutCustomerId.visibility = View.VISIBLE
        }else{
            layoutStatusMember.visibility =  View.VISIBLE
            lLUserInfo.visibility = View.GONE
            layoutCustomerId.visibility = View.GONE
        }
    }

    private fun setInfoMember(){
        selfcareItem?.let {
            // An empty name leaves whatever text the layout defines; setView writes "-" to a
            // different view in that case.
            if(!it.name.isNullOrEmpty()){
                tvMemberName.text = it.name
            }
        }

        selfcareItem?.let {
            if(!it.loyalty?.loyaltyName.isNullOrEmpty()){
                tvStatusMember.text = it.loyalty?.loyaltyName
            }
        }

        selfcareItem?.let {
            // The loyalty join date takes precedence, and joinDateUser is used only when the
            // loyalty date is null or empty. The row is hidden only when both are missing. An
            // unparseable loyalty date does not fall back to joinDateUser: the catch shows the
            // label alone.
            if(!it.loyalty?.joinDateLoyalty.isNullOrEmpty()){
                try {
                    // The value must match yyyy-MM-dd exactly. Any extra time part makes
                    // parseDateTime throw, and the label is then followed by two spaces. A parsed
                    // date is formatted by GuidelineUtils for the current app language.
                    val formatterx = DateTimeFormat.forPattern("yyyy-MM-dd")
                    val dTx: Date = formatterx.parseDateTime(it.loyalty?.joinDateLoyalty).toDate()
                    val language = LocaleHelper.getLanguage(this)
                    val text1= GuidelineUtils.setDate(dTx, language)
                    tvMemberJoined.text = resources.getString(R.string.txt_joined_date)+ " "+ text1
                }catch (e:Exception){
                    tvMemberJoined.text = resources.getString(R.string.txt_joined_date)+ "  "
                }

            }else{
                if(!selfcareItem?.joinDateUser.isNullOrEmpty()){
                    try {
                        val formatterx = DateTimeFormat.forPattern("yyyy-MM-dd")
                        val dTx: Date = formatterx.parseDateTime(selfcareItem!!.joinDateUser).toDate()
                        val language = LocaleHelper.getLanguage(this)
                        val text1= GuidelineUtils.setDate(dTx, language)
                        tvMemberJoined.text = resources.getString(R.string.txt_joined_date)+ " "+ text1
                    }catch (e:Exception){
                        tvMemberJoined.text = resources.getString(R.string.txt_joined_date)+ "  "
                    }

                }else{
                    tvMemberJoined.visibility = View.GONE
                }

            }
        }
    }

    private fun splitCommaPhone(){
        try {
            if(selfcareItem?.phoneNumber!=null){
                if(!selfcareItem?.phoneNumber.isNullOrEmpty()){
                    // For "a,b" this sets phoneNumber to "a" and otherNumber to "b"; parts after
                    // the second comma are dropped. With no comma the split has one element, so
                    // phoneNumber is set before split[1] throws. The empty catch then leaves
                    // otherNumber empty.
                    val split = selfcareItem?.phoneNumber?.split(",")
                    phoneNumber = split!![0]
                    otherNumber = split[1]
                }
            }
        }catch (e:Exception){

        }
    }

    private fun setView(){
        // The data is already in memory from the intent, so the spinner is hidden straight away.
        progressBar.visibility = View.GONE

        if(!selfcareItem?.name.isNullOrEmpty()){
            tvName.text = selfcareItem?.name
            // The badge gets the same name as tvName, or "-" when there is none.
            profileSelfCareBadgeSelfcare.setCharText(selfcareItem?.name)
        }else{
            tvName.text = "-"
            Log.i("providerName",providerName)

            profileSelfCareBadgeSelfcare.setCharText("-")
        }

        // Unlike tvMemberJoined, this row uses only joinDateUser, with the same yyyy-MM-dd parsing
        // and the same label-only text when parsing fails.
        if(!selfcareItem?.joinDateUser.isNullOrEmpty()){
            try {
                val formatterx = DateTimeFormat.forPattern("yyyy-MM-dd")
                val dTx: Date = formatterx.parseDateTime(selfcareItem!!.joinDateUser).toDate()
                val language = LocaleHelper.getLanguage(this)
                val text1= GuidelineUtils.setDate(dTx, language)
                tvPeriode.text = resources.getString(R.string.txt_joined_date)+ " "+ text1
            }catch (e:Exception){
                tvPeriode.text = resources.getString(R.string.txt_joined_date)+ "  "
            }

        }else{
            tvPeriode.visibility = View.GONE
        }

        // Falls back to providerId, which is itself empty when the provider_id extra was absent.
        if(!selfcareItem?.customerId.isNullOrEmpty()){
            tvCustomerIdMember.text = selfcareItem?.customerId
        }else{
            tvCustomerIdMember.text = providerId
        }

        // The member card view has no fallback and keeps its layout text when customerId is empty.
        if(!selfcareItem?.customerId.isNullOrEmpty()){
            tvMemberCard.text = selfcareItem?.customerId
        }

        if(!selfcareItem?.email.isNullOrEmpty()){
            tvEmailMember.text = selfcareItem?.email
        }

        // Both numbers come from splitCommaPhone, which runs earlier in onCreate.
        if (phoneNumber.isNotEmpty()) {
            tvPhoneMember.text = phoneNumber
        }
        if (otherNumber.isNotEmpty()) {
            tvOtherPhone.text = otherNumber
        }

        if(!selfcareItem?.contactCenter.isNullOrEmpty()){
            // The description and the contact center are joined as HTML so Html.fromHtml renders
            // the contact center in bold after the description text.
            val mytext = "<b>" + selfcareItem?.contactCenter + "</b>"
            val number = "<n>" + getString(R.string.txt_desc_selfcare_profile) + "</n>"
            tvDescSelfcare.text = Html.fromHtml(number+" "+mytext)
        }else{
            tvDescSelfcare.visibility = View.GONE
        }

        // Always assigned, so an absent unique_code extra shows an empty field.
        tvUniqueCodeMember.text = uniqueCode
    }

    private fun setDetailMember(){
        // Glide loads the loyalty card image asynchronously into a custom target that puts the
        // drawable on ivMember once it is ready. Without a URL, the bundled member-card drawable
        // is set at once.
        if(!selfcareItem?.loyalty?.loyaltyCard?.imageUrl.isNullOrEmpty()){
            Glide.with(this).load(selfcareItem?.loyalty?.loyaltyCard?.imageUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    ivMember.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        }else{
            ivMember.setImageResource(R.drawable.ic_card_member)
        }

    }

    /**
     * These callbacks come from the implemented listener interfaces. The screen takes its data
     * only from the intent, so none of them reloads anything.
     */
    override fun onRefresh() {

    }

    override fun onRetry() {

    }

    override fun onRefreshTokenSuccess() {

    }

}

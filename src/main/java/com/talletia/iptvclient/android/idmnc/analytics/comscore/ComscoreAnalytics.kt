/*
 * Reports app actions to the Comscore SDK. Constructing ComscoreAnalytics registers a publisher
 * configuration and starts the SDK with the given context, and each logEvent method then sends one
 * view event. Every logging method builds a fresh single-entry map and hands it to
 * Analytics.notifyViewEvent. The map's key names the action, and its value is the caller's string,
 * an empty string, or a status from the shared Event and Param constants. The logging methods are
 * instance methods that call the static Analytics API, so init has always run Analytics.start
 * before any of them can be called. The companion functions need no instance and report foreground
 * changes separately.
 */
package com.talletia.iptvclient.android.idmnc.analytics.comscore

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.Event
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.Param

/**
 * Keeps the context only for the init block. The logging methods never read it and go straight to
 * the global Analytics object, so several instances all report into that same object.
 */
class ComscoreAnalytics(val context: Context) {

    /**
     * Static hooks for foreground changes, callable without an instance. They touch no instance
     * state, so calling them does not register the publisher or run Analytics.start.
     */
    companion object {
        /**
         * Tells the SDK that the app's UI has come to the foreground. It forms a pair with
         * onAnalyticsPaused, and nothing in this class checks that the two are called in matching
         * order.
         */
        fun onAnalyticsResumed() {
            Analytics.notifyEnterForeground()
        }

        /**
         * The exit half of the pair. Like onAnalyticsResumed, it forwards straight to the SDK and
         * keeps no count of its own.
         */
        fun onAnalyticsPaused() {
            Analytics.notifyExitForeground()
        }
    }

    /**
     * Runs once per instance. The publisher client is added to the global configuration first, and
     * only then is Analytics.start called, so the SDK starts with that client already registered.
     * A second instance adds the client again and calls start again.
     */
    init {
        // The publisher id is fixed in this builder call. Nothing is read from the context or from
        // resources, so changing the id means editing this line.
        Analytics.getConfiguration().addClient(
            PublisherConfiguration.Builder().publisherId("YOUR_COMSCORE_PUBLISHER_ID").build()
        )
        // The constructor's context is used here and nowhere else in the class.
        Analytics.start(context)
    }

    /**
     * Sends the caller's string unchanged under a literal key, with no trimming, escaping or
     * length check.
     */
    fun logEventClickNextWalkthroughComscore(bundle: String) {
        // A new map on each call keeps labels from one event out of the next. Because the map
        // holds exactly one entry, the key alone identifies the action.
        val labels = mutableMapOf<String, String>()
        labels["click_next_walkthrough"] = bundle
        // Every logging method ends with this same call. None of them reads a result from it, and
        // each returns Unit.
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Takes no input. Both the key and the value come from the shared Event and Param constants,
     * so renaming either constant changes what is sent here.
     */
    fun logEventLoginSuccessComscore() {
        val labels = mutableMapOf<String, String>()
        labels[Event.LOGIN] = Param.SUCCESS
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Uses the same key as logEventLoginSuccessComscore, with Param.FAILED as the value instead of
     * Param.SUCCESS. Success and failure are therefore told apart by the value, not the key.
     */
    fun logEventLoginFailedComscore() {
        val labels = mutableMapOf<String, String>()
        labels[Event.LOGIN] = Param.FAILED
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Follows the login pattern: Event.REGISTER is the key for both outcomes, and the Param
     * constant chosen is the entire value.
     */
    fun logEventRegisterSuccessComscore() {
        val labels = mutableMapOf<String, String>()
        labels[Event.REGISTER] = Param.SUCCESS
        Analytics.notifyViewEvent(labels)
    }
    fun logEventRegisterFailedComscore() {
        val labels = mutableMapOf<String, String>()
        labels[Event.REGISTER] = Param.FAILED
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Joins the url and the outcome with a semicolon. For example, url "abc" gives "abc;" followed
     * by the text of Param.SUCCESS. A semicolon already inside the url is not escaped.
     */
    fun logEventQrSuccessComscore(url: String) {
        val labels = mutableMapOf<String, String>()
        labels[Event.QR] = "$url;${Param.SUCCESS}"
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Uses the same format as the success case, with Param.FAILED after the semicolon. An empty
     * url produces a value that begins with the semicolon.
     */
    fun logEventQrFailedComscore(url: String) {
        val labels = mutableMapOf<String, String>()
        labels[Event.QR] = "$url;${Param.FAILED}"
        Analytics.notifyViewEvent(labels)
    }

    /**
     * No-argument methods send an empty-string value, so the key by itself carries the event. The
     * same pattern appears in every method here that takes no parameter.
     */
    fun logEventOpenAppsComscore() {
        val labels = mutableMapOf<String, String>()
        labels["open_apps"] = ""
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Uses the literal key "login". Whether it matches Event.LOGIN, used by the success and
     * failure methods, depends on that constant, so the two groups are not guaranteed to share a
     * key.
     */
    fun logEventLoginComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["login"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The bundle parameter is a plain String, not an Android Bundle, so any detail must be
     * formatted into text before the call.
     */
    fun logEventRequestOtpComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["request_otp"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventForgotPasswordComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["forgot_password"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventSignUpComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["signup"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventSignOutComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["signout"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * As in every single-argument method here, an empty bundle still sends the event, with the key
     * and an empty value. No input is validated.
     */
    fun logEventContentSelectedComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["content_selected"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventOpenDetailComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["open_detail"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The play methods differ only in their key, one per kind of content. The method the caller
     * picks is the only thing that separates channel, movie, series and catch-up playback in the
     * reported data.
     */
    fun logEventPlayChannelComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["play_channel"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventPlayMovieComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["play_movie"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventPlaySeriesComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["play_series"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventPlayCatchUpComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["play_catchup"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Uses its own key, separate from logEventPlayCatchUpComscore, so the two kinds of catch-up
     * playback are never merged by key.
     */
    fun logEventPlayCatchUpHybridComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["play_catchup_hybrid"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventShareComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["share"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventAddToWatchlistComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["add_to_watchlist"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventCatchUpSelectedComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["cathup_selected"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Banner clicks and banner impressions use separate keys. Each call sends one event, and
     * nothing here filters out repeated impressions.
     */
    fun logEventBannerClickComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["banner_click"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventBannerImpressionComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["banner_impression"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventPaymentComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["payment"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Carries the payment outcome as the caller's text under a single key, while
     * logEventPaymentComscore uses a different key for the payment itself.
     */
    fun logEventPaymentStatusComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["payment_status"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventPackageComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["package"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Takes no argument, unlike logEventConnectStatusComscore, which sends the caller's status
     * text under its own key.
     */
    fun logEventConnectClickComscore() {
        val labels = mutableMapOf<String, String>()
        labels["connect"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventConnectStatusComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["connect_status"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Its key is distinct from "click_button_navigation" in
     * logEventClickButtonNavigationNewComscore, so the two navigation events are counted apart.
     */
    fun logEventBottomNavBarComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["bottom_navbar"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventSearchComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["search"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventSeeMoreComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["see_more"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventScanImpressionComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["scan_impression"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventSettingComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["setting"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventChangeProfileComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["change_profile"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventUserPrefComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["user_pref"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Generic page event. Which page was shown can only come from the bundle text, because the key
     * is always "page".
     */
    fun logEventPageComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["page"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClusterImpressionComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["cluster_impression"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClusterContentClickComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["cluster_content_click"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventButtonClickComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["button_click"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventNotificationComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["notification"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventErrorComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["notification"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventInboxComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["inbox"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Takes its key from Event.DOWNLOAD rather than a literal, the only use of that constant in
     * the file.
     */
    fun logEventDownloadComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels[Event.DOWNLOAD] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Sends an empty value like the other no-argument methods, so only the fact that selfcare was
     * opened is reported.
     */
    fun logEventOpenSelfcareComscore() {
        val labels = mutableMapOf<String, String>()
        labels["open_selfcare"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventPaymentMonthlyComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["payment_monthly_billing"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventAddOnComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["add_on_click"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventKvisionComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["kvision"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The FAQ and diagnose methods that follow take no input. They report only that a step was
     * reached, not which category, subcategory or option was chosen.
     */
    fun logEventFaqClickComscore() {
        val labels = mutableMapOf<String, String>()
        labels["faq_click"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventDiagnoseClickComscore() {
        val labels = mutableMapOf<String, String>()
        labels["diagnose_click"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventDetailBillingHistoryComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["detail_billing_history"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventFaqCategoryComscore() {
        val labels = mutableMapOf<String, String>()
        labels["faq_category"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventSubFaqCategoryComscore() {
        val labels = mutableMapOf<String, String>()
        labels["faq_subcategory"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventFaqDetailCategoryComscore() {
        val labels = mutableMapOf<String, String>()
        labels["faq_detail"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventDiagnoseCategoryComscore() {
        val labels = mutableMapOf<String, String>()
        labels["diagnose_category"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventDiagnoseOptionComscore() {
        val labels = mutableMapOf<String, String>()
        labels["diagnose_option"] = ""
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Unlike the no-argument FAQ and diagnose events above, this self-service event carries the
     * caller's text.
     */
    fun logEventSelfServiceComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["self_service"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The homepage methods below come in impression and click pairs with separate keys, one pair
     * per area: banner, category and cluster.
     */
    fun logEventImpressionHomePageBannerComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["impression_homepage_banner"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickBannerHomepageComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_homepage_banner"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventImpressionCategoryHomepageComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["impression_category_homepage"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickCategoryHomepageComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_category_homepage"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The detail-cluster click has a key of its own, apart from the plain cluster click in
     * logEventClickClusterHomepageComscore.
     */
    fun logEventClickDetailClusterHomepageComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_detail_cluster_homepage"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventImpressionClusterHomepageComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["impression_cluster_homepage"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickClusterHomepageComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_cluster_homepage"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickButtonNavigationNewComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_button_navigation"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickButtonConnectComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_button_connect"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Impression and click of global search are separate keys, and popular-search clicks use a
     * third key. The search term travels only in the bundle text.
     */
    fun logEventImpressionGlobalSearchComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["impression_global_search"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickGlobalSearchComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_global_search"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickPopularSearchComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_popular_search"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The TV sub-home events repeat the homepage pattern under their own keys, so TV and homepage
     * banners are never counted together.
     */
    fun logEventImpressionBannerTvComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["impression_banner_tv"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickBannerTvComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_banner_tv"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickClusterTvComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_cluster_tv"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickDetailSubhomepageTvComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_detail_subhomepage_tv"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The favorite-list methods here are separate from logEventAddToWatchlistComscore and use
     * their own keys.
     */
    fun logEventImpressionMyFavoriteComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["impression_my_favorite"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickMyFavoriteComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_my_favorite"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickDeleteFavoriteComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_delete_my_favorite"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * This newer login method sends under "input_login_type", a different key from the "login"
     * used by logEventLoginComscore.
     */
    fun logEventLoginNewComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["input_login_type"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Uses the same "request_otp" key as logEventRequestOtpComscore, so equal input gives
     * identical events from both. Changing one key does not change the other.
     */
    fun logEventRequestOtpNewComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["request_otp"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Shares the "forgot_password" key with logEventForgotPasswordComscore in the same way.
     */
    fun logEventForgotPasswordNewComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["forgot_password"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Its key differs from the "signup" key of logEventSignUpComscore, unlike the request-OTP and
     * forgot-password pairs above.
     */
    fun logEventSignUpNewComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_daftar"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The share-button click and the choice of social media are two separate calls with separate
     * keys. Nothing here links one to the other.
     */
    fun logEventClickShareButtonComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_share_button"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickSocialMediaComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_social_media"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickPlayContentComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_play_content"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickDeleteFromMyListComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_delete_from_my_list"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventAddNewContentFavoriteListComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["add_new_content_favorite_list"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickSelengkapnyaComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_selengkapnya"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickTvSubscribeComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_tv_subscribe"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The key is the bare word "click" with nothing naming a package, so any package detail can
     * only arrive in the bundle text.
     */
    fun logEventClickPackageComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickProfileComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_profile"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickSettingComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_setting"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickHelpComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_help"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The terms, questions and contact-us methods take no argument and each sends an empty value
     * under its own key.
     */
    fun logEventClickTermsAndConditionsComscore() {
        val labels = mutableMapOf<String, String>()
        labels["click_terms_and_conditions"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickQuestionsComscore() {
        val labels = mutableMapOf<String, String>()
        labels["click_question"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickContactUsComscore() {
        val labels = mutableMapOf<String, String>()
        labels["click_contact_us"] = ""
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickConnectProviderComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_connect_provider"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The paytv impression and click use separate keys, like the banner pairs elsewhere in the
     * class.
     */
    fun logEventImpressionRegisterPaytvComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["impression_register_paytv"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickPaytvComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_paytv"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickChangeSubscriptionComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_change_subscription"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickRedeemVoucherComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_redeem_voucher"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Viewing a package's detail and pressing the subscription button are reported under separate
     * keys by this method and the next.
     */
    fun logEventClickDetailSubscriptionPackageComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_detail_subscription_package"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventClickSubscriptionComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_button_subscription"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The add-to-cart, begin-checkout, checkout-progress and purchase methods are independent
     * calls. Nothing here enforces their order or ties them to one checkout, so any sequence comes
     * from the caller.
     */
    fun logEventAddToCartComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["add_to_cart"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventBeginCheckoutComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["begin_checkout"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventCheckoutProgressComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["checkout_progress"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventCheckoutPurchaseComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["ecommerce_purchase"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The four selfcare methods lack the Comscore suffix in their names but behave like the rest:
     * one key, with the caller's text as the value.
     */
    fun logEventSelfcarePlay(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["selfcare_play"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventSelfcareVision(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["selfcare_vision"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventSelfcareKvision(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["selfcare_kvision"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    fun logEventSelfcarePlaybox(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["selfcare_playbox"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Reports the chosen payment method as the caller's text. The outcome is sent separately by
     * one of the next two methods.
     */
    fun logEventClickPaymentMethodComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_payment_method"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * Here the payment outcome is carried in the key itself, with success and failure under
     * separate keys. logEventPaymentStatusComscore instead sends one key with the status as its
     * value.
     */
    fun logEventClickPaymentSuccessComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_payment_success"] = bundle
        Analytics.notifyViewEvent(labels)
    }

    /**
     * The failure counterpart of the method above. Like every logging method, it returns Unit and
     * passes back nothing from notifyViewEvent.
     */
    fun logEventClickPaymentFailedComscore(bundle: String) {
        val labels = mutableMapOf<String, String>()
        labels["click_payment_failed"] = bundle
        Analytics.notifyViewEvent(labels)
    }

}

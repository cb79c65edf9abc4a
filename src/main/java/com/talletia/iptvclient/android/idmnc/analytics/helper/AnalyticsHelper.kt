/*
 * Sends app interaction events to up to four analytics back ends: Firebase Analytics as a Bundle,
 * and the Comscore, Netcore and Adjust wrappers as named arguments. getInstance must run first,
 * because it builds each wrapper and the Firebase instance into lateinit fields that the log
 * methods read, and it returns the same object so calls can be chained. Most log methods copy
 * their arguments into a Bundle keyed by Param constants and log it under a fixed Firebase event
 * name. They then pass a subset of the values, often with fixed screen or button labels, to the
 * other trackers. The methods differ in which back ends they reach, so a new event needs its own
 * targets chosen on purpose.
 */
package com.talletia.iptvclient.android.idmnc.analytics.helper

import android.content.Context
import android.os.Bundle

import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.talletia.iptvclient.android.idmnc.analytics.adjust.TrackingAdjust
import com.talletia.iptvclient.android.idmnc.analytics.comscore.ComscoreAnalytics
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.Param
import com.talletia.iptvclient.android.idmnc.analytics.netcore.TrackingNetcore

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * getInstance sets up the object it is called on and does not return a shared one, so each
 * AnalyticsHelper created with the constructor must be set up separately before it logs anything.
 */
class AnalyticsHelper {

    private var mTracker: Tracker? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var comscoreAnalytics: ComscoreAnalytics
    /**
     * This field is public, so callers can use Netcore directly, but like the private lateinit
     * fields it has no value until getInstance has run on this object.
     */
    lateinit var trackingNetcore: TrackingNetcore
    private lateinit var trackingAdjust: TrackingAdjust

    /**
     * Formats the current time with the default locale, so the month abbreviation and the AM/PM
     * marker follow the device language. Hours, minutes and seconds are not zero-padded: a time of
     * 21:05:07 comes out as "9:5:7" followed by the locale's PM marker.
     */
    fun getCurrentDate(): String {
        val calander = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyy/MMM/dd h:m:s a", Locale.getDefault())
        return df.format(calander)
    }

    /**
     * Must be called before any log method. Reading an unset lateinit field throws
     * UninitializedPropertyAccessException, so skipping this call makes the first event crash
     * instead of being dropped. Calling it again replaces all four tracker handles with new ones
     * built from the given context.
     */
    fun getInstance(context: Context): AnalyticsHelper {

        comscoreAnalytics = ComscoreAnalytics(context)
        trackingNetcore = TrackingNetcore(context)
        val fa: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Collection is turned on each time an instance is set up, which overrides any earlier
        // disable in the app.
        fa.setAnalyticsCollectionEnabled(true)
        firebaseAnalytics = fa
        // Unlike the other wrappers, the Adjust wrapper is built without a context.
        trackingAdjust = TrackingAdjust()
        return this
    }

    /**
     * Takes no arguments, so both event names are fixed. Firebase gets a generic "open_screen"
     * event whose screen name is "Onboarding", and Netcore gets a separate screen event named
     * "onboarding_load".
     */
    fun logEventScreenViewOnboarding() {
        val bundle = Bundle()
        val screenName: String = "Onboarding"
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("open_screen", bundle)
        trackingNetcore.logEventScreenNetcore("onboarding_load")
    }

    /**
     * Firebase receives all five caller values. Netcore receives only the category and the user
     * id, plus fixed labels, so eventAction, eventLabel and screenName never reach Netcore.
     */
    fun logEventClickNextWalkthrough(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_next_walkthrough", bundle)
        // The Netcore screen and button names are hard-coded, so a caller's screenName has no
        // effect on this payload.
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_next_walkthrough",
            pageCategory = eventCategory,
            screenName = "stepper_on_boarding",
            buttonName = "lanjut",
            userId = userId
        )
    }

    /**
     * Same shape as the next-walkthrough event, but it uses its own Firebase event name and the
     * Netcore button label "lewati".
     */
    fun logEventClickSkipWalkthrough(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_skip_walkthrough", bundle)
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_skip_walkthrough",
            pageCategory = eventCategory,
            screenName = "stepper_on_boarding",
            buttonName = "lewati",
            userId = userId
        )
    }

    /**
     * Sent only to Firebase. All ten values go into the bundle unchanged, and genre keeps whatever
     * list formatting the caller passes.
     */
    fun logEventImpressionSportsBanner(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        title: String,
        type: String,
        genre: String,
        subCategory: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("impression_sports_banner", bundle)
    }

    /**
     * Sent only to Firebase, with the same ten keys as the banner impression. Only the event name
     * tells a click apart from an impression.
     */
    fun logEventClickSportsBanner(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        title: String,
        type: String,
        genre: String,
        subCategory: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_sports_banner", bundle)
    }

    /**
     * Netcore gets the fixed screen "more" and a fixed button label. The caller's screenName
     * appears only in the Firebase bundle.
     */
    fun logEventClickReferFriend(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_refer_friend", bundle)
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_refer_friend",
            screenName = "more",
            pageCategory = eventCategory,
            buttonName = "bagikan ke teman",
            userId = userId
        )
    }

    /**
     * Same pattern as the refer-friend click: the full bundle goes to Firebase, and Netcore gets
     * the category and user id with fixed "more" screen and button labels.
     */
    fun logEventClickRedeemReferal(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_redeem_referal", bundle)
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_redeem_referal",
            screenName = "more",
            pageCategory = eventCategory,
            buttonName = "tukarkan",
            userId = userId
        )
    }

    /**
     * Sent only to Firebase, under an event name longer than the method name.
     */
    fun logEventClickSuccessRefer(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_success_refer_friend", bundle)
    }

    /**
     * Sent only to Netcore. The screen and navigation bar are both fixed to "home", and the caller
     * supplies just the category, the cluster and the user.
     */
    fun logEventClickDetailClusterHomepage(
        userId: String,
        clusterName: String,
        pageCategory: String
    ) {
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_detail_cluster_homepage",
            screenName = "home",
            navigationBar = "home",
            pageCategory = pageCategory,
            clusterName = clusterName,
            userId = userId,
        )
    }

    /**
     * The Firebase event name comes from categoryName rather than from a constant, so callers
     * choose it. The two screen parameters are separate: screenName goes to Firebase and screen
     * goes to Netcore.
     */
    fun logEventClickDetailCluster(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        title: String,
        type: String,
        genre: String,
        subCategory: String,
        screenName: String,
        categoryName: String,
        screen: String,
        clusterName: String,
        pageCategory: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SCREEN_NAME, screenName)
        // If categoryName is empty or not a valid Firebase event name, the event is handled by the
        // Firebase SDK's own name rules, not by anything here.
        firebaseAnalytics.logEvent(categoryName, bundle)
        // The same screen value fills both the screen name and the navigation bar in the Netcore
        // payload.
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_detail_cluster",
            screenName = screen,
            navigationBar = screen,
            pageCategory = pageCategory,
            clusterName = clusterName,
            userId = userId,
        )
    }

    /**
     * The Firebase bundle carries no genre or sub-category key here, although genre is a
     * parameter. Genre is sent only to Adjust, after its brackets are removed.
     */
    fun logEventClickHomepageBanner(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        title: String,
        type: String,
        genre: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_homepage_banner", bundle)
        // Genre arrives as a list string, e.g. "[Drama, Action]"
        val customGenre = genre.replace("[", "").replace("]", "")
        // Adjust gets an empty sub-category, because this method has no sub-category parameter to
        // forward.
        trackingAdjust.logEventHomepageBanner(
            userId = userId,
            customerId = customerId,
            title = title,
            type = type,
            genre = customGenre,
            subCategory = ""
        )
    }

    /**
     * The content fields title, type, genre and subCategory default to empty strings. They reach
     * only Adjust, so callers that leave them out send empty values there and Firebase is
     * unaffected.
     */
    fun logEventClickCategoryHomepage(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        screenName: String,
        screen: String,
        title: String = "",
        type: String = "",
        genre: String = "",
        subCategory: String = ""
    ) {
        // Removes each "[" and "]" anywhere in the string, not just at the ends. An empty default
        // genre stays empty.
        val customGenre = genre.replace("[", "").replace("]", "")
        val bundle = Bundle()
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_category_homepage", bundle)
        // Comscore receives the Bundle's toString text rather than the Bundle itself, so it gets
        // whatever representation Android's Bundle produces at that moment.
        comscoreAnalytics.logEventClickCategoryHomepageComscore(bundle.toString())
        // Netcore gets only the screen, a fixed "home" navigation bar and the user, with no
        // category or content fields.
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_category_homepage",
            navigationBar = "home",
            screenName = screen,
            userId = userId,
        )
        // Adjust gets the unstripped subCategory but the stripped genre.
        trackingAdjust.logEventHomepageCategory(
            userId = userId,
            customerId = customerId,
            title = title,
            type = type,
            genre = customGenre,
            subCategory = subCategory
        )
    }

    /**
     * Values split across three trackers. Firebase and Comscore get the ten bundle values. Netcore
     * gets pageCategory, posterId, contentCategory, contentTags and userType, which never enter
     * the bundle. Only Adjust sees genre and subCategory.
     */
    fun logEventClickClusterHomepage(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        screenName: String,
        userId: String,
        customerId: String,
        title: String,
        titleCluster: String,
        type: String,
        clientId: String,
        pageCategory: String,
        posterId: String,
        contentCoreId: String,
        contentCategory: String,
        userType: String,
        contentTags: String,
        genre: String = "",
        subCategory: String = ""
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.SCREEN_NAME, screenName)
        // The user id goes under USER_ID_SV here, not USER_ID, so in Firebase this event does not
        // share a user key with most other events in this class.
        bundle.putString(Param.USER_ID_SV, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TITLE_CLUSTER, titleCluster)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.CLIENT_ID, clientId)
        firebaseAnalytics.logEvent("click_cluster_homepage", bundle)
        comscoreAnalytics.logEventClickClusterHomepageComscore(bundle.toString())
        // Several values are renamed for Netcore: titleCluster becomes clusterName, title becomes
        // posterName and type becomes contentType. The screen and navigation bar are fixed to
        // "home".
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_cluster_homepage",
            screenName = "home",
            navigationBar = "home",
            userId = userId,
            pageCategory = pageCategory,
            clusterName = titleCluster,
            posterName = title,
            posterId = posterId,
            contentCategory = contentCategory,
            contentTags = contentTags,
            userTypes = userType,
            contentType = type
        )
        // The genre is stripped only for Adjust. Netcore gets contentTags from its own parameter,
        // not from genre.
        val customGenre = genre.replace("[", "").replace("]", "")
        trackingAdjust.logEventDetailClusterHomepage(
            userId = userId,
            customerId = customerId,
            title = title,
            type = type,
            genre = customGenre,
            subCategory = subCategory
        )
    }

    /**
     * Netcore receives this event under a fixed "home" screen and navigation bar, with only the
     * user id from the caller.
     */
    fun logEventClickBannerPromoHomePage(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        // Apart from userId, the caller's values appear only in the local bundle.
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_banner_promo_homepage",
            screenName = "home",
            navigationBar = "home",
            userId = userId,
        )
    }

    /**
     * Firebase and Comscore get all ten values. Netcore gets only the label and the user id.
     */
    fun logEventClickButtonNavigation(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        title: String,
        type: String,
        genre: String,
        subCategory: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_button_navigation", bundle)
        comscoreAnalytics.logEventClickButtonNavigationNewComscore(bundle.toString())
        // eventLabel fills both the Netcore screen name and the navigation bar, so the label must
        // be the destination's name for those fields to make sense. For example, a label "search"
        // gives screenName "search" and navigationBar "search".
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_button_navigation",
            screenName = eventLabel,
            navigationBar = eventLabel,
            userId = userId,
        )
    }

    /**
     * userId and userTypes are kept out of the Firebase bundle and go only to Netcore, which gets
     * fixed "more" labels.
     */
    fun logEventClickMore(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        userId: String,
        userTypes: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_more", bundle)
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_more",
            screenName = "more",
            navigationBar = "more",
            userTypes = userTypes,
            userId = userId,
        )
    }

    /**
     * Each parameter has a default, so callers can name only the fields they have; unset strings
     * send "" and unset ids send 0. The screen parameter is the Firebase SCREEN_NAME and the
     * Netcore screen. Country and city reach only Adjust.
     */
    fun logEventClickPlayContent(
        eventCategory: String = "",
        eventAction: String = "",
        eventLabel: String = "",
        userId: String = "",
        customerId: String = "",
        title: String = "",
        type: String = "",
        genre: String = "",
        subCategory: String = "",
        season: String = "",
        episode: String = "",
        screen: String = "",
        contentId: Int = 0,
        contentCoreId: Int = 0,
        category: String = "",
        country: String = "",
        city: String = "",
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SEASON, season)
        bundle.putString(Param.EPISODE, episode)
        bundle.putString(Param.SCREEN_NAME, screen)
        firebaseAnalytics.logEvent("click_play_content", bundle)
        // Netcore gets the raw genre as contentTags, so list text such as "[Drama]" keeps its
        // brackets there, while Adjust gets it stripped. Netcore also receives no user id for this
        // event.
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_play_content",
            screenName = screen,
            buttonName = "play",
            contentId = contentId,
            contentCoreId = contentCoreId,
            contentCategory = category,
            contentSubCategory = subCategory,
            contentCoreTitle = title,
            contentTags = genre,
            contentType = type
        )
        // The genre is stripped after the Firebase and Netcore calls, so neither of those trackers
        // sees the stripped form.
        val customGenre = genre.replace("[", "").replace("]", "")
        trackingAdjust.logEventPlayContent(
            userId = userId,
            customerId = customerId,
            title = title,
            type = type,
            genre = customGenre,
            subCategory = subCategory,
            season = season,
            episode = episode,
            country = country,
            city = city
        )
    }

    /**
     * Mirrors the play event with the fixed button "pause", except that nothing goes to Adjust and
     * there are no country or city parameters.
     */
    fun logEventClickPauseContent(
        eventCategory: String = "",
        eventAction: String = "",
        eventLabel: String = "",
        userId: String = "",
        customerId: String = "",
        title: String = "",
        type: String = "",
        genre: String = "",
        subCategory: String = "",
        season: String = "",
        episode: String = "",
        screen: String = "",
        contentId: Int = 0,
        contentCoreId: Int = 0,
        category: String = ""
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SEASON, season)
        bundle.putString(Param.EPISODE, episode)
        bundle.putString(Param.SCREEN_NAME, screen)
        firebaseAnalytics.logEvent("click_pause_content", bundle)
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_pause_content",
            screenName = screen,
            buttonName = "pause",
            contentId = contentId,
            contentCoreId = contentCoreId,
            contentCategory = category,
            contentSubCategory = subCategory,
            contentCoreTitle = title,
            contentTags = genre,
            contentType = type
        )
    }

    /**
     * The action and category are fixed, and the bundle uses the CONTENT_TITLE and UID keys
     * instead of TITLE and USER_ID, so this event's title and user land under different Firebase
     * keys from the play events.
     */
    fun logEventRetryPlayer(
        eventLabel: String = "",
        title: String = "",
        userId: String = ""
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, "Refresh Player button")
        bundle.putString(Param.EVENT_CATEGORY, "Player Content")
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.CONTENT_TITLE, title)
        bundle.putString(Param.UID, userId)
        firebaseAnalytics.logEvent("refresh_player_button_click", bundle)
    }

    /**
     * Unlike play and pause, most parameters here are required, and screenName and screen are
     * separate. screenName becomes the Firebase SCREEN_NAME, and screen goes only to Netcore.
     */
    fun logEventClickResumeContent(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        screenName: String,
        userId: String,
        customerId: String,
        title: String,
        type: String,
        genre: String,
        subCategory: String,
        season: String,
        episode: String,
        screen: String,
        contentId: Int = 0,
        contentCoreId: Int = 0,
        category: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SEASON, season)
        bundle.putString(Param.EPISODE, episode)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_resume_content", bundle)
        // Same Netcore payload shape as play and pause, with the fixed button "resume". The genre
        // is sent raw as contentTags, and no user id is sent.
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_resume_content",
            screenName = screen,
            buttonName = "resume",
            contentId = contentId,
            contentCoreId = contentCoreId,
            contentCategory = category,
            contentSubCategory = subCategory,
            contentCoreTitle = title,
            contentTags = genre,
            contentType = type
        )
    }

    /**
     * Each parameter is nullable and goes into the bundle as it is, since Bundle.putString accepts
     * null values. Sent only to Firebase, with the user under USER_ID_SV like the homepage cluster
     * event.
     */
    fun logEventClickClusterSports(
        eventCategory: String?,
        eventAction: String?,
        eventLabel: String?,
        screenName: String?,
        userId: String?,
        customerId: String?,
        title: String?,
        titleCluster: String?,
        type: String?,
        clientId: String?
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.SCREEN_NAME, screenName)
        bundle.putString(Param.USER_ID_SV, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TITLE_CLUSTER, titleCluster)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.CLIENT_ID, clientId)
        firebaseAnalytics.logEvent("click_cluster_sports", bundle)
    }

    /**
     * Firebase gets all ten values. Netcore gets a fixed screen "movie" and button "download",
     * whatever screenName is, and the genre unstripped as contentTags.
     */
    fun logEventClickDownloadMovie(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        title: String,
        type: String,
        genre: String,
        subCategory: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_download_movie", bundle)
        trackingNetcore.logEventPayloadNetcore(
            eventName = "click_download_movie",
            buttonName = "download",
            userId = userId,
            screenName = "movie",
            contentCoreTitle = title,
            contentTags = genre,
            contentType = type,
        )
    }

    /**
     * Sent only to Firebase. The nullable parameters go into the bundle as they are, so a null
     * label, customer, title, type or sub-category is stored as a null value rather than left out.
     */
    fun logEventClickLogin(
        eventAction: String,
        eventCategory: String,
        eventLabel: String?,
        userId: String,
        customerId: String?,
        title: String?,
        type: String?,
        genre: String,
        subCategory: String?,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_login", bundle)
    }

    /**
     * Sent only to Firebase, with the same parameter shape and null handling as the login click.
     * Only the event name differs.
     */
    fun logEventClickSkipLogin(
        eventAction: String,
        eventCategory: String,
        eventLabel: String?,
        userId: String,
        customerId: String?,
        title: String?,
        type: String?,
        genre: String,
        subCategory: String?,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_skip_login", bundle)
    }

    /**
     * Sent only to Firebase, with the same parameter shape as the login and skip-login clicks.
     */
    fun logEventClickCancelLogin(
        eventAction: String,
        eventCategory: String,
        eventLabel: String?,
        userId: String,
        customerId: String?,
        title: String?,
        type: String?,
        genre: String,
        subCategory: String?,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.TITLE, title)
        bundle.putString(Param.TYPE, type)
        bundle.putString(Param.GENRE, genre)
        bundle.putString(Param.SUB_CATEGORY, subCategory)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_cancel_login", bundle)
    }

    /**
     * Sent only to Firebase, with the six common event, user, customer and screen values.
     */
    fun logEventClickQrCode(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_qr_code", bundle)
    }

    /**
     * Sent only to Firebase, with the same six keys as the QR code click.
     */
    fun logEventClickBuyPackage(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_buy_package", bundle)
    }

    /**
     * Sent only to Firebase, with the same six keys.
     */
    fun logEventClickPackageName(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_package_name", bundle)
    }

    /**
     * The Firebase event name "click_pilih_paket" differs from the method name, so dashboards must
     * look under that name.
     */
    fun logEventClickPackageMenu(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        customerId: String,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.USER_ID, userId)
        bundle.putString(Param.CUSTOMER_ID, customerId)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("click_pilih_paket", bundle)
        // Adjust takes the user and customer ids by position, so their order in this call matters.
        trackingAdjust.logEventClickPackage(userId, customerId)
    }

    /**
     * Does not touch Firebase. Values go to Netcore, to an Adjust event and to an Adjust revenue
     * record, in that order. amount and purchasedAmount are separate inputs: Netcore gets both,
     * and the revenue record uses only purchasedAmount.
     */
    fun logEventTransactionSuccess(
        userId: String = "",
        customerId: String = "",
        amount: Int = 0,
        purchasedCategory: String = "",
        purchasedOrderId: String = "",
        purchasedStatus: String = "",
        purchasedPackage: String = "",
        purchasedPeriod: String = "",
        purchasedAmount: Int = 0,
        purchasedProductId: Int = 0,
        purchasedProductName: String = "",
        purchasedTyped: String = "",
        purchasedMethod: String = "",
        purchasedVoucherCode: String = ""
    ) {

        // Netcore gets neither the user, the customer nor the voucher code. Those reach only
        // Adjust.
        trackingNetcore.logEventCustomTransSuccessNetcore(
            amount = amount,
            purchasedCategory = purchasedCategory,
            purchasedOrderId = purchasedOrderId,
            purchasedStatus = purchasedStatus,
            purchasedPackage = purchasedPackage,
            purchasedPeriod = purchasedPeriod,
            purchasedAmount = purchasedAmount,
            purchasedProductId = purchasedProductId,
            purchasedProductName = purchasedProductName,
            purchasedTyped = purchasedTyped,
            purchasedMethod = purchasedMethod,
        )
        trackingAdjust.logEventClickBuyPackage(
            userId = userId,
            customerId = customerId,
            purchasedCategory = purchasedCategory,
            purchasedOrderId = purchasedOrderId,
            purchasedStatus = purchasedStatus,
            purchasedPackage = purchasedPackage,
            purchasedPeriod = purchasedPeriod,
            purchasedAmount = purchasedAmount,
            purchasedProductId = purchasedProductId,
            purchasedProductName = purchasedProductName,
            purchasedTyped = purchasedTyped,
            purchasedMethod = purchasedMethod,
            purchasedVoucherCode = purchasedVoucherCode
        )
        // The integer amount is converted to a Double for revenue: 50000 becomes 50000.0, with no
        // scaling. With the defaults, a revenue of 0.0 is recorded against an empty order id.
        trackingAdjust.revenue(
            purchasedAmount.toDouble(), purchasedOrderId.toString(), purchasedStatus
        )
    }

    /**
     * Sent only to Netcore, which gets the user id together with the screen and button names.
     */
    fun logEventCustomRegister(
        screenName: String, buttonName: String,
        userId: String, userType: String,
        status: String
    ) {
        trackingNetcore.logEventCustomRegisterNetcore(
            userId = userId.toString(),
            screenName = screenName,
            buttonName = buttonName,
        )
    }

    /**
     * Adjust records every attempt with its status. Netcore records a sign-in only when status is
     * exactly "success", and the comparison is case-sensitive. For example, status "failed" or
     * "Success" reaches only Adjust.
     */
    fun logEventCustomLogin(
        screenName: String, buttonName: String,
        userId: String, userType: String,
        status: String
    ) {
        if (status == "success") {
            // The Netcore sign-in event carries no user id, only the screen and button names.
            trackingNetcore.logEventCustomSignInNetcore(
                screenName = screenName,
                buttonName = buttonName,
            )
        }
        trackingAdjust.logEventLogin(
            userId = userId,
            userType = userType,
            status = status
        )
    }

    /**
     * Sent only to Adjust, passing all four values through unchanged.
     */
    fun logEventCustomLoginBanner(
        userId: String,
        customerId: String,
        country: String,
        city: String
    ) {
        trackingAdjust.logEventLoginBanner(
            userId = userId,
            customerId = customerId,
            country = country,
            city = city
        )
    }

    /**
     * Sent only to Adjust. userId, userType and status are passed by position, so their order must
     * match the Adjust wrapper's parameters.
     */
    fun logEventCustomLoginType(
        userId: String,
        userType: String,
        status: String,
        loginType: String,
    ) {
        trackingAdjust.logEventInputLoginType(userId, userType, status)
    }

    /**
     * Forwards the phone number to Adjust and nothing else.
     */
    fun logEventCustomRequestOTP(
        msisdn: String,
    ) {
        trackingAdjust.logEventRequestOTP(
            msisdn = msisdn,
        )
    }

    /**
     * Records the restore-purchase button in Firebase and Netcore under the same name,
     * "restore_purchase_click". isSuccess defaults to false, so a caller that leaves it out
     * records a failure.
     */
    fun logEventClickSyncSubscription(
        eventAction: String,
        eventCategory: String,
        eventLabel: String,
        userId: String,
        trxId: String,
        sku: String,
        isSuccess: Boolean = false,
        screenName: String
    ) {
        val bundle = Bundle()
        bundle.putString(Param.EVENT_ACTION, eventAction)
        bundle.putString(Param.EVENT_CATEGORY, eventCategory)
        bundle.putString(Param.EVENT_LABEL, eventLabel)
        bundle.putString(Param.UID, userId)
        bundle.putString(Param.TRX_ID, trxId)
        bundle.putString(Param.SKU, sku)
        // isSuccess is the only value in this class stored in a Firebase bundle as a Boolean
        // rather than a String.
        bundle.putBoolean(Param.IS_SUCCESS, isSuccess)
        bundle.putString(Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent("restore_purchase_click", bundle)
        // Netcore gets success as the text "true" or "false" in purchasedStatus. The transaction
        // id becomes purchasedOrderId and the SKU becomes purchasedProductName.
        trackingNetcore.logEventPayloadNetcore(
            pageCategory = eventCategory,
            screenName = screenName,
            buttonName = "restore_purchase_click",
            eventName = "restore_purchase_click",
            purchasedOrderId = trxId,
            purchasedStatus = isSuccess.toString(),
            purchasedProductName = sku,
            userId = userId
        )
    }
}

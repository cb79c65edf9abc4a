/*
 * Builds key-value maps of screen, content, purchase and user details and sends them as named
 * events through the Smartech instance obtained from the held context. Every method follows the
 * same path: it starts an empty HashMap, fills it from its parameters, and ends with one
 * trackEvent call carrying a fixed event constant, a caller-given name, or the screen name. Most
 * parameters are added only when they carry a value. A string must be non-blank, an Int must be
 * non-zero, and a tag array must be non-empty. Defaults for user id, user type, customer id and
 * location are read from UserSession and AuthSession when each call is made. The methods share no
 * mutable state and can be called in any order.
 */
package com.talletia.iptvclient.android.idmnc.analytics.netcore

import android.content.Context
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.Param
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.Event
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import java.lang.ref.WeakReference

/**
 * Holds only the Context, which each method uses for two things: to build session objects for
 * default parameter values and to obtain the Smartech instance when sending. No field is written
 * after construction, so one instance can be reused for any number of events.
 */
class TrackingNetcore(val context: Context) {

    companion object {
        const val USER_ID = "user_id"
    }

    /**
     * Sends an event whose name is the given screenName and whose attribute map is always empty.
     * Screen details therefore travel only in the event name, unlike the other methods, which put
     * them under a screen-name key.
     */
    fun logEventScreenNetcore(screenName : String){
        val trackData: HashMap<String, Any> = HashMap()
        // A new WeakReference wrapping the same context is created on every call, because
        // getInstance is called each time rather than cached in a field.
        Smartech.getInstance(WeakReference(context)).trackEvent(screenName, trackData)
    }

    /**
     * Reports the event named by Event.REGISTERED. Kotlin evaluates a default expression only when
     * its argument is omitted, and it does so on each call. A call that omits userId, userTypes
     * and location therefore builds two UserSession objects and one AuthSession object and reads
     * their current values. A call that passes all three touches no session at all.
     */
    fun logEventCustomRegisterNetcore(
        userId : String = UserSession(context).userId,
        navigationBar : String = "",
        screenName : String = "",
        pageCategory : String = "",
        clusterName : String = "",
        buttonName : String = "",
        posterName : String = "",
        posterId : String = "",
        contentId : Int = 0,
        contentCoreId : Int = 0,
        contentCategory : String = "",
        contentSubCategory : String = "",
        contentCoreTitle : String = "",
        contentTags : Array<String> = arrayOf(),
        userTypes : String = AuthSession(context).userTypeLabel,
        contentOriginals : Int = 0,
        contentExclusive : Int = 0,
        contentType : String = "",
        rating : String = "",
        purchasedCategory : String = "",
        purchasedOrderId : String = "",
        purchasedStatus : String = "",
        purchasedPackage : String = "",
        purchasedPeriod : String = "",
        purchasedAmount : Int = 0,
        purchasedProductId : Int = 0,
        purchasedProductName : String = "",
        purchasedTyped : String = "",
        purchasedMethod : String = "",
        purchasedVoucherCode : String = "",
        gender : String = "",
        location : String = UserSession(context).location,
        appVersion : String = "60166"
    ) {
        // A parameter is copied into the map only when it carries a value. Strings must be
        // non-blank, Ints non-zero and arrays non-empty. For example, a call with screenName =
        // "Home", buttonName = "  " and contentId = 0 adds the screen-name key but neither the
        // button nor the content-id key. The map therefore has a variable set of keys, and
        // consumers must not expect a key to be present.
        val registerData: HashMap<String, Any> = HashMap()
        // The user id is the one attribute added with no check in this method, so a blank id from
        // UserSession is still sent under Param.USER_ID.
        registerData[Param.USER_ID] = userId
        if (!navigationBar.isBlank()) registerData["navigation_bar"] = navigationBar
        if (!screenName.isBlank()) registerData[Param.SCREEN_NAME] = screenName
        if (!pageCategory.isBlank()) registerData["page_category"] = pageCategory
        if (!clusterName.isBlank()) registerData[Param.CLUSTER_NAME] = clusterName
        if (!buttonName.isBlank()) registerData[Param.BUTTON_NAME] = buttonName
        if (!posterName.isBlank()) registerData["poster_name"] = posterName
        if (!posterId.isBlank()) registerData["poster_id"] = posterId
        // Zero works as the "not given" marker for every Int attribute. A caller has no way to
        // send an explicit 0 here, because contentId = 0 and an omitted contentId produce the same
        // map. contentId = 42 adds "content_id" -> 42 as a boxed Int, not a string.
        if (contentId != 0) registerData["content_id"] = contentId
        if (contentCoreId != 0) registerData["content_core_id"] = contentCoreId
        if (!contentCategory.isBlank()) registerData["content_category"] = contentCategory
        if (!contentSubCategory.isBlank()) registerData["content_sub_category"] = contentSubCategory
        if (!contentCoreTitle.isBlank()) registerData["content_core_title"] = contentCoreTitle
        // The array object itself is stored as the value, not a joined string. Changing the array
        // after this call but before the SDK reads it would change what is recorded.
        if (contentTags.isNotEmpty()) registerData["content_tags"] = contentTags
        // userTypes defaults to the AuthSession label in this method, so user_type is present
        // whenever that label is non-blank, even if the caller never mentions it.
        if (!userTypes.isBlank()) registerData["user_type"] = userTypes
        if (contentOriginals != 0) registerData["content_originals"] = contentOriginals
        if (contentExclusive != 0) registerData["content_exclusive"] = contentExclusive
        if (!contentType.isBlank()) registerData[Param.CONTENT_TYPE] = contentType
        if (!rating.isBlank()) registerData["rating"] = rating
        if (!purchasedCategory.isBlank()) registerData["purchased_category"] = purchasedCategory
        if (!purchasedOrderId.isBlank()) registerData["purchased_order_id"] = purchasedOrderId
        if (!purchasedStatus.isBlank()) registerData["purchased_status"] = purchasedStatus
        if (!purchasedPackage.isBlank()) registerData["purchased_package"] = purchasedPackage
        if (!purchasedPeriod.isBlank()) registerData["purchased_period"] = purchasedPeriod
        if (purchasedAmount != 0) registerData["purchased_amount"] = purchasedAmount
        if (purchasedProductId != 0) registerData["purchased_product_id"] = purchasedProductId
        if (!purchasedProductName.isBlank()) registerData["purchased_product_name"] = purchasedProductName
        if (!purchasedTyped.isBlank()) registerData["purchased_typed"] = purchasedTyped
        if (!purchasedMethod.isBlank()) registerData["purchased_method"] = purchasedMethod
        if (!purchasedVoucherCode.isBlank()) registerData["purchased_voucher_code"] = purchasedVoucherCode
        if (!gender.isBlank()) registerData["gender"] = gender
        // location is declared non-null here, so isNullOrBlank acts as a plain blank check. The
        // default comes from UserSession, so the key appears whenever the stored location is
        // non-blank.
        if (!location.isNullOrBlank()) registerData["location"] = location
        // appVersion defaults to the literal "60166", which is never blank. The key is therefore
        // always present unless the caller passes a blank string.
        if (!appVersion.isNullOrBlank()) registerData["app_version"] = appVersion
        // Sends the assembled map under Event.REGISTERED. This method returns nothing, so the
        // caller gets no sign of whether tracking succeeded.
        Smartech.getInstance(WeakReference(context)).trackEvent(Event.REGISTERED, registerData)
    }

    /**
     * Reports Event.SUBSCRIPTION. This method's defaults differ from the register method's.
     * customerId is resolved through AuthSession, and location defaults to empty instead of the
     * session value, so location is sent only when passed. userTypes still defaults to the
     * AuthSession label.
     */
    fun logEventCustomSubscriptionNetcore(
        userId : String = UserSession(context).userId,
        customerId : String = if(AuthSession(context).isPayTvConnected) AuthSession(context).customerId else "-",
        title : String = "",
        type: String = "-",
        navigationBar : String = "",
        screenName : String = "",
        pageCategory : String = "",
        clusterName : String = "",
        buttonName : String = "",
        posterName : String = "",
        posterId : String = "",
        contentId : Int = 0,
        contentCoreId : Int = 0,
        contentCategory : String = "",
        contentSubCategory : String = "",
        contentCoreTitle : String = "",
        contentTags : Array<String> = arrayOf(),
        userTypes : String = AuthSession(context).userTypeLabel,
        contentOriginals : Int = 0,
        contentExclusive : Int = 0,
        contentType : String = "",
        rating : String = "",
        purchasedCategory : String = "",
        purchasedOrderId : String = "",
        purchasedStatus : String = "",
        purchasedPackage : String = "",
        purchasedPeriod : String = "",
        purchasedAmount : Int = 0,
        purchasedProductId : Int = 0,
        purchasedProductName : String = "",
        purchasedTyped : String = "",
        purchasedMethod : String = "",
        purchasedVoucherCode : String = "",
        gender : String = "",
        location: String = "",
        appVersion: String = "60166"
    ) {
        val subscriptionData: HashMap<String, Any> = HashMap()
        subscriptionData[Param.USER_ID] = userId
        // customerId is always added. Its default is the AuthSession customer id only when
        // isPayTvConnected is true, and the literal "-" otherwise. Evaluating that default creates
        // two separate AuthSession objects, one for the flag and one for the id, and both are read
        // at call time.
        subscriptionData[Param.CUSTOMER_ID] = customerId
        // title is added without a blank check, so an omitted title sends the key with an
        // empty-string value rather than leaving it out, unlike the conditional keys below.
        subscriptionData[Param.TITLE] = title
        // type is always added and defaults to "-", so the key is present even when the caller
        // supplies nothing.
        subscriptionData[Param.TYPE] = type
        if (!navigationBar.isBlank()) subscriptionData["navigation_bar"] = navigationBar
        if (!screenName.isBlank()) subscriptionData[Param.SCREEN_NAME] = screenName
        if (!pageCategory.isBlank()) subscriptionData["page_category"] = pageCategory
        if (!clusterName.isBlank()) subscriptionData[Param.CLUSTER_NAME] = clusterName
        if (!buttonName.isBlank()) subscriptionData[Param.BUTTON_NAME] = buttonName
        if (!posterName.isBlank()) subscriptionData["poster_name"] = posterName
        if (!posterId.isBlank()) subscriptionData["poster_id"] = posterId
        if (contentId != 0) subscriptionData["content_id"] = contentId
        if (contentCoreId != 0) subscriptionData["content_core_id"] = contentCoreId
        if (!contentCategory.isBlank()) subscriptionData["content_category"] = contentCategory
        if (!contentSubCategory.isBlank()) subscriptionData["content_sub_category"] = contentSubCategory
        if (!contentCoreTitle.isBlank()) subscriptionData["content_core_title"] = contentCoreTitle
        // The conditional block below mirrors the register method key for key. Renaming a key in
        // one method leaves the others unchanged, so keys must be kept in step by hand across all
        // methods.
        if (contentTags.isNotEmpty()) subscriptionData["content_tags"] = contentTags
        if (!userTypes.isBlank()) subscriptionData["user_type"] = userTypes
        if (contentOriginals != 0) subscriptionData["content_originals"] = contentOriginals
        if (contentExclusive != 0) subscriptionData["content_exclusive"] = contentExclusive
        if (!contentType.isBlank()) subscriptionData[Param.CONTENT_TYPE] = contentType
        if (!rating.isBlank()) subscriptionData["rating"] = rating
        if (!purchasedCategory.isBlank()) subscriptionData["purchased_category"] = purchasedCategory
        if (!purchasedOrderId.isBlank()) subscriptionData["purchased_order_id"] = purchasedOrderId
        if (!purchasedStatus.isBlank()) subscriptionData["purchased_status"] = purchasedStatus
        if (!purchasedPackage.isBlank()) subscriptionData["purchased_package"] = purchasedPackage
        if (!purchasedPeriod.isBlank()) subscriptionData["purchased_period"] = purchasedPeriod
        if (purchasedAmount != 0) subscriptionData["purchased_amount"] = purchasedAmount
        if (purchasedProductId != 0) subscriptionData["purchased_product_id"] = purchasedProductId
        if (!purchasedProductName.isBlank()) subscriptionData["purchased_product_name"] = purchasedProductName
        if (!purchasedTyped.isBlank()) subscriptionData["purchased_typed"] = purchasedTyped
        if (!purchasedMethod.isBlank()) subscriptionData["purchased_method"] = purchasedMethod
        if (!purchasedVoucherCode.isBlank()) subscriptionData["purchased_voucher_code"] = purchasedVoucherCode
        if (!gender.isBlank()) subscriptionData["gender"] = gender
        // location is non-null with an empty default here, so the key is added only for a
        // caller-supplied non-blank value.
        if (!location.isNullOrBlank()) subscriptionData["location"] = location
        if (!appVersion.isNullOrBlank()) subscriptionData["app_version"] = appVersion
        // Sends the map under Event.SUBSCRIPTION.
        Smartech.getInstance(WeakReference(context)).trackEvent(Event.SUBSCRIPTION, subscriptionData)
    }

    /**
     * Builds the same map as the subscription method, with the same defaults and the same four
     * always-present keys. The one difference is an extra validUntil parameter, and the result is
     * sent as Event.PREMIUM. validUntil is taken as an opaque string and is never parsed or
     * checked as a date.
     */
    fun logEventCustomSubsPremiumNetcore(
        userId : String = UserSession(context).userId,
        customerId : String = if(AuthSession(context).isPayTvConnected) AuthSession(context).customerId else "-",
        title : String = "",
        type: String = "-",
        navigationBar : String = "",
        screenName : String = "",
        pageCategory : String = "",
        clusterName : String = "",
        buttonName : String = "",
        posterName : String = "",
        posterId : String = "",
        contentId : Int = 0,
        contentCoreId : Int = 0,
        contentCategory : String = "",
        contentSubCategory : String = "",
        contentCoreTitle : String = "",
        contentTags : Array<String> = arrayOf(),
        userTypes : String = AuthSession(context).userTypeLabel,
        contentOriginals : Int = 0,
        contentExclusive : Int = 0,
        contentType : String = "",
        rating : String = "",
        purchasedCategory : String = "",
        purchasedOrderId : String = "",
        purchasedStatus : String = "",
        purchasedPackage : String = "",
        purchasedPeriod : String = "",
        purchasedAmount : Int = 0,
        purchasedProductId : Int = 0,
        purchasedProductName : String = "",
        purchasedTyped : String = "",
        purchasedMethod : String = "",
        purchasedVoucherCode : String = "",
        gender : String = "",
        location: String = "",
        appVersion: String = "60166",
        validUntil : String = ""
    ) {
        // Fill order does not matter, since HashMap neither keeps insertion order nor allows
        // duplicate keys; each key is written at most once.
        val subsPremiumData: HashMap<String, Any> = HashMap()
        subsPremiumData[Param.USER_ID] = userId
        subsPremiumData[Param.CUSTOMER_ID] = customerId
        subsPremiumData[Param.TITLE] = title
        subsPremiumData[Param.TYPE] = type
        if (!navigationBar.isBlank()) subsPremiumData["navigation_bar"] = navigationBar
        if (!screenName.isBlank()) subsPremiumData[Param.SCREEN_NAME] = screenName
        if (!pageCategory.isBlank()) subsPremiumData["page_category"] = pageCategory
        if (!clusterName.isBlank()) subsPremiumData[Param.CLUSTER_NAME] = clusterName
        if (!buttonName.isBlank()) subsPremiumData[Param.BUTTON_NAME] = buttonName
        if (!posterName.isBlank()) subsPremiumData["poster_name"] = posterName
        if (!posterId.isBlank()) subsPremiumData["poster_id"] = posterId
        if (contentId != 0) subsPremiumData["content_id"] = contentId
        if (contentCoreId != 0) subsPremiumData["content_core_id"] = contentCoreId
        if (!contentCategory.isBlank()) subsPremiumData["content_category"] = contentCategory
        if (!contentSubCategory.isBlank()) subsPremiumData["content_sub_category"] = contentSubCategory
        if (!contentCoreTitle.isBlank()) subsPremiumData["content_core_title"] = contentCoreTitle
        if (contentTags.isNotEmpty()) subsPremiumData["content_tags"] = contentTags
        if (!userTypes.isBlank()) subsPremiumData["user_type"] = userTypes
        if (contentOriginals != 0) subsPremiumData["content_originals"] = contentOriginals
        if (contentExclusive != 0) subsPremiumData["content_exclusive"] = contentExclusive
        if (!contentType.isBlank()) subsPremiumData[Param.CONTENT_TYPE] = contentType
        if (!rating.isBlank()) subsPremiumData["rating"] = rating
        if (!purchasedCategory.isBlank()) subsPremiumData["purchased_category"] = purchasedCategory
        if (!purchasedOrderId.isBlank()) subsPremiumData["purchased_order_id"] = purchasedOrderId
        if (!purchasedStatus.isBlank()) subsPremiumData["purchased_status"] = purchasedStatus
        if (!purchasedPackage.isBlank()) subsPremiumData["purchased_package"] = purchasedPackage
        if (!purchasedPeriod.isBlank()) subsPremiumData["purchased_period"] = purchasedPeriod
        if (purchasedAmount != 0) subsPremiumData["purchased_amount"] = purchasedAmount
        if (purchasedProductId != 0) subsPremiumData["purchased_product_id"] = purchasedProductId
        if (!purchasedProductName.isBlank()) subsPremiumData["purchased_product_name"] = purchasedProductName
        if (!purchasedTyped.isBlank()) subsPremiumData["purchased_typed"] = purchasedTyped
        if (!purchasedMethod.isBlank()) subsPremiumData["purchased_method"] = purchasedMethod
        if (!purchasedVoucherCode.isBlank()) subsPremiumData["purchased_voucher_code"] = purchasedVoucherCode
        if (!gender.isBlank()) subsPremiumData["gender"] = gender
        if (!location.isNullOrBlank()) subsPremiumData["location"] = location
        if (!appVersion.isNullOrBlank()) subsPremiumData["app_version"] = appVersion
        // valid_until is added only for a non-blank value, so an omitted validUntil leaves the key
        // out entirely.
        if (!validUntil.isBlank()) subsPremiumData["valid_until"] = validUntil
        // Sends the map under Event.PREMIUM.
        Smartech.getInstance(WeakReference(context)).trackEvent(Event.PREMIUM, subsPremiumData)
    }

    /**
     * Same shape and defaults as the subscription method, sent as Event.PRODUCT_PURCHASE. It adds
     * a leading amount parameter. Because amount comes first, a positional call such as
     * logEventCustomSubsProductPurchaseNetcore(5000) binds 5000 to amount, not to userId.
     */
    fun logEventCustomSubsProductPurchaseNetcore(
        amount : Int = 0,
        userId : String = UserSession(context).userId,
        customerId : String = if(AuthSession(context).isPayTvConnected) AuthSession(context).customerId else "-",
        title : String = "",
        type: String = "-",
        navigationBar : String = "",
        screenName : String = "",
        pageCategory : String = "",
        clusterName : String = "",
        buttonName : String = "",
        posterName : String = "",
        posterId : String = "",
        contentId : Int = 0,
        contentCoreId : Int = 0,
        contentCategory : String = "",
        contentSubCategory : String = "",
        contentCoreTitle : String = "",
        contentTags : Array<String> = arrayOf(),
        userTypes : String = AuthSession(context).userTypeLabel,
        contentOriginals : Int = 0,
        contentExclusive : Int = 0,
        contentType : String = "",
        rating : String = "",
        purchasedCategory : String = "",
        purchasedOrderId : String = "",
        purchasedStatus : String = "",
        purchasedPackage : String = "",
        purchasedPeriod : String = "",
        purchasedAmount : Int = 0,
        purchasedProductId : Int = 0,
        purchasedProductName : String = "",
        purchasedTyped : String = "",
        purchasedMethod : String = "",
        purchasedVoucherCode : String = "",
        gender : String = "",
        location: String = "",
        appVersion: String = "60166"
    ) {
        val subscriptionData: HashMap<String, Any> = HashMap()
        subscriptionData[Param.USER_ID] = userId
        subscriptionData[Param.CUSTOMER_ID] = customerId
        subscriptionData[Param.TITLE] = title
        subscriptionData[Param.TYPE] = type
        // "amount" and "purchased_amount" are separate keys fed by separate parameters. Passing
        // amount = 5000 alone yields "amount" -> 5000 with no "purchased_amount", and the reverse
        // yields only "purchased_amount".
        if (amount != 0) subscriptionData["amount"] = amount
        if (!navigationBar.isBlank()) subscriptionData["navigation_bar"] = navigationBar
        if (!screenName.isBlank()) subscriptionData[Param.SCREEN_NAME] = screenName
        if (!pageCategory.isBlank()) subscriptionData["page_category"] = pageCategory
        if (!clusterName.isBlank()) subscriptionData[Param.CLUSTER_NAME] = clusterName
        if (!buttonName.isBlank()) subscriptionData[Param.BUTTON_NAME] = buttonName
        if (!posterName.isBlank()) subscriptionData["poster_name"] = posterName
        if (!posterId.isBlank()) subscriptionData["poster_id"] = posterId
        if (contentId != 0) subscriptionData["content_id"] = contentId
        if (contentCoreId != 0) subscriptionData["content_core_id"] = contentCoreId
        if (!contentCategory.isBlank()) subscriptionData["content_category"] = contentCategory
        if (!contentSubCategory.isBlank()) subscriptionData["content_sub_category"] = contentSubCategory
        if (!contentCoreTitle.isBlank()) subscriptionData["content_core_title"] = contentCoreTitle
        if (contentTags.isNotEmpty()) subscriptionData["content_tags"] = contentTags
        if (!userTypes.isBlank()) subscriptionData["user_type"] = userTypes
        if (contentOriginals != 0) subscriptionData["content_originals"] = contentOriginals
        if (contentExclusive != 0) subscriptionData["content_exclusive"] = contentExclusive
        if (!contentType.isBlank()) subscriptionData[Param.CONTENT_TYPE] = contentType
        if (!rating.isBlank()) subscriptionData["rating"] = rating
        if (!purchasedCategory.isBlank()) subscriptionData["purchased_category"] = purchasedCategory
        if (!purchasedOrderId.isBlank()) subscriptionData["purchased_order_id"] = purchasedOrderId
        if (!purchasedStatus.isBlank()) subscriptionData["purchased_status"] = purchasedStatus
        if (!purchasedPackage.isBlank()) subscriptionData["purchased_package"] = purchasedPackage
        if (!purchasedPeriod.isBlank()) subscriptionData["purchased_period"] = purchasedPeriod
        if (purchasedAmount != 0) subscriptionData["purchased_amount"] = purchasedAmount
        if (purchasedProductId != 0) subscriptionData["purchased_product_id"] = purchasedProductId
        if (!purchasedProductName.isBlank()) subscriptionData["purchased_product_name"] = purchasedProductName
        if (!purchasedTyped.isBlank()) subscriptionData["purchased_typed"] = purchasedTyped
        if (!purchasedMethod.isBlank()) subscriptionData["purchased_method"] = purchasedMethod
        if (!purchasedVoucherCode.isBlank()) subscriptionData["purchased_voucher_code"] = purchasedVoucherCode
        if (!gender.isBlank()) subscriptionData["gender"] = gender
        if (!location.isNullOrBlank()) subscriptionData["location"] = location
        if (!appVersion.isNullOrBlank()) subscriptionData["app_version"] = appVersion
        // Sends the map under Event.PRODUCT_PURCHASE.
        Smartech.getInstance(WeakReference(context)).trackEvent(Event.PRODUCT_PURCHASE, subscriptionData)
    }

    /**
     * Reports Event.SIGN_IN_CLICKED. The user id and location defaults are read from UserSession,
     * but userTypes defaults to "". No AuthSession is created unless the caller passes an
     * AuthSession-derived value itself.
     */
    fun logEventCustomSignInNetcore(
        userId : String = UserSession(context).userId,
        navigationBar : String = "",
        screenName : String = "",
        pageCategory : String = "",
        clusterName : String = "",
        buttonName : String = "",
        posterName : String = "",
        posterId : String = "",
        contentId : Int = 0,
        contentCoreId : Int = 0,
        contentCategory : String = "",
        contentSubCategory : String = "",
        contentCoreTitle : String = "",
        contentTags : Array<String> = arrayOf(),
        userTypes : String = "",
        contentOriginals : Int = 0,
        contentExclusive : Int = 0,
        contentType : String = "",
        rating : String = "",
        purchasedCategory : String = "",
        purchasedOrderId : String = "",
        purchasedStatus : String = "",
        purchasedPackage : String = "",
        purchasedPeriod : String = "",
        purchasedAmount : Int = 0,
        purchasedProductId : Int = 0,
        purchasedProductName : String = "",
        purchasedTyped : String = "",
        purchasedMethod : String = "",
        purchasedVoucherCode : String = "",
        gender : String = "",
        location : String = UserSession(context).location,
        appVersion : String = "60166"
    ) {
        // As in the register method, the user id below is added unconditionally, while every other
        // attribute passes a presence check.
        val signInData: HashMap<String, Any> = HashMap()
        signInData[Param.USER_ID] = userId
        if (!navigationBar.isBlank()) signInData["navigation_bar"] = navigationBar
        if (!screenName.isBlank()) signInData[Param.SCREEN_NAME] = screenName
        if (!pageCategory.isBlank()) signInData["page_category"] = pageCategory
        if (!clusterName.isBlank()) signInData[Param.CLUSTER_NAME] = clusterName
        if (!buttonName.isBlank()) signInData[Param.BUTTON_NAME] = buttonName
        if (!posterName.isBlank()) signInData["poster_name"] = posterName
        if (!posterId.isBlank()) signInData["poster_id"] = posterId
        if (contentId != 0) signInData["content_id"] = contentId
        if (contentCoreId != 0) signInData["content_core_id"] = contentCoreId
        if (!contentCategory.isBlank()) signInData["content_category"] = contentCategory
        if (!contentSubCategory.isBlank()) signInData["content_sub_category"] = contentSubCategory
        if (!contentCoreTitle.isBlank()) signInData["content_core_title"] = contentCoreTitle
        if (contentTags.isNotEmpty()) signInData["content_tags"] = contentTags
        // With the "" default, user_type appears only when the caller passes a non-blank
        // userTypes. A call that relies on defaults therefore sends no user type, whereas the
        // register call with the same omission does.
        if (!userTypes.isBlank()) signInData["user_type"] = userTypes
        if (contentOriginals != 0) signInData["content_originals"] = contentOriginals
        if (contentExclusive != 0) signInData["content_exclusive"] = contentExclusive
        if (!contentType.isBlank()) signInData[Param.CONTENT_TYPE] = contentType
        if (!rating.isBlank()) signInData["rating"] = rating
        if (!purchasedCategory.isBlank()) signInData["purchased_category"] = purchasedCategory
        if (!purchasedOrderId.isBlank()) signInData["purchased_order_id"] = purchasedOrderId
        if (!purchasedStatus.isBlank()) signInData["purchased_status"] = purchasedStatus
        if (!purchasedPackage.isBlank()) signInData["purchased_package"] = purchasedPackage
        if (!purchasedPeriod.isBlank()) signInData["purchased_period"] = purchasedPeriod
        if (purchasedAmount != 0) signInData["purchased_amount"] = purchasedAmount
        if (purchasedProductId != 0) signInData["purchased_product_id"] = purchasedProductId
        if (!purchasedProductName.isBlank()) signInData["purchased_product_name"] = purchasedProductName
        if (!purchasedTyped.isBlank()) signInData["purchased_typed"] = purchasedTyped
        if (!purchasedMethod.isBlank()) signInData["purchased_method"] = purchasedMethod
        if (!purchasedVoucherCode.isBlank()) signInData["purchased_voucher_code"] = purchasedVoucherCode
        if (!gender.isBlank()) signInData["gender"] = gender
        // The UserSession location default is non-null, so this check only drops a blank stored
        // location.
        if (!location.isNullOrBlank()) signInData["location"] = location
        if (!appVersion.isNullOrBlank()) signInData["app_version"] = appVersion
        // Sends the map under Event.SIGN_IN_CLICKED.
        Smartech.getInstance(WeakReference(context)).trackEvent(Event.SIGN_IN_CLICKED, signInData)
    }

    /**
     * Reports Event.TRANSACTION_SUCCESS. Only userId takes a session default here; userTypes,
     * location and appVersion all default to "". An all-default call therefore sends at most the
     * user id, with no app_version or location keys. The second parameter is amount, so a
     * positional call with two arguments binds them to userId and amount in that order.
     */
    fun logEventCustomTransSuccessNetcore(
        userId : String = UserSession(context).userId,
        amount : Int = 0,
        navigationBar : String = "",
        screenName : String = "",
        pageCategory : String = "",
        clusterName : String = "",
        buttonName : String = "",
        posterName : String = "",
        posterId : String = "",
        contentId : Int = 0,
        contentCoreId : Int = 0,
        contentCategory : String = "",
        contentSubCategory : String = "",
        contentCoreTitle : String = "",
        contentTags : Array<String> = arrayOf(),
        userTypes : String = "",
        contentOriginals : Int = 0,
        contentExclusive : Int = 0,
        contentType : String = "",
        rating : String = "",
        purchasedCategory : String = "",
        purchasedOrderId : String = "",
        purchasedStatus : String = "",
        purchasedPackage : String = "",
        purchasedPeriod : String = "",
        purchasedAmount : Int = 0,
        purchasedProductId : Int = 0,
        purchasedProductName : String = "",
        purchasedTyped : String = "",
        purchasedMethod : String = "",
        purchasedVoucherCode : String = "",
        gender : String = "",
        location : String = "",
        appVersion : String = ""
    ) {
        // Every attribute in this method is guarded, including the user id, so an all-blank call
        // produces an empty map that is still sent.
        val trackData: HashMap<String, Any> = HashMap()
        // Unlike the register and sign-in methods, a blank user id is left out instead of being
        // sent as a blank value.
        if(!userId.isBlank()) trackData[Param.USER_ID] = userId
        // amount = 0 is dropped. A transaction with a genuine zero amount is recorded without any
        // "amount" key.
        if(amount != 0) trackData["amount"] = amount
        if(!navigationBar.isBlank()) trackData["navigation_bar"] = navigationBar
        if (!screenName.isBlank()) trackData[Param.SCREEN_NAME] = screenName
        if (!pageCategory.isBlank()) trackData["page_category"] = pageCategory
        if (!clusterName.isBlank()) trackData[Param.CLUSTER_NAME] = clusterName
        if (!buttonName.isBlank()) trackData[Param.BUTTON_NAME] = buttonName
        if (!posterName.isBlank()) trackData["poster_name"] = posterName
        if (!posterId.isBlank()) trackData["poster_id"] = posterId
        if (contentId != 0) trackData["content_id"] = contentId
        if (contentCoreId != 0) trackData["content_core_id"] = contentCoreId
        if (!contentCategory.isBlank()) trackData["content_category"] = contentCategory
        if (!contentSubCategory.isBlank()) trackData["content_sub_category"] = contentSubCategory
        if (!contentCoreTitle.isBlank()) trackData["content_core_title"] = contentCoreTitle
        if (contentTags.isNotEmpty()) trackData["content_tags"] = contentTags
        if (!userTypes.isBlank()) trackData["user_type"] = userTypes
        if (contentOriginals != 0) trackData["content_originals"] = contentOriginals
        if (contentExclusive != 0) trackData["content_exclusive"] = contentExclusive
        if (!contentType.isBlank()) trackData[Param.CONTENT_TYPE] = contentType
        if (!rating.isBlank()) trackData["rating"] = rating
        if (!purchasedCategory.isBlank()) trackData["purchased_category"] = purchasedCategory
        if (!purchasedOrderId.isBlank()) trackData["purchased_order_id"] = purchasedOrderId
        if (!purchasedStatus.isBlank()) trackData["purchased_status"] = purchasedStatus
        if (!purchasedPackage.isBlank()) trackData["purchased_package"] = purchasedPackage
        if (!purchasedPeriod.isBlank()) trackData["purchased_period"] = purchasedPeriod
        if (purchasedAmount != 0) trackData["purchased_amount"] = purchasedAmount
        if (purchasedProductId != 0) trackData["purchased_product_id"] = purchasedProductId
        if (!purchasedProductName.isBlank()) trackData["purchased_product_name"] = purchasedProductName
        if (!purchasedTyped.isBlank()) trackData["purchased_typed"] = purchasedTyped
        if (!purchasedMethod.isBlank()) trackData["purchased_method"] = purchasedMethod
        if (!purchasedVoucherCode.isBlank()) trackData["purchased_voucher_code"] = purchasedVoucherCode
        if (!gender.isBlank()) trackData["gender"] = gender
        // location defaults to "" and is non-null, so this is a plain blank check; the session
        // location is never consulted in this method.
        if (!location.isBlank()) trackData["location"] = location
        // appVersion defaults to "" here, not to the literal used elsewhere, so app_version is
        // sent only when the caller provides it.
        if (!appVersion.isBlank()) trackData["app_version"] = appVersion
        // Sends the map under Event.TRANSACTION_SUCCESS.
        Smartech.getInstance(WeakReference(context)).trackEvent(Event.TRANSACTION_SUCCESS, trackData)
    }

    /**
     * Reports Event.TRANSACTION_CANCEL. Every String parameter and the tags array are nullable, so
     * callers can pass values straight from nullable sources without converting them first. A null
     * argument is treated exactly like a blank or omitted one.
     */
    fun logEventCustomTransCancelNetcore(
        userId : String? = UserSession(context).userId,
        amount : Int = 0,
        navigationBar : String? = "",
        screenName : String? = "",
        pageCategory : String? = "",
        clusterName : String? = "",
        buttonName : String? = "",
        posterName : String? = "",
        posterId : String? = "",
        contentId : Int = 0,
        contentCoreId : Int = 0,
        contentCategory : String? = "",
        contentSubCategory : String? = "",
        contentCoreTitle : String? = "",
        contentTags : Array<String>? = arrayOf(),
        userTypes : String? = "",
        contentOriginals : Int = 0,
        contentExclusive : Int = 0,
        contentType : String? = "",
        rating : String? = "",
        purchasedCategory : String? = "",
        purchasedOrderId : String? = "",
        purchasedStatus : String? = "",
        purchasedPackage : String? = "",
        purchasedPeriod : String? = "",
        purchasedAmount : Int = 0,
        purchasedProductId : Int = 0,
        purchasedProductName : String? = "",
        purchasedTyped : String? = "",
        purchasedMethod : String? = "",
        purchasedVoucherCode : String? = "",
        gender : String? = "",
        location : String? = "",
        appVersion : String? = ""
    ) {
        // Because the map's value type is Any, which is non-null, each nullable parameter must
        // pass a null-excluding check before insertion. The isNullOrBlank checks below supply
        // that, since Kotlin smart-casts the value to non-null inside each branch.
        val trackData: HashMap<String, Any> = HashMap()
        // An explicit userId = null skips the UserSession default and leaves the key out. Omitting
        // the argument reads the session id instead, which is added if non-blank.
        if(!userId.isNullOrBlank()) trackData[Param.USER_ID] = userId
        if(amount != 0) trackData["amount"] = amount
        if (!navigationBar.isNullOrBlank()) trackData["navigation_bar"] = navigationBar
        if (!screenName.isNullOrBlank()) trackData[Param.SCREEN_NAME] = screenName
        if (!pageCategory.isNullOrBlank()) trackData["page_category"] = pageCategory
        if (!clusterName.isNullOrBlank()) trackData[Param.CLUSTER_NAME] = clusterName
        if (!buttonName.isNullOrBlank()) trackData[Param.BUTTON_NAME] = buttonName
        if (!posterName.isNullOrBlank()) trackData["poster_name"] = posterName
        if (!posterId.isNullOrBlank()) trackData["poster_id"] = posterId
        if (contentId != 0) trackData["content_id"] = contentId
        if (contentCoreId != 0) trackData["content_core_id"] = contentCoreId
        if (!contentCategory.isNullOrBlank()) trackData["content_category"] = contentCategory
        if (!contentSubCategory.isNullOrBlank()) trackData["content_sub_category"] = contentSubCategory
        if (!contentCoreTitle.isNullOrBlank()) trackData["content_core_title"] = contentCoreTitle
        // isNullOrEmpty covers both a null array and a zero-length one. For example,
        // arrayOf("drama") is added, while null or arrayOf() is skipped.
        if (!contentTags.isNullOrEmpty()) trackData["content_tags"] = contentTags
        if (!userTypes.isNullOrBlank()) trackData["user_type"] = userTypes
        if (contentOriginals != 0) trackData["content_originals"] = contentOriginals
        if (contentExclusive != 0) trackData["content_exclusive"] = contentExclusive
        if (!contentType.isNullOrBlank()) trackData[Param.CONTENT_TYPE] = contentType
        if (!rating.isNullOrBlank()) trackData["rating"] = rating
        if (!purchasedCategory.isNullOrBlank()) trackData["purchased_category"] = purchasedCategory
        if (!purchasedOrderId.isNullOrBlank()) trackData["purchased_order_id"] = purchasedOrderId
        if (!purchasedStatus.isNullOrBlank()) trackData["purchased_status"] = purchasedStatus
        if (!purchasedPackage.isNullOrBlank()) trackData["purchased_package"] = purchasedPackage
        if (!purchasedPeriod.isNullOrBlank()) trackData["purchased_period"] = purchasedPeriod
        if (purchasedAmount != 0) trackData["purchased_amount"] = purchasedAmount
        if (purchasedProductId != 0) trackData["purchased_product_id"] = purchasedProductId
        if (!purchasedProductName.isNullOrBlank()) trackData["purchased_product_name"] = purchasedProductName
        if (!purchasedTyped.isNullOrBlank()) trackData["purchased_typed"] = purchasedTyped
        if (!purchasedMethod.isNullOrBlank()) trackData["purchased_method"] = purchasedMethod
        if (!purchasedVoucherCode.isNullOrBlank()) trackData["purchased_voucher_code"] = purchasedVoucherCode
        if (!gender.isNullOrBlank()) trackData["gender"] = gender
        if (!location.isNullOrBlank()) trackData["location"] = location
        if (!appVersion.isNullOrBlank()) trackData["app_version"] = appVersion
        // Sends the map under Event.TRANSACTION_CANCEL.
        Smartech.getInstance(WeakReference(context)).trackEvent(Event.TRANSACTION_CANCEL, trackData)
    }

    /**
     * Identical in parameters, defaults and checks to the cancel method; only the event constant
     * differs. Both methods must be edited together to keep the cancel and failure payloads alike.
     */
    fun logEventCustomTransFailureNetcore(
        userId : String? = UserSession(context).userId,
        amount : Int = 0,
        navigationBar : String? = "",
        screenName : String? = "",
        pageCategory : String? = "",
        clusterName : String? = "",
        buttonName : String? = "",
        posterName : String? = "",
        posterId : String? = "",
        contentId : Int = 0,
        contentCoreId : Int = 0,
        contentCategory : String? = "",
        contentSubCategory : String? = "",
        contentCoreTitle : String? = "",
        contentTags : Array<String>? = arrayOf(),
        userTypes : String? = "",
        contentOriginals : Int = 0,
        contentExclusive : Int = 0,
        contentType : String? = "",
        rating : String? = "",
        purchasedCategory : String? = "",
        purchasedOrderId : String? = "",
        purchasedStatus : String? = "",
        purchasedPackage : String? = "",
        purchasedPeriod : String? = "",
        purchasedAmount : Int = 0,
        purchasedProductId : Int = 0,
        purchasedProductName : String? = "",
        purchasedTyped : String? = "",
        purchasedMethod : String? = "",
        purchasedVoucherCode : String? = "",
        gender : String? = "",
        location : String? = "",
        appVersion : String? = ""
    ) {
        // As in the cancel method, only userId has a session default, so an all-default call sends
        // at most the user id.
        val trackData: HashMap<String, Any> = HashMap()
        if(!userId.isNullOrBlank()) trackData[Param.USER_ID] = userId
        if(amount != 0) trackData["amount"] = amount
        if(!navigationBar.isNullOrBlank()) trackData["navigation_bar"] = navigationBar
        if (!screenName.isNullOrBlank()) trackData[Param.SCREEN_NAME] = screenName
        if (!pageCategory.isNullOrBlank()) trackData["page_category"] = pageCategory
        if (!clusterName.isNullOrBlank()) trackData[Param.CLUSTER_NAME] = clusterName
        if (!buttonName.isNullOrBlank()) trackData[Param.BUTTON_NAME] = buttonName
        if (!posterName.isNullOrBlank()) trackData["poster_name"] = posterName
        if (!posterId.isNullOrBlank()) trackData["poster_id"] = posterId
        if (contentId != 0) trackData["content_id"] = contentId
        if (contentCoreId != 0) trackData["content_core_id"] = contentCoreId
        if (!contentCategory.isNullOrBlank()) trackData["content_category"] = contentCategory
        if (!contentSubCategory.isNullOrBlank()) trackData["content_sub_category"] = contentSubCategory
        if (!contentCoreTitle.isNullOrBlank()) trackData["content_core_title"] = contentCoreTitle
        if (!contentTags.isNullOrEmpty()) trackData["content_tags"] = contentTags
        if (!userTypes.isNullOrBlank()) trackData["user_type"] = userTypes
        if (contentOriginals != 0) trackData["content_originals"] = contentOriginals
        if (contentExclusive != 0) trackData["content_exclusive"] = contentExclusive
        if (!contentType.isNullOrBlank()) trackData[Param.CONTENT_TYPE] = contentType
        if (!rating.isNullOrBlank()) trackData["rating"] = rating
        if (!purchasedCategory.isNullOrBlank()) trackData["purchased_category"] = purchasedCategory
        if (!purchasedOrderId.isNullOrBlank()) trackData["purchased_order_id"] = purchasedOrderId
        if (!purchasedStatus.isNullOrBlank()) trackData["purchased_status"] = purchasedStatus
        if (!purchasedPackage.isNullOrBlank()) trackData["purchased_package"] = purchasedPackage
        if (!purchasedPeriod.isNullOrBlank()) trackData["purchased_period"] = purchasedPeriod
        if (purchasedAmount != 0) trackData["purchased_amount"] = purchasedAmount
        if (purchasedProductId != 0) trackData["purchased_product_id"] = purchasedProductId
        if (!purchasedProductName.isNullOrBlank()) trackData["purchased_product_name"] = purchasedProductName
        if (!purchasedTyped.isNullOrBlank()) trackData["purchased_typed"] = purchasedTyped
        if (!purchasedMethod.isNullOrBlank()) trackData["purchased_method"] = purchasedMethod
        if (!purchasedVoucherCode.isNullOrBlank()) trackData["purchased_voucher_code"] = purchasedVoucherCode
        if (!gender.isNullOrBlank()) trackData["gender"] = gender
        if (!location.isNullOrBlank()) trackData["location"] = location
        if (!appVersion.isNullOrBlank()) trackData["app_version"] = appVersion
        // Sends the map under Event.TRANSACTION_FAILURE.
        Smartech.getInstance(WeakReference(context)).trackEvent(Event.TRANSACTION_FAILURE, trackData)
    }

    /**
     * Sends an event whose name the caller chooses, unlike the fixed-name methods. Most parameters
     * default to null and are left out unless given. The exceptions are userTypes, which defaults
     * to the AuthSession label, userId and location, both read from UserSession, and appVersion,
     * which defaults to "60166". With all defaults, the map holds at most user id, user type,
     * location and app_version.
     */
    fun logEventPayloadNetcore(
        eventName : String = "",
        navigationBar : String? = null,
        screenName : String? = null,
        pageCategory : String? = null,
        clusterName : String? = null,
        buttonName : String? = null,
        posterName : String? = null,
        posterId : String? = null,
        contentId : Int = 0,
        contentCoreId : Int = 0,
        contentCategory : String? = null,
        contentSubCategory : String? = null,
        contentCoreTitle : String? = null,
        contentTags : String? = null,
        userTypes : String? = AuthSession(context).userTypeLabel,
        contentOriginals : Int = 0,
        contentExclusive : Int = 0,
        contentType : String? = null,
        rating : String? = null,
        purchasedCategory : String? = null,
        purchasedOrderId : String? = null,
        purchasedStatus : String? = null,
        purchasedPackage : String? = null,
        purchasedPeriod : String? = null,
        purchasedAmount : Int = 0,
        purchasedProductId : Int = 0,
        purchasedProductName : String? = null,
        purchasedTyped : String? = null,
        purchasedMethod : String? = null,
        purchasedVoucherCode : String? = null,
        userId : String? = UserSession(context).userId,
        gender : String? = null,
        location : String? = UserSession(context).location,
        appVersion : String? = "60166"
    ) {
        // The key set and the guards match the cancel and failure methods, except that there are
        // no amount, customer id, title or type keys and contentTags is treated as text.
        val trackData: HashMap<String, Any> = HashMap()
        // userId is declared late in this parameter list, so callers passing it positionally must
        // supply every earlier argument; named arguments avoid that dependence on position.
        if(!userId.isNullOrBlank()) trackData[Param.USER_ID] = userId
        if(!navigationBar.isNullOrBlank()) trackData["navigation_bar"] = navigationBar
        if (!screenName.isNullOrBlank()) trackData[Param.SCREEN_NAME] = screenName
        if (!pageCategory.isNullOrBlank()) trackData["page_category"] = pageCategory
        if (!clusterName.isNullOrBlank()) trackData[Param.CLUSTER_NAME] = clusterName
        if (!buttonName.isNullOrBlank()) trackData[Param.BUTTON_NAME] = buttonName
        if (!posterName.isNullOrBlank()) trackData["poster_name"] = posterName
        if (!posterId.isNullOrBlank()) trackData["poster_id"] = posterId
        if (contentId != 0) trackData["content_id"] = contentId
        if (contentCoreId != 0) trackData["content_core_id"] = contentCoreId
        if (!contentCategory.isNullOrBlank()) trackData["content_category"] = contentCategory
        if (!contentSubCategory.isNullOrBlank()) trackData["content_sub_category"] = contentSubCategory
        if (!contentCoreTitle.isNullOrBlank()) trackData["content_core_title"] = contentCoreTitle
        // contentTags is a single String in this method, not an array. It is checked with
        // isNullOrBlank and stored as text, so the same key carries a different value type than in
        // the other methods.
        if (!contentTags.isNullOrBlank()) trackData["content_tags"] = contentTags
        // Passing userTypes = null deliberately suppresses user_type. Omitting the argument sends
        // the current AuthSession label whenever it is non-blank.
        if (!userTypes.isNullOrBlank()) trackData["user_type"] = userTypes
        if (contentOriginals != 0) trackData["content_originals"] = contentOriginals
        if (contentExclusive != 0) trackData["content_exclusive"] = contentExclusive
        if (!contentType.isNullOrBlank()) trackData[Param.CONTENT_TYPE] = contentType
        if (!rating.isNullOrBlank()) trackData["rating"] = rating
        if (!purchasedCategory.isNullOrBlank()) trackData["purchased_category"] = purchasedCategory
        if (!purchasedOrderId.isNullOrBlank()) trackData["purchased_order_id"] = purchasedOrderId
        if (!purchasedStatus.isNullOrBlank()) trackData["purchased_status"] = purchasedStatus
        if (!purchasedPackage.isNullOrBlank()) trackData["purchased_package"] = purchasedPackage
        if (!purchasedPeriod.isNullOrBlank()) trackData["purchased_period"] = purchasedPeriod
        if (purchasedAmount != 0) trackData["purchased_amount"] = purchasedAmount
        if (purchasedProductId != 0) trackData["purchased_product_id"] = purchasedProductId
        if (!purchasedProductName.isNullOrBlank()) trackData["purchased_product_name"] = purchasedProductName
        if (!purchasedTyped.isNullOrBlank()) trackData["purchased_typed"] = purchasedTyped
        if (!purchasedMethod.isNullOrBlank()) trackData["purchased_method"] = purchasedMethod
        if (!purchasedVoucherCode.isNullOrBlank()) trackData["purchased_voucher_code"] = purchasedVoucherCode
        if (!gender.isNullOrBlank()) trackData["gender"] = gender
        if (!location.isNullOrBlank()) trackData["location"] = location
        // An explicit null or blank appVersion removes the key. Otherwise the default literal is
        // sent.
        if (!appVersion.isNullOrBlank()) trackData["app_version"] = appVersion
        // eventName is passed to trackEvent unchanged, with no check and no fallback, so the
        // caller alone controls the event name.
        Smartech.getInstance(WeakReference(context)).trackEvent(eventName, trackData)
    }
}

package tv.mirada.iris.android.androidinterface.model

/**
 * Type of billing subscriptions
 */
enum class SubscriptionType {
    /**
     * Broadcast package subscription for channels subscription
     */
    BROADCAST,

    /**
     * Vod package subscription for vod subscription
     */
    VOD,

    /**
     * Npvr package subscription for recordings subscription
     */
    NPVR,

    /**
     * Subscription to npvr add ons
     */
    NPVR_QUOTA_UPGRADE,

    /**
     * Catchup package subscription for catchups subscription
     */
    CATCHUP,

    /**
     * DNP package subscription
     */
    DNP,

    /**
     * Broadcast package for StartOver  subscription
     */
    STARTOVER
}

package tv.mirada.iris.android.androidinterface.model

/**
 * Possible actions to be done on a content block when the user selects the item
 *
 * @property type the behaviour the user expects to be triggered when selecting the content block
 * @property context the side content to be used to launch the action, like channels, vod (optional)
 * @property url the destination url, in case we need a web view (optional)
 * @property appReference the external app id, currently Android package id (optional)
 * @property appFriendlyName the app friendly name (optional)
 */
data class ElementsSelectAction(
    val type: Type,
    val context: ElementsContext? = null,
    val url: String? = null,
    val appReference: String? = null,
    val appFriendlyName: String? = null,
    val channelId: String? = null,
    val pageId: String? = null,
    val personalised: Boolean? = null,
    val requestMethod: HttpRequestMethod? = null,
    val params: Map<*, *>? = null,
    val packageId: String? = null,
    val operatorPackageId: String? = null

) {
    /**
     * Every type starts without its optional fields, so each of those defaults to null and
     * handlers must check the ones they need.
     */
    enum class Type {
        PAGE,
        CONTENT,
        SERVICE,
        BYW,
        APP,
        EXT_APP,
        PLAYER,
        RECORD,
        DELETE_NODE,
        DEEP_LINK,
        LAUNCH_CONTENT,
        URL,
        IMPULSIVE_SUBSCRIPTION,
        SUBMENU,
        OTHER_SOURCES_CW,
        LTVEVENT
    }
}

package unnamed

/**
 * Every call takes a header map sent as request headers; language and target go as query
 * parameters.
 */
interface PushNotificationsApi {
    @wf3("/push/notifications")
    fun getNotifications(
        @on3 headers: Map<String, String>,
        @aa7("language") language: String,
        @aa7("target") target: String,
    ): rn0<NotificationsDto>

    /**
     * Language may be null here, unlike getNotifications.
     */
    @jc6("/push/subscriptions")
    fun subscribe(
        @on3 headers: Map<String, String>,
        @aa7("language") language: String?,
        @aa7("target") target: String,
        @qd0 notificationsData: SubscriptionRequest,
    ): rn0<NotificationsDto>

    @lc6("/push/notifications/update")
    fun updateNotifications(
        @on3 headers: Map<String, String>,
        @qd0 notificationsData: NotificationsDto,
    ): rn0<NotificationsDto>

    @rm1("/push/subscriptions")
    fun unsubscribe(@on3 headers: Map<String, String>): rn0<NotificationsDto>
}

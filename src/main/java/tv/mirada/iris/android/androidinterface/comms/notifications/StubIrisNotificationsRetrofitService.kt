package tv.mirada.iris.android.androidinterface.comms.notifications

import retrofit2.Call

object StubIrisNotificationsRetrofitService: IrisNotificationsRetrofitService {
    override fun loadNotifications(headers: Map<String, String>, language: String, target: String): Call<NotificationsDataDto> {
        TODO("Not yet implemented")
    }

    /**
     * Overload that adds fromVersion and toVersion bounds to the headers, language and target.
     */
    override fun loadNotifications(headers: Map<String, String>, fromVersion: String, language: String, target: String, toVersion: String): Call<NotificationsDataDto> {
        TODO("Not yet implemented")
    }

    /**
     * Takes the subscription payload as a SubscribeDto, unlike the other calls.
     */
    override fun subscribe(headers: Map<String, String>, language: String, target: String, notificationsData: SubscribeDto): Call<NotificationsDataDto> {
        TODO("Not yet implemented")
    }

    override fun unsubscribe(headers: Map<String, String>): Call<NotificationsDataDto> {
        TODO("Not yet implemented")
    }

    override fun update(headers: Map<String, String>, notificationsData: NotificationsDataDto): Call<NotificationsDataDto> {
        TODO("Not yet implemented")
    }
}

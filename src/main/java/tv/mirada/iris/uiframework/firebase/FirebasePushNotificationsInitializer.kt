/*
 * Connects Firebase Cloud Messaging to the notifications layer. createDataSource points the static
 * receiver and token handler of FirebaseMsgService at this object and its one data source, and
 * hands the system notifications builder to that source. It then asks Firebase for the current
 * token. The fetched token passes through onTokenReceived, which saves it in preferences and
 * forwards it to the data source.
 */
package tv.mirada.iris.uiframework.firebase

import android.app.Application
import com.google.firebase.messaging.FirebaseMessaging
import tv.mirada.iris.android.SystemNotificationsBuilder
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.UIPublisher
import tv.mirada.iris.android.androidinterface.util.BackoffPolicyDelayCalculator
import tv.mirada.iris.android.androidinterface.util.BackoffPolicyDelayCalculatorImpl
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.uiframework.PushNotificationsInitializer
import tv.mirada.iris.uiframework.PushNotificationsTokenHandler
import tv.mirada.iris.uiframework.core.AppConfig

/**
 * Uses FCM as Push notification frameworks
 */
class FirebasePushNotificationsInitializer(
        uiPublisherImpl: UIPublisherImpl,
        backoffCalculatorImpl: BackoffPolicyDelayCalculatorImpl
) : PushNotificationsInitializer, PushNotificationsTokenHandler {
    private val uiPublisher: UIPublisher = uiPublisherImpl
    private val backoffCalculator: BackoffPolicyDelayCalculator = backoffCalculatorImpl
    /**
     * Created once per initializer, so every createDataSource call returns this same instance, and
     * every token is forwarded to it.
     */
    private val dataSource: FirebaseNotificationsAsyncDataSource = FirebaseNotificationsAsyncDataSource()
    private val preferences : PreferencesManager = AppConfig.preferencesManager


    override fun onTokenReceived(application: Application, token: String) {
        // only store the token when it differs from the saved one
        if (token != preferences.getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                        "PUSH_TOKEN_KEY", "")) {
            preferences.putString( "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                    "PUSH_TOKEN_KEY", token )
        }
        // Forwarded even when the token matches the saved one, so the data source sees every token
        // delivered here.
        dataSource.onNewToken( token )
    }

    override fun createDataSource(context: Application, builder: SystemNotificationsBuilder): IrisNotificationsRepository.AsyncDataSource {
        // The static wiring and globalReceiver are set before fetchPushToken, so the data source
        // is fully set up before the success listener can reach onNewToken.
        FirebaseMsgService.receiver = dataSource
        FirebaseMsgService.tokenHandler = this
        dataSource.globalReceiver = builder
        fetchPushToken(context)
        return dataSource
    }

    private fun fetchPushToken(application: Application ) {
        // Only the success result is handled here, and the listener may run after createDataSource
        // has already returned.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            onTokenReceived(application, token)
        }
    }

}

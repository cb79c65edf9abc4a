package unnamed

import tv.mirada.iris.android.androidinterface.service.SubscriptionsService

/**
 * The background work of the subscriptions service, by action: 0 (retry) and 2 (preload) fetch
 * the active subscriptions and hand them to the service, which stores them and passes on a pending
 * module; 1 (scheduled retry) starts the next retry round while retries remain.
 */
class SubscriptionsTask(private val service: SubscriptionsService, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            ACTION_RETRY_SCHEDULE -> service.scheduleRetry()
            else -> service.handleActiveResult(service.getActiveSubscriptions())
        }
    }

    private companion object {
        const val ACTION_RETRY_SCHEDULE = 1
    }
}

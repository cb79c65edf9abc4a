package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.user.SessionApiClient

/**
 * Service that manages user sessions.
 */
class SessionService internal constructor(sessionApiClient: SessionApiClient) : Service("SessionService", 0), RetrofitService {

    /**
     * The API client doubles as the data source, so endpoint changes reach it directly.
     */
    val dataSource: DataSource = sessionApiClient

    /**
     * Abstraction of the session data source
     */
    interface DataSource : RetrofitService

    /**
     * Only forwards the endpoint; this service keeps no state of its own.
     */
    override fun setEndpoint(endpoint: String) = dataSource.setEndpoint(endpoint)
}

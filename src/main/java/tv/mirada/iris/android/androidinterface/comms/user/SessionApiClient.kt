package tv.mirada.iris.android.androidinterface.comms.user

import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.SessionService

/**
 * Data source of the session service: it keeps the session Retrofit service pointed at the
 * current endpoint, or the stub while no endpoint is known.
 */
class SessionApiClient(private val serviceFactory: RetrofitServiceFactory) : SessionService.DataSource {

    var service: SessionRetrofitService = SessionRetrofitServiceStub()
        private set

    override fun setEndpoint(endpoint: String) {
        serviceFactory.baseUrl = endpoint
        service = serviceFactory.createService<SessionRetrofitService>() ?: SessionRetrofitServiceStub()
    }
}

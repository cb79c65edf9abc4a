package unnamed

import java.util.HashMap
import tv.mirada.iris.android.androidinterface.comms.HeadersProvider
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

/** Supplies the IRIS-* device, app and profile headers of every middleware request. */
class AndroidIrisHeadersProvider : HeadersProvider {
    override fun getHeaders(): HashMap<String, String> = AndroidIrisInterface.createRequestHeaders()
}

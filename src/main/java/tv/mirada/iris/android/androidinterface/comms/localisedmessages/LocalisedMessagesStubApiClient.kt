/*
 * Implements the messages data source without any network access. setEndpoint does nothing, and
 * fetchMessages reports success with an empty map whatever version is passed.
 */
package tv.mirada.iris.android.androidinterface.comms.localisedmessages

import java.util.concurrent.ConcurrentHashMap
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.service.LocalisedMessagesService

class LocalisedMessagesStubApiClient : LocalisedMessagesService.MessagesDataSource {
    override fun setEndpoint(baseUrl: String) {}

    override fun fetchMessages(version: String?): Result<LocalisedMessagesService.ErrorMessagesError, Map<String, Map<String, String>>> {
        // Each call builds a new empty map, so callers never share its contents.
        return Result(null, ConcurrentHashMap<String, Map<String, String>>())
    }
}

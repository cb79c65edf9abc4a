/*
 * Fetches localised error messages over HTTP and reshapes them into a map from message code to a
 * map of language to text. setEndpoint must run before fetchMessages, because it points the
 * factory at the base URL and builds the Retrofit service kept in a lateinit field. If
 * fetchMessages runs first, reading that field throws, and the catch block turns this into a
 * generic error. fetchMessages sends the current ISO 3 language code and the "ANDROID" target. It
 * returns GENERIC_ERROR with no data on any failure, and parseResponse builds the maps on success.
 */
package tv.mirada.iris.android.androidinterface.comms.localisedmessages

import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.LocalisedMessagesService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

class LocalisedMessagesApiClient(
    languageProvider: Iso3CodeLanguageProviderImpl,
    private val serviceFactory: RetrofitServiceFactory) : LocalisedMessagesService.MessagesDataSource {

    /**
     * Keeps the concrete provider from the constructor, but only through its interface type.
     */
    private val languageProvider: Iso3CodeLanguageProvider = languageProvider

    private lateinit var retrofitService: LocalisedMessagesListRetrofitService

    override fun setEndpoint(baseUrl: String) {
        serviceFactory.baseUrl = baseUrl
        retrofitService = serviceFactory.createService()
    }

    override fun fetchMessages(version: String?): Result<LocalisedMessagesService.ErrorMessagesError, Map<String, Map<String, String>>> {
        val error = LocalisedMessagesService.ErrorMessagesError.GENERIC_ERROR
        return try {
            val currentLanguage = languageProvider.getIso3Code()
            // execute() runs the request synchronously on the calling thread, and this method
            // waits for the reply.
            val response = retrofitService.list(version, currentLanguage, "ANDROID").execute()
            if (response.isSuccessful) {
                parseResponse(response)
            } else {
                Result(error, null)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            Result(error, null)
        }
    }

    fun parseResponse(response: Response<LocalisedMessagesResponseDto>):
            Result<LocalisedMessagesService.ErrorMessagesError, Map<String, Map<String, String>>> {
        // A successful response with no body is still treated as a generic error.
        val messagesResponse = response.body() ?: return Result(LocalisedMessagesService.ErrorMessagesError.GENERIC_ERROR, null)
        val responseMessageMap = LinkedHashMap<String, Map<String, String>>()
        val responseMessages = messagesResponse.messages

        // Entries without a msgCode are skipped. A later entry with the same code replaces the
        // earlier one, and LinkedHashMap keeps the server's order.
        responseMessages?.forEach { responseMessageList ->
            responseMessageList.errorKey?.let { key ->
                val responseMessageLocMap = LinkedHashMap<String, String>()
                val messageLoc = responseMessageList.locList

                messageLoc?.forEach { messageLocItem ->
                    val locKey = messageLocItem.language ?: ""
                    val locMessage = messageLocItem.message ?: ""

                    responseMessageLocMap[locKey] = locMessage
                }
                responseMessageMap[key] = responseMessageLocMap
            }
        }

        // A missing messageList still gives success, with an empty map.
        return Result(null, responseMessageMap)
    }
}

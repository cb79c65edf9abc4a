/*
 * Placeholder PersonalListsRetrofitService that the API client holds before setEndpoint runs, and
 * whenever the factory returns null.
 */
package tv.mirada.iris.android.androidinterface.comms.personallists

import retrofit2.Call

class StubPersonalListsRetrofitService : PersonalListsRetrofitService {

    companion object {
        /**
         * One shared instance serves as both the client's initial service and its fallback.
         */
        val instance = StubPersonalListsRetrofitService()
    }

    override fun readLists(headers: Map<String, String>, identityToken: String, language: String, targetProfileId: String?, type: String): Call<PersonalListsResponseDto> {
        TODO("Not yet implemented")
    }

    override fun updateList(headers: Map<String, String>, targetProfileId: String?, channelList: String, identityToken: String, lastModified: String): Call<PersonalListsResponseDto> {
        TODO("Not yet implemented")
    }
}

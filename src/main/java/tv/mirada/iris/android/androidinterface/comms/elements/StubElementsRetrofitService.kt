package tv.mirada.iris.android.androidinterface.comms.elements

import kotlin.NotImplementedError

import retrofit2.Call

/**
 * Every method throws NotImplementedError when called, so this stub can only stand in where no
 * Elements request is actually made.
 */
internal class StubElementsRetrofitService: ElementsRetrofitService {
    override fun loadPage(
        headers: Map<String?, String?>,
        url: String,
        language: String,
        variant: String?,
        region: String,
        segment: String?,
        target: String
    ): Call<*> {
        TODO("Not yet implemented")
    }

    override fun loadRootPage(
        headers: Map<String?, String?>,
        language: String,
        variant: String?,
        region: String,
        segment: String?,
        target: String
    ): Call<*> {
        TODO("Not yet implemented")
    }

    override fun loadPageById(
        headers: Map<String?, String?>,
        pageId: String?,
        language: String,
        variant: String?,
        region: String,
        segment: String?,
        target: String
    ): Call<*> {
        TODO("Not yet implemented")
    }

    override fun includeBookmarkInCW(
        headers: MutableMap<String, String>,
        ctaType: Int,
        include: Boolean,
        root: String?,
        nodeId: String?
    ): Call<*> {
        TODO("Not yet implemented")
    }

    override fun getNodeList(
        headers: MutableMap<String, String>,
        url: String,
        params: Map<String, String>
    ): Call<*> {
        TODO("Not yet implemented")
    }

    override fun postNodeList(
        headers: MutableMap<String, String>,
        url: String,
        params: Map<String, String>
    ): Call<*> {
        TODO("Not yet implemented")
    }

    override fun getSelectNodeAction(
        headers: MutableMap<String, String>,
        url: String,
        params: Map<String, String>
    ): Call<*> = throw NotImplementedError("An operation is not implemented: Not yet implemented")

    override fun postSelectNodeAction(
        headers: MutableMap<String, String>,
        url: String,
        params: Map<String, String>
    ): Call<*> {
        TODO("Not yet implemented")
    }

    override fun loadQuery(
        headers: MutableMap<String, String>,
        channelId: String?,
        broadcastType: String,
        context: String?,
        personalised: Boolean,
        language: String,
        variant: String?,
        phrase: String,
        region: String,
        target: String
    ): Call<*> {
        TODO("Not yet implemented")
    }

    override fun downloadImage(headers: Map<String?, String?>, url: String): Call<*> {
        TODO("Not yet implemented")
    }

}

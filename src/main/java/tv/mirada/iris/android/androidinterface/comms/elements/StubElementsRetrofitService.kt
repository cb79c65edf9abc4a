/*
 * Implements the elements Retrofit interface with methods that do no work: every override throws
 * NotImplementedError as soon as it is called. It ignores all arguments and holds no state. No
 * Call is ever returned, so nothing can be enqueued or executed through it. Any code path that
 * reaches one of these methods fails with that error instead of issuing a network request.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import kotlin.NotImplementedError

import okhttp3.ResponseBody
import retrofit2.Call
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * Internal visibility limits it to this module, and with no fields, any instance behaves the same
 * as any other.
 */
internal class StubElementsRetrofitService: ElementsRetrofitService {
    override fun loadPage(
        headers: Map<String, String>,
        url: String,
        language: String,
        variant: String?,
        region: String,
        segment: String?,
        target: String
    ): Call<ElementsPageResponseDto> {
        TODO("Not yet implemented")
    }

    override fun loadRootPage(
        headers: Map<String, String>,
        language: String,
        variant: String?,
        region: String,
        segment: String?,
        target: String
    ): Call<ElementsPageResponseDto> {
        TODO("Not yet implemented")
    }

    override fun loadPageById(
        headers: Map<String, String>,
        pageId: String?,
        language: String,
        variant: String?,
        region: String,
        segment: String?,
        target: String
    ): Call<ElementsPageResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * The throw happens before any argument is read, so a null root or nodeId changes nothing.
     */
    override fun includeBookmarkInCW(
        headers: Map<String, String>,
        ctaType: Int,
        include: Boolean,
        root: String?,
        nodeId: String?
    ): Call<Unit> {
        TODO("Not yet implemented")
    }

    override fun getNodeList(
        headers: Map<String, String>,
        url: String,
        params: Map<String, String>
    ): Call<ElementsNodeListResponseDto> {
        TODO("Not yet implemented")
    }

    override fun postNodeList(
        headers: Map<String, String>,
        url: String,
        params: Map<String, String>
    ): Call<ElementsNodeListResponseDto> {
        TODO("Not yet implemented")
    }

    override fun getSelectNodeAction(
        headers: Map<String, String>,
        url: String,
        params: Map<String, String>
    ): Call<GenericResponseDto> = throw NotImplementedError("An operation is not implemented: Not yet implemented")

    override fun postSelectNodeAction(
        headers: Map<String, String>,
        url: String,
        params: Map<String, String>
    ): Call<GenericResponseDto> {
        TODO("Not yet implemented")
    }

    override fun loadQuery(
        headers: Map<String, String>,
        channelId: String?,
        broadcastType: String,
        context: String?,
        personalised: Boolean,
        language: String,
        variant: String?,
        phrase: String,
        region: String,
        target: String
    ): Call<ElementsPageResponseDto> {
        TODO("Not yet implemented")
    }

    override fun downloadImage(headers: Map<String, String>, url: String): Call<ResponseBody> {
        TODO("Not yet implemented")
    }

    /**
     * These last three methods take a query object and a language instead of headers, and they
     * throw in the same way.
     */
    override fun load(query: LoadDto, language: String): Call<ElementsDto> {
        TODO("Not yet implemented")
    }

    override fun selectAction(query: SelectActionDto, language: String): Call<ElementsDto> {
        TODO("Not yet implemented")
    }

    override fun search(query: PowerSearchDto, language: String): Call<ElementsDto> {
        TODO("Not yet implemented")
    }
}

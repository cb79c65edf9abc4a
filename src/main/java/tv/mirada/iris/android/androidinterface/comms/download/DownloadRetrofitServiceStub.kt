package tv.mirada.iris.android.androidinterface.comms.download

import okhttp3.ResponseBody
import retrofit2.Call
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * Being internal, this type is visible only inside its own module.
 */
internal class DownloadRetrofitServiceStub: DownloadRetrofitService {
    override fun getCustomerDownloads(headers: Map<String, String>): Call<DownloadListResponseDto> {
        TODO("Not yet implemented")
    }

    override fun requestDownload(headers: Map<String, String>, params: DownloadRequestDto): Call<DownloadResponseDto> {
        TODO("Not yet implemented")
    }

    override fun markAsCompleted(headers: Map<String, String>, id: String): Call<GenericResponseDto> {
        TODO("Not yet implemented")
    }

    override fun markAsRestarted(headers: Map<String, String>, id: String): Call<GenericResponseDto> {
        TODO("Not yet implemented")
    }

    override fun markAsCancelled(headers: Map<String, String>, id: String): Call<GenericResponseDto> {
        TODO("Not yet implemented")
    }

    override fun markAsFailed(headers: Map<String, String>, id: String): Call<GenericResponseDto> {
        TODO("Not yet implemented")
    }

    override fun markAsDeleted(headers: Map<String, String>, downloadIds: String): Call<GenericResponseDto> {
        TODO("Not yet implemented")
    }

    override fun getCustomerDownloadLimits(headers: Map<String, String>, oid: String, url: String): Call<DownloadLimitsResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * The call throws before headers or url are read, so this stub never checks either argument.
     */
    override fun downloadImage(
        headers: Map<String, String>,
        url: String
    ): Call<ResponseBody> {
        TODO("Not yet implemented")
    }

}

package tv.mirada.iris.android.androidinterface.comms.segmentation

import retrofit2.Call

/**
 * Placeholder used before an endpoint is set; calling loadSegments always throws
 * NotImplementedError.
 */
class StubSegmentationRetrofitService private constructor() : SegmentationRetrofitService {
    override fun loadSegments(headers: Map<String, String>, target: String): Call<SegmentsResponseDto?> {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * A single shared instance, since it holds no state.
         */
        private val ourInstance = StubSegmentationRetrofitService()
        val instance: SegmentationRetrofitService
            get() = ourInstance
    }
}

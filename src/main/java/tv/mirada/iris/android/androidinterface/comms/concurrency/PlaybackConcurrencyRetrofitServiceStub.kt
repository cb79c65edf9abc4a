package tv.mirada.iris.android.androidinterface.comms.concurrency

import retrofit2.Call

/**
 * Placeholder implementation: every method throws NotImplementedError when called, so it must
 * never be wired into a live call path.
 */
class PlaybackConcurrencyRetrofitServiceStub: PlaybackConcurrencyRetrofitService {
    override fun getList(
        headers: Map<String, String>,
        subscriberId: String,
    ): Call<ReservationListResponseDto> {
        TODO("Not yet implemented")
    }

    override fun get(
        headers: Map<String, String>,
        subscriberId: String,
        hardwareId: String,
    ): Call<ReservationResponseDto> {
        TODO("Not yet implemented")
    }

    override fun create(
        headers: Map<String, String>,
        subscriberId: String,
        hardwareId: String,
        entity: PlaybackEntityDto,
        countryCodes: String?,
    ): Call<ReservationResponseDto> {
        TODO("Not yet implemented")
    }

    override fun update(
        headers: Map<String, String>,
        subscriberId: String,
        hardwareId: String,
        entity: PlaybackEntityDto,
        countryCodes: String?,
    ): Call<ReservationResponseDto> {
        TODO("Not yet implemented")
    }

    override fun delete(
        headers: Map<String, String>,
        subscriberId: String,
        hardwareId: String,
    ): Call<ReservationResponseDto> {
        TODO("Not yet implemented")
    }

}

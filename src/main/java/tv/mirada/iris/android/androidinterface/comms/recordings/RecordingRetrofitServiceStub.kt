package tv.mirada.iris.android.androidinterface.comms.recordings

import retrofit2.Call

import tv.mirada.iris.android.androidinterface.comms.recordings.response.RecordingListResponseDto
import tv.mirada.iris.android.androidinterface.comms.recordings.response.TvRecordResponseDto

class RecordingRetrofitServiceStub : RecordingsRetrofitService {
    /**
     * Each override keeps the interface's parameter types and nullability, including the nullable
     * userToken, or the class no longer compiles against RecordingsRetrofitService.
     */
    override fun createLinkedRecordingParent(headers: Map<String, String>, link: String, userToken: String?): Call<TvRecordResponseDto> {
        TODO("Not yet implemented")
    }

    override fun createScheduledRecording(headers: Map<String, String>, recordingsRequest: String, userToken: String?): Call<TvRecordResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * The single-delete overrides take a Long recordingId and a non-null lastModified, while the
     * bulk variants take one rec string. All of them throw as soon as they are called.
     */
    override fun deleteLinkedRecordingParent(headers: Map<String, String>, recordingId: Long, lastModified: String, cascade: Boolean, userToken: String?): Call<TvRecordResponseDto> {
        TODO("Not yet implemented")
    }

    override fun deleteLinkedRecordingParents(headers: Map<String, String>, rec: String, userToken: String?): Call<TvRecordResponseDto> {
        TODO("Not yet implemented")
    }

    override fun deleteRecording(headers: Map<String, String>, recordingId: Long, lastModified: String, userToken: String?): Call<TvRecordResponseDto> {
        TODO("Not yet implemented")
    }

    override fun deleteRecordings(headers: Map<String, String>, rec: String, userToken: String?): Call<TvRecordResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * The two listing calls return Call<RecordingListResponseDto>. Every other method here returns
     * Call<TvRecordResponseDto>, matching the interface.
     */
    override fun getAllRecordings(headers: Map<String, String>, deleted: Boolean?, modifiedSince: String?, userToken: String?): Call<RecordingListResponseDto> {
        TODO("Not yet implemented")
    }

    override fun getRecordingConflictParticipants(headers: Map<String, String>, conflictParticipants: Boolean, recordingId: Long?, userToken: String?): Call<RecordingListResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * cascade is a nullable list here but non-null in updateLinkedRecordingsParent, exactly as the
     * interface declares them.
     */
    override fun updateLinkedRecordingParent(headers: Map<String, String>, lastModified: String?, cascade: List<String>?, link: String, userToken: String?): Call<TvRecordResponseDto> {
        TODO("Not yet implemented")
    }

    override fun updateLinkedRecordingsParent(headers: Map<String, String>, lstRecs: String, cascade: List<String>, userToken: String?): Call<TvRecordResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * lastModified may be null for updateRecording, unlike deleteRecording, mirroring the
     * interface.
     */
    override fun updateRecording(headers: Map<String, String>, recordingsRequest: String, lastModified: String?, userToken: String?): Call<TvRecordResponseDto> {
        TODO("Not yet implemented")
    }

    override fun updateRecordings(headers: Map<String, String>, lstRecordingsRequests: String, userToken: String?): Call<TvRecordResponseDto> {
        TODO("Not yet implemented")
    }

}

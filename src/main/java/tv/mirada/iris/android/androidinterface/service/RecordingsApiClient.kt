/*
 * Sends recording operations to the remote recordings service through a Retrofit service:
 * schedule, cancel, delete, link, move, lock, unlock and list. Each operation maps its model
 * object to a request DTO and serialises it with Gson. It then runs the call synchronously with
 * execute() on the caller's thread and turns the HTTP reply into a Result through toRecordResult
 * or toRecordingListResult, with toErrorResult handling non-2xx replies. Every request sends the
 * shared headers map, whose Authorization and profile entries are set by the session and profile
 * callbacks. setEndpoint must run before any request; until then every operation returns a generic
 * error result.
 */
package tv.mirada.iris.android.androidinterface.service

import com.google.gson.Gson
import com.google.gson.internal.bind.util.ISO8601Utils
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import okhttp3.ResponseBody
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.commons.parseIsoDate
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingRetrofitServiceStub
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.recordings.TvRecord
import tv.mirada.iris.android.androidinterface.comms.recordings.mappers.toDeleteRecordingsDto
import tv.mirada.iris.android.androidinterface.comms.recordings.mappers.toRecordingEntity
import tv.mirada.iris.android.androidinterface.comms.recordings.mappers.toRecordingsRequestDto
import tv.mirada.iris.android.androidinterface.comms.recordings.request.LinkedParentRecRequestDto
import tv.mirada.iris.android.androidinterface.comms.recordings.request.RecordingsRequestDto
import tv.mirada.iris.android.androidinterface.comms.recordings.response.RecordingListResponseDto
import tv.mirada.iris.android.androidinterface.comms.recordings.response.TvRecordResponseDto
import tv.mirada.iris.android.androidinterface.model.ConflictDetection
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.RecordingList
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

class RecordingsApiClient(private val factory: RetrofitServiceFactory) :
    RecordingRepository.RecordingsDataSource {
    /**
     * Set only by setEndpoint; reading it earlier throws UninitializedPropertyAccessException,
     * which each operation's catch turns into a generic error.
     */
    private lateinit var retrofitService: RecordingsRetrofitService
    /**
     * A ConcurrentHashMap lets the session and profile callbacks change entries while a request
     * reads them; Authorization is also passed as its own argument, which is null when no session
     * is set.
     */
    private val headers = ConcurrentHashMap<String, String>()

    /**
     * Cancellation is sent as an update of the recording, with the DTO's lastModified passed next
     * to the JSON body.
     */
    override fun cancelRecording(toCancel: Recording): Result<Any?, TvRecord> {
        return try {
            val requestDto = toCancel.toRecordingsRequestDto()
            val json = requestDto.toJson()
            retrofitService.updateRecording(headers, json, requestDto.lastModified, headers["Authorization"]).execute().toRecordResult()
        } catch (throwable: Throwable) {
            // Mapping failures, serialisation failures and I/O errors all end here as
            // GENERIC_ERROR, with the throwable passed to the Result.
            return errorResult(throwable)
        }
    }

    /**
     * Same updateRecording call as cancelRecording, built from the scheduled recording's DTO.
     */
    override fun cancelScheduledRecording(scheduledRecording: ScheduledRecording): Result<Any?, TvRecord> {
        return try {
            val requestDto = scheduledRecording.toRecordingsRequestDto()
            val json = requestDto.toJson()
            retrofitService.updateRecording(headers, json, requestDto.lastModified, headers["Authorization"]).execute().toRecordResult()
        } catch (throwable: Throwable) {
            return errorResult(throwable)
        }
    }

    /**
     * Uses updateRecording like the cancel operations rather than a delete endpoint, so the change
     * is carried by whatever the mapped DTO contains.
     */
    override fun deleteRecordingEntity(recordingEntity: RecordingEntity): Result<Any?, TvRecord> {
        return try {
            val requestDto = recordingEntity.toRecordingsRequestDto()
            val json = requestDto.toJson()
            retrofitService.updateRecording(headers, json, requestDto.lastModified, headers["Authorization"]).execute().toRecordResult()
        } catch (throwable: Throwable) {
            return errorResult(throwable)
        }
    }

    /**
     * Unlike the update calls, no lastModified is passed when creating.
     */
    override fun createScheduledRecording(scheduledRecording: ScheduledRecording): Result<Any?, TvRecord> {
        return try {
            val json = scheduledRecording.toRecordingsRequestDto().toJson()
            retrofitService.createScheduledRecording(headers, json, headers["Authorization"]).execute().toRecordResult()
        } catch (throwable: Throwable) {
            return errorResult(throwable)
        }
    }

    /**
     * Posts the parent's DTO to createLinkedRecordingParent and reads back a single record result.
     */
    override fun fetchLinkedRecordingParent(linkedRecordingParent: LinkedRecordingParent): Result<Any?, TvRecord> {
        return try {
            val json = linkedRecordingParent.toRecordingsRequestDto().toJson()
            retrofitService.createLinkedRecordingParent(headers, json, headers["Authorization"]).execute().toRecordResult()
        } catch (throwable: Throwable) {
            return errorResult(throwable)
        }
    }

    override fun getRecordingsForDate(date: Date?): Result<Any?, RecordingList> {
        return try {
            // With no date the second argument is false and no date is sent; with a date it is
            // null and the date goes as an ISO 8601 UTC string with milliseconds and a trailing Z.
            retrofitService.getAllRecordings(
                headers,
                if (date == null) false else null,
                date?.let { ISO8601Utils.format(it, true) },
                headers["Authorization"]
            ).execute().toRecordingListResult()
        } catch (throwable: Throwable) {
            return errorResult(throwable)
        }
    }

    /**
     * Replaces the service on every call, falling back to RecordingRetrofitServiceStub when the
     * factory returns null; the headers map is kept across endpoint changes.
     */
    override fun setEndpoint(baseUrl: String) {
        factory.baseUrl = baseUrl
        retrofitService = factory.createService() ?: RecordingRetrofitServiceStub()
    }

    /**
     * A 2xx reply has three outcomes: a null body gives GENERIC_ERROR with the HTTP code, and an
     * error code in the body that RecordingsError knows gives that error with both codes set to
     * -1. Any other 2xx reply gives a TvRecord. Non-2xx replies go to toErrorResult.
     */
    private fun Response<TvRecordResponseDto>.toRecordResult(): Result<Any?, TvRecord> {
        return if (isSuccessful) {
            val body = body()
            if (body == null) {
                Result(code(), -1, RecordingsError.GENERIC_ERROR, null, null)
            } else {
                // A null from fromCode means the body's code is not an error, so the reply is
                // treated as a success.
                val recordingsError = RecordingsError.fromCode(body.error.toInt())
                if (recordingsError != null) {
                    Result(-1, -1, recordingsError, null, null)
                } else {
                    // Only updates that map to ScheduledRecording are kept, and index is the
                    // item's position in updates; for example, three updates where the first and
                    // last map to ScheduledRecording yield a list of two.
                    val extraRecordings = mutableListOf<ScheduledRecording>()
                    body.updates?.forEachIndexed { index, recording ->
                        val entity = recording.toRecordingEntity(index)
                        if (entity is ScheduledRecording) {
                            extraRecordings.add(entity)
                        }
                    }

                    // Whether conflictParticipants is present only decides whether a
                    // ConflictDetection exists. Its contents come from the scheduled updates, so
                    // an empty list still yields a detection.
                    val detection = body.conflictParticipants?.let {
                        ConflictDetection(ArrayList(extraRecordings))
                    }
                    Result(
                        null,
                        TvRecord(
                            id = body.id?.toLong(),
                            lastModified = body.lastModified.parseIsoDate(),
                            conflictDetection = detection
                        )
                    )
                }
            }
        } else {
            toErrorResult(code(), errorBody())
        }
    }

    /**
     * Same three-way handling as toRecordResult, but producing a RecordingList in which each
     * entity gets its index in lst.
     */
    private fun Response<RecordingListResponseDto>.toRecordingListResult(): Result<Any?, RecordingList> =
        if (isSuccessful) {
            val bodyResponse: RecordingListResponseDto? = body()
            if (bodyResponse == null) {
                Result(code(), -1, RecordingsError.GENERIC_ERROR, null, null)
            } else {
                val recordingsError = RecordingsError.fromCode(bodyResponse.error.toInt())
                if (recordingsError != null) {
                    Result(-1, -1, recordingsError, null, null)
                } else {
                    // A reply without the list has no recordings.
                    val recordingList = bodyResponse.lst.orEmpty().mapIndexed { index, recordingResponseDto ->
                        recordingResponseDto.toRecordingEntity(index)
                    }
                    Result(null, RecordingList(ArrayList(recordingList)))
                }
            }
        } else {
            toErrorResult(code(), errorBody())
        }

    /**
     * Maps the HTTP status to a default error, then lets a readable error body override it. For
     * example, 503 with no body gives code -1 and SERVER_THROTTLING, and 400 whose body code is
     * known to fromCode gives that error instead. Statuses not listed fall to GENERIC_ERROR.
     */
    private fun <T> toErrorResult(statusCode: Int, errorBody: ResponseBody?): Result<Any?, T> {
        val error = when (statusCode) {
            200 -> null
            400 -> RecordingsError.BAD_REQUEST
            401 -> RecordingsError.UNAUTHORIZED
            403 -> RecordingsError.FORBIDDEN
            404 -> RecordingsError.NOT_FOUND
            503 -> RecordingsError.SERVER_THROTTLING
            500 -> RecordingsError.INTERNAL_SERVER_ERROR
            else -> RecordingsError.GENERIC_ERROR
        }
        // -1 marks that no error code was read from the body.
        var code: Short = -1
        try {
            // string() consumes the error body, so it can be read only once here.
            errorBody?.string()?.let { bodyRaw ->
                val genericResponseDto = Gson().fromJson(bodyRaw, GenericResponseDto::class.java)
                code = genericResponseDto.error
            }
        } catch (throwable: Throwable) {
        }
        // A body code unknown to fromCode also falls back to the status-based error, while the raw
        // code is still returned as the second argument.
        return Result(
            statusCode,
            code,
            if (code == (-1).toShort()) error else RecordingsError.fromCode(code.toInt()) ?: error,
            null,
            null
        )
    }

    /**
     * Each moved parent is wrapped with its own lastModified as an ISO 8601 UTC string, or null
     * when it has none; the old recording ids go as a separate argument.
     */
    override fun moveRecordings(movedRecordings: List<LinkedRecordingParent>, oldRecordings: List<String>): Result<Any?, TvRecord> =
        try {
            val movedRecordingsRequest = movedRecordings.map {
                LinkedParentRecRequestDto(
                    it.toRecordingsRequestDto(),
                    it.lastModified?.let { date -> ISO8601Utils.format(date, true) }
                )
            }
            retrofitService.updateLinkedRecordingsParent(
                headers, movedRecordingsRequest.toJson(), oldRecordings, headers["Authorization"]
            ).execute().toRecordResult()
        } catch (throwable: Throwable) {
            errorResult(throwable)
        }

    /**
     * Shares updateLinkedRecordingParent with linkRecordings; the attached ids go alongside the
     * parent's JSON and its DTO lastModified.
     */
    override fun attachRecordings(
        linkedRecordingParent: LinkedRecordingParent,
        attachedRecordings: List<String>
    ): Result<Any?, TvRecord> {
        return try {
            val recordingsRequestDto = linkedRecordingParent.toRecordingsRequestDto()
            val updatedRecordingsRequest = recordingsRequestDto.toJson()
            retrofitService.updateLinkedRecordingParent(
                headers, recordingsRequestDto.lastModified, attachedRecordings, updatedRecordingsRequest, headers["Authorization"]
            ).execute().toRecordResult()
        } catch (throwable: Throwable) {
            errorResult(throwable)
        }
    }

    /**
     * Same call as attachRecordings, except that the id list may be null.
     */
    override fun linkRecordings(
        linkedRecordingParent: LinkedRecordingParent,
        linkedRecordings: List<String>?
    ): Result<Any?, TvRecord> {
        return try {
            val recordingsRequestDto = linkedRecordingParent.toRecordingsRequestDto()
            val updatedRecordingsRequest = recordingsRequestDto.toJson()
            retrofitService.updateLinkedRecordingParent(
                headers, recordingsRequestDto.lastModified, linkedRecordings, updatedRecordingsRequest, headers["Authorization"]
            ).execute().toRecordResult()
        } catch (throwable: Throwable) {
            errorResult(throwable)
        }
    }

    /**
     * The !! checks throw when the DTO lacks recordingId or lastModified, and the catch turns that
     * into GENERIC_ERROR before any request is sent.
     */
    override fun deleteScheduledRecordingRemote(scheduledRecording: ScheduledRecording): Result<Any?, TvRecord> =
        try {
            val request = scheduledRecording.toRecordingsRequestDto()
            val response = retrofitService.deleteRecording(
                headers,
                request.recordingId!!,
                request.lastModified!!,
                headers["Authorization"]
            )
            response.execute().toRecordResult()
        } catch (throwable: Throwable) {
            errorResult(throwable)
        }

    /**
     * Has the same recordingId and lastModified requirement as deleteScheduledRecordingRemote,
     * plus a fixed true argument.
     */
    override fun deleteLinkedRecordingParentRemote(parent: LinkedRecordingParent): Result<Any?, TvRecord> =
        try {
            val request = parent.toRecordingsRequestDto()
            retrofitService.deleteLinkedRecordingParent(
                headers,
                request.recordingId!!,
                request.lastModified!!,
                true,
                headers["Authorization"]
            ).execute().toRecordResult()
        } catch (ex: Throwable) {
            errorResult(ex)
        }

    /**
     * Sends all DTOs in one batch update; an empty list still makes a request carrying an empty
     * JSON array.
     */
    override fun deleteRecordingsRemote(listRecordings: List<RecordingEntity>): Result<Any?, TvRecord> {
        return try {
            val recordingsRequestDto: MutableList<RecordingsRequestDto> = listRecordings.map {
                it.toRecordingsRequestDto()
            }.toMutableList()
            retrofitService.updateRecordings(headers, recordingsRequestDto.toJson(), headers["Authorization"])
                .execute().toRecordResult()
        } catch (throwable: Throwable) {
            errorResult(throwable)
        }
    }

    /**
     * Uses the same deleteRecording call as deleteScheduledRecordingRemote, with the same
     * requirement that recordingId and lastModified are present.
     */
    override fun stopRecordingRemote(recording: Recording): Result<Any?, TvRecord> = try {
        val recordingsRequestDto = recording.toRecordingsRequestDto()
        val response = retrofitService.deleteRecording(
            headers, recordingsRequestDto.recordingId!!, recordingsRequestDto.lastModified!!, headers["Authorization"]
        )
        response.execute().toRecordResult()
    } catch (throwable: Throwable) {
        errorResult(throwable)
    }

    /**
     * Asks for the entity's conflict participants with a fixed true flag and returns them as a
     * RecordingList; recordingId is passed as is, without a !! check.
     */
    override fun removeRecordingEntityRemote(recordingEntity: RecordingEntity): Result<Any?, RecordingList> =
        try {
            val response = retrofitService.getRecordingConflictParticipants(
                headers, true, recordingEntity.recordingId, headers["Authorization"]
            )
            response.execute().toRecordingListResult()
        } catch (throwable: Throwable) {
            errorResult(throwable)
        }

    /**
     * A null user name stores an empty string, so an Authorization header is still sent.
     */
    override fun onUserLogin(user: User) {
        headers["Authorization"] = user.name ?: ""
    }

    /**
     * After this, requests send no Authorization header and pass null as the separate argument.
     */
    override fun onUserSessionRemoved() {
        headers.remove("Authorization")
    }

    /**
     * A null profile removes the header rather than storing an empty value.
     */
    override fun onProfileChanged(profile: Profile?) {
        profile?.let {
            headers["IRIS-PROFILE-ID"] = it.id
        }?: run {
            headers.remove("IRIS-PROFILE-ID")
        }
    }

    override fun lockRecordingsRemote(listRecordings: List<LinkedRecordingParent>): Result<Any?, TvRecord> =
        try {
            val recordingsRequestDto = listRecordings.map {
                // The true flag is passed to toDeleteRecordingsDto, and unlock passes null instead.
                it.toDeleteRecordingsDto(true)
            }
            retrofitService.deleteLinkedRecordingParents(headers, recordingsRequestDto.toJson(), headers["Authorization"])
                .execute().toRecordResult()
        } catch (throwable: Throwable) {
            errorResult(throwable)
        }

    /**
     * Sends the mapped DTOs as one batch to deleteRecordings.
     */
    override fun unlockRecordingsRemote(listRecordings: List<RecordingEntity>): Result<Any?, TvRecord> =
        try {
            val recordingsRequestDto = listRecordings.map {
                it.toDeleteRecordingsDto(null)
            }
            retrofitService.deleteRecordings(headers, recordingsRequestDto.toJson(), headers["Authorization"])
                .execute().toRecordResult()
        } catch (throwable: Throwable) {
            errorResult(throwable)
        }
    /**
     * The status and body code are both -1, and the throwable is the last Result argument.
     */
    private fun <T> errorResult(throwable: Throwable): Result<Any?, T> =
        Result(-1, -1, RecordingsError.GENERIC_ERROR, null, throwable)

    companion object {
        // Creates a Gson with default settings on each call, so null fields are left out of the
        // JSON.
        private fun Any.toJson(): String = Gson().toJson(this)
    }

}

/*
 * Asks the remote service whether a newer build exists and turns the reply into a result, using a
 * stored date to hold back soft-update prompts. checkVersionUpdate maps the body and picks Force,
 * Soft or Unavailable, while checkVersionUpdateLegacy returns the raw wrapper.
 * setPromptSoftUpdateDate writes the next allowed prompt time, and checkVersionUpdate reads and
 * clears it, so calling the setter after a Soft result snoozes the prompt.
 */
package id.cyvobex.network.features.version.repo

import id.cyvobex.network.api.response.WrapperResponseCheckVersion
import id.cyvobex.network.features.version.mapper.VersionUpdateMapper
import id.cyvobex.network.features.version.model.domain.VersionUpdate
import id.cyvobex.network.features.version.repo.local.AppVersionPreference
import id.cyvobex.network.features.version.repo.remote.AppVersionApiService
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.Error
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class VersionRepositoryImpl(
    private val appVersionPreference: AppVersionPreference,
    private val apiService: AppVersionApiService
) : VersionRepository {

    private val mapper by lazy { VersionUpdateMapper() }

    /**
     * Fails when the HTTP call fails, when the body is null or when its status is not successful.
     * Each case uses the same error, built from the HTTP code, the body code and the message.
     * Network exceptions become NoInternet, and any other exception becomes GeneralError.
     */
    override suspend fun checkVersionUpdateLegacy(): TaskResult<WrapperResponseCheckVersion> {
        return try {
            val response = apiService.checkVersionLegacy(60166)
            val data = response.body()
            val error = ApiResponseCodeMapper(
                response.code(),
                data?.code,
                data?.message.orEmpty()
            )
            if (!response.isSuccessful) {
                return TaskResult.Failure(error)
            } else if (data == null) {
                return TaskResult.Failure(error)
            } else if (data.status?.isSuccessful() != true) {
                return TaskResult.Failure(error)
            } else {
                return TaskResult.Success(data)
            }
        } catch (httpException: UnknownHostException) {
            TaskResult.Failure(NoInternet(httpException.message.orEmpty()))
        } catch (httpException: ConnectException) {
            TaskResult.Failure(NoInternet(httpException.message.orEmpty()))
        } catch (httpException: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(httpException.message.orEmpty()))
        } catch (exception: Exception) {
            TaskResult.Failure(GeneralError(exception, exception.message.orEmpty()))
        }
    }

    /**
     * Unlike the legacy call, this one turns HTTP errors and unexpected exceptions into
     * Success(Unavailable), so a Failure can come only from the network catches below.
     */
    override suspend fun checkVersionUpdate(): TaskResult<VersionUpdate> {
        return try {
            val response = apiService.checkVersion("android", 60166)
            val data = response.body()
            if (!response.isSuccessful) {
                val error = ApiResponseCodeMapper(
                    response.code(),
                    data?.code,
                    data?.message.orEmpty()
                )
                return TaskResult.Success(VersionUpdate.Unavailable)
            } else if (data != null && !data.success) {
                // A body that reports no success clears the snooze date. A null body with a
                // successful HTTP code falls through to the mapper with null data.
                removePromptSoftUpdateDate()
                return TaskResult.Success(VersionUpdate.Unavailable)
            } else {
                val model = mapper.responseToModel(data?.data)
                // A forced update ignores and clears any snooze.
                if (model.isForceUpdate) {
                    removePromptSoftUpdateDate()
                    return TaskResult.Success(VersionUpdate.Force(model))
                } else {
                    val promptDate = appVersionPreference.promptSoftUpdateDate
                    // An empty stored date means the prompt was never snoozed or was cleared, so
                    // it shows now.
                    if (promptDate.isEmpty()) {
                        return TaskResult.Success(VersionUpdate.Soft(model))
                    } else {
                        val currentDate = Date()
                        val sdf = SimpleDateFormat(DATE_TIME_FORMAT_ISO, Locale.getDefault())
                        // A stored string that does not match the pattern makes parse throw, and
                        // the last catch turns that into Unavailable.
                        val sdfDate = sdf.parse(promptDate)
                        // Example: calling setPromptSoftUpdateDate(3) on the 10th at 09:00 stores
                        // the 13th at 09:00. A check on the 12th reaches the Unavailable below. A
                        // check on the 13th at 09:01 returns Soft and clears the date, so later
                        // checks return Soft until the date is set again.
                        if (currentDate.after(sdfDate)) {
                            removePromptSoftUpdateDate()
                            return TaskResult.Success(VersionUpdate.Soft(model))
                        }
                    }
                }
            }
            return TaskResult.Success(VersionUpdate.Unavailable)
        } catch (httpException: UnknownHostException) {
            val error: Error = NoInternet(httpException.message.orEmpty())
            // Returns Unavailable only if the NoInternet value is also a GeneralError; otherwise
            // the caller gets the network failure.
            if (error is GeneralError) {
                return TaskResult.Success(VersionUpdate.Unavailable)
            }
            return TaskResult.Failure(error)
        } catch (httpException: ConnectException) {
            val error: Error = NoInternet(httpException.message.orEmpty())
            if (error is GeneralError) {
                return TaskResult.Success(VersionUpdate.Unavailable)
            }
            return TaskResult.Failure(error)
        } catch (httpException: SocketTimeoutException) {
            val error: Error = NoInternet(httpException.message.orEmpty())
            if (error is GeneralError) {
                return TaskResult.Success(VersionUpdate.Unavailable)
            }
            return TaskResult.Failure(error)
        } catch (exception: Exception) {
            val error: Error = GeneralError(exception, exception.message.orEmpty())
            // any other failure is reported as no update available
            return TaskResult.Success(VersionUpdate.Unavailable)
        }
    }

    /**
     * Adds afterDays calendar days to the current time and stores the result as text, which
     * checkVersionUpdate later parses with the same pattern.
     */
    override fun setPromptSoftUpdateDate(afterDays: Int) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, afterDays)
        val sdf = SimpleDateFormat(DATE_TIME_FORMAT_ISO, Locale.getDefault())
        val dateStr = sdf.format(calendar.time)
        appVersionPreference.promptSoftUpdateDate = dateStr
    }

    private fun removePromptSoftUpdateDate() {
        appVersionPreference.promptSoftUpdateDate = ""
    }

    companion object {
        /**
         * The quoted 'Z' is written and read as a literal, so format and parse both use the
         * default time zone.
         */
        private const val DATE_TIME_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}

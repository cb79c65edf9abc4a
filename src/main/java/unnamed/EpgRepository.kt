/*
 * Finds the program airing on a channel at a given instant. It tries the cached schedule first. If
 * that fails, it waits a random delay and then fetches the schedule. The first program whose time
 * range contains the instant is converted through ChannelUrlParser.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper
import tv.mirada.iris.presenters.EpgCache
import java.io.Serializable
import java.util.Calendar
import java.util.Date

// ─── EPG Repository ─────────────────────────────────────────────────────────

class EpgRepository(
    private val scope: CoroutineScope,

    private val clock: Clock2,
    private val epgCache: EpgCache,
    private val epgSource: ConfigProvider2,
    private val epgApi: EpgApi
) {
    private val dispatcher: CoroutineContext2 = Dispatchers.IO
    /**
     * Upper bound, in seconds, of the random wait before the fallback fetch.
     */
    private val cacheDurationSeconds: Int = 180
    private val entries = mutableListOf<Any>()
    private var pendingJob: JobHandle? = null

    suspend fun findProgram(channelId: String, timestamp: Date): Serializable? {
        val cal = Calendar.getInstance().apply { timeInMillis = timestamp.time }

        // If the cached lookup fails, a fetch is tried. If both fail, data is null and the method
        // returns null.
        val data: EpgResponse? = epgSource.getCachedSchedule(channelId, cal).let { result ->
            if (result.isSuccess()) {
                result.value as EpgResponse?
            } else {
                // Wait a random time of up to cacheDurationSeconds before the second lookup
                val delayMs = (cacheDurationSeconds * 1000L * Math.random()).toLong()
                // Math.random() is in [0, 1), so with 180 seconds the delay lies in 0 to 179999
                // ms.
                ContentMapper.delay(delayMs)
                epgSource.fetchSchedule(channelId, cal).let { result ->
                            if (result.isSuccess()) result.value as EpgResponse? else null
                        }
            }
        }

        // Ranges are half-open: for 10:00–11:00 and 11:00–12:00, an instant of 11:00 matches the
        // second program.
        return data?.programs?.firstOrNull { timestamp >= it.start && timestamp < it.end }?.let {
            ChannelUrlParser.fromProgram(it)
        }
    }
}

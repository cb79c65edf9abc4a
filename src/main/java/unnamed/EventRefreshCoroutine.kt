/*
 * Works out how long the current program on one channel still runs when the repository has no
 * current event for it. It takes the first cached schedule event that ends after now, converts it,
 * and passes the milliseconds left to ContentMapper.delay. With no such event, or no time left, it
 * cancels the given scope.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper
import java.util.Calendar
import java.util.Date

class EventRefreshCoroutine(
    private val repository: EpgRepository, private val channelId: String
) {
    suspend fun refresh(scope: TaskScope) {
        val date = Date()
        val cached = repository.loadCurrentEvent(channelId, date)
        if (cached == null) {
            val epgCache = repository.epgCache
            val now = Date()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = now.time
            val schedule = epgCache.store.getSchedule(channelId, calendar)
            val event = schedule?.events?.firstOrNull {
                now < it.end
            }
            val q = event?.let { ChannelUrlParser.toProgramEvent(it) }
            val endDate = q?.endDate
            // For example, an event ending 30 s from now gives 30000; a missing event or end date
            // gives -1.
            val toMillis = if (endDate != null) endDate.time - System.currentTimeMillis() else -1L
            if (toMillis > 0L) {
                ContentMapper.delay(toMillis)
            } else AlertDialogs.cancelScope(
                scope,
                CoroutineLauncher.cancellationException("Wrong network event timeToUpdate=$toMillis < 0", null)
            )
        }
    }
}

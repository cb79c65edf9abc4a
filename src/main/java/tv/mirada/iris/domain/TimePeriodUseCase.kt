/*
 * Builds the ordered list of EPG time periods: past days, today, earlier today, then tomorrow and
 * later days up to epgFutureDays. Today and tonight are single shared objects refreshed to the
 * current time on each getter call, so every caller receives the same mutable instance.
 */
package tv.mirada.iris.domain

import android.content.res.Resources
import com.talletia.iptvclient.android.idmnc.R
import java.util.Date
import tv.mirada.iris.android.androidinterface.model.DayTimePeriod
import tv.mirada.iris.android.androidinterface.model.DaysAgoTimePeriod
import tv.mirada.iris.android.androidinterface.model.EarlierTodayTimePeriod
import tv.mirada.iris.android.androidinterface.model.NowTimePeriod
import tv.mirada.iris.android.androidinterface.model.PlatformCacheSettings
import tv.mirada.iris.android.androidinterface.model.TimePeriod
import tv.mirada.iris.android.androidinterface.model.TimePeriodList
import tv.mirada.iris.android.androidinterface.model.TodayTimePeriod
import tv.mirada.iris.android.androidinterface.model.TomorrowTimePeriod
import tv.mirada.iris.android.androidinterface.model.TonightTimePeriod

class TimePeriodUseCase(private val cacheSettings: PlatformCacheSettings) {

    var resources: Resources? = null

    private var pastDays: ArrayList<DaysAgoTimePeriod> = ArrayList()

    /**
     * These initializers run during construction, before any caller can assign resources.
     */
    private var todayTimePeriod = TodayTimePeriod(Date(), resources?.getString(R.string.time_period_today), resources?.getString(R.string.time_period_day_format))
    private var earlierTimePeriod = EarlierTodayTimePeriod(resources?.getString(R.string.time_period_earlier_today), Date())
    private var nowTimePeriod = NowTimePeriod(cacheSettings, Date(), resources?.getString(R.string.time_period_now))
    private var tonightTimePeriod = TonightTimePeriod(cacheSettings, Date(), resources?.getString(R.string.time_period_tonight))
    private var tomorrowTimePeriod = TomorrowTimePeriod(Date(), resources?.getString(R.string.time_period_tomorrow), resources?.getString(R.string.time_period_day_format))

    /**
     * Must stay below the period fields, because it calls getTodayPeriod() and reads
     * earlierTimePeriod while initializing.
     */
    private val list: MutableList<TimePeriod> = ArrayList<TimePeriod>().apply {
        addAll(pastDays)
        add(getTodayPeriod())
        add(earlierTimePeriod.apply {
            update(Date())
        })
    }

    init {
        // Read from PlatformCacheSettings' companion, not from the cacheSettings instance.
        val futureDays = PlatformCacheSettings.epgFutureDays
        if (futureDays > 1) {
            // Day 1 is tomorrow, days 2–6 use the day-of-week label, and later days use the day
            // format. For example, epgFutureDays 8 adds tomorrow, five day-of-week periods and one
            // formatted day.
            for (i in 1 until futureDays) {
                val dayPeriod = if (i == 1) {
                    tomorrowTimePeriod.apply { update(Date()) }
                } else if (i <= 6) {
                    DayTimePeriod(i, resources?.getString(R.string.time_period_day_of_week), null, Date())
                } else {
                    DayTimePeriod(i, resources?.getString(R.string.time_period_day_format), null, Date())
                }
                list.add(dayPeriod)
            }
        }

        val timePeriodList = TimePeriodList(ArrayList(list))
        timePeriodList.streamingStart = Date().apply {
            // Today's start plus epgFutureDays whole days; 7 days adds 604800000 ms.
            this.time = getTodayPeriod().start.time + PlatformCacheSettings.epgFutureDays * (24 * 60 * 60 * 1000L)
        }

        // Start of the earliest period in the list
        val firstDayStart: Date = if (pastDays.size > 0) {
            pastDays[0].start
        } else {
            getTodayPeriod().start
        }
    }

    /**
     * Refreshes the shared instance to now before returning it.
     */
    fun getTodayPeriod(): TimePeriod {
        todayTimePeriod.update(Date())
        return todayTimePeriod
    }

    fun getTonightPeriod(): TimePeriod {
        tonightTimePeriod.update(Date())
        return tonightTimePeriod
    }
}

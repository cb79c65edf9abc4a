package tv.mirada.iris.domain.time;

import android.content.res.Resources;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.mirada.iris.android.androidinterface.model.DayTimePeriod;
import tv.mirada.iris.android.androidinterface.model.DaysAgoTimePeriod;
import tv.mirada.iris.android.androidinterface.model.EarlierTodayTimePeriod;
import tv.mirada.iris.android.androidinterface.model.NowTimePeriod;
import tv.mirada.iris.android.androidinterface.model.PlatformCacheSettings;
import tv.mirada.iris.android.androidinterface.model.TimePeriod;
import tv.mirada.iris.android.androidinterface.model.TimePeriodList;
import tv.mirada.iris.android.androidinterface.model.TodayTimePeriod;
import tv.mirada.iris.android.androidinterface.model.TomorrowTimePeriod;
import tv.mirada.iris.android.androidinterface.model.TonightTimePeriod;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.uiframework.utils.CoreUIHelperKt;

public class TimePeriodUseCase
{
    public final TimePeriodList timePeriods;
    public final ArrayList daysAgoPeriods = new ArrayList();
    public final Date currentDate = new Date();
    public final Date endDate = new Date();
    public TodayTimePeriod todayPeriod;
    public NowTimePeriod nowPeriod;
    public TonightTimePeriod tonightPeriod;
    public EarlierTodayTimePeriod earlierTodayPeriod;

    public TimePeriodUseCase(final Resources resources)
    {
        // get the current time that we will use to populate as much of the periods info as possible
        final Date now = new Date();
        // first list with all periods
        final ArrayList periods = new ArrayList();
        // compute a number of days ago periods comprising everything up to yesterday
        int yesterdayCount = UseCaseAssembler.createGridConfigUseCase().getRetroEpgDays();
        // With 3 retro EPG days, the periods run oldest first: 3 days ago, 2 days ago,
        // then yesterday. Only count 1 gets the yesterday label.
        if (yesterdayCount > 0) {
            for (; yesterdayCount>0; --yesterdayCount)
            {
                // check if the string to use for the day ago format is the one for yesterday
                final boolean isYesterday = (yesterdayCount == 1);
                // create our days ago instance
                final DaysAgoTimePeriod daysAgo = new DaysAgoTimePeriod(yesterdayCount, resources.getString(R.string.time_period_day_format), isYesterday ?   resources.getString(R.string.time_period_day_yesterday) : null, now);
                // add it to our list of periods
                periods.add(daysAgo);
                // also keep it in a days ago periods list for easy retrieval
                daysAgoPeriods.add(daysAgo);
            }
        }

        final PlatformCacheSettings cacheSettings = AndroidIrisInterface.getPlatform().getCacheSettings();
        // add a now period and hook up the field
        nowPeriod = new NowTimePeriod(cacheSettings, now, resources.getString(R.string.time_period_now));
        // pick this period into our time periods only if required by the settings
        if (resources.getBoolean(R.bool.time_period_add_now) && CoreUIHelperKt.isLiveEnabled()) {periods.add(nowPeriod);}

        // also prepare the today period and hook it up to the period list
        todayPeriod = new TodayTimePeriod(now, resources.getString(R.string.time_period_day_format), resources.getString(R.string.time_period_today));
        // pick this period into our time periods always
        periods.add(todayPeriod);

        // also prepare an earlier today period
        earlierTodayPeriod = new EarlierTodayTimePeriod(resources.getString(R.string.time_period_earlier_today), now);
        // pick this period into our time periods always
        periods.add(earlierTodayPeriod);

        // also prepare the tonight period
        tonightPeriod = new TonightTimePeriod(cacheSettings, now, resources.getString(R.string.time_period_tonight));
        // pick this period into our time periods only if required by the settings
        if (resources.getBoolean(R.bool.time_period_add_tonight) && CoreUIHelperKt.isLiveEnabled()) {periods.add(tonightPeriod);}


        //now for the future
        // tomorrow first, then days of the week up to six days ahead, then plain dates
        final int days = PlatformCacheSettings.Companion.getEpgFutureDays();
        // With N future EPG days, only i from 1 to N-1 is added, since today is already in the
        // list. Day 2 to 6 use weekday names and later days use plain dates.
        if (days > 1)
        {
            for (int i=1; i<days; ++i)
            {
                if (i == 1)
                {
                    final TomorrowTimePeriod tomorrow = new TomorrowTimePeriod(now, resources.getString(R.string.time_period_day_format), resources.getString(R.string.time_period_tomorrow));
                    periods.add(tomorrow);
                }
                else if (i <= 6)
                {
                    final DayTimePeriod dayOfWeek = new DayTimePeriod(i, resources.getString(R.string.time_period_day_of_week), null, now);
                    periods.add(dayOfWeek);
                }
                else
                {
                    final DayTimePeriod day = new DayTimePeriod(i, resources.getString(R.string.time_period_day_format), null, now);
                    periods.add(day);
                }
            }
        }

        // create a new list & fill it with all the periods
        timePeriods = new TimePeriodList(periods);
    }

    public EarlierTodayTimePeriod refreshEarlierToday()
    {
        final EarlierTodayTimePeriod earlier = earlierTodayPeriod;
        // currentDate is a shared field reused by every refresh call, so the returned period is
        // updated against the time of this call.
        this.currentDate.setTime(System.currentTimeMillis());
        earlier.update(this.currentDate);
        return earlier;
    }

    public TodayTimePeriod refreshToday()
    {
        final TodayTimePeriod today = todayPeriod;
        this.currentDate.setTime(System.currentTimeMillis());
        today.update(this.currentDate);
        return today;
    }

    public TonightTimePeriod refreshTonight()
    {
        final TonightTimePeriod tonight = tonightPeriod;
        this.currentDate.setTime(System.currentTimeMillis());
        tonight.update(this.currentDate);
        return tonight;
    }

    public Date computeEndDate()
    {
        final Date end = this.endDate;
        final TodayTimePeriod today = todayPeriod;
        this.currentDate.setTime(System.currentTimeMillis());
        // today is refreshed first so that its start is the beginning of the current day, not the
        // day this object was built on.
        today.update(this.currentDate);
        // take the start date of our today period
        final long startDate = today.start.getTime();
        // then add days of future epg we want to add
        end.setTime(startDate + TimeUnit.DAYS.toMillis((long) (PlatformCacheSettings.Companion.getEpgFutureDays())));
        return end;
    }

    public TimePeriodList excludePeriods(List periods)
    {
        // Keeps the order of timePeriods. contains relies on the equals of each period.
        ArrayList remaining = new ArrayList();
        Iterator periodIter = this.timePeriods.periods.iterator();
        while (periodIter.hasNext())
        {
            TimePeriod period = (TimePeriod)periodIter.next();
            if (!periods.contains(period))
            {
                remaining.add(period);
            }
        }
        TimePeriodList filteredList = new TimePeriodList(remaining);
        // The filtered list is refreshed before it is returned, so it reflects the current time.
        filteredList.refresh();
        return filteredList;
    }

    public TimePeriod getFirstPeriod()
    {
        // if we have days ago periods take the first of those, otherwise take the today one
        TimePeriod firstPeriod;
        // daysAgoPeriods holds the oldest period at index 0. When it is empty, today is refreshed
        // and used instead.
        if (daysAgoPeriods.size() > 0)  firstPeriod = (TimePeriod) daysAgoPeriods.get(0); else firstPeriod = (TimePeriod) refreshToday();
        return firstPeriod;
    }

    public TimePeriod getLastPeriod()
    {
        // Returns null when there are no periods at all.
        if (this.timePeriods != null && this.timePeriods.periods.size() > 0) { return (TimePeriod) this.timePeriods.periods.get(this.timePeriods.periods.size() - 1); }
        return null;
    }
}

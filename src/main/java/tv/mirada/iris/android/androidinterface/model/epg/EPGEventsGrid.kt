/*
 * Holds one channel's EPG events between a start and end date.
 */
package tv.mirada.iris.android.androidinterface.model.epg

import java.util.Calendar

data class EPGEventsGrid(val channelId : String,val startDate: Calendar, val endDate: Calendar, val events: MutableList<EPGEvent>)

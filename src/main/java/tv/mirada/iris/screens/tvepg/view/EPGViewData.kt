package tv.mirada.iris.screens.tvepg.view

import android.content.res.Resources

import tv.mirada.iris.android.androidinterface.model.epg.EPGHolderItem
import tv.mirada.iris.screens.tvepg.EPGChannel
import tv.mirada.iris.screens.tvepg.EPGData
import tv.mirada.iris.screens.tvepg.EPGEvent
import tv.mirada.iris.screens.tvepg.model.EPGChannelViewHolder
import tv.mirada.iris.screens.tvepg.model.EPGEventViewHolder
import tv.mirada.iris.screens.tvepg.model.EPGMapWrapper

/*
 * How EPGViewImpl reads its EPGData: the items are the channel rows, each row holds its events, and
 * every event its minute slot (minutes from the start of the grid) and its bound view holder.
 */

/** The grid rows; EPGMapWrapper's items are its channel rows. */
@Suppress("UNCHECKED_CAST")
internal val EPGData.channels: List<EPGChannel> get() = getItems() as List<EPGChannel>

/** The current time, in minutes from the start of the grid. */
internal val EPGData.nowMinute: Int get() = getStartIndex()

/** The start of the grid, in minutes from its own start date. */
internal val EPGData.gridStartMinute: Int get() = getEndIndex()

/** The length of the grid in minutes, from its start to its end date. */
internal val EPGData.spanMinutes: Int get() = getCount()

internal val EPGChannel.events: List<EPGEvent> get() = getEvents()

/** The row's channel holder, bound to this row's channel. */
internal val EPGChannel.info: EPGChannelViewHolder get() = getItem()

/** The minute slot of the event in its row. */
internal val EPGEvent.item: EPGHolderItem get() = (this as EPGMapWrapper.ListWrapperEPGEvent.AuxEPGEvent).holderItem

/** The event holder, bound to this event. */
internal val EPGEvent.event: EPGEventViewHolder get() = getItem()

/** Dp to whole pixels. */
internal fun Double.toPx(resources: Resources): Int = (this * resources.displayMetrics.density).toInt()

/** The map of a view that has been given none: no rows and no minutes. */
internal object EmptyEPGData : EPGData {
    override fun getItems(): List<*> = emptyList<EPGChannel>()
    override fun getCount(): Int = 0
    override fun getStartIndex(): Int = 0
    override fun getEndIndex(): Int = 0
}

/*
 * The view's settings in setter form, the way EPGFragment configures the grid: sizes in whole or
 * fractional pixels, minutes, callbacks and painters.
 */
internal fun EPGViewImpl.setChannelHeight(px: Int) { channelHeight = px.toFloat() }
internal fun EPGViewImpl.setChannelWidth(px: Int) { channelWidth = px.toFloat() }
internal fun EPGViewImpl.setMinuteWidth(px: Float) { minuteWidth = px }
internal fun EPGViewImpl.setTimeBarHeight(px: Int) { timeBarHeight = px.toFloat() }
internal fun EPGViewImpl.setChannelsPerPage(rows: Int) { channelsPerPage = rows }
internal fun EPGViewImpl.setPeriodTime(minutes: Int) { periodTime = minutes }
internal fun EPGViewImpl.setSafeAreaLeft(px: Float) { safeAreaLeft = px }
internal fun EPGViewImpl.setSafeAreaRight(px: Float) { safeAreaRight = px }
internal fun EPGViewImpl.setScrollAnimDuration(millis: Int) { scrollAnimDuration = millis.toLong() }
internal fun EPGViewImpl.setOffsetRows(rows: Int) { offsetRows = rows }
internal fun EPGViewImpl.setStartPositionMinutes(minutes: Int) { startPositionMinutes = minutes }
internal fun EPGViewImpl.setOnEventTapped(listener: (EPGEventViewHolder, android.graphics.Point) -> Unit) { onEventTapped = listener }
internal fun EPGViewImpl.setOnChannelTapped(listener: (EPGChannelViewHolder?, android.graphics.Point) -> Unit) { onChannelTapped = listener }
internal fun EPGViewImpl.setOnScrollStart(listener: () -> Unit) { onScrollStart = listener }
internal fun EPGViewImpl.setOnScrollEnd(listener: () -> Unit) { onScrollEnd = listener }
internal fun EPGViewImpl.setDrawChannel(painter: (android.graphics.Canvas, android.graphics.RectF, EPGChannelViewHolder, Boolean) -> Unit) { drawChannel = painter }
internal fun EPGViewImpl.setDrawEvent(painter: (android.graphics.Canvas, android.graphics.RectF, EPGEventViewHolder, Boolean, Boolean, Float) -> Unit) { drawEvent = painter }
internal fun EPGViewImpl.setDrawMinuteMarks(painter: (android.graphics.Canvas, android.graphics.RectF, Int, Boolean) -> Unit) { drawMinuteMarks = painter }
internal fun EPGViewImpl.setDrawNowBar(painter: (android.graphics.Canvas, android.graphics.RectF, Float, Boolean) -> Unit) { drawNowBar = painter }
internal fun EPGViewImpl.setDrawBackground(painter: (android.graphics.Canvas, android.graphics.RectF, Float, Float, Int, Int) -> Unit) { drawBackground = painter }
internal fun EPGViewImpl.setEpgMap(map: EPGData) { epgMap = map }

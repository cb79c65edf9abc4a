/*
 * Presents the presenter's EPG map data through the EPGData interface that the guide reads. The
 * guide's time bounds come from the presenter, which converts times to minutes with
 * minutesFromStart. A list of channel ids and a concurrent map from channel id to holder items are
 * shown as read-only lists. ListWrapperEPGChannel turns each id into an AuxEPGChannel when it is
 * read. Its getEvents wraps that channel's holder items in a ListWrapperEPGEvent, which in turn
 * yields AuxEPGEvent objects. Every channel and every event renders through the same two view
 * holder instances, which are rebound on each getItem call.
 */
package tv.mirada.iris.screens.tvepg.model

import java.util.concurrent.ConcurrentMap

import tv.mirada.iris.android.androidinterface.model.epg.EPGHolderItem
import tv.mirada.iris.screens.tvepg.EPGChannel
import tv.mirada.iris.screens.tvepg.EPGContract
import tv.mirada.iris.screens.tvepg.EPGData
import tv.mirada.iris.screens.tvepg.EPGEvent
import tv.mirada.iris.screens.tvepg.presenter.EPGPresenter

/**
 * channelViewHolder and eventViewHolder are single instances that every wrapped item reuses, so a
 * holder returned earlier shows whatever item was bound to it last.
 */
class EPGMapWrapper(
    presenter: EPGPresenter,
    val channelViewHolder: EPGChannelViewHolder,
    val eventViewHolder: EPGEventViewHolder,
) : EPGData {

    /**
     * The property has the contract interface type, so only EPGContract.Presenter members can be
     * reached through it, even though an EPGPresenter is passed in.
     */
    val presenter: EPGContract.Presenter = presenter

    /**
     * getItems returns this list as it is; it starts empty and holds whatever list was last
     * assigned.
     */
    var epgItems = listOf<Any?>()

    /**
     * Gives the minutes from the guide start to the presenter's current time, as minutesFromStart
     * works them out.
     */
    override fun getStartIndex() = presenter.minutesFromStart(presenter.getCurrentTime())

    /**
     * The safe-call chain with the elvis gives 0 when the use case, its dateStart or that date's
     * time is null.
     */
    override fun getEndIndex() = presenter.getEpgMapUseCase()?.dateStart?.time?.let { presenter.minutesFromStart(it) } ?: 0

    /**
     * This also falls back to 0 when anything in the chain is null, for example when
     * getEpgMapUseCase returns null.
     */
    override fun getCount() = presenter.getEpgMapUseCase()?.dateEnd?.time?.let { presenter.minutesFromStart(it) } ?: 0

    override fun getItems() = epgItems

    //region list wrappers/aux
    // Read-only list views over channel ids and EPG holder items; elements are wrapped
    // as EPGChannel / EPGEvent objects only when they are accessed.
    inner class ListWrapperEPGChannel(
        val channels: MutableList<String>,
        val origen: ConcurrentMap<String, MutableList<EPGHolderItem>>
    ) : List<EPGChannel> {
        /**
         * The size is read once when the wrapper is built, while isEmpty reads channels each time
         * it is called.
         */
        override val size = channels.size

        override fun isEmpty(): Boolean {
            return channels.isEmpty()
        }

        override fun iterator(): Iterator<EPGChannel> {
            return ListWrapperEPGChannelIterator(channels.iterator())
        }

        override fun containsAll(elements: Collection<EPGChannel>): Boolean {
            // Every element must be an AuxEPGChannel, or the cast throws ClassCastException;
            // matching is done on channelId alone.
            return channels.containsAll(elements.map { (it as AuxEPGChannel).channelId })
        }

        override fun contains(element: EPGChannel): Boolean {
            val epgChannel = element as AuxEPGChannel
            return channels.contains(epgChannel.channelId)
        }

        /**
         * An index out of range, including a negative one, does not throw and gives a channel with
         * an empty id and no events. For example, with 3 channels get(5) returns that empty
         * channel. A missing map entry gives null events, which getEvents treats as empty.
         */
        override fun get(index: Int): AuxEPGChannel {
            val id = channels.getOrNull(index)
            return if (id != null) {
                AuxEPGChannel(id, origen[id])
            } else {
                AuxEPGChannel("", emptyList())
            }
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<EPGChannel> {
            return emptyList()
        }

        override fun lastIndexOf(element: EPGChannel): Int {
            val epgChannel = element as AuxEPGChannel
            return channels.lastIndexOf(epgChannel.channelId)
        }

        override fun listIterator(): ListIterator<EPGChannel> {
            return ListWrapperEPGChannelListIterator(channels.listIterator())
        }

        override fun listIterator(index: Int): ListIterator<EPGChannel> {
            return ListWrapperEPGChannelListIterator(channels.listIterator(index))
        }

        override fun indexOf(element: EPGChannel): Int {
            val epgChannel = element as AuxEPGChannel
            return channels.indexOf(epgChannel.channelId)
        }

        inner class ListWrapperEPGChannelIterator(
            val channelsIterator: Iterator<String>
        ) : Iterator<EPGChannel> {
            /**
             * Each call takes the lock on the map by itself, so a hasNext followed by next is not
             * one atomic step.
             */
            override fun hasNext(): Boolean = synchronized(origen) {
                channelsIterator.hasNext()
            }

            override fun next(): EPGChannel = synchronized(origen) {
                val key = channelsIterator.next()
                AuxEPGChannel(key, origen[key])
            }
        }

        /**
         * Each step, forward or back, builds a new AuxEPGChannel, so two visits to the same id
         * give two different objects; the lookups in the list therefore compare channelId, not the
         * objects themselves.
         */
        inner class ListWrapperEPGChannelListIterator(
            val channelsIterator: ListIterator<String>
        ) : ListIterator<EPGChannel> {
            override fun hasNext(): Boolean = synchronized(origen) {
                channelsIterator.hasNext()
            }

            override fun next(): EPGChannel = synchronized(origen) {
                val key = channelsIterator.next()
                AuxEPGChannel(key, origen[key])
            }

            override fun hasPrevious(): Boolean = synchronized(origen) {
                channelsIterator.hasPrevious()
            }

            override fun previous(): EPGChannel = synchronized(origen) {
                val key = channelsIterator.previous()
                AuxEPGChannel(key, origen[key])
            }

            override fun nextIndex(): Int = synchronized(origen) {
                channelsIterator.nextIndex()
            }

            override fun previousIndex(): Int = synchronized(origen) {
                channelsIterator.previousIndex()
            }
        }

        inner class AuxEPGChannel(val channelId: String, val events: List<EPGHolderItem>?) :
            EPGChannel {
            /**
             * Rebinds the shared channel holder to this id before returning it.
             */
            override fun getItem(): EPGChannelViewHolder {
                channelViewHolder.bind(channelId)
                return channelViewHolder
            }

            override fun getEvents(): ListWrapperEPGEvent {
                // Null events, meaning the map had no entry for this id, become an empty event
                // list.
                return ListWrapperEPGEvent(events ?: emptyList(), channelId)
            }
        }
    }

    inner class ListWrapperEPGEvent(
        val events: List<EPGHolderItem>, val channelId: String
    ) : List<EPGEvent> {
        /**
         * Like the channel list, the size is fixed when this wrapper is built.
         */
        override val size: Int = events.size

        override fun isEmpty(): Boolean {
            return events.isEmpty()
        }

        override fun contains(element: EPGEvent): Boolean {
            val epgEvent = element as AuxEPGEvent
            // The element must be an AuxEPGEvent; the check is done on its underlying holder item
            // with that type's equality.
            return events.contains(epgEvent.holderItem)
        }

        override fun iterator(): Iterator<EPGEvent> {
            return ListWrapperEPGEventIterator(events.iterator())
        }

        override fun containsAll(elements: Collection<EPGEvent>): Boolean {
            return events.containsAll(elements.map { (it as AuxEPGEvent).holderItem })
        }

        override fun get(index: Int): EPGEvent {
            // Unlike the channel list, an index out of range throws here, because events[index] is
            // used without a fallback.
            return AuxEPGEvent(events[index], channelId)
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<EPGEvent> {
            return emptyList()
        }

        override fun lastIndexOf(element: EPGEvent): Int {
            val epgChannel = element as AuxEPGEvent
            return events.lastIndexOf(epgChannel.holderItem)
        }

        override fun listIterator(): ListIterator<EPGEvent> {
            return ListWrapperEPGEventListIterator(events.listIterator())
        }

        override fun listIterator(index: Int): ListIterator<EPGEvent> {
            return ListWrapperEPGEventListIterator(events.listIterator(index))
        }

        override fun indexOf(element: EPGEvent): Int {
            val epgChannel = element as AuxEPGEvent
            return events.indexOf(epgChannel.holderItem)
        }

        inner class ListWrapperEPGEventIterator(
            val channelsIterator: Iterator<EPGHolderItem>
        ) : Iterator<EPGEvent> {
            /**
             * These iterators lock on the events list object, one call at a time.
             */
            override fun hasNext(): Boolean = synchronized(events) {
                channelsIterator.hasNext()
            }

            override fun next(): EPGEvent = synchronized(events) {
                val key = channelsIterator.next()
                AuxEPGEvent(key, channelId)
            }
        }

        /**
         * Every event it yields carries this wrapper's channelId, so that getItem can bind the
         * event together with its channel.
         */
        inner class ListWrapperEPGEventListIterator(
            val channelsIterator: ListIterator<EPGHolderItem>
        ) : ListIterator<EPGEvent> {
            override fun hasNext(): Boolean = synchronized(events) {
                channelsIterator.hasNext()
            }

            override fun next(): EPGEvent = synchronized(events) {
                val key = channelsIterator.next()
                AuxEPGEvent(key, channelId)
            }

            override fun hasPrevious(): Boolean = synchronized(events) {
                channelsIterator.hasPrevious()
            }

            override fun previous(): EPGEvent = synchronized(events) {
                val key = channelsIterator.previous()
                AuxEPGEvent(key, channelId)
            }

            override fun nextIndex(): Int = synchronized(events) {
                channelsIterator.nextIndex()
            }

            override fun previousIndex(): Int = synchronized(events) {
                channelsIterator.previousIndex()
            }
        }

        inner class AuxEPGEvent(
            val holderItem: EPGHolderItem,
            val channelId: String,
        ) : EPGEvent {
            override fun getDuration(): Int {
                return holderItem.end.toInt()
            }

            override fun onClick() {
            }

            override fun getStartOffset(): Int {
                return holderItem.start.toInt()
            }

            override fun getItem(): EPGEventViewHolder {
                // Rebinds the shared event holder to this item and its channel id; callers must
                // use the result before the next getItem call.
                eventViewHolder.bind(holderItem, channelId)
                return eventViewHolder
            }
        }
    }
    //endregion

}

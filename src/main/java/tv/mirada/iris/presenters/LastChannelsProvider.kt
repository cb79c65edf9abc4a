/*
 * Supplies up to eight recently zapped channels, each paired with its current event, as nodes for
 * a list. setPosition starts the provider: it subscribes to zap history, channel-list changes and
 * current-event changes, starts the events provider and builds the list. refresh undoes all of
 * that and empties the list. refreshChannels rebuilds the channel list from zap history and tells
 * the events provider which IDs to track. The current-events listener then fills in the events,
 * and both paths notify registered listeners.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.domain.GetChannelsUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase

import unnamed.LastZappedChannelsListener

private const val MAX_LAST_CHANNELS = 8

/**
 * Provides data for the 'last channels' part.
 */
internal class LastChannelsProvider(
    private val lastZappedChannelUseCase: LastZappedChannelUseCase,
    private val getChannelsUseCase: GetChannelsUseCase,
    private val nodeListBuilder: NodeListBuilder,
    private val channelServiceRegistration: SingleServiceListenerRegistrationUseCase,
    currentEventsProviderImpl: CurrentEventsProviderImpl
) : ElementsProvider {

    /**
     * The implementation is held under its interface type.
     */
    private val currentEventsProvider: CurrentEventsProvider = currentEventsProviderImpl

    /**
     * True only while refreshChannels updates the events provider, so a current-events callback
     * fired synchronously during that update does not notify; one notification follows afterwards.
     */
    private var suppressNotifications = false

    /**
     * Always false, so the filter in refreshChannels never drops the last zapped channel and
     * getImages always sends "asActivity" as "true".
     */
    private val asActivityDisabled: Boolean = false
    /**
     * A set, so adding the same listener twice still yields one onChanged call per notification.
     */
    private val listeners: MutableSet<ElementsProvider.Listener> = mutableSetOf()

    /**
     * Size of the list as last built: empty before setPosition and after refresh.
     */
    override fun size(): Int = channels.size


    /**
     * Each entry pairs a channel with its current event, which stays null until the events
     * provider reports one for that channel ID.
     */
    private var channels: List<Pair<Channel, Event?>> = listOf()

    /**
     * Maximum items to be provided.
     */
    private var maxNodes = MAX_LAST_CHANNELS

    /**
     * Kept in a field so refresh removes the same instance that setPosition added; the channel
     * service listener below works the same way.
     */
    private val lastZappedListener = LastZappedChannelsListener(this)

    private val channelServiceListener = object : ServiceNotificationListener {
        override fun onNotification(
            serviceName: String,
            type: String
        ) {
            // Only these three channel service types trigger a rebuild.
            if (type in setOf(
                    NotificationTypes.Channels.channelService110,
                    NotificationTypes.Channels.channelService120,
                    NotificationTypes.Channels.channelService930
                )
            ) {
                IrisLogger.debug(TAG, "Channel list changed, updating channels")
                refreshChannels()
            }
        }
    }

    private val currentEventsListener = object : CurrentEventsProvider.Listener {

        override fun onCurrentEventsChanged() {
            IrisLogger.debug(TAG, "Event info updated")
            val events = currentEventsProvider.getCurrentEvents()
            IrisLogger.debug(TAG, "onCurrentEventsChanged, events obtained for channels: ${events.keys}")

            // Keeps the channel order and replaces every event with the latest lookup by channel
            // ID; a channel missing from the map gets null.
            channels = channels.map { it.first }.map { it to events[it.id] }
            notifyListeners()
        }
    }

    override fun refresh() {
        IrisLogger.debug(TAG, "term provider")
        lastZappedChannelUseCase.removeListener(lastZappedListener)

        currentEventsProvider.apply {
            removeCurrentEventsListener(currentEventsListener)
            // The call sits inside the apply block but goes to the channel service registration,
            // not to the events provider.
            channelServiceRegistration.unregister(channelServiceListener)
            stop()
        }

        // Listeners are not notified that the list was emptied.
        channels = listOf()
    }

    override fun setPosition(position: Int?) {
        IrisLogger.debug(TAG, "init provider, max nodes: $position")

        lastZappedChannelUseCase.addListener(lastZappedListener)

        currentEventsProvider.apply {
            addCurrentEventsListener(currentEventsListener)
            channelServiceRegistration.register(channelServiceListener)
            start()
        }

        // Bounded only from above. For example, position 5 gives 5 nodes, 20 gives 8, and null
        // gives 8.
        this.maxNodes = position?.coerceAtMost(MAX_LAST_CHANNELS) ?: MAX_LAST_CHANNELS
        refreshChannels()
    }

    override fun addListener(listener: ElementsProvider.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ElementsProvider.Listener) {
        listeners.remove(listener)
    }

    override fun getImages(type: ImageType): ArrayList<Any> {
        val params = mapOf(
            "asActivity" to "${asActivityDisabled.not()}"
        )

        // One node per channel in list order, with the list index as its position; every node
        // receives the same params map.
        return channels.mapIndexedTo(ArrayList(channels.size)) { index, item ->
            NodeListBuilder.createServiceNode(nodeListBuilder,
                item.first,
                type,
                index,
                item.second,
                params
            )
        }
    }

    private fun notifyListeners() {
        if (suppressNotifications.not()) {
            IrisLogger.debug(TAG, "Notifying nodes updated")
            listeners.forEach(ElementsProvider.Listener::onChanged)
        }
    }

    /**
     *  Resolve latest zapped channels into a channel list. Notify listeners if there are changes.
     */
    internal fun refreshChannels() {
        // Obtain channels IDs and build a map ID -> Channel
        val lastZapped = lastZappedChannelUseCase.getLastZappedChannel()
        // History order is kept, and take runs before IDs are resolved, so unknown IDs shrink the
        // result below maxNodes. For example, with maxNodes 3 and history [a, b, c, d] where b is
        // unavailable, the result is [a, c].
        val lastZappedChannelsIds = lastZappedChannelUseCase.lastAccededChannels
            .filterNot { asActivityDisabled && it == lastZapped }
            .take(maxNodes)
        val availableChannelsMap = getChannelsUseCase.getChannels().associateBy { it.id }

        val lastZappedChannels = lastZappedChannelsIds.mapNotNull { availableChannelsMap[it] }

        val currentChannelIds = channels.map { it.first.id }
        val newChannelIds = lastZappedChannels.map { it.id }

        // sameChannels also compares order, while samePlayableIds compares membership only. For
        // example, [1, 2] against [2, 1] rebuilds the list and notifies, but the events provider
        // is not updated.
        val sameChannels = currentChannelIds == newChannelIds
        val samePlayableIds = currentChannelIds.toSet() == newChannelIds.toSet()

        if (sameChannels.not()) {
            IrisLogger.debug(TAG, "new channel list: ${newChannelIds.toSet()}")
            // A channel still in the list keeps its known event; a newly added channel starts with
            // null.
            channels = lastZappedChannels.map { it to channels.find { pair -> pair.first.id == it.id }?.second }
            suppressNotifications = true
            if (samePlayableIds.not()) {
                currentEventsProvider.updateChannelIds(newChannelIds.toSet())
            }
            suppressNotifications = false
            // Exactly one notification per changed rebuild; when both order and IDs are unchanged,
            // nothing happens.
            notifyListeners()
        }
    }

    companion object {
        private const val TAG = "LastChannelsProvider"
    }
}

package tv.mirada.iris.android.androidcomponents.utility

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import unnamed.FavouritesChangeNotifier

/**
 * Manages the local list of favorites.
 */
public class FavoritesHelper : ServiceNotificationListener {

    /**
     * The internal favourites channel list.
     */
    private var channelList: ChannelList? = null

    /**
     * Internal handler to wait for favorites to be processed in a given time without sending a call every time an
     * update has been required.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Task posted after a delay once the favourites change.
     */
    private val refreshTask = ChannelIdsSource(this, 1)

    /**
     * An update is pending on this list.
     */
    private var pending = false

    /**
     * Set of listeners of this class
     */
    public val listeners = arrayListOf<WeakReference<FavoriteHelperListener>>()

    /**
     * Instance of this class.
     */
    public companion object {
        // Created lazily by getInstance under a class-wide lock.
        @Volatile
        private var instance: FavoritesHelper? = null

        /**
         * Singleton method.
         *
         * @return an instance of this class.
         */
        public fun getInstance(): FavoritesHelper {
            // The check is repeated inside the lock so that two threads racing past the first
            // check still build only one instance.
            if (instance == null) {
                synchronized(FavoritesHelper::class.java) {
                    if (instance == null) {
                        val fh = FavoritesHelper()
                        // The list is loaded before the instance is published, so another thread
                        // passing the unlocked check never sees a null list.
                        fh.channelList = ChannelList(AndroidIrisInterface.getPersonalChannelListsService().getFavouriteChannels())
                        this.instance = fh
                    }
                }
            }
            return FavoritesHelper.instance!!
        }
    }

    @Synchronized
    public fun getChannelList(): ChannelList? {
        return channelList
    }

    @Synchronized
    public fun setFavourite(channel: Channel, add: Boolean) {
        // The ids are edited in a copy and written back through setChannelIds, so the stored list
        // is replaced rather than changed in place.
        val aux = ArrayList(channelList!!.channelIds)
        val id = channel.id
        // Adding an id that is already present keeps it; removing an absent id changes nothing.
        if (add) {
            if (!aux.contains(id)) aux.add(id)
            channelList!!.setChannelIds(aux)
            ChannelService.mergeChannelLists(channelList, AndroidIrisInterface.getChannelService()!!.currentGlobalChannelList)
        } else {
            aux.remove(id)
            channelList!!.setChannelIds(aux)
        }
        pending = true
        // Each change pushes the refresh back, so a burst of edits within 3 seconds causes one
        // refresh, 3 s after the last edit.
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, 3000L)
    }

    public fun reloadFavourites() {
        // The pending flag is read and cleared under the lock, so a delayed refresh and this
        // reload cannot both run the pending work.
        val wasPending = synchronized(this) {
            if (pending) {
                handler.removeCallbacks(refreshTask)
                pending = false
                true
            } else {
                false
            }
        }
        if (wasPending) {
            // The pending work is posted to run now instead of waiting out the rest of the delay.
            handler.post(ChannelIdsSource(this, 0))
        }
        // The new list is fetched outside the lock and swapped in under it, like the reads and
        // writes in the synchronized methods.
        val fresh = ChannelList(AndroidIrisInterface.getPersonalChannelListsService().getFavouriteChannels())
        val cl = synchronized(this) {
            val old = channelList
            channelList = fresh
            old
        }

        // Listeners are told only when the reloaded list differs from the previous one, compared
        // with the list's equals.
        if (cl != fresh) {
            handler.post(FavouritesChangeNotifier())
        }
    }

    /**
     * Takes the pending mark off the list; true when an update was pending.
     */
    @Synchronized
    internal fun clearPending(): Boolean {
        val wasPending = pending
        pending = false
        return wasPending
    }

    /**
     * Listener for changes of the local favorite list.
     */
    public interface FavoriteHelperListener {

        public fun onFavouritesLoaded()

        public fun onFavouritesChanged()

    }

    /**
     * Registers for personal channel list notifications on construction, so the single instance is
     * kept in sync with the service.
     */
    init {
        UseCaseAssembler
            .createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService")
            .register(this);
    }

    override fun onNotification(origin: String, type: String) {
        // Any other notification type is ignored.
        if (NotificationTypes.Channels.personalChannelListsService == type) {
            reloadFavourites()
        }
    }
}

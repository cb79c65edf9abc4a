package unnamed

import tv.mirada.iris.android.androidcomponents.utility.FavoritesHelper

/**
 * Tells every listener of the favourites helper that is still alive that the list changed.
 */
class FavouritesChangeNotifier : Runnable {

    override fun run() {
        for (listener in ArrayList(FavoritesHelper.getInstance().listeners)) {
            listener.get()?.onFavouritesChanged()
        }
    }
}

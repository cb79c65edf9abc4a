/*
 * Flips a channel's favourite state, and only when the fragment has a presenter. The current state
 * is read from the helper's channel id list, and a null list or null ids count as not favourite.
 * After the opposite state is set, the presenter's onStop is called.
 */
package tv.mirada.iris.screens.tvepg.view

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.utility.FavoritesHelper
import tv.mirada.iris.android.androidinterface.model.Channel

class ToggleFavouriteAction(
    private val fragment: EPGFragment,
    private val channel: Channel
) : () -> Unit {
  override fun invoke() {
    fragment.presenter?.let { presenter ->
      val helper = FavoritesHelper.getInstance()
      val isFavourite = helper.getChannelList()?.channelIDs?.contains(channel.id) == true
      Logger.log("ux_test", "guide_fav " + if (isFavourite) "added" else "removed")
      helper.setFavourite(channel, !isFavourite)
      presenter.onStop()
    }
  }
}

/*
 * Switches to live TV for a channel, but only when three checks all pass. The delivery module must
 * report the channel available. The channel service must exist and allow the id. The channel must
 * have a playable.
 */
package tv.mirada.iris.screens.tvepg.view

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.shared.delivery.DeliveryOTTModule
import tv.mirada.iris.assembler.Assemblers

class OpenLiveTvAction(
    private val fragment: EPGFragment,
    private val channel: Channel
) : () -> Unit {
  override fun invoke() {
    // A null channel service fails the check, because only an explicit true passes. If any check
    // fails, nothing is stored or sent.
    if (DeliveryOTTModule.isChannelAvailable(channel) && AndroidIrisInterface.getChannelService()?.isChannelIdAllowed(channel.id) == true && channel.playable != null) {
      // The channel id is saved before the local broadcast with action LIVE_TV_SCREEN_TAG is sent.
      Assemblers.preferencesManager().putString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "channel_id", channel.id)
      LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(
          Intent("LIVE_TV_SCREEN_TAG"))
    }
  }
}

package unnamed

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.player.PlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.SeekeablePlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIFragment
import tv.mirada.iris.android.androidcomponents.utility.showAcceptPopup
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Playable

/**
 * kind 16: the VOD player refreshes its next/previous episode buttons while it still plays
 * [value] (a ContentDelivery), once the episode look-up had time to answer. kind 17: the player
 * tells that [value] (a SubscriptionType, start-over) is not available. kind 18: the seekable
 * presenter shows the content info of the new playable [value].
 */
class ConfigurationUpdateTask(private val owner: Any, private val value: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val fragment = owner as VODPlayerUIFragment
                if (fragment.contentDelivery === value as ContentDelivery?) fragment.updateEpisodeButtons()
            }
            17 -> {
                val fragment = owner as PlayerUIFragment
                val context = fragment.context ?: return
                showAcceptPopup(context, context.getString(R.string.startover_popup_desc_service_unavailable), null, R.string.alert_dialog_error_title)
            }
            else -> SeekeablePlayerUIPresenter.showPlayableContent(owner as SeekeablePlayerUIPresenter, value as Playable?)
        }
    }
}

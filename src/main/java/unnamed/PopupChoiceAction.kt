package unnamed

import android.content.DialogInterface
import tv.mirada.iris.android.androidcomponents.player.SeekeablePlayerUIFragment

/**
 * The buttons of the stop-playback confirmation of the start-over player: kind 0 (stop video)
 * closes the player, kind 1 (continue watching) only closes the dialog.
 */
class PopupChoiceAction(private val fragment: SeekeablePlayerUIFragment, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) {
            fragment.onNearEnd()
        }
        dialog?.dismiss()
    }
}

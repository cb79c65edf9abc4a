package unnamed

import android.util.Log
import android.view.View
import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteVolumeAndExtraButtons

/**
 * Click on a button. With an action (the buttons of the extended info screen) the click runs it.
 * On the remote control bar, id 0 (start over) and 3 (go to live) do what the same entries of the
 * more menu do (menu items 1 and 2), and id 2 opens that menu.
 */
class ButtonClickListener private constructor(
    private val owner: Any?,
    @JvmField val id: Int,
    private val action: (() -> Unit)?
) : View.OnClickListener {

    constructor(id: Int, action: () -> Unit) : this(null, id, action)

    constructor(buttons: RemoteVolumeAndExtraButtons, id: Int) : this(buttons, id, null)

    override fun onClick(view: View) {
        val run = action
        if (run != null) {
            run()
            return
        }
        val buttons = owner as RemoteVolumeAndExtraButtons
        when (id) {
            0 -> buttons.popupMenu.menu.performIdentifierAction(1, 0)
            2 -> buttons.popupMenu.show()
            3 -> buttons.popupMenu.menu.performIdentifierAction(2, 0)
            else -> Log.w("ButtonClickListener", "no action for remote button $id")
        }
    }
}

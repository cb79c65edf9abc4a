package tv.mirada.iris.screens.settings.fragments

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import tv.mirada.iris.android.androidinterface.model.STB

/**
 * The OK buttons of the set-top box label dialogs: from the edit dialog it saves the typed label
 * (the box is registered with it and told that editing ended); from the rename error dialog it
 * opens the edit dialog again.
 */
class SaveLabelListener(
    private val labelEditText: EditText?,
    private val fragment: SettingFragmentLoggedSTBList,
    private val stb: STB
) : DialogInterface.OnClickListener {

    constructor(stb: STB, fragment: SettingFragmentLoggedSTBList) : this(null, fragment, stb)

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (labelEditText != null) {
            fragment.EndEditingSTBLabel(stb, true, labelEditText.text.toString()).start()
        } else {
            fragment.showEditLabelDialog(null, stb)
        }
    }
}

/**
 * The label dialog closed without saving: the box is told that editing ended with no change.
 */
class EditLabelDialogListener(
    private val fragment: SettingFragmentLoggedSTBList,
    private val stb: STB
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        fragment.EndEditingSTBLabel(stb, false, null).start()
    }
}

/**
 * A tap on a set-top box of the list opens the dialog that renames it. id tells which list set it.
 */
class DeviceItemClickListener(
    private val fragment: SettingFragmentLoggedSTBList,
    private val stb: STB,
    @JvmField val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showEditLabelDialog(null, stb)
    }
}

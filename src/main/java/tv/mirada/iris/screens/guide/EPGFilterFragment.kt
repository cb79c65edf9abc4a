/*
 * Shows the channel lists passed in its arguments as a single-choice dialog, with the list whose
 * id is stored in preferences checked. Choosing an entry stores the list's id and text, tells the
 * parent fragment if it implements OnChannelListSelected, and closes the dialog. Cancel closes the
 * dialog and stores nothing. createInstance puts the lists into the arguments as a serializable
 * value.
 */
package tv.mirada.iris.screens.guide

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.CapabilityDecisions

/**
 * The channel list picker of the phone guide: the chosen list is stored as the selected one and
 * handed to the fragment that opened the picker.
 */
class EPGFilterFragment : DialogFragment() {

    interface OnChannelListSelected {
        fun onChannelListSelected(defaultChannelList: ChannelList?, presentationText: String?, channelListId: String?)
    }

    /**
     * A missing argument, or one of another type, gives an empty list and so an empty dialog.
     */
    @Suppress("UNCHECKED_CAST")
    private val channelLists: List<ChannelList>
        get() = (arguments?.getSerializable(ARG_CHANNEL_LISTS) as? ArrayList<ChannelList>).orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val lists = channelLists
        val preferences = Assemblers.preferencesManager()
        // The capability flag chooses the key; the same key is used for reading and writing, so
        // both agree.
        val idKey = if (CapabilityDecisions.getDefault().ottFilterEnabled) "selected.channel_list" else "All"
        // When no list's id equals the stored value, indexOfFirst gives -1 and no entry is
        // checked.
        val selectedId = preferences.getString("iris-client-prefs", idKey, "")
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.selector_title_channel_list)
            .setSingleChoiceItems(
                lists.map { it.label ?: it.name ?: "" }.toTypedArray(),
                lists.indexOfFirst { it.id == selectedId }
            ) { dialog, which ->
                val list = lists[which]
                // The label is preferred over the name; if both are null, the list's text is
                // stored empty and null is passed to the parent.
                val text = list.label ?: list.name
                preferences.putString("iris-client-prefs", idKey, list.id)
                preferences.putString("iris-client-prefs", "selected.channel_list_text", text ?: "")
                (parentFragment as? OnChannelListSelected)?.onChannelListSelected(null, text, list.id)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .create()
    }

    companion object {
        private const val ARG_CHANNEL_LISTS = "channel_lists"

        fun createInstance(channelLists: ArrayList<ChannelList>) = EPGFilterFragment().apply {
            arguments = bundleOf(ARG_CHANNEL_LISTS to channelLists)
        }
    }
}

package tv.mirada.iris.screens.profiles.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.screens.profiles.view.adapters.AvatarsListAdapter
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * Avatar picker of the profile detail screen. The caller fills [adapter] with the avatars and
 * marks the current one with [setSelectedAvatar]; OK reports the marked avatar, Cancel goes back.
 */
class ChooseAvatarDialog : DialogFragment() {

    interface Callback {
        fun onAvatarChosen(avatar: Avatar)
        fun onAvatarDialogDismissed()
        fun onBack()
    }

    var callback: Callback? = null

    internal var adapter: AvatarsListAdapter? = null

    private var selectedAvatar: Avatar? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val avatarsAdapter = AvatarsListAdapter(ImageDownloader.createRequestManager(context), selectedAvatar?.id)
        avatarsAdapter.listener = object : AvatarsListAdapter.Callback {
            override fun onAvatarSelected(selectedAvatar: Avatar) = setSelectedAvatar(selectedAvatar)
        }
        adapter = avatarsAdapter
        val list = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, AVATAR_COLUMNS)
            this.adapter = avatarsAdapter
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.iris_profile_choose_avatar_title)
            .setView(list)
            .setPositiveButton(R.string.profile_dialog_ok) { _, _ ->
                selectedAvatar?.let { callback?.onAvatarChosen(it) }
            }
            .setNegativeButton(R.string.GENERIC_CANCEL) { _, _ -> callback?.onBack() }
            .create()
    }

    /**
     * Marks [avatar] as the chosen one; exactly the avatars with its id are flagged.
     */
    fun setSelectedAvatar(avatar: Avatar) {
        selectedAvatar = avatar
        adapter?.apply {
            avatars.forEach { it.isSelected = it.id == avatar.id }
            notifyDataSetChanged()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onAvatarDialogDismissed()
    }

    companion object {
        private const val AVATAR_COLUMNS = 4
    }
}

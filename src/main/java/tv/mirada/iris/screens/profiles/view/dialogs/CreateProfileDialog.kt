package tv.mirada.iris.screens.profiles.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.televisa.databinding.ProfileDialogCreateBinding
import tv.mirada.iris.screens.profiles.view.adapters.AvatarsListAdapter
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * Asks for the name and avatar of a new profile. Tapping the avatar asks the caller for the avatar
 * list ([Callback.onAvatarPickRequested]); the list comes back through [updateAvatarList] and is
 * shown in [avatarDialog]. OK hands the name and avatar to the caller.
 */
class CreateProfileDialog : DialogFragment() {

    interface Callback {
        fun onProfileSubmitted(avatar: Avatar, name: String)
        fun onProfileCancelled()
        fun onDialogDismissed()
        fun onAvatarPickRequested()
    }

    var callback: Callback? = null

    /** The avatar shown in the dialog, null until one is given or chosen. */
    var avatar: Avatar? = null

    /** The open avatar picker, if any. */
    var avatarDialog: AlertDialog? = null

    private var binding: ProfileDialogCreateBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ui = ProfileDialogCreateBinding.inflate(LayoutInflater.from(requireContext()))
        binding = ui
        ui.nameEditText.setHint(R.string.iris_profile_create_name_hint)
        showAvatar()
        ui.avatarImage.setOnClickListener { callback?.onAvatarPickRequested() }

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.iris_profile_create_title)
            .setView(ui.root)
            .setPositiveButton(R.string.profile_dialog_ok, null)
            .setNegativeButton(R.string.GENERIC_CANCEL) { _, _ -> callback?.onProfileCancelled() }
            .create()
        // OK is wired after show so that the dialog stays open while the avatar is still missing.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val chosen = avatar
                if (chosen == null) {
                    callback?.onAvatarPickRequested()
                } else {
                    // Dismissed first: the submission replaces the screen whose fragment manager holds the dialog.
                    val name = ui.nameEditText.text.toString().trim()
                    dismiss()
                    callback?.onProfileSubmitted(chosen, name)
                }
            }
        }
        return dialog
    }

    /**
     * Shows the avatars to choose from, replacing the list of a picker that is already open.
     */
    fun updateAvatarList(avatars: List<Avatar>) {
        val context = context ?: return
        val adapter = AvatarsListAdapter(ImageDownloader.createRequestManager(context), avatar?.id)
        adapter.avatars.addAll(avatars)
        adapter.listener = object : AvatarsListAdapter.Callback {
            override fun onAvatarSelected(selectedAvatar: Avatar) = onAvatarChosen(selectedAvatar)
        }
        avatarDialog?.dismiss()
        val list = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, AVATAR_COLUMNS)
            this.adapter = adapter
        }
        avatarDialog = AlertDialog.Builder(context)
            .setTitle(R.string.iris_profile_choose_avatar_title)
            .setView(list)
            .setNegativeButton(R.string.GENERIC_CANCEL, null)
            .setOnDismissListener { dismissed -> if (avatarDialog === dismissed) avatarDialog = null }
            .show()
    }

    private fun onAvatarChosen(selectedAvatar: Avatar) {
        avatar = selectedAvatar
        showAvatar()
        avatarDialog?.dismiss()
    }

    private fun showAvatar() {
        val image = binding?.avatarImage ?: return
        ImageDownloader.createRequestManager(image.context).apply {
            locator = avatar?.imageLocator
            fallbackResId = R.drawable.icon_generic_default_profile
        }.display(image)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        avatarDialog?.dismiss()
        callback?.onDialogDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val AVATAR_COLUMNS = 4

        fun newInstance(callback: Callback, avatar: Avatar?): CreateProfileDialog =
            CreateProfileDialog().also {
                it.callback = callback
                it.avatar = avatar
            }
    }
}

package tv.mirada.iris.screens.profiles.view.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.televisa.databinding.ProfileDialogChooseAvatarBinding
import tv.mirada.iris.screens.profiles.view.adapters.AvatarsListAdapter
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * Avatar picker of the profile detail screen. When it shows it asks the caller for the avatars
 * ([Callback.onBack]); the caller fills [adapter] and marks the current one with
 * [setSelectedAvatar]. OK reports the marked avatar, Cancel just closes.
 */
class ChooseAvatarDialog : DialogFragment() {

    interface Callback {
        fun onAvatarChosen(avatar: Avatar)
        fun onAvatarDialogDismissed()
        fun onBack()
    }

    internal var adapter: AvatarsListAdapter? = null

    // Callback
    var callback: Callback? = null

    // Binding
    private var binding: ProfileDialogChooseAvatarBinding? = null

    fun setSelectedAvatar(avatar: Avatar) {
        // Does nothing until onCreateDialog has created the adapter.
        val adapter = adapter ?: return
        val avatarCode = avatar.id
        // Exactly one avatar stays selected: the one whose code matches.
        if (adapter.avatars.isNotEmpty()) {
            adapter.avatars.forEach { av ->
                av.isSelected = av.id == avatarCode
            }
        }
        adapter.selectedAvatarId = avatarCode
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("Inflate")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.profile_dialog_choose_avatar, null, false)
        // The binding is non-null from here until onDestroyView clears it.
        binding =
            ProfileDialogChooseAvatarBinding(
                contentView as ConstraintLayout,
                contentView.findViewById<RecyclerView>(R.id.avatarRecyclerView)
            )
        adapter = AvatarsListAdapter(ImageDownloader.createRequestManager(requireContext()), null).apply {
            listener = object : AvatarsListAdapter.Callback {
                override fun onAvatarSelected(selectedAvatar: Avatar) = setSelectedAvatar(selectedAvatar)
            }
        }
        binding!!.avatarRecyclerView.adapter = adapter

        // Change animations are off, so a selection update redraws items without a crossfade.
        val itemAnimator = binding!!.avatarRecyclerView.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false

        binding!!.avatarRecyclerView.setHasFixedSize(true)

        return AlertDialog.Builder(requireContext())
            .setView(binding!!.root)
            .setPositiveButton(R.string.profile_dialog_ok) { _, _ ->
                // The first selected avatar; the callback runs only when one is selected, the
                // dialog is dismissed either way.
                val chosen = adapter?.avatars?.firstOrNull { it.isSelected }
                if (chosen != null) {
                    callback?.onAvatarChosen(chosen)
                }
                dismiss()
            }
            .setNegativeButton(R.string.GENERIC_CANCEL) { _, _ -> dismiss() }
            .create()
            .apply {
                // The show listener is attached before the dialog is returned, so it runs on the
                // first show: the caller then loads the avatars into the adapter.
                setOnShowListener { callback?.onBack() }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called on every dismissal, whether through OK, Cancel or outside touch.
        callback?.onAvatarDialogDismissed()
    }
}

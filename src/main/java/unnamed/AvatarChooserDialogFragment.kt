package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.SimpleItemAnimator

import com.talletia.iptvclient.android.idmnc.R

class AvatarChooserDialogFragment : DialogFragment() {
    private var adapter: AvatarCategoryAdapter? = null

    // Callback
    lateinit var choseAvatarCallback: SettingsNavigator

    // Binding
    private var binding: ProfileDialogChooseAvatarBinding? = null

    fun updateSelection(avatar: Avatar) {
        // Does nothing until onCreateDialog has created the adapter.
        val adapter = adapter ?: return
        val avatarCode = avatar.code
        // Exactly one avatar across all sections stays selected: the one whose code matches.
        adapter.sections.forEach { section ->
            if (section.avatars.isNotEmpty()) {
                section.avatars.forEach { av ->
                    av.selected = av.code == avatarCode
                }
            }
        }
        adapter.selectedAvatarCode = avatarCode
    }

    @SuppressLint("Inflate")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.profile_dialog_choose_avatar, null, false)
        // The binding is non-null from here until onDestroyView clears it.
        binding =
            ProfileDialogChooseAvatarBinding.bind(contentView)
        adapter = AvatarCategoryAdapter()
        binding!!.categoryList.adapter = adapter

        // Change animations are off, so a selection update redraws items without a crossfade.
        val itemAnimator = binding!!.categoryList.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false

        binding!!.categoryList.setHasFixedSize(true)

        return AlertDialogBuilder(requireContext())
            .setView(binding!!.root)
            .setPositiveButton(R.string.profile_dialog_ok, ChooseAvatarButtonListener(this, 0))
            .setNegativeButton(R.string.GENERIC_CANCEL, ChooseAvatarButtonListener(this, 1))
            .create()
            .apply {
                this@AvatarChooserDialogFragment.dialog!!
                // The show listener is attached before the dialog is returned, so it runs on the
                // first show.
                setOnShowListener(DialogShowListener(this@AvatarChooserDialogFragment, 4))
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called on every dismissal, whether through OK, Cancel or outside touch.
        choseAvatarCallback.onChooseAvatarDismissed()
    }
}

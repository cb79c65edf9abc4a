/*
 * Shows a title, message and button caption that the caller sets beforehand. The setters only
 * store values in fields, and onViewCreated copies them into the views, so they must be called
 * before show. The button runs the caller's listener with the dialog, or dismisses when no
 * listener was given.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.syncsubscriptiondialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talletia.iptvclient.android.idmnc.databinding.DialogSyncSubscriptionBinding

/**
 * The message shown after a purchase restore/sync on the account page (MoreFragment): a title, a
 * text and one button whose action the caller sets (usually closing the dialog).
 */
class SyncSubscriptionDialog : DialogFragment() {

    private var _binding: DialogSyncSubscriptionBinding? = null
    /**
     * Throws NullPointerException if used outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var title: String? = null
    private var message: String? = null
    private var negativeText: String? = null
    private var negativeListener: ((DialogInterface) -> Unit)? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setNegativeButtonListener(text: String, listener: (DialogInterface) -> Unit) {
        negativeText = text
        negativeListener = listener
    }

    fun show(manager: FragmentManager) {
        // Shows under a fixed tag, so the FragmentManager can find the dialog by that name.
        show(manager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSyncSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewTitleDialogMessage.text = title
        binding.textViewConfirmationDialogMessage.text = message
        // Without a caption, the button keeps the text from the layout.
        negativeText?.let { binding.btnDialogNo.text = it }
        binding.btnDialogNo.setOnClickListener {
            // invoke returns Unit, never null, so dismiss runs only when no listener was set; a
            // listener must close the dialog itself.
            negativeListener?.invoke(requireDialog()) ?: dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG = "SyncSubscriptionDialog"
    }
}

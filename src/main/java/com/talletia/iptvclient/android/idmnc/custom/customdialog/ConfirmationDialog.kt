/*
 * Builds a confirmation popup as a DialogFragment. The setters store texts, an icon and callbacks
 * in plain fields, and onViewCreated copies them onto the inflated layout. So the setters must run
 * before show, and a later setter call does not change a dialog already on screen. Button
 * listeners and the back handler each receive the dialog itself, and the caller decides whether to
 * dismiss it. The fields are not saved in a Bundle, so a fragment recreated through its
 * no-argument constructor starts with them empty.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.DialogConfirmationBinding

/**
 * Confirmation dialog with a title, a message, an optional icon and up to two buttons. Texts and
 * listeners are set before show; a button without a listener stays hidden.
 */
class ConfirmationDialog : DialogFragment() {

    private var _binding: DialogConfirmationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)

    private var title: String? = null
    private var message: String? = null
    /**
     * Zero means no icon, and onViewCreated then hides the image view.
     */
    @DrawableRes
    private var imageRes: Int = 0
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var positiveListener: ((DialogFragment) -> Unit)? = null
    private var negativeListener: ((DialogFragment) -> Unit)? = null
    private var backPressedListener: ((DialogFragment) -> Unit)? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    /**
     * Shows the icon of the dialog; with no argument, the offline download icon.
     */
    fun setImage(@DrawableRes imageRes: Int = R.drawable.ic_download_outlined) {
        this.imageRes = imageRes
    }

    fun setPositiveButtonListener(text: String, listener: (DialogFragment) -> Unit) {
        positiveText = text
        positiveListener = listener
    }

    fun setNegativeButtonListener(text: String, listener: (DialogFragment) -> Unit) {
        negativeText = text
        negativeListener = listener
    }

    /**
     * Called instead of closing when back is pressed while the dialog shows.
     */
    fun setOnBackPressedListener(listener: (DialogFragment) -> Unit) {
        backPressedListener = listener
    }

    fun show(fragmentManager: FragmentManager) {
        // Always uses the same tag, so a caller can find a showing instance with
        // findFragmentByTag.
        show(fragmentManager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this) {
            val listener = backPressedListener
            // Without a back listener, back still closes the dialog through dismiss; with a
            // listener set, closing is left to that listener.
            if (listener != null) listener(this@ConfirmationDialog) else dismiss()
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orEmpty clears any text from the layout when no title or message was set.
        binding.textViewTitleDialogMessage.text = title.orEmpty()
        binding.textViewConfirmationDialogMessage.text = message.orEmpty()
        if (imageRes != 0) {
            binding.ivIconDialog.setImageResource(imageRes)
            binding.ivIconDialog.visibility = View.VISIBLE
        } else {
            binding.ivIconDialog.visibility = View.GONE
        }
        bindButton(binding.btnDialogYes, positiveText, positiveListener)
        bindButton(binding.btnDialogNo, negativeText, negativeListener)
    }

    private fun bindButton(button: android.widget.Button, text: String?, listener: ((DialogFragment) -> Unit)?) {
        // A button with no listener is set to GONE, so a dialog given only
        // setPositiveButtonListener shows a single button.
        if (listener == null) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        button.text = text.orEmpty()
        // The click does not dismiss. The listener gets the dialog and must call dismiss itself to
        // close it.
        button.setOnClickListener { listener(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view is not kept while the fragment object lives
        // on.
        _binding = null
    }

    companion object {
        private const val TAG = "ConfirmationDialog"
    }
}

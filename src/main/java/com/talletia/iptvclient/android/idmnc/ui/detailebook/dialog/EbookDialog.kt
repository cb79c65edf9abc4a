package com.talletia.iptvclient.android.idmnc.ui.detailebook.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.talletia.iptvclient.android.idmnc.databinding.DialogOpenEbookBinding

/**
 * Asks before the e-book detail screen opens the book in the browser: the confirm button tells
 * the listener (the detail screen) and closes, the close button only closes.
 */
class EbookDialog(
    private val listener: OnConfirmClickedEbook? = null,
) : DialogFragment() {

    private var _binding: DialogOpenEbookBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogOpenEbookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnConfirmOke.setOnClickListener {
            (listener ?: parentFragment as? OnConfirmClickedEbook ?: activity as? OnConfirmClickedEbook)
                ?.onEbookClicked()
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

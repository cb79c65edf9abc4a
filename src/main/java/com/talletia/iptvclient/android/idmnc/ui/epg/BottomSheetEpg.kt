/*
 * Bottom sheet that shows one EPG item's title and synopsis, with a close icon that dismisses it.
 * The view binding exists only between onCreateView and onDestroyView, and the item and listener
 * are fixed at construction.
 */
package com.talletia.iptvclient.android.idmnc.ui.epg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.BottomSheetEpgBinding
import id.cyvobex.network.models.legacy.EPGItem

class BottomSheetEpg(private val item: EPGItem, val listener: OnBottomSheetEpgInterface) :
    BottomSheetDialogFragment() {

    private var _binding: BottomSheetEpgBinding? = null

    /**
     * Non-null accessor that throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetEpgBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed views, because the fragment
        // can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = item.title
        binding.tvSynopsis.text = item.synopsis

        binding.ivClose.setOnClickListener {
            this@BottomSheetEpg.dismiss()
        }
    }

    interface OnBottomSheetEpgInterface {
        fun onPlayClicked(item: EPGItem)
    }
}

/*
 * Shows a bottom sheet of share targets for a ShareData item passed in through the fragment
 * arguments. newInstance stores the item as a Parcelable, and onViewCreated reads it back. Each
 * row's click hands the item to a ShareUtils call and then dismisses the sheet.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.sharedialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentShareDialogBinding
import com.talletia.iptvclient.android.idmnc.helpers.share.ShareUtils
import id.cyvobex.network.models.nextgen.ShareData

class ShareDialog : BaseBottomSheetDialogFragment() {

    companion object {
        private const val ARG_SHARE_DATA = "SHARED_DATA"

        /**
         * The item is kept only in the arguments Bundle under ARG_SHARE_DATA, and it is read back
         * in onViewCreated.
         */
        fun newInstance(data: ShareData): ShareDialog {
            val args = Bundle()
            val fragment = ShareDialog()
            args.putParcelable(ARG_SHARE_DATA, data)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentShareDialogBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws, because _binding is null then.
     */
    private val binding get() = _binding!!
    private var data: ShareData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShareDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, data stays null, and every share row does nothing when clicked
        // because each listener checks data first.
        this.arguments?.let {
            data = it.getParcelable(ARG_SHARE_DATA)
        }

        binding.llFeedInstagram.setOnClickListener {
            // The Instagram and Facebook rows cast activity to Activity, while the last row needs
            // only a Context and shares with the "text/plain" type.
            if (context != null && data != null) {
                ShareUtils.shareIGFeed(activity as Activity, data!!)
                dismiss()
            }
        }
        binding.llStoriesInstagram.setOnClickListener {
            if (context != null && data != null) {
                ShareUtils.shareIGStory(activity as Activity, data!!)
                dismiss()
            }
        }
        binding.llStoriesFacebook.setOnClickListener {
            if (context != null && data != null) {
                ShareUtils.shareFBStory(activity as Activity, data!!)
                dismiss()
            }
        }
        binding.llMoreShare.setOnClickListener {
            val context = context
            if (context != null && data != null) {
                ShareUtils.shareContent(context, data!!, "text/plain")
                dismiss()
            }
        }
    }
}

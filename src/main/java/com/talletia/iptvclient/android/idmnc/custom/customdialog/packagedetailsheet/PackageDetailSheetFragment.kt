/*
 * Shows a bottom sheet with a package's duration and price and a list of reasons taken from the
 * stored configuration. onViewCreated calls initialize, which chooses the reason list by app
 * language. It fills the two text fields and hands the list to PackageDetailAdapter in a vertical
 * RecyclerView.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.packagedetailsheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentPackageDetailSheetBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa.PackageDetailAdapter
import id.cyvobex.network.models.nextgen.configuration.PackageName

class PackageDetailSheetFragment(
    private val duration: String,
    private val price: String
) : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentPackageDetailSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPackageDetailSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding is cleared in onDestroy, so it stays set between onDestroyView and onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    /**
     * Adds the sheet with commitAllowingStateLoss; an IllegalStateException is only logged,
     * leaving the sheet unshown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("trace_package_sheet", "Exception", e)
        }
    }

    private fun initialize() = with(binding) {
        val reason = ArrayList<PackageName>()
        // Only the language code "id" selects the Indonesian wording; any other, such as "en",
        // uses the English list.
        if (LocaleHelper.getLanguage(context) == "id") {
            val wordingPacId =
                ConfigurationPreference(context).configuration.wordingPremiumPackageId
            // Throws NullPointerException if the configuration holds no Indonesian wording list;
            // the English branch does the same for its list.
            reason.addAll(wordingPacId!!)
        } else {
            val wordingPacEn =
                ConfigurationPreference(context).configuration.wordingPremiumPackageEn
            reason.addAll(wordingPacEn!!)
        }

        tvDuration.text = duration
        tvPrice.text = price

        rvReasons.apply {
            setHasFixedSize(true)
            // Uses the fragment's context because this inside apply refers to the RecyclerView.
            layoutManager = LinearLayoutManager(this@PackageDetailSheetFragment.context)
            this.adapter = PackageDetailAdapter(reason)
        }

        imgClose.setOnClickListener { dismiss() }

    }
}

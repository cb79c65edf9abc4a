/*
 * Hosts an ad view that the caller has already loaded inside a DialogFragment. onViewCreated moves
 * the view into the container, and onDestroyView takes it out again, so the same ad view can be
 * placed elsewhere afterwards. The dialog never closes itself; closing is left to the listener.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.intertitialadsdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.DialogIntertitialAdsBinding
import id.cyvobex.network.api.response.IntertitialAdsResponse

/**
 * Full-screen popup that shows a loaded interstitial ad view; the close button tells the screen
 * (onCloseAds), which dismisses the dialog.
 */
class IntertitialAdsDialog(
    private val adView: AdManagerAdView,
    private val intertitialAdsResponse: IntertitialAdsResponse,
    private val listener: OnAdsCloseListener
) : DialogFragment() {

    private var _binding: DialogIntertitialAdsBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogIntertitialAdsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (adView.parent as? ViewGroup)?.removeView(adView)
        // The container is cleared first so a recreated view never holds a second ad view.
        binding.container.removeAllViews()
        binding.container.addView(adView)
        // The button does not dismiss the dialog; the screen's onCloseAds must do that.
        binding.btnClosePopupAds.setOnClickListener { listener.onCloseAds() }
    }

    override fun onDestroyView() {
        // This runs before super and before the binding is cleared, while binding still works, so
        // the ad view leaves with no parent.
        binding.container.removeView(adView)
        super.onDestroyView()
        _binding = null
    }
}

/*
 * Shows one of two boxes in a single layout and routes each of its three actions to the OnPopup
 * listener after requesting dismissal. The listener, message and type come in through the
 * constructor, not through arguments, so they are set only when the screen creates the dialog.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.FragmentLimitedDialogBinding
import id.cyvobex.network.models.nextgen.limitedviewing.LimitedMessage

/**
 * Popup shown when a content's free viewing is used up. The content package type picks the box:
 * premium content shows the upgrade box, other content the login box. Confirm goes through
 * onSetPopUp, cancel through onClosePopUp, and "already done" asks the screen to check the
 * package status again.
 */
class LimitedDialog(
    private val listener: OnPopup?,
    private val message: LimitedMessage?,
    private val type: String
) : DialogFragment() {

    private var _binding: FragmentLimitedDialogBinding? = null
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
        _binding = FragmentLimitedDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The comparison ignores case, so "Premium" and "PREMIUM_WITH_SPORT" both pick the upgrade
        // box, and any other type picks the login box.
        val premium = type.equals("premium", true) || type.equals("premium_with_sport", true)
        binding.layoutBoxLimitedPremium.visibility = if (premium) View.VISIBLE else View.GONE
        binding.layoutBoxLimited.visibility = if (premium) View.GONE else View.VISIBLE
        // Both boxes get the same description so whichever one is visible shows it. A null message
        // leaves both empty.
        binding.tvDescriptionLimited.text = message?.descMessage
        binding.tvDescriptionLimitedPremium.text = message?.descMessage

        // One listener serves the confirm button in each box, so both boxes behave alike.
        val confirm = View.OnClickListener {
            dismissAllowingStateLoss()
            // Dismissal is requested before the callback. The listener is nullable, so with no
            // listener the button only closes the popup.
            listener?.onSetPopUp()
        }
        val cancel = View.OnClickListener {
            dismissAllowingStateLoss()
            listener?.onClosePopUp()
        }
        binding.btnConfirmOke.setOnClickListener(confirm)
        binding.btnConfirmOkePremium.setOnClickListener(confirm)
        binding.btnConfirmCancel.setOnClickListener(cancel)
        binding.btnConfirmCancelPremium.setOnClickListener(cancel)
        // Closes the popup and asks the screen, through onPackageStatus, to check the package
        // state again.
        binding.tvUpdatePackageStatus.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onPackageStatus()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/*
 * One layout holds a premium box and a plain box, and the type shows one of them. Every text is
 * set on both boxes, so the visible box is always filled. Title, description, button texts and
 * image come from the LimitedMessage; button texts and the image replace the layout defaults only
 * when they are given. Each action requests dismissal first, then calls the OnPopupCatchup
 * listener if there is one.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.FragmentMovecatchupDialogBinding
import id.cyvobex.network.models.nextgen.limitedviewing.LimitedMessage

/**
 * Popup shown when the free viewing of a live channel is used up and the user is asked to move to
 * catch-up (or to upgrade). The content package type picks the box: premium content shows the
 * upgrade box, other content the plain box. Confirm goes through onSetPopupCatchUp, cancel through
 * onClosePopUpCatchUp, and "already done" asks the screen to check the package status again.
 */
class MoveCatchupDialog(
    private val listener: OnPopupCatchup?,
    private val message: LimitedMessage?,
    private val type: String
) : DialogFragment() {

    private var _binding: FragmentMovecatchupDialogBinding? = null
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
        _binding = FragmentMovecatchupDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The comparison ignores case: premium and premium_with_sport pick the upgrade box, and
        // every other type picks the plain one.
        val premium = type.equals("premium", true) || type.equals("premium_with_sport", true)
        binding.layoutBoxLimitedPremium.visibility = if (premium) View.VISIBLE else View.GONE
        binding.layoutBoxLimited.visibility = if (premium) View.GONE else View.VISIBLE
        // Title and description are set on both boxes without checks, so a null message leaves
        // them empty.
        binding.tvTitleLimited.text = message?.titleMessage
        binding.tvTitleLimitedPremium.text = message?.titleMessage
        binding.tvDescriptionLimited.text = message?.descMessage
        binding.tvDescriptionLimitedPremium.text = message?.descMessage
        // Only a non-empty buttonYes replaces the button label from the layout; a null or empty
        // value keeps the layout text.
        if (!message?.buttonYes.isNullOrEmpty()) {
            binding.btnConfirmOke.text = message?.buttonYes
            binding.btnConfirmOkePremium.text = message?.buttonYes
        }
        // Same rule for the cancel label: a null or empty buttonNo keeps the layout text on both
        // boxes.
        if (!message?.buttonNo.isNullOrEmpty()) {
            binding.btnConfirmCancel.text = message?.buttonNo
            binding.btnConfirmCancelPremium.text = message?.buttonNo
        }
        if (!message?.imagePopUp.isNullOrEmpty()) {
            // The image is loaded twice, once per box, so it is present whichever box shows.
            // Glide.with(this) binds both loads to this fragment's lifecycle.
            Glide.with(this).load(message?.imagePopUp).into(binding.ivLimitedView)
            Glide.with(this).load(message?.imagePopUp).into(binding.ivLimitedViewPremium)
        }

        // Shared by both confirm buttons. Dismissal is requested before the listener runs, and
        // with no listener the tap only closes the popup.
        val confirm = View.OnClickListener {
            dismissAllowingStateLoss()
            listener?.onSetPopupCatchUp()
        }
        val cancel = View.OnClickListener {
            dismissAllowingStateLoss()
            listener?.onClosePopUpCatchUp()
        }
        binding.btnConfirmOke.setOnClickListener(confirm)
        binding.btnConfirmOkePremium.setOnClickListener(confirm)
        binding.btnConfirmCancel.setOnClickListener(cancel)
        binding.btnConfirmCancelPremium.setOnClickListener(cancel)
        // Not tied to either box: closes the popup and asks the screen, through onPackageStatus,
        // to check the package status again.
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

/*
 * Shows a period reminder dialog without a title bar, filled in from the user-type lookup. When
 * the view is created, it builds a UserTypeViewModel over a UserTypeRepository made from the app
 * language and the stored device id. It observes getUserTypeSuccess for the view's lifetime, then
 * requests the type with the stored token, so the text appears once the answer arrives. The buy
 * button opens PackageActivity and closes the dialog; a tap on the root layout only closes it.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.popupdialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.DialogPopupNotificationBinding
import com.talletia.iptvclient.android.idmnc.helpers.language
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import id.cyvobex.network.api.response.ResponseUserType
import id.cyvobex.network.repository.UserTypeRepository

/**
 * Reminder popup for a premium or promo period that ends soon or has ended. It loads the user's
 * type and shows its period wording; the button opens the package page.
 */
class PopupNotificationDialog : DialogFragment() {

    private var _binding: DialogPopupNotificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span checkNotNull throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var userTypeViewModel: UserTypeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style is read when the dialog window is created, which comes
        // after this and before the view.
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because DialogFragment places the returned view in its dialog
        // itself.
        _binding = DialogPopupNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val authSession = AuthSession(context)
        userTypeViewModel = UserTypeViewModel(
            UserTypeRepository(context.language, authSession.deviceId), context
        )
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callback never touches the nulled binding.
        userTypeViewModel.getUserTypeSuccess.observe(
            viewLifecycleOwner,
            PopupNotificationDialogSamAndroidxLifecycleObserverClosure0 { user: ResponseUserType? ->
                binding.tvNotification.text = user?.wordingPeriod
            })
        userTypeViewModel.getUserType(authSession.token)

        binding.btnBuyPackage.setOnClickListener {
            startActivity(Intent(context, PackageActivity::class.java))
            // dismissAllowingStateLoss avoids the exception dismiss would throw if the activity
            // state has already been saved.
            dismissAllowingStateLoss()
        }
        binding.layoutPopupNotif.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): PopupNotificationDialog = PopupNotificationDialog()
    }
}

/*
 * Shows a dialog that asks the server whether a content id may be played and presents the answer.
 * newInstance stores the id in the arguments. onViewCreated reads it back, builds a
 * CheckPackagePresenter from the session token and language, and calls getData, which starts the
 * check or shows a toast and dismisses when offline. The presenter then drives onProgress,
 * followed by onSuccess or onError. onSuccess chooses the mode from the status code and wires the
 * buttons, and each click runs this dialog's own handler before passing it to the optional
 * listener.
 */
package com.talletia.iptvclient.android.idmnc.ui.checkpackage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.LayoutCheckPackageBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity

import id.cyvobex.network.api.response.Status

class CheckPackageDialog : BaseDialogFragment(), OnNoPacketClickEventListener,
    CheckPackageContract.View {
    /**
     * Optional outside receiver of the button clicks; it is called after this dialog's own
     * handler, so dismiss has already been requested by then.
     */
    var listener: OnNoPacketClickEventListener? = null
    private var idContent: String? = null
    private lateinit var authSession: AuthSession
    /**
     * Null until onSuccess sets it; onConfirmClicked opens the package screen only when it equals
     * MODE_NON_PREMIUM.
     */
    private var mode: String? = null
    private lateinit var presenter: CheckPackageContract.Presenter

    private var _binding: LayoutCheckPackageBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_ID_CONTENT = "ID_CONTENT"
        private const val MODE_NON_PAYTV = "49"
        /**
         * Compared with Status.code turned into a string, so a code of 50 matches this value and
         * any other code falls to MODE_NON_PAYTV.
         */
        private const val MODE_NON_PREMIUM = "50"


        fun newInstance(idContent: String?): CheckPackageDialog {
            val dialog = CheckPackageDialog()
            dialog.run {
                setStyle(STYLE_NO_TITLE, 0)
                // The user cannot dismiss the dialog while the check runs; onSuccess makes it
                // cancelable again, and failures dismiss it directly.
                isCancelable = false
                val bundle = Bundle()
                bundle.putString(ARG_ID_CONTENT, idContent)
                arguments = bundle
            }
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Widens the dialog window to the full width and lets its height follow the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        _binding = LayoutCheckPackageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        idContent = (arguments?.getString(ARG_ID_CONTENT))
        authSession = AuthSession(context)

        presenter = CheckPackagePresenter(
            authSession.token,
            this@CheckPackageDialog,
            LocaleHelper.getLanguage(context)
        )
        setPresenter(presenter)

        // The check starts as soon as the presenter exists, so the progress state shows on first
        // display.
        getData()
    }

    override fun onRefreshTokenSuccess() {
        // Repeats the privilege check with the same idContent once a new token is available.
        getData()
    }

    override fun onRefreshTokenFailed(message: String?, code: Int) {
    }

    override fun onGetTokenVisitor() {
        presenter.onGetTokenVisitor()
    }

    override fun onCancelClicked() {
        dismiss()
    }

    override fun onConfirmClicked() {
        dismiss()
        if (mode == MODE_NON_PREMIUM) {
            activity?.startActivity(Intent(activity, PackageActivity::class.java))
        }
    }

    override fun getData() {
        context?.let {
            if (NetUtils.isNetworkAvailable(context)) {
                presenter.checkContentPlay(idContent)
            } else {
                Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
    }

    override fun onSuccess(status: Status) {
        isCancelable = true
        with(binding) {
            groupContent.visibility = View.VISIBLE
            illustration.visibility = View.VISIBLE
            tvDescription.text = status.messageClient

            // For example, status code 50 gives "50", so both buttons show. Code 403 gives "403",
            // so only one grey button labelled back to menu shows, and tapping it just dismisses.
            if (status.code.toString() == MODE_NON_PREMIUM) {
                mode = MODE_NON_PREMIUM
                btnConfirmCancel.visibility = View.VISIBLE
                btnConfirmOke.visibility = View.VISIBLE
            } else {
                mode = MODE_NON_PAYTV
                btnConfirmOke.visibility = View.VISIBLE
                btnConfirmOke.text = getString(R.string.title_back_to_menu)
                btnConfirmOke.background = ContextCompat.getDrawable(mContext, R.drawable.grey_button_selector)
                btnConfirmCancel.visibility = View.GONE
            }

            //listener
            btnConfirmOke.setOnClickListener {
                // The dialog's handler runs first in both branches, so the listener is always
                // notified after dismiss is requested.
                if (listener != null) {
                    onConfirmClicked()
                    listener?.onConfirmClicked()
                } else {
                    onConfirmClicked()
                }
            }
            btnConfirmCancel.setOnClickListener {
                if (listener != null) {
                    onCancelClicked()
                    listener?.onCancelClicked()
                } else {
                    onCancelClicked()
                }
            }
        }
    }

    override fun onProgress(isOnProgress: Boolean) {
        // Showing progress hides the content group, but ending progress only hides the spinner;
        // the content reappears only through onSuccess.
        if (isOnProgress) {
            binding.pbCheck.visibility = View.VISIBLE
            binding.groupContent.visibility = View.GONE
        } else {
            binding.pbCheck.visibility = View.GONE
        }
    }

    /**
     * The code argument is ignored, so the user sees the same server busy message as for onError.
     */
    override fun onFailed(code: Int) {
        Toast.makeText(context, getString(R.string.msg_err_server_busy), Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun onError() {
        Toast.makeText(context, getString(R.string.msg_err_server_busy), Toast.LENGTH_SHORT).show()
        dismiss()
    }
}

/*
 * Builds a loading dialog around an inflated layout and reads two optional arguments: a string
 * resource for the message and whether the dialog can be cancelled. The binding is kept from
 * dialog creation until the view is destroyed, then cleared.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.televisa.databinding.DialogLoadingBinding

class ProgressDialogFragment : DialogFragment() {
    var binding: DialogLoadingBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        binding = DialogLoadingBinding.inflate(inflater)
        val builder = AlertDialog.Builder(requireContext(), R.style.ChallengerDialogLoading)
        builder.setView(binding!!.root)

        val args = arguments
        if (args != null) {
            // Integer.MIN_VALUE marks a missing key, so a textId equal to MIN_VALUE counts as
            // absent and the layout's own message stays.
            val text = args.getInt("textId", Integer.MIN_VALUE).takeIf { it != Integer.MIN_VALUE }
            if (text != null) {
                binding!!.message.setText(text)
            }

            val cancellable = args.getBoolean("cancellable", true)
            builder.setCancelable(cancellable)
        }

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object
}

/*
 * Watches the last OTP box. When it gets one character, the soft keyboard is hidden and focus goes
 * to the confirm button, ending the box-to-box walk. Clearing it sends focus back to the third
 * box.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.registerotp

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher

import com.talletia.iptvclient.android.idmnc.databinding.FragmentPhoneOtpRegisterBinding
import com.talletia.iptvclient.android.idmnc.helpers.hideKeyboard

class PhoneOtpRegisterFragmentOtpChangeListenerClosure1x4(private val binding: FragmentPhoneOtpRegisterBinding, private val fragment: PhoneOtpRegisterFragment) : TextWatcher {
    override fun afterTextChanged(textValue: Editable) {
        val editTextLength = binding.editText4.text.toString().length
        when {
            editTextLength == 1 -> {
                // hide keyboard logic
                (fragment.mActivity as Activity).hideKeyboard()
                binding.btnConfirm.requestFocus()
            }
            binding.editText4.text.toString().isEmpty() -> binding.editText3.requestFocus()
            else -> {}
        }
        // Called whatever branch ran, so the fragment rechecks the OTP even after focus leaves the
        // boxes.
        fragment.isOtpFull()
    }

    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        // do nothing here
    }

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        // do nothing here
    }
}

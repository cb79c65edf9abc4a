/*
 * Watches the third OTP box: one character sends focus to the fourth box, an empty box sends it
 * back to the second, and any other length leaves focus where it is.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.registerotp

import android.text.Editable
import android.text.TextWatcher

import com.talletia.iptvclient.android.idmnc.databinding.FragmentPhoneOtpRegisterBinding

class PhoneOtpRegisterFragmentOtpChangeListenerClosure1x3(private val binding: FragmentPhoneOtpRegisterBinding, private val fragment: PhoneOtpRegisterFragment) : TextWatcher {

    override fun afterTextChanged(textValue: Editable) {
        val editTextLength = binding.editText3.text.toString().length
        when {
            editTextLength == 1 -> binding.editText4.requestFocus()
            binding.editText3.text.toString().isEmpty() -> binding.editText2.requestFocus()
            else -> {}
        }
        // Runs after the focus step on every edit, so the fragment rechecks the OTP each time.
        fragment.isOtpFull()
    }

    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        // do nothing here
    }

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        // do nothing here
    }
}

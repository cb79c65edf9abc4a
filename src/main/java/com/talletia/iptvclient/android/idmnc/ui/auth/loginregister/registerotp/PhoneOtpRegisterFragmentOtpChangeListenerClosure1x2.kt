/*
 * Watches the second OTP box, moving focus forward to the third box when it holds one character
 * and back to the first when it is emptied, so typing and backspacing walk across the boxes.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.registerotp

import android.text.Editable
import android.text.TextWatcher

import com.talletia.iptvclient.android.idmnc.databinding.FragmentPhoneOtpRegisterBinding

class PhoneOtpRegisterFragmentOtpChangeListenerClosure1x2(private val binding: FragmentPhoneOtpRegisterBinding, private val fragment: PhoneOtpRegisterFragment) : TextWatcher {

    override fun afterTextChanged(textValue: Editable) {
        val editTextLength = binding.editText2.text.toString().length
        when {
            editTextLength == 1 -> binding.editText3.requestFocus()
            binding.editText2.text.toString().isEmpty() -> binding.editText1.requestFocus()
            else -> {}
        }
        // Called on every change, including lengths above one where focus stays put.
        fragment.isOtpFull()
    }

    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        // do nothing here
    }

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        // do nothing here
    }
}

/*
 * Watches the first OTP box: once it holds exactly one character, focus moves on to the second
 * box. Unlike the later boxes, it has no backward step when cleared. The fragment's isOtpFull is
 * called after every change, whatever happened to focus.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.registerotp

import android.text.Editable
import android.text.TextWatcher

import com.talletia.iptvclient.android.idmnc.databinding.FragmentPhoneOtpRegisterBinding

class PhoneOtpRegisterFragmentOtpChangeListenerClosure1x1(private val binding: FragmentPhoneOtpRegisterBinding, private val fragment: PhoneOtpRegisterFragment) : TextWatcher {
    override fun afterTextChanged(textValue: Editable) {
        if (binding.editText1.text.toString().length == 1) {
            binding.editText2.requestFocus()
        }
        fragment.isOtpFull()
    }

    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        // do nothing here
    }

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        // do nothing here
    }
}

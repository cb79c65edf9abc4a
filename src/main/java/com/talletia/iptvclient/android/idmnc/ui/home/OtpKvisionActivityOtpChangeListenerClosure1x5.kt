/*
 * Watches the last OTP digit box: one character hides the keyboard and moves focus to the next
 * button, and an emptied box moves focus back to the fourth.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.text.Editable
import android.text.TextWatcher

import com.talletia.iptvclient.android.idmnc.databinding.ActivityOtpKvisionBinding
import com.talletia.iptvclient.android.idmnc.helpers.hideKeyboard

/**
 * from OtpKvisionActivity
 */
class OtpKvisionActivityOtpChangeListenerClosure1x5(private val binding: ActivityOtpKvisionBinding, private val activity: OtpKvisionActivity) : TextWatcher {

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
	}

	override fun afterTextChanged(s: Editable?) {
		if (binding.etFive.text.toString().count() == 1) {
			// Hiding the keyboard first means that focusing the button does not leave the soft
			// keyboard open over the screen.
			activity.hideKeyboard()
			binding.btnNextOtp.requestFocus()
		} else if (binding.etFive.text.toString().count() == 0) binding.etFour.requestFocus()
		// Runs after every edit, so the completeness check also sees deletions.
		activity.isOtpFull()
	}
}

/*
 * Watches the second OTP digit box: one character moves focus forward to the third box, and an
 * emptied box moves focus back to the first.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.text.Editable
import android.text.TextWatcher

import com.talletia.iptvclient.android.idmnc.databinding.ActivityOtpKvisionBinding

/**
 * from OtpKvisionActivity
 */
class OtpKvisionActivityOtpChangeListenerClosure1x2(private val binding: ActivityOtpKvisionBinding, private val activity: OtpKvisionActivity) : TextWatcher {

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
	}

	override fun afterTextChanged(s: Editable?) {
		if (binding.etTwo.text.toString().count() == 1) binding.etThree.requestFocus()
		else if (binding.etTwo.text.toString().count() == 0) binding.etOne.requestFocus()
		// Runs after every edit, including lengths other than 0 or 1, where focus stays put.
		activity.isOtpFull()
	}
}

/*
 * Watches the first OTP digit box: when it holds exactly one character, focus moves to the second
 * box, and after every edit the activity re-checks whether the OTP is complete.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.text.Editable
import android.text.TextWatcher

import com.talletia.iptvclient.android.idmnc.databinding.ActivityOtpKvisionBinding

/**
 * from OtpKvisionActivity
 */
class OtpKvisionActivityOtpChangeListenerClosure1x1(private val binding: ActivityOtpKvisionBinding, private val activity: OtpKvisionActivity) : TextWatcher {

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
	}

	override fun afterTextChanged(s: Editable?) {
		if (binding.etOne.text.toString().count() == 1) binding.etTwo.requestFocus()
		activity.isOtpFull()
	}
}

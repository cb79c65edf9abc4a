package com.talletia.iptvclient.android.idmnc.ui.home

import android.text.Editable
import android.text.TextWatcher

import com.talletia.iptvclient.android.idmnc.databinding.ActivityOtpKvisionBinding

/**
 * from OtpKvisionActivity
 */
class OtpKvisionActivityOtpChangeListenerClosure1x1(private val binding: ActivityOtpKvisionBinding, private val activity: OtpKvisionActivity) : TextWatcher {

	override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
	}

	override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
	}

	/**
	 * One character moves focus to the second box; the first box has nothing before it to go back
	 * to.
	 */
	override fun afterTextChanged(p0: Editable?) {
		if (binding.etOne.text.toString().count() == 1) binding.etTwo.requestFocus()
		// Runs after every edit so the full-OTP check follows each change.
		activity.isOtpFull()
	}
}

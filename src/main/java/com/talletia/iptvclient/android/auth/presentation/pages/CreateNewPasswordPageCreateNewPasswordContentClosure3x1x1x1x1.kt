package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.MutableState

// Restores the saved value when the selected tab is [index], clears it otherwise.
internal class CreateNewPasswordPageCreateNewPasswordContentClosure3x1x1x1x1(
		private val index: Int,
		private val onSelected: (String) -> Unit,
		private val state: MutableState<String>,
		private val onReset: (String) -> Unit
	) : (Int) -> Unit {
	/**
	 * Switching back to tab index hands the saved value to onSelected; any other tab gets an empty
	 * string.
	 */
	override fun invoke(toIndex: Int) {
		if (toIndex == index) {
			onSelected(state.value)
		} else {
			onSelected("")
		}
		// Runs on every switch, after onSelected, whichever tab was chosen.
		onReset("")
	}
}

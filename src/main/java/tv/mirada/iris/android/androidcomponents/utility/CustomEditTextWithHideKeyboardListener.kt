package tv.mirada.iris.android.androidcomponents.utility

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText


class CustomEditTextWithHideKeyboardListener : AppCompatEditText {

	var editTextImeBackListener: (() -> Unit)? = null

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	/**
	 * A back release consumed by the soft keyboard never reaches the activity, so this hook is
	 * where the keyboard's dismissal can be observed.
	 */
	override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
		if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
			editTextImeBackListener?.invoke()
		}
		// The event is dispatched here even after the listener runs, so the normal back handling
		// still happens.
		return dispatchKeyEvent(event)
	}
}

/*
 * Text watcher that checks the field's whole text against the given pattern after each edit. It
 * finds the dialog's positive button, android.R.id.button1, through the field's root view and
 * enables or dims it to match. Only afterTextChanged does any work.
 */
package tv.mirada.iris.screens.settings.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import java.util.regex.Pattern

class SettingFragmentLoggedCastAppIdOnCreatePreferencesClosure1x1(
    private val pattern: Pattern,
    private val editText: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // An empty value is accepted as well as a matching one
        val isValid = pattern.matcher(s.toString()).matches() || s.length == 0
        // requireViewById throws if the root view holds no button1.
        val button: View = editText.rootView.requireViewById<View>(android.R.id.button1)
        button.isEnabled = isValid
        if (!isValid) {
            // A disabled button is dimmed to a third of full opacity, so typing "ab12" greys it
            // out, while clearing the field restores it.
            button.alpha = 0.33f
        } else {
            button.alpha = 1.0f
        }
    }
}

package tv.mirada.iris.android.televisa.remoteControl.googleRemote.views

import android.text.Editable
import android.text.TextWatcher

import org.apache.commons.lang3.StringUtils

/**
 *** Class        GoogleRemoteContainerFragmentSetListenersClosure9
 *** Description  This class sends the keystrokes that are made in the editable area of the
 ***              screen.
 ***/
class GoogleRemoteContainerFragmentSetListenersClosure9(val fragment: GoogleRemoteContainerFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only typing made while the keyboard was requested is forwarded, so text set by code
        // sends nothing.
        if (fragment.keyboardRequested) {
            val enteredString = s.toString()
            val presenter = fragment.presenter

            presenter?.let { presenterSnapshot ->

                // Only the part that differs from the last sent text is sent; a shorter text
                // sends a delete instead.
                val lastCommandString = presenterSnapshot.lastCommand

                // Same or longer text sends only the part after the first point of difference,
                // e.g. "ab" then "abc" sends "c".
                if (enteredString.length >= lastCommandString.length) {
                    val textToSend: String = StringUtils.difference(lastCommandString, enteredString)

                    presenterSnapshot.remoteControl.sendText(textToSend)
                } else {
                    val diffLength = lastCommandString.length
                    // A shorter text sends one backspace, whatever the number of characters
                    // removed.
                    presenterSnapshot.remoteControl.sendBackspace()
                }

                // The current text becomes the baseline for the next change, in either branch.
                presenterSnapshot.lastCommand = enteredString
            }
        }
    }
}

/*
 * A DialogFragment that dismisses itself while its view is being created and returns no view, so
 * showing it displays no content.
 */
package tv.mirada.iris.uiframework.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

class InspireListDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Closes right away without showing any content
        dismiss()

        return null
    }

    companion object
}

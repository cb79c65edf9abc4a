package tv.mirada.iris.screens.settings.fragments

import android.content.Intent

import androidx.fragment.app.Fragment

import tv.mirada.iris.screens.settings.views.IrisPreference

/**
 * Host contract that settings pages call back into to show errors, navigate and close.
 */
interface PreferenceFragment {
    /**
     * Shows an error to the user with the given [title] and [message].
     */
    fun showErrorMessage(title: Int?, message: Int?)

    /**
     * Starts the given [intent]
     */
    fun startActivityIntent(intent: Intent)

    /**
     * Refreshes the settings screen.
     */
    fun refreshScreen()

    /**
     * Closes the settings page.
     */
    fun closeSettingsPage()

    /**
     * Handles a back press.
     */
    fun onBackPressed()

    /**
     * Called when a settings page is resumed.
     */
    fun onResumed()

    /**
     * Pushes a new settings [fragment] for the given [preference] and [key].
     */
    fun pushFragment(fragment: Fragment, preference: IrisPreference?, key: String?)
}

/*
 * Declares the location service the UI uses: dialogs for asking location permission, retrying and
 * opening settings, a country code read on demand, and registration of listeners told when that
 * code changes.
 */
package tv.mirada.iris.uiframework.permissions.location

import android.content.Context

import androidx.appcompat.app.AlertDialog


interface IrisLocation {
    fun createPermissionsDialog(context: Context): AlertDialog
    fun createRetryDialog(context: Context, retry: RetryAction): AlertDialog
    fun createSettingsDialog(context: Context): AlertDialog

    //returns country code or empty string if not known
    val countryCode: String
    fun addLocationListener(locationListener: IrisLocationListener)
    fun removeLocationListener(locationListener: IrisLocationListener)
    fun isLocationEnabled(): Boolean

    interface IrisLocationListener {
        /**
         * Called with the new code; IrisLocationBase passes an empty string when no country could
         * be found.
         */
        fun onCountryCodeChanged(countryCode: String)
    }

    interface IrisLocationPermissionsPopup {
        fun showPopupState(playbackEvent: RetryAction)
        fun onGrantClicked()
        fun onDenyClicked()
    }

    interface RetryAction {
        fun execute()
    }

}

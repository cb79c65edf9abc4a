/*
 * Provides the location dialogs and the location request that IrisLocationBase declares as
 * overridable. Each dialog builder sizes the title text to 20dp across its whole length and blocks
 * dismissal by back or outside touch. It then applies the popup background, shows the dialog and
 * returns it. The permission and settings dialogs open system settings screens, while the retry
 * dialog runs the RetryAction it is given. updateLocation runs once at construction and asks each
 * enabled provider for updates.
 */
package tv.mirada.iris.android.location

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.content.pm.PackageManager
import android.location.LocationManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.service.PlaybackConcurrencyService
import tv.mirada.iris.uiframework.permissions.location.IrisLocationBase
import tv.mirada.iris.uiframework.permissions.location.IrisLocation
import unnamed.ActionListener

class IrisLocationManager constructor(
    context: Context,
    service: PlaybackConcurrencyService
) : IrisLocationBase(context, service) {

    /**
     * Runs after the IrisLocationBase constructor, so a manager built while permission is already
     * granted starts listening at once.
     */
    init {
        updateLocation()
    }

    override fun createPermissionsDialog(context: Context): AlertDialog {
        // The required-title string is formatted with the brand name as its argument.
        val title = context.getString(
            R.string.app_permission_required_title,
            context.getString(R.string.brand_name)
        )
        val message = context.getString(R.string.app_permission_geolocation_description)

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val locationPremissonTitle = SpannableString(title)
        // The span runs from 0 to title.length, so a 12-character title is sized at 20 throughout;
        // the true flag makes the size density-independent pixels.
        locationPremissonTitle.setSpan(
            AbsoluteSizeSpan(20, true),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // setCancelable(false) means back presses and outside taps do not close the dialog, so the
        // user must pick one of its two buttons.
        builder
            .setTitle(locationPremissonTitle)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                R.string.app_permission_option_go_to_settings,
                { _, _ ->
                    // Opens this app's settings page, where the permission can be granted.
                    context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)))
                }
            )
            .setNegativeButton(
                R.string.GENERIC_CANCEL,
                ActionListener(21)
            )

        val dialog: AlertDialog = builder.create()
        // Styling is applied before show(), so the dialog first appears with the popup background.
        dialog.setPopupBackground()
        dialog.show()

        // Returned already showing.
        return dialog
    }

    override fun createSettingsDialog(context: Context): AlertDialog {
        val title = context.getString(R.string.sys_permission_location_required_title)
        val message = context.getString(R.string.sys_permission_location_required_desc)

        val builder = AlertDialog.Builder(context)

        val locationTitleString = SpannableString(title)
        locationTitleString.setSpan(
            AbsoluteSizeSpan(20, true),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder
            .setTitle(locationTitleString)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.app_permission_option_turn_on) { _, _ ->
                // Opens the system location settings, where location can be turned on.
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(R.string.GENERIC_CANCEL, ActionListener(22))

        val dialog = builder.create()
        dialog.setPopupBackground()
        dialog.show()
        return dialog
    }

    /**
     * The positive button only delegates to event.execute(), so what a retry does is decided by
     * the RetryAction the caller passes in.
     */
    override fun createRetryDialog(context: Context, event: IrisLocation.RetryAction): AlertDialog {
        val title = context.getString(R.string.app_permission_location_not_found_title)
        val message = context.getString(R.string.app_permission_location_not_found_desc)

        val builder = AlertDialog.Builder(context)

        val locationTitleString = SpannableString(title)
        locationTitleString.setSpan(
            AbsoluteSizeSpan(20, true),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder
            .setTitle(locationTitleString)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.retry_key) { _, _ -> event.execute() }
            .setNegativeButton(R.string.GENERIC_CANCEL, ActionListener(23))

        val dialog = builder.create()
        dialog.setPopupBackground()
        dialog.show()
        return dialog
    }

    override fun updateLocation() {
        // Without ACCESS_FINE_LOCATION nothing is requested and locationRequested keeps whatever
        // value it had before.
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // A minimum time of 0 ms and distance of 0 m ask for updates as often as the
                // provider delivers them; each call registers a new LocationListenerImpl.
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0L,
                    0f,
                    LocationListenerImpl()
                )
            }

            // GPS is checked separately from the network provider, so both can deliver updates at
            // the same time.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0L,
                    0f,
                    LocationListenerImpl()
                )
            }

            // True if either provider is enabled: GPS off and network on gives true, both off
            // gives false.
            locationRequested = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }
}

/**
 * Gives the dialog the app's popup background, as UIPopupHelper's setPopupBackground does (that
 * helper's file is not in the build yet).
 */
private fun Dialog.setPopupBackground() {
    // Safe calls make this do nothing when the dialog has no window or decor view.
    window?.decorView?.setBackgroundResource(R.drawable.background_popup)
}

/*
 * Stateless Context helpers: the chosen app language from default shared preferences, connectivity
 * checks through ConnectivityManager, opening a URL in a Custom Tab, and coarse location
 * permission checks. The permission helpers return true only when the permission is already
 * granted. Otherwise they start a request whose result reaches the given fragment or activity
 * under the passed code.
 */
@file:JvmName("ContextExtensionsKt")

package com.talletia.iptvclient.android.idmnc.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.talletia.iptvclient.android.idmnc.R
import java.util.Locale

private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
fun Context.getLanguage(): String {
    var preferences =
        PreferenceManager.getDefaultSharedPreferences(this)
    // The device locale's language, e.g. "en", is returned when no language has been saved under
    // SELECTED_LANGUAGE.
    return preferences?.getString(
        SELECTED_LANGUAGE,
        Locale.getDefault().language
    ).toString()
}

/** The app language as a property (the same value as getLanguage()). */
val Context.language: String
    /**
     * The default JVM getter name would be getLanguage(Context), which clashes with the function
     * above, so it is renamed.
     */
    @JvmName("languageOf") get() = getLanguage()

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 Wi-Fi, cellular, Ethernet or VPN transports count as available; older APIs
    // accept any connecting network.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork
        // If the active network has no capabilities, the result is false.
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
            else -> false
        }
    } else {
        // Below API 23 a network that is only connecting already counts as available, and no
        // active network gives false.
        connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }
}

fun Context.isConnectMobileNetwork(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var networkInfo = cm.activeNetworkInfo
    // Only the active network is checked, so a device on Wi-Fi with mobile data also switched on
    // returns false.
    return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE
}

fun Context.openCustomTab(url: String){


    val builder = CustomTabsIntent.Builder()
    // On entry the tab slides up while the calling screen stays put, and on exit it slides back
    // down.
    builder.setStartAnimations(this, R.anim.activity_anim_slide_up, R.anim.activity_anim_stay)
    builder.setExitAnimations(this, R.anim.activity_anim_stay, R.anim.activity_anim_slide_down)
    builder.setToolbarColor(ContextCompat.getColor(this, R.color.blue_tier_8))

    builder.setShowTitle(true)

    val customTabsIntent: CustomTabsIntent = builder.build()
    // set the extra headers on the custom tab intent
    val headers = Bundle()

    headers.putString("header1", "value1")

    headers.putString("header2", "value2")

    customTabsIntent.intent.putExtra("com.android.browser.headers", headers)
    // This flag lets the tab open from a non-activity context such as the application context.
    customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    customTabsIntent.launchUrl(this, Uri.parse(url))

}


fun Context.checkAndRequestPermission(fragment: Fragment, code: Int): Boolean {
    val locationPermissionCode =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

    val listPermissionNeeded = mutableListOf<String>()
    // Only ACCESS_COARSE_LOCATION is checked, so the list holds at most one entry.
    if (locationPermissionCode != PackageManager.PERMISSION_GRANTED) {
        listPermissionNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    if (!listPermissionNeeded.isNullOrEmpty()) {
        // False is returned as soon as the request starts, and the user's answer arrives later in
        // the fragment's onRequestPermissionsResult with this code.
        fragment.requestPermissions(listPermissionNeeded.toTypedArray(), code)
        return false
    }

    return true

}

fun Context.checkAndRequestPermission(activity: Activity, code: Int): Boolean {
    val locationPermissionCode =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

    val listPermissionNeeded = mutableListOf<String>()
    if (locationPermissionCode != PackageManager.PERMISSION_GRANTED) {
        listPermissionNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    if (!listPermissionNeeded.isNullOrEmpty()) {
        // This follows the fragment overload's steps, but the answer goes to the activity's
        // onRequestPermissionsResult instead.
        ActivityCompat.requestPermissions(activity, listPermissionNeeded.toTypedArray(), code)
        return false
    }

    return true
}

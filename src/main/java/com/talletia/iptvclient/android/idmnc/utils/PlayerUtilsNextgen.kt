/*
 * Checks picture-in-picture access in steps that each return false early: Android 8.0 or newer,
 * the device feature, the AppOps service, then the app's op mode.
 */
package com.talletia.iptvclient.android.idmnc.utils

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

/**
 * Player checks of the next-gen screens.
 */
object PlayerUtilsNextgen {
    /**
     * Whether the user allows this app picture-in-picture (and the device has it).
     */
    @JvmStatic
    fun hasPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return false
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
        // Android 10 and later use unsafeCheckOpNoThrow, older releases the deprecated
        // checkOpNoThrow.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.packageName)
        }
        // MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all count as not allowed.
        return mode == AppOpsManager.MODE_ALLOWED
    }
}

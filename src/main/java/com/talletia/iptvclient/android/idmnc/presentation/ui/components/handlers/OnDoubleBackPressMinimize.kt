/*
 * Intercepts every back press while this composable is in composition. The first press arms a flag
 * and shows a toast. A second press within about two seconds sends the activity's task to the
 * background instead of closing it.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.components.handlers

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay

@Composable
fun OnDoubleBackPressMinimize() {
    var minimize by remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current

    // Keyed on the flag, so each arming starts a fresh 2000 ms timer. Resetting to false
    // relaunches the effect, which then does nothing.
    LaunchedEffect(key1 = minimize) {
        if (minimize) {
            delay(2000L)
            minimize = false
        }
    }

    BackHandler(true) {
        // If the context is not an Activity, the second press does nothing and the flag stays
        // armed until the timer clears it.
        if (minimize) {
            (context as? Activity)?.moveTaskToBack(true)
        } else {
            minimize = true
            Toast.makeText(context, "Press again to minimize", Toast.LENGTH_SHORT).show()
        }
    }
}

/*
 * Checks the server's public SDK configuration for emergency mode and, if it is on, fills a dialog
 * state that the caller owns and displays. It draws no UI itself and only writes to
 * emergencyDialog.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.talletia.iptvclient.android.auth.configs.ConfigManager
import com.talletia.iptvclient.android.auth.data.manager.AuthManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.response.AuthResponse
import com.talletia.iptvclient.android.auth.data.model.response.ConfigResponse

@Composable
fun EmergencyMode(
    authManager: AuthManager,
    configManager: ConfigManager,
    emergencyDialog: MutableState<DialogWrapper?>,
) {


    // A key of Unit runs the fetch once when this enters composition, not on each recomposition.
    LaunchedEffect(key1 = Unit) {
        val response = authManager.getPublicSdk(configManager.sdkKey)
        // A failure or any other response type leaves emergencyDialog unchanged.
        if (response is AuthResponse.Success<*>) {
            // The cast assumes a Success here always carries a ConfigResponse; any other type
            // throws.
            val data = response.data as ConfigResponse
            // Comparing with true treats a null flag as off.
            if (data.emergencyMode == true) {
                val emergency = data.emergency
                // Missing emergency details become empty strings.
                emergencyDialog.value = DialogWrapper(
                    title = emergency?.title ?: "",
                    message = emergency?.description ?: "",
                    textNegative = emergency?.buttonText ?: "",
                    url = emergency?.buttonUrl ?: ""
                )
            }
        }
    }
}

/*
 * Asks a remote configuration endpoint whether the app is in emergency mode and, if so, shows a
 * popup whose title, text, button label and link come from the response. The request runs in a
 * coroutine on the caller's scope. A failed request is only logged and shows nothing.
 */
package tv.mirada.iris.assembler

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidinterface.comms.emergency.EmergencyApiClient
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

class ExternalLoginAPI {
    companion object {
        private const val TAG = "ExternalLogin"
    }

    /**
     * context must be an Activity, because it backs the dialog and starts the browser intent
     * without FLAG_ACTIVITY_NEW_TASK. coroutineScope must dispatch to the main thread, because the
     * dialog is built and shown inside the launched coroutine.
     */
    fun checkEmergencyMode(context: Context, coroutineScope: CoroutineScope) {
        // A new Retrofit factory and client are built on every call, and nothing is kept between
        // checks.
        val retrofitService = RetrofitServiceFactory()
        val apiService = EmergencyApiClient(retrofitService)

        val baseUrl = "https://support.example/app/config/public/prod"

        coroutineScope.launch {
            apiService.getEmergencyData(baseUrl)
                .onSuccess { emergencyResponse ->
                if (emergencyResponse.isEmergency) {
                    Logger.info(TAG,"Emergency mode detected: $emergencyResponse")
                    AlertDialog.Builder(context)
                        .setTitle(emergencyResponse.popupTitle)
                        .setMessage(emergencyResponse.popupDescription)
                        .setPositiveButton(
                            emergencyResponse.popupButtonText,
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.cancel()
                                val browserIntent = Intent(
                                    Intent.ACTION_VIEW,
                                    emergencyResponse.popupButtonUrl.toUri()
                                )
                                context.startActivity(browserIntent)
                            })
                        .show()
                        .setPopupBackground()
                }
            }.onFailure { error ->
                Logger.error(TAG,"Error while checking emergency mode: ${error}")
            }
        }

    }
}

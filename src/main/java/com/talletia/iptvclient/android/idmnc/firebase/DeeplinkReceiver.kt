/*
 * Turns a push-notification click broadcast into app navigation. The click deeplink path in the
 * intent extras is saved through PushNotification and then handed to MainActivity as the
 * "deeplinkvalue" extra. A missing path or custom payload key is only logged.
 */
package com.talletia.iptvclient.android.idmnc.firebase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.talletia.iptvclient.android.idmnc.preferences.PushNotification
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity

class DeeplinkReceiver : BroadcastReceiver() {

    companion object {
        const val BUY_PACKAGE_PREMIUM = "BUY_PACKAGE_PREMIUM"
        const val index = "index"
        const val FROM_NOTIFICATION = "FROM_NOTIFICATION"
    }

    private var pushNotification: PushNotification? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A new PushNotification is built on every broadcast, so the field carries nothing over
        // from earlier calls.
        pushNotification = PushNotification(context)
        pushNotification?.setDeeplink("")
        val extras: Bundle? = intent?.extras
        if (extras != null) {
            if (extras.containsKey("clickDeepLinkPath")) {
                val deeplinkValue = extras.getString("clickDeepLinkPath")
                // A null or empty path is neither saved nor used to start an activity.
                if (deeplinkValue != null && deeplinkValue != "") {
                    pushNotification?.setDeeplink(deeplinkValue)
                    Log.v("smartech_broadcast", "deeplink:$deeplinkValue")
                    // MainActivity starts 2000 ms later on the main looper, after setDeeplink has
                    // already run.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val i = Intent(context, MainActivity::class.java)
                            .apply {
                                // A receiver's context is not an activity, so a new task is needed
                                // to start one from here.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                putExtra("deeplinkvalue", deeplinkValue)
                            }
                        context?.startActivity(i)
                    }, 2000)

                }
            } else {
                Log.v("Activity", "Does not have deeplink path.")
            }

            if (extras.containsKey("clickCustomPayload")) {
                val customPayload: String? = extras.getString("clickCustomPayload")
            } else {
                Log.v("Activity", "Does not have custom payload.")
            }
        }
    }
}

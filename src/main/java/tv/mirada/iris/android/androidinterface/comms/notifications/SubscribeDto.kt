package tv.mirada.iris.android.androidinterface.comms.notifications

import com.google.gson.annotations.SerializedName

/**
 * Request body for subscribe, serialising the nullable token under the JSON key firebaseToken.
 */
data class SubscribeDto(@SerializedName("firebaseToken")
             private val token: String?)

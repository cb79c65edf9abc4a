package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

/**
 * Android package name of an external app, used as the key of its settings.
 */
data class AppPackageName(val id: String) : Serializable

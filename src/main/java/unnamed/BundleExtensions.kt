package unnamed

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import tv.mirada.iris.android.androidinterface.model.Event

/**
 * Typed reads of the live TV screen's arguments (Android 13 and later).
 */
object BundleExtensions {

    /** The event the live TV screen was opened on, stored under "LIVE_TV_EVENT". */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getEventArgument(arguments: Bundle): Event? =
        arguments.getSerializable("LIVE_TV_EVENT", Event::class.java)

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getLiveTvEvent(arguments: Bundle): Event? = getEventArgument(arguments)
}

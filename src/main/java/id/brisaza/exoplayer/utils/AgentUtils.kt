package id.brisaza.exoplayer.utils

import android.content.Context
import com.google.android.exoplayer2.util.Util

/**
 * The HTTP user agent the players send: the app's name with the device and ExoPlayer versions.
 */
object AgentUtils {
    @JvmStatic
    fun getUserAgent(context: Context): String {
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        return Util.getUserAgent(context, appName)
    }
}

/*
 * A broadcast receiver whose onReceive ends every delivered broadcast by throwing a
 * NullPointerException.
 */
package tv.mirada.iris.android.application.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetflixStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        throw NullPointerException()
    }

    companion object {
        /**
         * Class.toString yields "class " followed by the full class name.
         */
        private val TAG = NetflixStatusReceiver::class.java.toString()
    }
}

/*
 * Builds AssistantMediaConnector instances from the stored context; each call to createConnector
 * returns a new one.
 */
package tv.mirada.iris.android.player

import android.annotation.SuppressLint
import android.content.Context

class MediaConnectorAllocator(val context: Context): IMediaConnectorAllocator {

    @SuppressLint("NewApi")
    fun createConnector(): AssistantMediaConnector {
        val connector = AssistantMediaConnector(context)
        return connector
    }
}

/*
 * Builds a new bandwidth meter on each create call and seeds one initial bitrate estimate. The
 * latest meter is stored in a shared, settable field.
 */
package tv.mirada.iris.android.player.exoplayer

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

object BandwidthMeterProvider {

    var bandwidthMeter: DefaultBandwidthMeter? = null

    fun create(context: Context): DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(context.applicationContext)
        .setInitialBitrateEstimate(7, 3400000L)
        .build().also {
            bandwidthMeter = it
        }

}

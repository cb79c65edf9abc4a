/*
 * Pairs an ad tag URL with its interval, held as a Duration.
 */
package tv.mirada.iris.android.androidinterface.comms.adinsertion

import kotlin.time.Duration

data class Midroll(
    val adTagUrl: String,
    val interval: Duration
)

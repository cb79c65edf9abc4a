/*
 * Immutable reading holding id, power, ber and snr values plus an untyped delivery.
 */
package tv.mirada.iris.android.player.tif

data class TunerStatus(val id: Int, val power: Double, val ber: Double, val snr: Double, val delivery: Any?)

/*
 * Implements the TifServiceStatus interface with an empty class body, holding no state.
 */
package tv.mirada.iris.android.player.tif

class TifDvbServiceStatus : TifServiceStatus

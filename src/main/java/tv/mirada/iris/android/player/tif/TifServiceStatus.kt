/*
 * Declares an empty interface that TifDvbServiceStatus implements as a shared type.
 */
package tv.mirada.iris.android.player.tif

interface TifServiceStatus

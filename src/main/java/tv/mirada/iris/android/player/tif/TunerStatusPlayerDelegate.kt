/*
 * Extends PlayerDelegate without adding members, so it serves only as a type.
 */
package tv.mirada.iris.android.player.tif

import tv.mirada.iris.android.player.PlayerDelegate

interface TunerStatusPlayerDelegate : PlayerDelegate

/*
 * Implements the display listener without overriding any of its members.
 */
package tv.mirada.iris.android.player.exoplayer

import tv.mirada.iris.android.player.DisplayPlayerDelegate

class ExoPlayerMDisplayListenerClosure : DisplayPlayerDelegate.Listener

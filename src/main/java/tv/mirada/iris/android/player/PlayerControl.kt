/*
 * Common base for the controls a player hands out; callers free them through release().
 */
package tv.mirada.iris.android.player

interface PlayerControl {
    fun release()
}

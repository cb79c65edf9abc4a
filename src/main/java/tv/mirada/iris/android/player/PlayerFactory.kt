/*
 * Holds one shared, insertion-ordered map from player type to player.
 */
package tv.mirada.iris.android.player

class PlayerFactory {
    enum class PlayerType { STREAMING, TIF }

    companion object {
        val playerRegistry = LinkedHashMap<PlayerType, Player>()
    }
}

/*
 * Stores the context and assembler given at construction, alongside an empty insertion-ordered
 * player registry.
 */
package tv.mirada.iris.android.player

import android.content.Context
import tv.mirada.iris.android.player.assemblers.PlayerAssembler

/**
 * Player manager class
 */
class PlayerManager(
    context: Context,
    assembler: PlayerAssembler
) {
    val context: Context
    val assembler: PlayerAssembler
    val players: PlayerRegistry = linkedMapOf()
    /**
     * Seeded with one id, so the list is never empty after construction.
     */
    val playerIds: ArrayList<String> = arrayListOf("PRIMARY_PLAYER")

    init {
        this.context =  context
        this.assembler = assembler
    }
}

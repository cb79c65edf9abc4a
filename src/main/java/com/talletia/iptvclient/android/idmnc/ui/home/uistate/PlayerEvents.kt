/*
 * Outcome of a player request: the loaded Player, an empty result, or a failure that keeps its
 * Error.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.utils.Error

sealed class PlayerEvents {
    data class Success(
        val data: Player
    ) : PlayerEvents()
    object Empty : PlayerEvents()
    data class Failure(val error: Error) : PlayerEvents()
}

/*
 * Passes data source errors to the error helper on the main handler, but only while an asset is
 * loaded, and ignores transfers.
 */
package tv.mirada.iris.android.player.exoplayer

class ExoPlayerMCustomDataSourceListenerClosure(private val player: ExoPlayer) : CustomDataSource.CustomDataSourceListener {
    override fun onError(e: Exception) {
        if (player.currentAsset != null) {
            player.mainHandler.post { player.errorHelper.manageError(e, ManageExoPlayerErrorHelper.PlayerErrorSource.DATASOURCE) }
        }
    }

    override fun onTransfer() {
    }
}

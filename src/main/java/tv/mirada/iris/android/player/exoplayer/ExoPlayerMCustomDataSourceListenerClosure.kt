package tv.mirada.iris.android.player.exoplayer

class ExoPlayerMCustomDataSourceListenerClosure(private val player: ExoPlayer) : CustomDataSource.CustomDataSourceListener {
    override fun onError(e: Exception) {
        // Errors that arrive after the asset is cleared are dropped. Otherwise the error is
        // reported on the main thread.
        if (player.currentAsset != null) {
            player.mainHandler.post(ExoPlayerErrorTask(player, e, 2))
        }
    }

    override fun onTransfer() {
    }
}

/*
 * Builds a CustomDataSourceFactory from the player's context, the factory
 * DataSourceFactoryProvider gives for it, and the player's data source listener.
 */
package tv.mirada.iris.android.player.exoplayer

internal class ExoPlayerDataSourceFactoryClosure2(private val player: ExoPlayer) : () ->
CustomDataSourceFactory {
    override fun invoke(): CustomDataSourceFactory {
        return player.context.let {
            CustomDataSourceFactory(
                it,
                DataSourceFactoryProvider.getDataSourceFactory(it),
                player.customDataSourceListener
            )
        }
    }
}

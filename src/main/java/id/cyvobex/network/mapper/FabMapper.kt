/*
 * Turns a floating action button response into the Fab model, walking down through its nested
 * config, asset, link, width and countdown parts. Only toFab is public, and each private helper
 * maps one nested object. A missing nested object stays null instead of becoming an empty
 * instance, while leaf fields default to empty string, zero or false. A response without config
 * therefore yields a Fab whose config is null, and callers must check for it.
 */
package id.cyvobex.network.mapper

import id.cyvobex.network.datasource.remote.response.fab.AssetResponse
import id.cyvobex.network.datasource.remote.response.fab.CountdownConfigResponse
import id.cyvobex.network.datasource.remote.response.fab.FabConfigResponse
import id.cyvobex.network.datasource.remote.response.fab.FabResponse
import id.cyvobex.network.datasource.remote.response.fab.LinkListResponse
import id.cyvobex.network.datasource.remote.response.fab.WidthResponse
import id.cyvobex.network.models.fab.Asset
import id.cyvobex.network.models.fab.CountdownConfig
import id.cyvobex.network.models.fab.Fab
import id.cyvobex.network.models.fab.FabConfig
import id.cyvobex.network.models.fab.LinkList
import id.cyvobex.network.models.fab.Width

object FabMapper {

    fun FabResponse.toFab() : Fab {
        return Fab(
            isActive = isActive ?: false,
            config = config?.toFabConfig()
        )
    }

    /**
     * countdown and countdownConfig are mapped independently, so a countdown flag of true can
     * arrive with a null countdownConfig.
     */
    private fun FabConfigResponse.toFabConfig() : FabConfig {
        return FabConfig(
            title = title.orEmpty(),
            asset = asset?.toAsset(),
            link = link?.toLinkList(),
            width = width?.toWidth(),
            countdown = countdown ?: false,
            countdownConfig = countdownConfig?.toCountdownConfig()
        )
    }

    /**
     * Each missing width becomes 0.
     */
    private fun WidthResponse.toWidth() : Width {
        return Width(
            android = android ?: 0,
            tabAndroid = tabAndroid ?: 0
        )
    }

    /**
     * startDate and daysToGo are kept as raw strings; no date parsing or validation happens here.
     */
    private fun CountdownConfigResponse.toCountdownConfig() : CountdownConfig {
        return CountdownConfig(
            countSeconds = countSeconds ?: false,
            startDate = startDate.orEmpty(),
            daysToGo = daysToGo.orEmpty(),
            countdownColor = countdownColor.orEmpty(),
            textColor = textColor.orEmpty()
        )
    }

    private fun AssetResponse.toAsset() : Asset {
        return Asset(
            native = native.orEmpty(),
            isRight = isRight ?: false
        )
    }

    private fun LinkListResponse.toLinkList() : LinkList {
        return LinkList(
            default = default.orEmpty(),
            visitor = visitor.orEmpty(),
            premium = premium.orEmpty()
        )
    }

}

/*
 * Converts a stream description into the matching Playable type, choosing by URL prefix and suffix
 * and by rights system. It then copies the paddings and the buffer size onto the result.
 */
package tv.mirada.iris.android.androidinterface.comms.purchases

import tv.mirada.iris.android.androidinterface.comms.commons.StreamDto
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.MultirightsStreamCombination
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable

fun StreamDto.toPlayable(): Playable? {
    val startPadding = this.startPadding ?: 0
    val endPadding = this.endPadding ?: 0
    return (url?.let { url ->
        when {
            url.startsWith("assets") -> StreamingPlayable(url, "CLEAR", provider, Playable.Packaging.ASSET, Playable.DRM.CLEAR, null, null)
            !url.startsWith("http") -> if (system == "PREMIUM" || system == "MULTIRIGHTS") {
                MultiRightsPlayable(url, system, provider, ArrayList(streamCombinations?.map { MultirightsStreamCombination(Playable.Packaging.fromValue(it.packaging ?: ""),
                    ArrayList(it.drmList?.map { drm -> Playable.DRM.fromValue(drm) } ?: emptyList())) } ?: emptyList()))
            } else {
                Playable(url, system, provider)
            }
            system.isNullOrEmpty() || system == "CLEAR" -> if (url.endsWith(".mpd")) {
                StreamingPlayable(url, system, provider, Playable.Packaging.DASH, Playable.DRM.CLEAR, null, null)
            } else {
                StreamingPlayable(url, system, provider, Playable.Packaging.HLS, Playable.DRM.CLEAR, null, null)
            }
            else -> null
        }
    }?.let {
        it.apply {
            this.startPadding = startPadding
            this.endPadding = endPadding
            this.bookmarkPosition = this@toPlayable.bufferSize
        }
    })
}

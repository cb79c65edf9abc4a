/*
 * A downloaded item as a Playable: only uri goes to the superclass, while download id, quality,
 * packaging and DRM live here.
 */
package tv.mirada.iris.android.androidinterface.model

data class OfflinePlayable(
	val downloadId: String,
	val uri: String,
	val quality: DownloadQuality,
	var packaging: Playable.Packaging,
	var drm: Playable.DRM

	):
	Playable(uri, null, null)

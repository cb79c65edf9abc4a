package tv.mirada.iris.android.androidinterface.model.epg

/**
 * Images of a guide location: the url base and the image counts.
 */
data class Img(val urlBase: String?, val imageCounts: ImgCnt?)

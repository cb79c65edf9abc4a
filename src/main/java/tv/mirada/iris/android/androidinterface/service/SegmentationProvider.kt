/*
 * Lets callers look up page segments and an ads key once ready.
 */
package tv.mirada.iris.android.androidinterface.service

interface SegmentationProvider {

    fun getSegmentForPage(pageId: String): String?

    val isReady: Boolean

    val adsKey: String?

    companion object {
    }
}

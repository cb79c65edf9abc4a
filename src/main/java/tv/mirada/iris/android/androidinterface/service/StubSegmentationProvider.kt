package tv.mirada.iris.android.androidinterface.service

/**
 * Always ready and never segmented, so callers run without segmentation data.
 */
class StubSegmentationProvider : SegmentationProvider {

    /**
     * Fake implementation of the segmentation provider, returning no params
     */
    override fun getSegmentForPage(pageId: String): String? {
        return null
    }

    override val isReady: Boolean
        get() = true

    override val adsKey: String?
        get() = null
}

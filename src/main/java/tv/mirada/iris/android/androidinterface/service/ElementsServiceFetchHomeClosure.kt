/*
 * Condition reporting whether the segmentation provider is ready.
 */
package tv.mirada.iris.android.androidinterface.service

internal class ElementsServiceFetchHomeClosure(val service: ElementsService) : () -> Boolean {

    override fun invoke(): Boolean = service.segmentationProvider.isReady
}

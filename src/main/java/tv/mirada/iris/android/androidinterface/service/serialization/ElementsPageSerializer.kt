/*
 * Converts an ElementsPage to and from a stream by flattening it into nested maps, lists and plain
 * values that SerializerUtils writes, and reading such a map back through parseElementsPage.
 * serialize builds one map of page fields plus a list of component maps, each tagged with an
 * "instanceType" string naming its concrete class. The keys and tags written here are the stored
 * format, so renaming one leaves previously written data under the old name. deserialize reports
 * every failure as a null page rather than an exception.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.AdBannerComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMatrixComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMultistripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.model.ElementsStripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsTemplateComponent
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.parseElementsPage
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.toDisplayDtoMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.toElementsLinkMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.toElementsOtherSourceMap
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Reads and writes ElementsPage through the map format shared with the mapper functions.
 */
class ElementsPageSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<ElementsPage>(dataStorageService) {

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(stream: DataInputStream): ElementsPage? {
        // Catching Throwable means any error is swallowed, whether it comes from reading the
        // stream or from parseElementsPage (a class cast, a missing key and so on). A truncated
        // stream and a malformed map both come back as null.
        return try {
            val map = SerializerUtils.readMap(stream)
            // The whole map goes to parseElementsPage, which rebuilds the components from the
            // tagged entries that serialize produces.
            parseElementsPage(map)
        } catch (e: Throwable) {
            null
        }
    }

    override fun serialize(data: ElementsPage, stream: DataOutputStream) {
        // Most model values are stored as they are. Fields read through .name are stored as that
        // name string, and nested links, other sources and displays go through the mapper's
        // to...Map helpers. Nullable nested values use ?.let, which stores a null under the key
        // rather than leaving the key out.
        val content: Map<String, Any?> = mapOf(
            "id" to data.id,
            "version" to data.version,
            "analyticsRef" to data.analyticsRef,
            "conditionalFiltering" to data.conditionalFiltering,
            "title" to data.title,
            "components" to data.components.map {
                // Each component is matched on its concrete class, and the first matching branch
                // wins. Any type not listed becomes an empty map, so the list keeps one entry per
                // component, but that entry has no instanceType. In the multistrip branch,
                // listContent.load is spelled out field by field, while its display goes through
                // toDisplayDtoMap and its components, filters, query and other-sources are stored
                // unconverted.
                when (it) {
                    is AdBannerComponent -> mapOf(
                        "instanceType" to "AdBannerComponent",
                        "id" to it.id,
                        "analyticsRef" to it.analyticsRef,
                        "type" to it.type.name,
                        "loadInfo" to it.loadInfo?.let { info -> info.toElementsLinkMap() }
                    )

                    is ElementsTemplateComponent -> mapOf(
                        "instanceType" to "ElementsTemplateComponent",
                        "id" to it.id,
                        "imageType" to it.imageType.name,
                        "loadInfo" to it.loadInfo?.let { info -> info.toElementsLinkMap() },
                        "title" to it.title,
                        "linkPosition" to it.linkPosition?.name,
                        "displayCondition" to it.displayCondition
                    )

                    is ElementsStripComponent -> mapOf(
                        "instanceType" to "ElementsStripComponent",
                        "id" to it.id,
                        "analyticsRef" to it.analyticsRef,
                        "imageType" to it.imageType.name,
                        "linkPosition" to it.linkPosition?.name,
                        "loadInfo" to it.loadInfo?.let { info -> info.toElementsLinkMap() },
                        "title" to it.title,
                        "nodesCount" to it.nodesCount,
                        "query" to it.query,
                        "otherSources2" to it.otherSources.map { source ->
                            source.toElementsOtherSourceMap()
                        },
                        "displayCondition" to it.displayCondition
                    )

                    is ElementsMultistripComponent -> mapOf(
                        "instanceType" to "ElementsMultistripComponent",
                        "id" to it.id,
                        "analyticsRef" to it.analyticsRef,
                        "listContent" to it.listContent?.let { listContent ->
                            mapOf(
                                "display" to listContent.display?.let { d -> d.toDisplayDtoMap() },
                                "analyticRef" to listContent.analyticRef,
                                "load" to listContent.load?.let { l ->
                                    mapOf(
                                        "url" to l.url,
                                        "population" to l.population,
                                        "personalised" to l.personalised,
                                        "method" to l.method,
                                        "params" to l.params,
                                        "slotId" to l.slotId,
                                        "nodesCount" to l.nodesCount,
                                        "parentalRating" to l.parentalRating,
                                        "recommLocalisation" to l.recommLocalisation
                                    )
                                },
                                "adType" to listContent.adType,
                                "nodesCount" to listContent.nodesCount,
                                "nodesPerPage" to listContent.nodesPerPage,
                                "components" to listContent.components,
                                "filters" to listContent.filters,
                                "query" to listContent.query,
                                "other-sources" to listContent.otherSources
                            )
                        },
                        "groupTitle" to it.groupTitle,
                        "imageType" to it.imageType.name,
                        "linkPosition" to it.linkPosition?.name,
                        "loadInfo" to it.loadInfo?.let { info -> info.toElementsLinkMap() },
                        "query" to it.query
                    )

                    is ElementsMenuComponent -> mapOf(
                        "instanceType" to "ElementsMenuComponent",
                        "id" to it.id,
                        "type" to it.type.name,
                        "analyticsRef" to it.analyticsRef,
                        "loadInfo" to it.loadInfo?.let { info -> info.toElementsLinkMap() }
                    )

                    is ElementsMatrixComponent -> mapOf(
                        "instanceType" to "ElementsMatrixComponent",
                        "id" to it.id,
                        "analyticsRef" to it.analyticsRef,
                        "imageType" to it.imageType.name,
                        "linkPosition" to it.linkPosition?.name,
                        "loadInfo" to it.loadInfo?.let { info -> info.toElementsLinkMap() },
                        "title" to it.title,
                        "nodesCount" to it.nodesCount,
                        "nodesPerPage" to it.nodesPerPage,
                        "query" to it.query,
                        "otherSources2" to it.otherSources.map { source ->
                            (source as ElementsOtherSource).toElementsOtherSourceMap()
                        },
                        "filters" to null
                    )

                    else -> mapOf()
                }
            },
            "expires" to data.expires,
            "refreshStart" to data.refreshStart,
            "refreshPeriod" to data.refreshPeriod
        )
        SerializerUtils.writeMap(content, stream, true)
    }
}

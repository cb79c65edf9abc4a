/*
 * Converts an ElementsPage to a string-keyed map and back, using the ContextUtilsKt map writer and
 * reader on a data stream. serialize builds one top-level map from the page's scalar fields plus a
 * list with one map per component. Each component map starts with an "instanceType" entry naming
 * its class, followed by that class's fields, with enums written by name() and nested load info,
 * other sources and list content turned into maps. deserialize reads one map and passes it to
 * ElementsMappers.parsePage.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.ElementsComponent;
import tv.mirada.iris.android.androidinterface.model.ElementsMatrixComponent;
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent;
import tv.mirada.iris.android.androidinterface.model.ElementsMultistripComponent;
import tv.mirada.iris.android.androidinterface.model.ElementsPage;
import tv.mirada.iris.android.androidinterface.model.ElementsStripComponent;
import tv.mirada.iris.android.androidinterface.model.LinkPosition;
import tv.mirada.iris.android.androidinterface.comms.elements.LoadDto;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ComponentsSerializer extends BaseSerializer {
    protected ComponentsSerializer() {
        super(null);
    }

    @Override
    public final Object deserialize(DataInputStream input) {
        Object result;
        // Any Throwable from readMap or parsePage is caught here, so deserialize never propagates
        // a read or parse failure to its caller.
        try {
            result = ElementsMappers.parsePage(ContextUtilsKt.readMap(input));
        } catch (Throwable th) {
            result = ns.D(th);
        }
        // a failed read yields null
        return (ElementsPage) (result instanceof mt7 ? null : result);
    }

    @Override
    public final void serialize(Object data, DataOutputStream output) throws IOException {
        // data must be an ElementsPage; any other type fails the cast with ClassCastException, and
        // null fails checkNotNullParameter before any field is read.
        ElementsPage page = (ElementsPage) data;
        Intrinsics.checkNotNullParameter(page, "data");
        // The nine top-level entries keep fixed positions: indexes 0 to 4 are filled now, index 5
        // gets the component list after the loop, and 6 to 8 follow it, so "components" sits
        // between "title" and "expires" in the array.
        cf6[] pairs = new cf6[9];
        pairs[0] = new cf6("id", page.id);
        pairs[1] = new cf6("version", page.version);
        pairs[2] = new cf6("analyticsRef", page.analyticsRef);
        pairs[3] = new cf6("conditionalFiltering", page.conditionalFiltering);
        pairs[4] = new cf6("title", page.title);
        Iterable iterable = (Iterable) page.components;
        ArrayList arrayList = new ArrayList(e11.u0(iterable, 10));
        // Each component adds exactly one map, in the page's own order, so the written list has
        // the same length and order as page.components.
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ElementsComponent component = (ElementsComponent) it.next();
            Map map;
            // Ad banners write id, analyticsRef, type by name and optional load info, five entries
            // in all.
            if (component instanceof AdBannerComponent) {
                AdBannerComponent adBannerComponent = (AdBannerComponent) component;
                cf6[] pairs2 = new cf6[5];
                pairs2[0] = new cf6("instanceType", "AdBannerComponent");
                pairs2[1] = new cf6("id", adBannerComponent.id);
                pairs2[2] = new cf6("analyticsRef", adBannerComponent.analyticsRef);
                pairs2[3] = new cf6("type", adBannerComponent.type.name());
                Scheduler2 loadInfo = adBannerComponent.loadInfo;
                // A null loadInfo is written as a null value under "loadInfo" rather than dropping
                // the key; the other component branches handle loadInfo and linkPosition the same
                // way.
                pairs2[4] = new cf6("loadInfo", loadInfo != null ? ElementsMappers.loadInfoToMap(loadInfo) : null);
                map = hb5.l0(pairs2);
            } else if (component instanceof ElementsMatrixComponent) {
                ElementsMatrixComponent matrixComponent = (ElementsMatrixComponent) component;
                // Matrix components carry twelve entries, the only branch here with "nodesPerPage"
                // alongside "nodesCount", "query" and "filters".
                cf6[] pairs3 = new cf6[12];
                pairs3[0] = new cf6("instanceType", "ElementsMatrixComponent");
                pairs3[1] = new cf6("id", matrixComponent.id);
                pairs3[2] = new cf6("analyticsRef", matrixComponent.analyticsRef);
                pairs3[3] = new cf6("imageType", matrixComponent.imageType.name());
                LinkPosition linkPosition = matrixComponent.linkPosition;
                pairs3[4] = new cf6("linkPosition", linkPosition != null ? linkPosition.name() : null);
                Scheduler2 loadInfo2 = matrixComponent.loadInfo;
                pairs3[5] = new cf6("loadInfo", loadInfo2 != null ? ElementsMappers.loadInfoToMap(loadInfo2) : null);
                pairs3[6] = new cf6("title", matrixComponent.title);
                pairs3[7] = new cf6("nodesCount", matrixComponent.nodesCount);
                pairs3[8] = new cf6("nodesPerPage", matrixComponent.nodesPerPage);
                pairs3[9] = new cf6("query", matrixComponent.query);
                Iterable iterable2 = (Iterable) matrixComponent.otherSources;
                ArrayList arrayList2 = new ArrayList(e11.u0(iterable2, 10));
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(ElementsMappers.otherSourceToMap((OtherSource) it2.next()));
                }
                // Each OtherSource becomes its own map via ElementsMappers.otherSourceToMap and
                // the list is stored under the key "otherSources2"; an empty otherSources list
                // gives an empty list, not null.
                pairs3[10] = new cf6("otherSources2", arrayList2);
                pairs3[11] = new cf6("filters", null);
                map = hb5.l0(pairs3);
            } else if (component instanceof ElementsMenuComponent) {
                // Menu components write the same five keys as ad banners, but with "type" placed
                // before "analyticsRef".
                ElementsMenuComponent menuComponent = (ElementsMenuComponent) component;
                cf6[] pairs4 = new cf6[5];
                pairs4[0] = new cf6("instanceType", "ElementsMenuComponent");
                pairs4[1] = new cf6("id", menuComponent.id);
                pairs4[2] = new cf6("type", menuComponent.type.name());
                pairs4[3] = new cf6("analyticsRef", menuComponent.analyticsRef);
                Scheduler2 loadInfo3 = menuComponent.loadInfo;
                pairs4[4] = new cf6("loadInfo", loadInfo3 != null ? ElementsMappers.loadInfoToMap(loadInfo3) : null);
                map = hb5.l0(pairs4);
            } else if (component instanceof ElementsStripComponent) {
                ElementsStripComponent stripComponent = (ElementsStripComponent) component;
                // Strip components mirror matrix components without "nodesPerPage" and "filters",
                // and add "displayCondition", giving eleven entries.
                cf6[] pairs5 = new cf6[11];
                pairs5[0] = new cf6("instanceType", "ElementsStripComponent");
                pairs5[1] = new cf6("id", stripComponent.id);
                pairs5[2] = new cf6("analyticsRef", stripComponent.analyticsRef);
                pairs5[3] = new cf6("imageType", stripComponent.imageType.name());
                LinkPosition linkPosition2 = stripComponent.linkPosition;
                pairs5[4] = new cf6("linkPosition", linkPosition2 != null ? linkPosition2.name() : null);
                Scheduler2 loadInfo4 = stripComponent.loadInfo;
                pairs5[5] = new cf6("loadInfo", loadInfo4 != null ? ElementsMappers.loadInfoToMap(loadInfo4) : null);
                pairs5[6] = new cf6("title", stripComponent.title);
                pairs5[7] = new cf6("nodesCount", stripComponent.nodesCount);
                pairs5[8] = new cf6("query", stripComponent.query);
                Iterable iterable3 = (Iterable) stripComponent.otherSources;
                ArrayList arrayList3 = new ArrayList(e11.u0(iterable3, 10));
                Iterator it3 = iterable3.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(ElementsMappers.otherSourceToMap((OtherSource) it3.next()));
                }
                pairs5[9] = new cf6("otherSources2", arrayList3);
                pairs5[10] = new cf6("displayCondition", stripComponent.displayCondition);
                map = hb5.l0(pairs5);
            } else if (component instanceof ElementsMultistripComponent) {
                ElementsMultistripComponent multistripComponent = (ElementsMultistripComponent) component;
                cf6[] pairs6 = new cf6[9];
                pairs6[0] = new cf6("instanceType", "ElementsMultistripComponent");
                pairs6[1] = new cf6("id", multistripComponent.id);
                pairs6[2] = new cf6("analyticsRef", multistripComponent.analyticsRef);
                ContentDto contentDto = multistripComponent.listContent;
                Map listContent;
                // A null listContent is written as a null value; otherwise a nested ten-entry map
                // is built, and its "load" entry is itself a nine-entry map only when getLoad() is
                // non-null.
                if (contentDto != null) {
                    cf6[] pairs7 = new cf6[10];
                    DisplayDto display = contentDto.getDisplay();
                    pairs7[0] = new cf6("display", display != null ? ElementsMappers.displayToMap(display) : null);
                    DisplayDto analyticRefDto = contentDto.getAnalyticRef();
                    pairs7[1] = new cf6("analyticRef", analyticRefDto != null ? ElementsMappers.displayToMap(analyticRefDto) : null);
                    LoadDto load = contentDto.getLoad();
                    Map loadMap = load != null ? hb5.l0(new cf6[]{new cf6("url", load.getUrl()), new cf6("population", load.getPopulation()), new cf6("personalised", load.getPersonalised()), new cf6("method", load.getMethod()), new cf6("params", load.getParams()), new cf6("slotId", load.getSlotId()), new cf6("nodesCount", load.getNodesCount()), new cf6("parentalRating", load.getParentalRating()), new cf6("recommLocalisation", load.getRecommLocalisation())}) : null;
                    pairs7[2] = new cf6("load", loadMap);
                    pairs7[3] = new cf6("adType", contentDto.getAdType());
                    pairs7[4] = new cf6("nodesCount", contentDto.getNodesCount());
                    pairs7[5] = new cf6("nodesPerPage", contentDto.getNodesPerPage());
                    pairs7[6] = new cf6("components", contentDto.getComponents());
                    pairs7[7] = new cf6("filters", contentDto.getFilters());
                    pairs7[8] = new cf6("query", contentDto.getQuery());
                    // Nested keys are written exactly as given here, including the hyphenated
                    // "other-sources", so whatever reads this map has to match these spellings.
                    pairs7[9] = new cf6("other-sources", contentDto.getOtherSources());
                    listContent = hb5.l0(pairs7);
                } else {
                    listContent = null;
                }
                pairs6[3] = new cf6("listContent", listContent);
                pairs6[4] = new cf6("groupTitle", multistripComponent.groupTitle);
                pairs6[5] = new cf6("imageType", multistripComponent.imageType.name());
                LinkPosition linkPosition3 = multistripComponent.linkPosition;
                pairs6[6] = new cf6("linkPosition", linkPosition3 != null ? linkPosition3.name() : null);
                Scheduler2 loadInfo5 = multistripComponent.loadInfo;
                pairs6[7] = new cf6("loadInfo", loadInfo5 != null ? ElementsMappers.loadInfoToMap(loadInfo5) : null);
                pairs6[8] = new cf6("query", multistripComponent.query);
                map = hb5.l0(pairs6);
            } else if (component instanceof ElementsTemplateComponent) {
                // Template components have no "analyticsRef" entry, unlike every other component
                // type handled here.
                ElementsTemplateComponent elementsTemplateComponent = (ElementsTemplateComponent) component;
                cf6[] pairs8 = new cf6[7];
                pairs8[0] = new cf6("instanceType", "ElementsTemplateComponent");
                pairs8[1] = new cf6("id", elementsTemplateComponent.id);
                pairs8[2] = new cf6("imageType", elementsTemplateComponent.imageType.name());
                Scheduler2 loadInfo6 = elementsTemplateComponent.loadInfo;
                pairs8[3] = new cf6("loadInfo", loadInfo6 != null ? ElementsMappers.loadInfoToMap(loadInfo6) : null);
                pairs8[4] = new cf6("title", elementsTemplateComponent.title);
                LinkPosition linkPosition4 = elementsTemplateComponent.linkPosition;
                pairs8[5] = new cf6("linkPosition", linkPosition4 != null ? linkPosition4.name() : null);
                pairs8[6] = new cf6("displayCondition", elementsTemplateComponent.displayCondition);
                map = hb5.l0(pairs8);
            } else {
                // Any component type not matched above still contributes pk2.a in its place, so
                // the list never skips a position.
                map = pk2.a;
            }
            arrayList.add(map);
        }
        pairs[5] = new cf6("components", arrayList);
        pairs[6] = new cf6("expires", page.expires);
        pairs[7] = new cf6("refreshStart", page.refreshStart);
        pairs[8] = new cf6("refreshPeriod", page.refreshPeriod);
        // The assembled top-level map is handed to ContextUtilsKt.writeMap together with the
        // stream; nothing is written until every component has been converted.
        ContextUtilsKt.writeMap(hb5.l0(pairs), output, true);
    }
}

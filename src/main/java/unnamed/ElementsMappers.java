/*
 * Translates between loosely typed maps, read through MapReader, and the app's content, page,
 * layout, stream, image and profile models, and writes several of those models back to maps with
 * MapUtils. Parsing runs top-down: parsePage and toContentItem branch on each map's "instanceType"
 * string and hand nested maps to helpers such as parseLoadInfo, parseStripInfo, parseSection,
 * parseVideoLinks and fillEventFields, while the *ToMap methods write the matching keys for the
 * reverse direction. Alongside the mappers sit typeface helpers that share a per-thread Paint from
 * PaintCache, window-inset wiring, ad request assembly, log and duration formatting, Custom Tabs
 * and redirect helpers guarded by CrashShieldHandler, a supertype search over a TypeCheckState,
 * and two PIN dialogs. Apart from the abstract describe(), every method is static and keeps no
 * state between calls except that cached Paint.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.FakeEvent;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import tv.mirada.iris.uiframework.utils.format.TimeFormatter;
import androidx.compose.ui.graphics.Brush;
import tv.mirada.iris.android.androidinterface.model.ElementsMatrixComponent;
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent;
import tv.mirada.iris.android.androidinterface.model.ElementsMultistripComponent;
import tv.mirada.iris.android.androidinterface.model.ElementsStripComponent;
import androidx.compose.ui.text.font.FontWeight;
import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.android.androidinterface.model.LinkPosition;
import tv.mirada.iris.android.androidinterface.comms.elements.LoadDto;
import tv.mirada.iris.android.androidinterface.model.Playable;
import androidx.compose.ui.graphics.ShaderBrush;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Logger;

/**
 * Converts Elements content, page and stream models from and to maps, with font, inset and dialog helpers.
 */
public abstract class ElementsMappers {
    public static final String elementsService0 = "ElementsService0";
    public static final String elementsService1 = "ElementsService1";
    public static final String elementsService2 = "ElementsService2";
    public static final String elementsService3 = "ElementsService3";

    /** To find installed Chrome Custom Tabs package. */
    public static final String[] chromePackages = {
            "com.android.chrome",
            "com.chrome.beta",
            "com.chrome.dev"
    };

    public static final UnitScale unitScale = new UnitScale(1.0F, 1.0F);
    public static final BaseMeasures dpDensity = new BaseMeasures(2);

    /**
     * Left to concrete subclasses; none of the static helpers in this class call it.
     */
    public abstract String describe();

    /**
     * A non-null shader wins over the colour, and a colour of 0 with no shader gives null, so
     * callers must accept a missing brush. For example, shader null and color 0 returns null;
     * shader null and a non-zero color returns a SolidColorBrush built from that colour value; any
     * shader returns a ShaderBrush wrapping it, whatever the colour is.
     */
    public static final Brush toBrush(BrushSpec brushSpec) {
        // The cast throws ClassCastException if the spec holds anything other than an
        // android.graphics.Shader in its shader field.
        Shader spec = (Shader) brushSpec.shader;
        Brush brushX = (spec != null || brushSpec.color != 0)
                ? (spec != null) ? new ShaderBrush(spec) : new SolidColorBrush(androidx.compose.ui.graphics.a.b(brushSpec.color)) : null;
        return brushX;
    }

    /**
     * Returns the input untouched when it is null or the settings list is empty. Otherwise the
     * axes are applied by routing the typeface through a Paint, because the platform applies font
     * variation settings on a Paint and exposes the result as the paint's typeface.
     */
    public static final Typeface applyVariationSettings(Typeface typeface, FontVariationSettings variationSettings, Context context) {
        Intrinsics.checkNotNullParameter(variationSettings, "variationSettings");
        ThreadLocal threadLocal = PaintCache.paintCache;
        if (typeface != null) {
            ArrayList arrayList = variationSettings.settings;
            if (!arrayList.isEmpty()) {
                ThreadLocal threadLocal2 = PaintCache.paintCache;
                // The Paint is cached per thread in PaintCache and created lazily on first use.
                // Callers on different threads therefore never share one mutable Paint, and repeat
                // calls on one thread do not allocate.
                Paint paint = (Paint) threadLocal2.get();
                if (paint == null) {
                    paint = new Paint();
                    threadLocal2.set(paint);
                }
                // The typeface must be set before the variation settings, since the settings are
                // resolved against whatever typeface the paint holds at that moment.
                paint.setTypeface(typeface);
                int i = 10;

                // The context-derived UnitScale is handed to the DispatchFunction that formats
                // each setting while the joined settings string is built.
                UnitScale unitScale1 = ComposeHelpers.createUnitScale(context);
                paint.setFontVariationSettings(RequestBuilder2.joinSettings(arrayList, null, new DispatchFunction(unitScale1, i), 31));

                // After setFontVariationSettings the paint's typeface is the varied one, so that
                // is returned instead of the argument.
                return paint.getTypeface();
            }
        }
        return typeface;
    }

    /**
     * Adds synthetic bold or italic to a loaded platform Typeface when the requested weight or
     * style differs from what the font resource provides; any other typeface object is returned as
     * is. i controls which synthesis is allowed: weight for 1 or 2, style for 1 or 3. i1 is the
     * requested style, with 1 treated as italic.
     */
    public static final Object resolveFontTypeface(int i, Object typeface, FontInfo font, FontWeight requestedWeight, int i1) {
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        Intrinsics.checkNotNullParameter(font, "font");
        Intrinsics.checkNotNullParameter(requestedWeight, "requestedWeight");
        // Only an android.graphics.Typeface can be re-created below, so other loaded forms skip
        // synthesis entirely.
        if (!(typeface instanceof Typeface)) return typeface;
        FontResource fontResource = (FontResource) font;
        boolean synthesizeWeight = false;
        if (i == 1 || i == 2) {
            FontWeight weight = fontResource.weight;
            // Weight is only faked upward across the bold line. Requesting 700 from a 400 font
            // sets the flag. Requesting 600 from a 400 font does not, because 600 is below BOLD,
            // and neither does 700 from a 700 font, because the weights are equal.
            if (!Intrinsics.areEqual(weight, requestedWeight)
                    && requestedWeight.compareTo(FontWeight.BOLD) >= 0
                    && weight.compareTo(FontWeight.BOLD) < 0) {
                synthesizeWeight = true;
            }
        }
        // Style is synthesized whenever i allows it and the requested style differs from the
        // font's style, including a request for upright from an italic font.
        boolean synthesizeStyle = (i == 1 || i == 3) && i1 != fontResource.style;
        // With nothing to synthesize, the original object is returned and no Typeface.create call
        // is made.
        if (!synthesizeStyle && !synthesizeWeight) return typeface;

        Typeface create;
        // Before API 28 the platform only offers the four style flags, so weight collapses to
        // plain bold (1), italic is 2 and both together are 3.
        if (Build.VERSION.SDK_INT < 28) {
            boolean italic = synthesizeStyle && i1 == 1;
            int style;
            if (italic && synthesizeWeight) {
                style = 3;
            } else if (synthesizeWeight) {
                style = 1;
            } else if (italic) {
                style = 2;
            } else {
                style = 0;
            }
            create = Typeface.create((Typeface) typeface, style);
        } else {
            // From API 28 an exact weight can be requested. The requested weight is used only when
            // weight is being synthesized, otherwise the font's own weight is kept, and italic
            // likewise comes from the request only when style is synthesized. For example,
            // requesting 700 italic with i 1 on a 400 upright font gives weight 700 and italic
            // true.
            int weightValue = synthesizeWeight ? requestedWeight.value : fontResource.weight.value;
            boolean italic = synthesizeStyle ? i1 == 1 : fontResource.style == 1;
            create = TypefaceApi.INSTANCE.createTypeface((Typeface) typeface, weightValue, italic);
        }
        Intrinsics.checkNotNullExpressionValue(create, "if (Build.VERSION.SDK_IN\u2026ht, finalFontStyle)\n    }");
        return create;
    }

    /**
     * Rebuilds a ContentItem, choosing the subclass from "instanceType". Event and FakeEvent share
     * fillEventFields, VODProgramme gets its playables and availability window, and any other or
     * missing value yields a plain ContentItem. The common fields are then filled the same way for
     * all four cases. A non-null content argument is used as is, and the map's "content" entry is
     * then not read.
     */
    public static final ContentItem toContentItem(Map map, Content content) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Object instanceType = map.get("instanceType");
        ContentItem item;
        Event event;
        if (Intrinsics.areEqual(instanceType, "Event")) {
            event = new Event();
            item = event;
            fillEventFields(map, event);
        } else if (Intrinsics.areEqual(instanceType, "FakeEvent")) {
            // The FakeEvent constructor already takes channel, start, end and the loaded flag from
            // the map; fillEventFields then sets the remaining event fields from the same map.
            event = new FakeEvent(MapReader.getString("channelID", map), MapReader.getDate("start", map),
                    MapReader.getDate("end", map), MapReader.getBoolean("loaded", map));
            item = event;
            fillEventFields(map, event);
        } else if (Intrinsics.areEqual(instanceType, "VODProgramme")) {
            VODProgramme programme = new VODProgramme();
            item = programme;
            List list = MapReader.getList("playableList", map);
            ArrayList playables;
            if (list != null) {
                Iterable iterable = (Iterable) list;
                playables = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                // Each element of playableList must be a Map; any other element type fails with
                // ClassCastException in this loop.
                for (Map playableMap : (Iterable<Map>) iterable) {
                    playables.add(Checks.toPlayable(playableMap));
                }
            } else {
                playables = null;
            }
            // An absent playableList leaves null rather than an empty list, so readers of
            // playableList must handle both.
            programme.playableList = playables;
            programme.availabilityStart = MapReader.getDate("availabilityStart", map);
            programme.availabilityEnd = MapReader.getDate("availabilityEnd", map);
        } else {
            item = new ContentItem();
        }

        item.id = MapReader.getString("id", map);
        // Passing already parsed content avoids parsing the nested map again. With a null argument
        // the nested "content" map is parsed, and if that map is absent, content stays null.
        if (content == null) {
            Map contentMap = MapReader.getMap("content", map);
            if (contentMap != null) {
                content = ContentMappers.parseContent(contentMap);
            } else {
                content = null;
            }
        }

        item.content = content;
        item.advertisingId = MapReader.getString("advertisingId", map);
        Map imagesMap = MapReader.getMap("images", map);
        item.images = imagesMap != null ? ContentMappers.parseImages(imagesMap) : null;

        item.copyProtected = MapReader.getBooleanValue("copyProtected", map);
        item.price = MapReader.getString("price", map);
        item.isHD = MapReader.getBooleanValue("isHD", map);
        item.is3D = MapReader.getBooleanValue("is3D", map);
        item.isMirroringBlocked = MapReader.getBooleanValue("isMirroringBlocked", map);
        List audio = MapReader.getList("audio", map);
        // The lists are copied into new ArrayLists, so later changes to the map's lists do not
        // reach the item. Absent keys give null, not empty lists.
        item.audio = audio != null ? new ArrayList<>((Collection) audio) : null;
        List audioLanguages = MapReader.getList("audioLanguages", map);
        item.audioLanguages = audioLanguages != null ? new ArrayList<>((Collection) audioLanguages) : null;
        List subtitles = MapReader.getList("subtitles", map);
        item.subtitles = subtitles != null ? new ArrayList<>((Collection) subtitles) : null;
        List products = MapReader.getList("products", map);
        ArrayList productList;
        if (products != null) {
            Iterable iterable = (Iterable) products;
            productList = new ArrayList<>();
            // Products are converted one by one through DialogUtils.toProduct; as with the other
            // lists, an absent key means null.
            for (Map productMap : (Iterable<Map>) iterable) {
                productList.add(DialogUtils.toProduct(productMap));
            }
        } else {
            productList = null;
        }
        item.products = productList;
        Map appDetailsMap = MapReader.getMap("appDetails", map);
        item.appDetails = appDetailsMap != null ? AppDetailsMapperKt.fromMap(appDetailsMap) : null;

        item.live2VODId = MapReader.getString("live2VODId", map);
        item.live2VODStart = MapReader.getString("live2VODStart", map);
        item.live2VODEnd = MapReader.getString("live2VODEnd", map);
        return item;
    }

    /**
     * The two ID lists are handed over exactly as MapReader returns them, without copying.
     */
    public static final OperatorPackageInfo parseOperatorPackage(Map map) {
        return new OperatorPackageInfo((OperatorType) MapReader.getEnum(map, "type", OperatorType.class),
                MapReader.getList("operatorPackageIDs", map), MapReader.getList("coreServices", map));
    }

    /**
     * Builds a PlanInfoDto from a section map. Scalar fields are read directly, each localisation
     * entry becomes a LocalisationDto, and the "if" map, when present, becomes a ConditionInfo
     * carrying its operator package references.
     */
    public static final PlanInfoDto parseSection(Map map) {
        Boolean cond = MapReader.getBoolean("conditionalFiltering", map);
        List list = MapReader.getList("localisation", map);
        ArrayList localisations;
        if (list != null) {
            Iterable iterable = (Iterable) list;
            localisations = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
            for (Map entry : (Iterable<Map>) iterable) {
                Map nested;
                // nested is reassigned inside each argument. Java evaluates constructor arguments
                // left to right, so every test-and-parse pair reads the value it has just stored
                // before the next assignment. An absent nested map gives null for that slot.
                localisations.add(new LocalisationDto(MapReader.getString("language", entry), MapReader.getString("title", entry),
                        MapReader.getString("contentTitle", entry), MapReader.getString("subtitle", entry),
                        MapReader.getString("episodeTitle", entry),
                        (nested = MapReader.getMap("images", entry)) != null ? parseImageSet(nested) : null,
                        (nested = MapReader.getMap("focusedImages", entry)) != null ? parseImageSet(nested) : null,
                        (nested = MapReader.getMap("selectedImages", entry)) != null ? parseImageSet(nested) : null,
                        MapReader.getString("label", entry),
                        (nested = MapReader.getMap("imgLnks", entry)) != null ? parseImageLink(nested) : null,
                        (nested = MapReader.getMap("focusedImgLnks", entry)) != null ? parseImageLink(nested) : null,
                        (nested = MapReader.getMap("selectedImgLnks", entry)) != null ? parseImageLink(nested) : null,
                        MapReader.getString("msg", entry),
                        (nested = MapReader.getMap("vidLnks", entry)) != null ? parseVideoLinks(nested) : null,
                        (nested = MapReader.getMap("vidLnksLive", entry)) != null ? parseVideoLinks(nested) : null,
                        MapReader.getString("name", entry),
                        (nested = MapReader.getMap("logoImgLnks", entry)) != null ? parseImageLink(nested) : null));
            }
        } else {
            localisations = null;
        }

        // These four strings go to the PlanInfoDto constructor in this order: imageType,
        // linkPosition, size, position. Keep that order in step with the constructor when adding
        // fields.
        String str5 = MapReader.getString("imageType", map);
        String str6 = MapReader.getString("linkPosition", map);
        String str7 = MapReader.getString("size", map);
        String str8 = MapReader.getString("position", map);
        Integer integer = MapReader.getInteger("parentalRating", map);
        Boolean bl3 = MapReader.getBoolean("isAdult", map);
        List list2 = MapReader.getList("genres", map);
        Boolean bl4 = MapReader.getBoolean("hideSectionName", map);
        Integer duration = MapReader.getInteger("duration", map);
        Boolean fullscreen = MapReader.getBoolean("fullscreen", map);

        // The condition lives under the key "if". Each of its operatorPackages entries is reduced
        // to a PackageRef of packageId and partNumber, and an absent list stays null.
        Map conditionMap = MapReader.getMap("if", map);
        ConditionInfo conditionInfo;
        if (conditionMap != null) {
            String type = MapReader.getString("type", conditionMap);
            List packages = MapReader.getList("operatorPackages", conditionMap);
            ArrayList packageRefs;
            if (packages != null) {
                Iterable iterable = (Iterable) packages;
                packageRefs = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                for (Map packageMap : (Iterable<Map>) iterable) {
                    packageRefs.add(new PackageRef(MapReader.getString("packageId", packageMap), MapReader.getString("partNumber", packageMap)));
                }
            } else {
                packageRefs = null;
            }
            List coreServiceExtRefs = MapReader.getList("coreServiceExtRefs", conditionMap);
            conditionInfo = new ConditionInfo(type, packageRefs, coreServiceExtRefs);
        } else {
            conditionInfo = null;
        }
        return new PlanInfoDto(cond, localisations, str5, str6, str7, str8, integer, bl3, list2, bl4, duration, fullscreen, conditionInfo);
    }

    /**
     * The constructor takes url, imageFormat, sizes, which is not the order the keys are read in,
     * so keep the argument order when editing.
     */
    public static final ImagesDto parseImageSet(Map map) {
        String url = MapReader.getString("url", map);
        List sizes = MapReader.getList("sizes", map);
        String imageFormat = MapReader.getString("imageFormat", map);
        return new ImagesDto(url, imageFormat, sizes);
    }

    /**
     * Reads the information needed to load a component. pageId, componentId and pageTitle go
     * through getRequiredString; every other key may be absent.
     */
    public static final Scheduler2 parseLoadInfo(Map map) {
        String pageId = MapReader.getRequiredString("pageId", map);
        String componentId = MapReader.getRequiredString("componentId", map);
        String componentTitle = MapReader.getString("componentTitle", map);
        String population = MapReader.getString("population", map);
        String url = MapReader.getString("url", map);
        HttpMethod2 hmr = (HttpMethod2) MapReader.getEnumOrNull(map, "requestMethod", HttpMethod2.class);
        Map params = MapReader.getMap("params", map);
        String paginationId = MapReader.getString("paginationId", map);
        Boolean personalised = MapReader.getBoolean("personalised", map);
        ImageType imageType = (ImageType) MapReader.getEnumOrNull(map, "imageType", ImageType.class);

        Boolean hasOtherSources = MapReader.getBoolean("hasOtherSources", map);
        // An absent or null hasOtherSources becomes false, so Scheduler2 receives a definite value
        // here.
        boolean hasSources = hasOtherSources != null ? hasOtherSources.booleanValue() : false;

        String pageTitle = MapReader.getRequiredString("pageTitle", map);
        // Arguments follow the constructor, not the read order: componentTitle comes last, after
        // pageTitle, and requestMethod comes after personalised.
        return new Scheduler2(pageId, componentId, population, url, personalised, hmr, params, paginationId, imageType,
                hasSources, pageTitle, componentTitle);
    }

    /**
     * Builds one NodeInfo from an otherSources2 entry. population is required, the counts and
     * recommLocalisation may be null, and appDetails is parsed only when its map is present.
     */
    public static final NodeInfo parseStripInfo(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Map appDetailsMap;
        return new NodeInfo(MapReader.getRequiredString("population", map), MapReader.getInteger("nodesCount", map),
                MapReader.getInteger("parentalRating", map), MapReader.getList("recommLocalisation", map),
                (appDetailsMap = MapReader.getMap("appDetails", map)) != null ? AppDetailsMapperKt.fromMap(appDetailsMap) : null);
    }

    /**
     * Parses a page. id, title and the components list are required, and each component map is
     * turned into a component object according to its "instanceType". A component whose type is
     * not one of the six recognised names produces null and is left out, so the result holds the
     * recognised components in source order.
     */
    public static final PageDto parsePage(Map map) {
        String id = MapReader.getRequiredString("id", map);
        String version = MapReader.getString("version", map);
        String analyticsRef = MapReader.getString("analyticsRef", map);
        boolean conditionalFiltering = MapReader.getBooleanValue("conditionalFiltering", map);
        String title = MapReader.getRequiredString("title", map);
        // Each element of components must be a Map, or the loop fails with ClassCastException.
        Iterable components = (Iterable) MapReader.getRequiredList("components", map);
        ArrayList arrayList = new ArrayList<>();
        for (Map componentMap : (Iterable<Map>) components) {
            Object instanceType = componentMap.get("instanceType");
            Object component;
            if (Intrinsics.areEqual(instanceType, "AdBannerComponent")) {
                Map loadInfoMap;
                component = new AdBannerComponent(MapReader.getRequiredString("id", componentMap),
                        MapReader.getString("analyticsRef", componentMap),
                        (AdBannerType) MapReader.getEnum(componentMap, "type", AdBannerType.class),
                        (loadInfoMap = MapReader.getMap("loadInfo", componentMap)) != null ? parseLoadInfo(loadInfoMap) : null);
            } else {
                boolean isMatrix = Intrinsics.areEqual(instanceType, "ElementsMatrixComponent");
                // A shared empty list, used by matrix and strip components that have neither
                // otherSources2 nor otherSources.
                List emptyList = EmptyListHolder.INSTANCE;
                if (isMatrix) {
                    String componentId = MapReader.getRequiredString("id", componentMap);
                    String componentRef = MapReader.getString("analyticsRef", componentMap);
                    ImageType imageType = (ImageType) MapReader.getEnum(componentMap, "imageType", ImageType.class);
                    LinkPosition linkPosition = (LinkPosition) MapReader.getEnumOrNull(componentMap, "linkPosition", LinkPosition.class);
                    Map loadInfoMap = MapReader.getMap("loadInfo", componentMap);
                    Scheduler2 loadInfo = loadInfoMap != null ? parseLoadInfo(loadInfoMap) : null;
                    String componentTitle = MapReader.getRequiredString("title", componentMap);
                    // The matrix reads nodesCount and nodesPerPage with getIntValue as primitive
                    // ints, whereas the strip keeps nodesCount as a nullable Integer.
                    int nodesCount = MapReader.getIntValue("nodesCount", componentMap);
                    int nodesPerPage = MapReader.getIntValue("nodesPerPage", componentMap);
                    String query = MapReader.getString("query", componentMap);
                    List otherSources2 = MapReader.getList("otherSources2", componentMap);
                    List sources;
                    // otherSources2, a list of maps parsed with parseStripInfo, takes precedence.
                    // The plain otherSources list of population strings is used only when
                    // otherSources2 is absent.
                    if (otherSources2 != null) {
                        Iterable iterable = (Iterable) otherSources2;
                        ArrayList nodes = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                        sources = nodes;
                        for (Map nodeMap : (Iterable<Map>) iterable) {
                            nodes.add(parseStripInfo(nodeMap));
                        }
                    } else {
                        List otherSources = MapReader.getList("otherSources", componentMap);
                        if (otherSources != null) {
                            Iterable iterable = (Iterable) otherSources;
                            ArrayList nodes = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                            int index = 0;
                            for (Object source : iterable) {
                                int next = index + 1;
                                // index only turns negative after the int wraps past
                                // Integer.MAX_VALUE entries; the loop stops there instead of
                                // producing wrong positions.
                                if (index < 0) {
                                    ListUtils.throwIndexOverflow();
                                    throw null;
                                }
                                String population = (String) source;
                                // Only the first source carries counts. For otherSources ["a",
                                // "b"] the result is NodeInfo("a", extraNodesCount,
                                // parentalRating, null, null) followed by NodeInfo("b", null,
                                // null, null, null). Each entry is cast to String, so a non-string
                                // entry fails with ClassCastException.
                                NodeInfo nodeInfo = new NodeInfo(population,
                                        index == 0 ? MapReader.getInteger("extraNodesCount", componentMap) : null,
                                        index == 0 ? MapReader.getInteger("parentalRating", componentMap) : null, null, null);
                                nodes.add(nodeInfo);
                                index = next;
                            }
                            sources = nodes;
                        } else {
                            sources = emptyList;
                        }
                    }
                    component = new ElementsMatrixComponent(componentId, componentRef, imageType, linkPosition, loadInfo,
                            componentTitle, nodesCount, nodesPerPage, null, query, sources);
                } else if (Intrinsics.areEqual(instanceType, "ElementsMenuComponent")) {
                    Map loadInfoMap;
                    component = new ElementsMenuComponent(MapReader.getRequiredString("id", componentMap),
                            (MenuType) MapReader.getEnum(componentMap, "type", MenuType.class),
                            MapReader.getString("analyticsRef", componentMap),
                            (loadInfoMap = MapReader.getMap("loadInfo", componentMap)) != null ? parseLoadInfo(loadInfoMap) : null);
                } else if (Intrinsics.areEqual(instanceType, "ElementsStripComponent")) {
                    String componentId = MapReader.getRequiredString("id", componentMap);
                    String componentRef = MapReader.getString("analyticsRef", componentMap);
                    ImageType imageType = (ImageType) MapReader.getEnum(componentMap, "imageType", ImageType.class);
                    LinkPosition linkPosition = (LinkPosition) MapReader.getEnumOrNull(componentMap, "linkPosition", LinkPosition.class);
                    Map loadInfoMap = MapReader.getMap("loadInfo", componentMap);
                    Scheduler2 loadInfo = loadInfoMap != null ? parseLoadInfo(loadInfoMap) : null;
                    String componentTitle = MapReader.getRequiredString("title", componentMap);
                    Integer nodesCount = MapReader.getInteger("nodesCount", componentMap);
                    String query = MapReader.getString("query", componentMap);
                    List otherSources2 = MapReader.getList("otherSources2", componentMap);
                    List sources;
                    if (otherSources2 != null) {
                        Iterable iterable = (Iterable) otherSources2;
                        ArrayList nodes = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                        for (Map nodeMap : (Iterable<Map>) iterable) {
                            nodes.add(parseStripInfo(nodeMap));
                        }
                        sources = nodes;
                    } else {
                        List otherSources = MapReader.getList("otherSources", componentMap);
                        if (otherSources != null) {
                            Iterable iterable = (Iterable) otherSources;
                            ArrayList nodes = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                            int index = 0;
                            for (Object source : iterable) {
                                int next = index + 1;
                                if (index < 0) {
                                    ListUtils.throwIndexOverflow();
                                    throw null;
                                }
                                String population = (String) source;
                                // This follows the same first-entry rule as the matrix, but the
                                // strip takes its count from "otherSourcesNodesCount" instead of
                                // "extraNodesCount".
                                NodeInfo nodeInfo = new NodeInfo(population,
                                        index == 0 ? MapReader.getInteger("otherSourcesNodesCount", componentMap) : null,
                                        index == 0 ? MapReader.getInteger("parentalRating", componentMap) : null, null, null);
                                nodes.add(nodeInfo);
                                index = next;
                            }
                            sources = nodes;
                        } else {
                            sources = emptyList;
                        }
                    }
                    // Strip and template components carry an optional displayCondition read by
                    // parseOperatorPackage; the matrix, menu, multistrip and ad banner branches do
                    // not read one.
                    Map conditionMap = MapReader.getMap("displayCondition", componentMap);
                    OperatorPackageInfo displayCondition = conditionMap != null ? parseOperatorPackage(conditionMap) : null;
                    component = new ElementsStripComponent(componentId, componentRef, imageType, linkPosition, loadInfo,
                            componentTitle, nodesCount, query, sources, displayCondition);
                } else if (Intrinsics.areEqual(instanceType, "ElementsTemplateComponent")) {
                    Map loadInfoMap;
                    Map conditionMap;
                    component = new ElementsTemplateComponent(MapReader.getRequiredString("id", componentMap),
                            MapReader.getString("analyticsRef", componentMap),
                            (ImageType) MapReader.getEnum(componentMap, "imageType", ImageType.class),
                            (LinkPosition) MapReader.getEnumOrNull(componentMap, "linkPosition", LinkPosition.class),
                            (loadInfoMap = MapReader.getMap("loadInfo", componentMap)) != null ? parseLoadInfo(loadInfoMap) : null,
                            MapReader.getRequiredString("title", componentMap),
                            (conditionMap = MapReader.getMap("displayCondition", componentMap)) != null ? parseOperatorPackage(conditionMap) : null);
                } else if (Intrinsics.areEqual(instanceType, "ElementsMultistripComponent")) {
                    String componentId = MapReader.getRequiredString("id", componentMap);
                    String componentRef = MapReader.getString("analyticsRef", componentMap);
                    // A multistrip uses "groupTitle" instead of "title" and nests its data in
                    // "listContent". display and analyticRef are section maps for parseSection,
                    // and load becomes a LoadDto. Without listContent the ContentDto is null.
                    Map listContent = MapReader.getMap("listContent", componentMap);
                    Map displayMap;
                    Map analyticMap;
                    Map loadMap;
                    // The sources list here is read from the hyphenated key "other-sources",
                    // unlike the camel-case keys used by the matrix and strip.
                    ContentDto contentDto = listContent != null
                            ? new ContentDto((displayMap = MapReader.getMap("display", listContent)) != null ? parseSection(displayMap) : null,
                            (analyticMap = MapReader.getMap("analyticRef", listContent)) != null ? parseSection(analyticMap) : null,
                            (loadMap = MapReader.getMap("load", listContent)) != null
                            ? new LoadDto(MapReader.getString("url", loadMap), MapReader.getString("population", loadMap),
                            MapReader.getBoolean("personalised", loadMap), MapReader.getString("method", loadMap),
                            MapReader.getMap("params", loadMap), MapReader.getString("slotId", loadMap),
                            MapReader.getInteger("nodesCount", loadMap), MapReader.getInteger("parentalRating", loadMap),
                            MapReader.getList("recommLocalisation", loadMap))
                            : null, MapReader.getString("adType", listContent), MapReader.getInteger("nodesCount", listContent),
                            MapReader.getInteger("nodesPerPage", listContent), MapReader.getList("components", listContent),
                            MapReader.getList("filters", listContent), MapReader.getString("query", listContent),
                            MapReader.getList("other-sources", listContent)) : null;
                    ImageType imageType = (ImageType) MapReader.getEnum(componentMap, "imageType", ImageType.class);
                    LinkPosition linkPosition = (LinkPosition) MapReader.getEnumOrNull(componentMap, "linkPosition", LinkPosition.class);
                    Map loadInfoMap = MapReader.getMap("loadInfo", componentMap);
                    Scheduler2 loadInfo = loadInfoMap != null ? parseLoadInfo(loadInfoMap) : null;
                    String groupTitle = MapReader.getRequiredString("groupTitle", componentMap);
                    String query = MapReader.getString("query", componentMap);
                    component = new ElementsMultistripComponent(componentId, componentRef, contentDto, groupTitle, imageType,
                            linkPosition, loadInfo, query);
                } else {
                    component = null;
                }
            }
            // Unknown instance types are dropped here instead of failing the whole page.
            if (component != null) {
                arrayList.add(component);
            }
        }

        // expires is read with getTimestamp while refreshStart uses getDate; keep each key on its
        // own reader if the payload format changes.
        Date expires = MapReader.getTimestamp("expires", map);
        Date refreshStart = MapReader.getDate("refreshStart", map);
        Integer refreshPeriod = MapReader.getInteger("refreshPeriod", map);
        return new PageDto(id, version, analyticsRef, conditionalFiltering, title, arrayList, expires, refreshStart, refreshPeriod);
    }

    /**
     * Turns an EPG holder into an Event. ordinal is fixed at 0, and isHD is true only when the
     * quality is ImgQuality.HD. Fields the holder does not supply, such as seriesId and
     * startOverAvailable, stay as a new Event has them.
     */
    public static final Event toEventItem(EpgHolderItem holder) {
        Event epgItem = new Event();
        epgItem.ordinal = 0;
        epgItem.id = holder.id;
        epgItem.advertisingId = holder.advertisingId;
        epgItem.start = holder.start;
        epgItem.end = holder.end;
        epgItem.isHD = holder.quality == ImgQuality.HD;
        epgItem.channelId = holder.channelId;
        epgItem.appDetails = holder.appDetails;
        epgItem.startOverPlayables = holder.startOverPlayables;
        epgItem.catchUpStartTime = holder.catchUpStartTime;
        epgItem.catchUpEndTime = holder.catchUpEndTime;
        epgItem.catchUpPlayables = holder.catchUpPlayables;
        return epgItem;
    }

    /**
     * Fills the event fields shared by Event and FakeEvent. An absent playable list stays null,
     * while a present but empty list gives an empty ArrayList, so null and empty mean different
     * things to readers.
     */
    public static final void fillEventFields(Map map, Event epgItem) {
        epgItem.ordinal = MapReader.getInteger("ordinal", map);
        epgItem.channelId = MapReader.getString("channelID", map);
        epgItem.start = MapReader.getDate("start", map);
        epgItem.end = MapReader.getDate("end", map);
        epgItem.seriesId = MapReader.getString("seriesId", map);

        List catchUp = MapReader.getList("catchUpPlayables", map);
        ArrayList startOverList = null;
        ArrayList catchUpList;
        if (catchUp != null) {
            Iterable iterable = (Iterable) catchUp;
            catchUpList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
            for (Map playableMap : (Iterable<Map>) iterable) {
                catchUpList.add(Checks.toPlayable(playableMap));
            }
        } else {
            catchUpList = null;
        }
        epgItem.catchUpPlayables = catchUpList;
        List startOver = MapReader.getList("startOverPlayables", map);
        if (startOver != null) {
            Iterable iterable = (Iterable) startOver;
            startOverList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
            for (Map playableMap : (Iterable<Map>) iterable) {
                startOverList.add(Checks.toPlayable(playableMap));
            }
        }
        epgItem.startOverPlayables = startOverList;
        // startOverAvailable is read as a primitive through getBooleanValue, unlike the nullable
        // getters used for the other fields here.
        epgItem.startOverAvailable = MapReader.getBooleanValue("startOverAvailable", map);
        epgItem.catchUpStartTime = MapReader.getDate("catchUpStartTime", map);
        epgItem.catchUpEndTime = MapReader.getDate("catchUpEndTime", map);
    }

    /**
     * sizes is passed on as the raw map, without conversion.
     */
    public static final ImageLink parseImageLink(Map map) {
        return new ImageLink(MapReader.getString("url", map), MapReader.getMap("sizes", map));
    }

    /**
     * Returns null for any instanceType other than "URLImageLocator", including a missing one.
     * imageLocatorToMap writes exactly this tag, so its output is accepted here.
     */
    public static final ImageLocator parseUrlImageLocator(Map map) {
        return Intrinsics.areEqual(map.get("instanceType"), "URLImageLocator") ? parseImageLocatorBody(map) : null;
    }

    /**
     * Converts streams into playables, choosing the kind by URL prefix and system. An "assets" URL
     * becomes an ASSET DeliverablePlayable with system forced to "CLEAR". An "http" URL, which
     * also matches https, becomes DASH when it ends in ".mpd" and HLS otherwise. Anything else
     * becomes a plain Playable, or a StreamPlayable with DRM entries when sys is "PREMIUM" or
     * "MULTIRIGHTS". Streams that yield no playable are left out, so the result can be shorter
     * than the input.
     */
    public static final ArrayList toPlayables(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable iterable = (Iterable) list;
        ArrayList playables = new ArrayList<>();
        for (Stream stream : (Iterable<Stream>) iterable) {
            Intrinsics.checkNotNullParameter(stream, "<this>");
            Integer startPadding = stream.getStartPadding();
            // Missing paddings default to 0, while bufferSize stays nullable and is copied as is.
            int start = startPadding != null ? startPadding.intValue() : 0;
            Integer endPadding = stream.getEndPadding();
            int end = endPadding != null ? endPadding.intValue() : 0;
            Integer bufferSize = stream.getBufferSize();
            String url = stream.getUrl();
            String sys = stream.getSys();
            String pro = stream.getPro();
            ContentSource clear = ContentSource.CLEAR;
            Playable playable;
            if (url != null && StringUtils2.startsWith(url, "assets", false)) {
                playable = new DeliverablePlayable(url, "CLEAR", pro, ContentStatus.ASSET, clear, null, null);
            } else if (url != null && StringUtils2.startsWith(url, "http", false)) {
                // An http stream whose sys is set to anything other than "CLEAR" or "URL" is
                // dropped. For example, sys "OTHER" gives null and no entry, while a null or empty
                // sys is accepted.
                if (sys != null && sys.length() != 0 && !Intrinsics.areEqual("CLEAR", sys) && !Intrinsics.areEqual("URL", sys)) {
                    playable = null;
                } else if (StringUtils2.endsWith(url, ".mpd", false)) {
                    playable = new DeliverablePlayable(url, sys, pro, ContentStatus.DASH, clear, null, null);
                } else {
                    playable = new DeliverablePlayable(url, sys, pro, ContentStatus.HLS, clear, null, null);
                }
            } else if (!Intrinsics.areEqual(sys, "PREMIUM") && !Intrinsics.areEqual(sys, "MULTIRIGHTS")) {
                playable = new Playable(url, sys, pro);
            } else {
                List combinations = stream.getCombinations();
                Collection drmEntries = EmptyListHolder.INSTANCE;
                if (combinations != null) {
                    Iterable combinationIterable = (Iterable) combinations;
                    ArrayList entries = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(combinationIterable, 10));
                    for (Combination combination : (Iterable<Combination>) combinationIterable) {
                        String packageName = combination.getPackage();
                        // A combination without a package passes the empty string to
                        // ContentStatus.parse instead of null.
                        if (packageName == null) {
                            packageName = "";
                        }
                        List drms = combination.getDrm();
                        Collection sources;
                        if (drms != null) {
                            Iterable drmIterable = (Iterable) drms;
                            ArrayList parsedSources = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(drmIterable, 10));
                            sources = parsedSources;
                            for (String drm : (Iterable<String>) drmIterable) {
                                parsedSources.add(ContentSource.parse(drm));
                            }
                        } else {
                            // Without a drm list the combination gets no sources; the shared empty
                            // list is copied below, so the DrmEntry never holds it directly.
                            sources = drmEntries;
                        }
                        ArrayList sourceList = new ArrayList<>(sources);
                        entries.add(new DrmEntry(ContentStatus.parse(packageName), sourceList));
                    }
                    drmEntries = entries;
                }
                // Copying into a fresh ArrayList gives each StreamPlayable its own list, whether
                // the entries were built above or the shared empty list was used.
                ArrayList drmList = new ArrayList<>(drmEntries);
                playable = new StreamPlayable(url, sys, pro, drmList);
            }
            // Paddings and buffer size are set after construction because none of the constructors
            // used above take them.
            if (playable != null) {
                playable.startPadding = start;
                playable.endPadding = end;
                playable.bufferSize = bufferSize;
            }
            if (playable != null) {
                playables.add(playable);
            }
        }
        return playables;
    }

    /**
     * Writes a ContentItem as a map: fourteen common pairs first, then pairs for the subclass.
     * Event items add eleven event pairs and FakeEvent items two more on top of those;
     * VODProgramme items add four. A plain ContentItem gets no "instanceType" key, which
     * toContentItem reads back as a plain ContentItem. With withContent false, the "content" key
     * is still written, with a null value.
     */
    public static final LinkedHashMap contentToMap(ContentItem item, boolean withContent) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        Pair[] pairArray = new Pair[14];
        pairArray[0] = new Pair("id", item.id);
        Content content;
        Map contentMap;
        if (withContent && (content = item.content) != null) {
            contentMap = ContentMappers.contentToMap(content);
        } else {
            contentMap = null;
        }
        pairArray[1] = new Pair("content", contentMap);
        ImageSet images = item.images;
        Map imagesMap = images != null ? ContentMappers.imagesToMap(images) : null;
        pairArray[2] = new Pair("images", imagesMap);
        pairArray[3] = new Pair("copyProtected", item.copyProtected);
        pairArray[4] = new Pair("price", item.price);
        pairArray[5] = new Pair("isHD", item.isHD);
        pairArray[6] = new Pair("is3D", item.is3D);
        pairArray[7] = new Pair("isMirroringBlocked", item.isMirroringBlocked);
        pairArray[8] = new Pair("audio", item.audio);
        pairArray[9] = new Pair("audioLanguages", item.audioLanguages);
        pairArray[10] = new Pair("subtitles", item.subtitles);
        Iterable products = item.products;
        ArrayList productMaps;
        if (products != null) {
            productMaps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(products, 10));
            for (MessageSource product : (Iterable<MessageSource>) products) {
                // A null product in the list fails this Kotlin null check with a
                // NullPointerException rather than being skipped; the playable loops below behave
                // the same way.
                Intrinsics.checkNotNullExpressionValue(product, "it");
                productMaps.add(DialogUtils.toProductMap(product));
            }
        } else {
            productMaps = null;
        }
        pairArray[11] = new Pair("products", productMaps);
        AppDetails2 appDetails = item.appDetails;
        Map appDetailsMap = appDetails != null ? AppDetailsMapperKt.toMap(appDetails) : null;
        pairArray[12] = new Pair("appDetails", appDetailsMap);
        pairArray[13] = new Pair("advertisingId", item.advertisingId);
        Map baseMap = MapUtils.mapOf(pairArray);
        // extra starts as the shared empty map, so the result for a plain ContentItem is just the
        // base pairs.
        Map extra = EmptyMapHolder.INSTANCE;
        if (item instanceof Event) {
            Event event = (Event) item;
            Pair[] eventPairs = new Pair[11];
            eventPairs[0] = new Pair("instanceType", "Event");
            eventPairs[1] = new Pair("ordinal", event.ordinal);
            eventPairs[2] = new Pair("channelID", event.channelId);
            eventPairs[3] = new Pair("start", event.start);
            eventPairs[4] = new Pair("end", event.end);
            eventPairs[5] = new Pair("seriesId", event.seriesId);
            List catchUp = event.catchUpPlayables;
            ArrayList catchUpMaps;
            if (catchUp != null) {
                Iterable iterable = (Iterable) catchUp;
                catchUpMaps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                for (Playable playable : (Iterable<Playable>) iterable) {
                    Intrinsics.checkNotNullExpressionValue(playable, "it");
                    catchUpMaps.add(Checks.toMap(playable));
                }
            } else {
                catchUpMaps = null;
            }
            eventPairs[6] = new Pair("catchUpPlayables", catchUpMaps);
            List startOver = event.startOverPlayables;
            ArrayList startOverMaps;
            if (startOver != null) {
                Iterable iterable = (Iterable) startOver;
                startOverMaps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                for (Playable playable : (Iterable<Playable>) iterable) {
                    Intrinsics.checkNotNullExpressionValue(playable, "it");
                    startOverMaps.add(Checks.toMap(playable));
                }
            } else {
                startOverMaps = null;
            }
            eventPairs[7] = new Pair("startOverPlayables", startOverMaps);
            eventPairs[8] = new Pair("startOverAvailable", event.startOverAvailable);
            eventPairs[9] = new Pair("catchUpStartTime", event.catchUpStartTime);
            eventPairs[10] = new Pair("catchUpEndTime", event.catchUpEndTime);
            Map eventMap = MapUtils.mapOf(eventPairs);
            // FakeEvent is a subtype of Event, so it first receives all the event pairs and then
            // these two.
            if (event instanceof FakeEvent) {
                Pair[] fakePairs = new Pair[2];
                FakeEvent fakeEvent = (FakeEvent) event;
                // A FakeEvent is written with instanceType "FakeEvent" and a "loaded" flag. Read
                // back through toContentItem, it therefore comes back as a FakeEvent with its
                // loaded flag.
                fakePairs[0] = new Pair("instanceType", "FakeEvent");
                fakePairs[1] = new Pair("loaded", fakeEvent.loaded);
                extra = MapUtils.mapOf(fakePairs);
            }
            // For a plain Event, extra is still the empty map here, so the merge adds only the
            // event pairs.
            extra = MapUtils.plus(eventMap, extra);
        } else if (item instanceof VODProgramme) {
            VODProgramme programme = (VODProgramme) item;
            Pair[] programmePairs = new Pair[4];
            programmePairs[0] = new Pair("instanceType", "VODProgramme");
            List playableList = programme.playableList;
            ArrayList playableMaps;
            if (playableList != null) {
                Iterable iterable = (Iterable) playableList;
                playableMaps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                for (Playable playable : (Iterable<Playable>) iterable) {
                    Intrinsics.checkNotNullExpressionValue(playable, "it");
                    playableMaps.add(Checks.toMap(playable));
                }
            } else {
                playableMaps = null;
            }
            programmePairs[1] = new Pair("playableList", playableMaps);
            programmePairs[2] = new Pair("availabilityStart", programme.availabilityStart);
            programmePairs[3] = new Pair("availabilityEnd", programme.availabilityEnd);
            extra = MapUtils.plus(MapUtils.mapOf(programmePairs), extra);
        }
        // None of the base keys appear among the subclass pairs, so the order of this merge
        // decides no values.
        return MapUtils.plus(baseMap, extra);
    }

    /**
     * Writes a PlanInfoDto back to a map, using the same localisation and scalar keys that
     * parseSection reads. Nested image sets, image links and video links go through
     * imagesDtoToMap, imageLinkToMap and videoLinksToMap, and absent ones are written as null
     * values.
     */
    public static final Map layoutToMap(PlanInfoDto section) {
        Pair[] pairs = new Pair[13];
        pairs[0] = new Pair("conditionalFiltering", section.getConditionalFiltering());
        List list = section.getLocalisation();
        Map conditionMap = null;
        ArrayList localisationMaps;
        if (list != null) {
            Iterable iterable = (Iterable) list;
            localisationMaps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
            for (LocalisationDto localisation : (Iterable<LocalisationDto>) iterable) {
                Pair[] entry = new Pair[17];
                entry[0] = new Pair("language", localisation.getLanguage());
                entry[1] = new Pair("title", localisation.getTitle());
                entry[2] = new Pair("contentTitle", localisation.getContentTitle());
                entry[3] = new Pair("subtitle", localisation.getSubtitle());
                entry[4] = new Pair("episodeTitle", localisation.getEpisodeTitle());
                ImagesDto images = localisation.getImages();
                entry[5] = new Pair("images", images != null ? imagesDtoToMap(images) : null);
                ImagesDto focusedImages = localisation.getFocusedImages();
                entry[6] = new Pair("focusedImages", focusedImages != null ? imagesDtoToMap(focusedImages) : null);
                ImagesDto selectedImages = localisation.getSelectedImages();
                entry[7] = new Pair("selectedImages", selectedImages != null ? imagesDtoToMap(selectedImages) : null);
                entry[8] = new Pair("label", localisation.getLabel());
                ImageLink imgLnks = localisation.getImgLnks();
                entry[9] = new Pair("imgLnks", imgLnks != null ? imageLinkToMap(imgLnks) : null);
                ImageLink focusedImgLnks = localisation.getFocusedImgLnks();
                entry[10] = new Pair("focusedImgLnks", focusedImgLnks != null ? imageLinkToMap(focusedImgLnks) : null);
                ImageLink selectedImgLnks = localisation.getSelectedImgLnks();
                entry[11] = new Pair("selectedImgLnks", selectedImgLnks != null ? imageLinkToMap(selectedImgLnks) : null);
                entry[12] = new Pair("msg", localisation.getMsg());
                StreamInfo vidLnks = localisation.getVidLnks();
                entry[13] = new Pair("vidLnks", vidLnks != null ? videoLinksToMap(vidLnks) : null);
                StreamInfo vidLnksLive = localisation.getVidLnksLive();
                entry[14] = new Pair("vidLnksLive", vidLnksLive != null ? videoLinksToMap(vidLnksLive) : null);
                entry[15] = new Pair("name", localisation.getName());
                ImageLink logoImgLnks = localisation.getLogoImgLnks();
                entry[16] = new Pair("logoImgLnks", logoImgLnks != null ? imageLinkToMap(logoImgLnks) : null);
                localisationMaps.add(MapUtils.mapOf(entry));
            }
        } else {
            localisationMaps = null;
        }
        pairs[1] = new Pair("localisation", localisationMaps);
        pairs[2] = new Pair("imageType", section.getImageType());
        pairs[3] = new Pair("linkPosition", section.getLinkPosition());
        pairs[4] = new Pair("size", section.getSize());
        pairs[5] = new Pair("position", section.getPosition());
        pairs[6] = new Pair("parentalRating", section.getParentalRating());
        pairs[7] = new Pair("isAdult", section.getIsAdult());
        pairs[8] = new Pair("genres", section.getGenres());
        pairs[9] = new Pair("hideSectionName", section.getHideSectionName());
        pairs[10] = new Pair("duration", section.getDuration());
        pairs[11] = new Pair("fullscreen", section.getFullscreen());
        // The condition is written under the key "condition", with operatorPackages reduced to
        // maps of packageId and partNumber; a null condition gives a null value.
        ConditionInfo condition = section.getIfc();
        if (condition != null) {
            Pair[] conditionPairs = new Pair[3];
            conditionPairs[0] = new Pair("type", condition.getType());
            List packages = condition.getOperatorPackages();
            ArrayList packageMaps;
            if (packages != null) {
                Iterable iterable = (Iterable) packages;
                packageMaps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Pair[] packagePairs = new Pair[2];
                    PackageRef packageRef = (PackageRef) iterator.next();
                    packagePairs[0] = new Pair("packageId", packageRef.getPackageId());
                    packagePairs[1] = new Pair("partNumber", packageRef.getPartNumber());
                    packageMaps.add(MapUtils.mapOf(packagePairs));
                }
            } else {
                packageMaps = null;
            }
            conditionPairs[1] = new Pair("operatorPackages", packageMaps);
            conditionPairs[2] = new Pair("coreServiceExtRefs", condition.getCoreServiceExtRefs());
            conditionMap = MapUtils.mapOf(conditionPairs);
        }
        pairs[12] = new Pair("condition", conditionMap);
        return MapUtils.mapOf(pairs);
    }

    /**
     * Mirrors parseImageSet: url, sizes and imageFormat, with sizes passed through as the DTO
     * holds it.
     */
    public static final Map imagesDtoToMap(ImagesDto images) {
        Pair[] pairs = new Pair[]{new Pair("url", images.getUrl()), new Pair("sizes", images.getSizes()),
                new Pair("imageFormat", images.getImageFormat())};
        return MapUtils.mapOf(pairs);
    }

    /**
     * Writes a Scheduler2 with the keys parseLoadInfo reads. The two enums become their name()
     * strings, and null enums stay null.
     */
    public static final Map stripInfoToMap(Scheduler2 loadInfo) {
        Pair[] pairs = new Pair[12];
        pairs[0] = new Pair("pageId", loadInfo.pageId);
        pairs[1] = new Pair("componentId", loadInfo.componentId);
        pairs[2] = new Pair("componentTitle", loadInfo.componentTitle);
        pairs[3] = new Pair("population", loadInfo.population);
        pairs[4] = new Pair("url", loadInfo.url);
        HttpMethod2 requestMethod = loadInfo.requestMethod;
        pairs[5] = new Pair("requestMethod", requestMethod != null ? requestMethod.name() : null);
        pairs[6] = new Pair("params", loadInfo.params);
        pairs[7] = new Pair("paginationId", loadInfo.paginationId);
        pairs[8] = new Pair("personalised", loadInfo.personalised);
        ImageType imageType = loadInfo.imageType;
        pairs[9] = new Pair("imageType", imageType != null ? imageType.name() : null);
        Boolean hasOtherSources = loadInfo.hasOtherSources;
        pairs[10] = new Pair("hasOtherSources", hasOtherSources);
        pairs[11] = new Pair("pageTitle", loadInfo.pageTitle);
        return MapUtils.mapOf(pairs);
    }

    /**
     * Writes the NodeInfo keys that parseStripInfo reads, converting appDetails through
     * AppDetailsMapperKt.toMap when it is present.
     */
    public static final Map nodeInfoToMap(NodeInfo nodeInfo) {
        Intrinsics.checkNotNullParameter(nodeInfo, "<this>");
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair("population", nodeInfo.population);
        pairs[1] = new Pair("nodesCount", nodeInfo.nodesCount);
        pairs[2] = new Pair("parentalRating", nodeInfo.parentalRating);
        pairs[3] = new Pair("recommLocalisation", nodeInfo.recommLocalisation);
        AppDetails2 appDetails = nodeInfo.appDetails;
        pairs[4] = new Pair("appDetails", appDetails != null ? AppDetailsMapperKt.toMap(appDetails) : null);
        return MapUtils.mapOf(pairs);
    }

    /**
     * Mirrors parseImageLink: the url and the sizes map as held.
     */
    public static final Map imageLinkToMap(ImageLink imageLink) {
        return MapUtils.mapOf(new Pair[]{new Pair("url", imageLink.getUrl()), new Pair("sizes", imageLink.getSizes())});
    }

    /**
     * Always tags the map "URLImageLocator", so parseUrlImageLocator accepts it. Sizes become enum
     * names, with null entries kept as null, and sizesReplacement keys also become names; a null
     * key in sizesReplacement throws NullPointerException at name(). Both sizes and
     * sizesReplacement are written, but parseImageLocatorBody reads only sizesReplacement when it
     * is present.
     */
    public static final Map imageLocatorToMap(ImageLocator locator) {
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair("instanceType", "URLImageLocator");
        pairs[1] = new Pair("url", locator.url);
        ScreenSize[] sizes = locator.sizes;
        ArrayList sizeNames;
        if (sizes != null) {
            sizeNames = new ArrayList<>(sizes.length);
            for (ScreenSize size : sizes) {
                sizeNames.add(size != null ? size.name() : null);
            }
        } else {
            sizeNames = null;
        }
        pairs[2] = new Pair("sizes", sizeNames);
        Map replacements = locator.sizesReplacement;
        Map replacementMap;
        if (replacements != null) {
            replacementMap = new LinkedHashMap<>(LazyUtils.capacityFor(replacements.size()));
            for (Map.Entry entry : (Set<Map.Entry>) replacements.entrySet()) {
                replacementMap.put(((ScreenSize) entry.getKey()).name(), entry.getValue());
            }
        } else {
            replacementMap = null;
        }
        pairs[3] = new Pair("sizesReplacement", replacementMap);
        ImageType type = locator.type;
        pairs[4] = new Pair("type", type != null ? type.name() : null);
        return MapUtils.mapOf(pairs);
    }

    /**
     * Writes a StreamInfo with the short keys parseVideoLinks reads back: "lan"; "res" with "dev",
     * "net" and "reg"; "comb" entries with "packg" and "drm"; and "ch".
     */
    public static final Map videoLinksToMap(StreamInfo streamInfo) {
        Pair[] pairs = new Pair[7];
        pairs[0] = new Pair("type", streamInfo.getType());
        pairs[1] = new Pair("autoPlay", streamInfo.getAutoPlay());
        pairs[2] = new Pair("autoPlayDelay", streamInfo.getAutoPlayDelay());
        pairs[3] = new Pair("autoPlayDurationOverride", streamInfo.getAutoPlayDurationOverride());
        pairs[4] = new Pair("autoPlayMaxReps", streamInfo.getAutoPlayMaxReps());
        List streams = streamInfo.getStreams();
        ArrayList streamMaps;
        if (streams != null) {
            Iterable iterable = (Iterable) streams;
            streamMaps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
            for (Stream stream : (Iterable<Stream>) iterable) {
                Pair[] keyValuePairs = new Pair[10];
                keyValuePairs[0] = new Pair("lan", stream.getLan());
                ResolutionInfo res = stream.getRes();
                Map resMap;
                if (res != null) {
                    Pair[] resPairs = new Pair[3];
                    resPairs[0] = new Pair("dev", res.getDev());
                    resPairs[1] = new Pair("net", res.getNet());
                    resPairs[2] = new Pair("reg", res.getReg());
                    resMap = MapUtils.mapOf(resPairs);
                } else {
                    resMap = null;
                }
                keyValuePairs[1] = new Pair("res", resMap);
                keyValuePairs[2] = new Pair("url", stream.getUrl());
                keyValuePairs[3] = new Pair("sys", stream.getSys());
                keyValuePairs[4] = new Pair("pro", stream.getPro());
                List combinations = stream.getCombinations();
                ArrayList combinationMaps;
                if (combinations != null) {
                    Iterable combinationIterable = (Iterable) combinations;
                    combinationMaps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(combinationIterable, 10));
                    Iterator iterator = combinationIterable.iterator();
                    while (iterator.hasNext()) {
                        Pair[] combinationPairs = new Pair[2];
                        Combination combination = (Combination) iterator.next();
                        combinationPairs[0] = new Pair("packg", combination.getPackage());
                        combinationPairs[1] = new Pair("drm", combination.getDrm());
                        combinationMaps.add(MapUtils.mapOf(combinationPairs));
                    }
                } else {
                    combinationMaps = null;
                }
                keyValuePairs[5] = new Pair("comb", combinationMaps);
                keyValuePairs[6] = new Pair("ch", stream.getCh());
                keyValuePairs[7] = new Pair("startPadding", stream.getStartPadding());
                keyValuePairs[8] = new Pair("endPadding", stream.getEndPadding());
                keyValuePairs[9] = new Pair("bufferSize", stream.getBufferSize());
                streamMaps.add(MapUtils.mapOf(keyValuePairs));
            }
        } else {
            streamMaps = null;
        }
        pairs[5] = new Pair("streams", streamMaps);
        pairs[6] = new Pair("channelServiceId", streamInfo.getChannelServiceId());
        return MapUtils.mapOf(pairs);
    }

    /**
     * Builds Ratings from a remote response. Each track ref becomes a LicenseEntry2 whose rating
     * is resolved from a numeric code, and each restriction ref becomes a Restriction of id and
     * limit.
     */
    public static final Ratings convertTrackList(RemoteResponseBody response) {
        Iterable trackRefs = (Iterable) response.getTrackRefs();
        int size = CollectionSizes.collectionSizeOrDefault(trackRefs, 10);
        ArrayList licenses = new ArrayList<>(size);
        for (TrackRef trackRef : (Iterable<TrackRef>) trackRefs) {
            String id = trackRef.getId();
            // A track ref without an id fails here with an exception rather than producing an
            // entry.
            Intrinsics.checkNotNull(id);
            int code = trackRef.getRating();
            RatingValue[] values = RatingValue.values();
            RatingValue rating = null;
            // A linear search of RatingValue by code, where the first match wins. A code that no
            // value declares falls back to RatingValue.NONE instead of leaving the rating null.
            for (RatingValue candidate : values) {
                if (candidate.code == code) {
                    rating = candidate;
                    break;
                }
            }
            if (rating == null) {
                rating = RatingValue.NONE;
            }
            licenses.add(new LicenseEntry2(id, rating));
        }
        Iterable restrictionRefs = (Iterable) response.getRestrictionRefs();
        int restrictionSize = CollectionSizes.collectionSizeOrDefault(restrictionRefs, 10);
        ArrayList restrictions = new ArrayList<>(restrictionSize);
        for (TrackRef2 restrictionRef : (Iterable<TrackRef2>) restrictionRefs) {
            String id = restrictionRef.getId();
            int limit = restrictionRef.getLimit();
            restrictions.add(new Restriction(id, limit));
        }
        return new Ratings(licenses, restrictions);
    }

    /**
     * Builds an ImageLocator in one of two forms. When "sizesReplacement" is present, its keys are
     * turned into ScreenSize values and the "sizes" list is ignored. Otherwise "sizes" becomes a
     * ScreenSize array, or null when the key is absent.
     */
    public static final ImageLocator parseImageLocatorBody(Map map) {
        Map replacements = MapReader.getMap("sizesReplacement", map);
        ImageLocator locator;
        if (replacements != null) {
            String url = MapReader.getString("url", map);
            ImageType type = (ImageType) MapReader.getEnumOrNull(map, "type", ImageType.class);
            Map sizeMap = new LinkedHashMap<>(LazyUtils.capacityFor(replacements.size()));
            for (Map.Entry entry : (Set<Map.Entry>) replacements.entrySet()) {
                // Replacement keys are upper-cased with Locale.ROOT, so a key written in lower
                // case still matches and no device locale can change the letters. A name that
                // still matches no constant makes valueOf throw IllegalArgumentException.
                String key = ((String) entry.getKey()).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                sizeMap.put(ScreenSize.valueOf(key), entry.getValue());
            }
            locator = new ImageLocator(url, type, sizeMap);
        } else {
            String url = MapReader.getString("url", map);
            ImageType type = (ImageType) MapReader.getEnumOrNull(map, "type", ImageType.class);
            List sizeNames = MapReader.getList("sizes", map);
            ScreenSize[] sizes;
            if (sizeNames != null) {
                Iterable iterable = (Iterable) sizeNames;
                ArrayList sizeList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                for (String sizeName : (Iterable<String>) iterable) {
                    // Unlike replacement keys, sizes entries are not upper-cased, so each must
                    // match a constant name exactly or valueOf throws IllegalArgumentException.
                    sizeList.add(ScreenSize.valueOf(sizeName));
                }
                // Passing a zero-length array as the template lets toArray allocate an array of
                // the right size.
                sizes = (ScreenSize[]) sizeList.toArray(new ScreenSize[0]);
            } else {
                sizes = null;
            }
            locator = new ImageLocator(url, type, sizes);
        }
        return locator;
    }

    /**
     * Copies a UserProfileSource into a UserProfile field by field. Avatar and background are
     * wrapped in ChannelItem objects only when their URLs are present, and isDefault is passed
     * through Boolean.valueOf.
     */
    public static final UserProfile toEpgItem(UserProfileSource source) {
        UserProfile profile = new UserProfile();
        profile.id = source.id;
        profile.name = source.name;
        profile.email = source.email;
        profile.language = source.language;
        String url = source.avatarUrl;
        // Only the URL slot of ChannelItem is filled; the other four arguments are null.
        profile.avatar = (url != null) ? new ChannelItem(url, null, null, null, null) : null;
        url = source.backgroundUrl;
        profile.background = (url != null) ? new ChannelItem(url, null, null, null, null) : null;
        profile.parentalRating = source.parentalRating;
        profile.profileType = source.profileType;
        profile.ageGroup = source.ageGroup;
        profile.gender = source.gender;
        profile.birthDate = source.birthDate;
        profile.country = source.country;
        profile.isDefault = Boolean.valueOf(source.isDefault);
        profile.accountId = source.accountId;
        profile.nickname = source.nickname;
        profile.age = source.getAge();
        profile.createdDate = source.createdDate;
        profile.modifiedDate = source.modifiedDate;
        profile.accountId = source.accountId;
        profile.status = source.status;
        return profile;
    }

    /**
     * Creates a FontResource for the given int and weight, with an empty FontVariationSettings and
     * zeros in the other two int slots.
     */
    public static FontResource createFontVariation(int i, FontWeight weight) {
        Intrinsics.checkNotNullParameter(weight, "weight");
        int i2 = 0;
        return new FontResource(i, weight, i2, new FontVariationSettings(), i2);
    }

    /**
     * Parses video link data. type is required, autoPlay is read as a primitive, and each stream
     * map becomes a Stream with an optional resolution and optional DRM combinations. Missing
     * streams give null rather than an empty list.
     */
    public static final StreamInfo parseVideoLinks(Map map) {
        String type = MapReader.getRequiredString("type", map);
        boolean autoPlay = MapReader.getBooleanValue("autoPlay", map);
        Integer num = MapReader.getInteger("autoPlayDelay", map);
        Integer num2 = MapReader.getInteger("autoPlayDurationOverride", map);
        Integer num3 = MapReader.getInteger("autoPlayMaxReps", map);
        List list = MapReader.getList("streams", map);
        ArrayList streams;
        if (list != null) {
            Iterable iterable = (Iterable) list;
            streams = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(iterable, 10));
            for (Map map2 : (Iterable<Map>) iterable) {
                String lan = MapReader.getString("lan", map2);
                Map map3 = MapReader.getMap("res", map2);
                ResolutionInfo resolutionInfo = map3 != null
                        ? new ResolutionInfo(MapReader.getString("dev", map3), MapReader.getString("net", map3), MapReader.getString("reg", map3))
                        : null;
                String url = MapReader.getString("url", map2);
                String sys = MapReader.getString("sys", map2);
                String pro = MapReader.getString("pro", map2);
                List list2 = MapReader.getList("comb", map2);
                ArrayList combinations;
                if (list2 != null) {
                    Iterable combinationIterable = (Iterable) list2;
                    combinations = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(combinationIterable, 10));
                    for (Map map4 : (Iterable<Map>) combinationIterable) {
                        // Each combination keeps its package from "packg" and the raw "drm" string
                        // list; toPlayables later turns those strings into sources with
                        // ContentSource.parse.
                        combinations.add(new Combination(MapReader.getString("packg", map4), MapReader.getList("drm", map4)));
                    }
                } else {
                    combinations = null;
                }
                String ch = MapReader.getString("ch", map2);
                Integer start = MapReader.getInteger("startPadding", map2);
                Integer end = MapReader.getInteger("endPadding", map2);
                Integer buffer = MapReader.getInteger("bufferSize", map2);
                streams.add(new Stream(lan, resolutionInfo, url, sys, pro, combinations, ch, start, end, buffer));
            }
        } else {
            streams = null;
        }

        String serviceId = MapReader.getString("channelServiceId", map);
        return new StreamInfo(type, autoPlay, num, num2, num3, streams, serviceId);
    }

    /**
     * Maps a ContentSource to a numeric code by declaration position. Ordinals 1 to 5 give 2 to 6,
     * and ordinal 0 or any ordinal above 5 gives 1. Reordering or inserting ContentSource
     * constants therefore changes the codes.
     */
    public static int getDrmCode(ContentSource contentSource) {
        int drmCode = 0;

        switch (contentSource.ordinal()) {
            case 1:
                drmCode = 2;
                break;
            case 2:
                drmCode = 3;
                break;
            case 3:
                drmCode = 4;
                break;
            case 4:
                drmCode = 5;
                break;
            case 5:
                drmCode = 6;
                break;
            default:
                drmCode = 1;
                break;
        }
        return drmCode;
    }

    /**
     * Uses the same positional scheme for ContentStatus: an ordinal n from 1 to 5 gives n + 1 and
     * anything else gives 1, so ordinal 3 gives 4. Reordering ContentStatus constants changes the
     * codes.
     */
    public static int getCode(ContentStatus contentStatus) {
        int count = 2;
        int code = 0;

        switch (contentStatus.ordinal()) {
            case 1:
                code = count;
                break;
            case 2:
                code = 3;
                break;
            case 3:
                code = 4;
                break;
            case 4:
                code = 5;
                break;
            case 5:
                code = 6;
                break;
            default:
                code = 1;
                break;
        }
        return code;
    }

    /**
     * Builds an AdRequest from a DeliverablePlayable, returning null when there is none. URL,
     * system, protocol and the two numeric codes come first, then license data, then billing and
     * ad configuration, both of which are added only when bl is true. bl and IsVast are unboxed,
     * so a null in either throws NullPointerException once that point is reached.
     */
    public static AdRequest buildAdRequest(DeliverablePlayable deliverablePlayable, AdUrlBuilder adUrlBuilder, Boolean bl, int n, Boolean IsVast) {
        AssetAdConfig adConfig = null;
        String vastUrl = null;
        if (deliverablePlayable != null) {
            String url = deliverablePlayable.url;
            String system = deliverablePlayable.system;
            String protocol = deliverablePlayable.protocol;
            int statusCode = getCode(deliverablePlayable.status);
            int drmCode = getDrmCode(deliverablePlayable.source);
            AdRequest adRequest = new AdRequest(url, system, protocol, statusCode, drmCode);
            LicenseEntry licenseEntry = deliverablePlayable.license;
            // License headers are copied one by one into the request's own header map; a null
            // header value fails the Kotlin null check.
            if (licenseEntry != null) {
                adRequest.licenseUrl = licenseEntry.licenseUrl;
                adRequest.customData = licenseEntry.customData;
                HashMap headers = licenseEntry.headers;
                if (headers != null) {
                    for (String key : (Set<String>) headers.keySet()) {
                        String value = (String) licenseEntry.headers.get(key);
                        Intrinsics.checkNotNullParameter(key, "name");
                        Intrinsics.checkNotNullParameter(value, "value");
                        adRequest.headers.put(key, value);
                    }
                }
                String keyId = licenseEntry.keyId;
                // A license object is attached only when a key id exists; the license URL, custom
                // data and headers are copied either way.
                if (keyId != null) {
                    int keyVersion = licenseEntry.keyVersion;
                    Date expiry = licenseEntry.expiry;
                    String keyType = licenseEntry.keyType;
                    adRequest.license = new AdLicense(keyVersion, keyId, keyType, expiry);
                }
            }
            if (deliverablePlayable.billing != null && bl) {
                BillingInfo billing = deliverablePlayable.billing;
                adRequest.contentId = billing.contentId;
                adRequest.provider = billing.provider;
                adRequest.assetId = billing.assetId;
            }
            int adType = 0;
            // Auto start is switched off for every request this method returns.
            adRequest.autoStart = false;
            if (bl) {
                AdConfig config = deliverablePlayable.adConfig;
                // The starting VMAP address. The branches below either keep it, replace it with
                // another fixed address, or replace it with the address built from the offer.
                String vmapUrl = "https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/vmap_ad_samples&sz=640x480&cust_params=sample_ar%3Dpreonlybumper&ciu_szs=300x250&gdfp_req=1&ad_rule=1&output=vmap&unviewed_position_start=1&env=vp&impl=s&correlator=";
                if (config != null) {
                    // adType follows the position of the config type: ordinal 0 gives 2, ordinal 1
                    // gives 1, and any later ordinal leaves 0.
                    int ordinal = config.type.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            adType = 1;
                        }
                    } else {
                        adType = 2;
                    }
                    OfferDto vastOffer = config.vastOffer;
                    // Both offer URLs are built before IsVast is checked, so adUrlBuilder is
                    // called even when the results go unused. The VAST URL is null when there is
                    // no vastOffer.
                    String offerVastUrl = vastOffer != null ? adUrlBuilder.buildUrl(vastOffer) : null;
                    String offerVmapUrl = adUrlBuilder.buildUrl(config.vmapOffer);
                    // With IsVast true, fixed addresses are used: the VMAP address changes unless
                    // adType is 1, and the VAST address is set only for adType 1. With IsVast
                    // false, both addresses come from the offers. For example, config ordinal 1
                    // with IsVast false gives adType 1, the vmapOffer URL, and the vastOffer URL
                    // or null.
                    if (IsVast) {
                        if (adType != 1) {
                            vmapUrl = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/ad_rule_samples&ciu_szs=300x250&ad_rule=1&impl=s&gdfp_req=1&env=vp&output=vmap&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ar%3Dpremidpostoptimizedpodbumper&cmsid=496&vid=short_onecue&correlator=";
                        }
                    } else {
                        vmapUrl = offerVmapUrl;
                    }
                    if (IsVast) {
                        if (adType == 1) {
                            vastUrl = "https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/single_preroll_skippable&sz=640x480&ciu_szs=300x250%2C728x90&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=";
                        }
                    } else {
                        vastUrl = offerVastUrl;
                    }
                    adConfig = new AssetAdConfig(adType, vmapUrl, vastUrl);
                } else if (IsVast) {
                    if (n == 5) {
                        adType = 2;
                    } else if (n == 6) {
                        adType = 1;
                    }
                    if (adType != 0) {
                        String sampleVmapUrl = adType != 1
                                ? "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/ad_rule_samples&ciu_szs=300x250&ad_rule=1&impl=s&gdfp_req=1&env=vp&output=vmap&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ar%3Dpremidpostoptimizedpodbumper&cmsid=496&vid=short_onecue&correlator="
                                : vmapUrl;
                        String sampleVastUrl = adType == 1
                                ? "https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/single_preroll_skippable&sz=640x480&ciu_szs=300x250%2C728x90&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator="
                                : vastUrl;
                        adConfig = new AssetAdConfig(adType, sampleVmapUrl, sampleVastUrl);
                    }
                }
                // adConfig is assigned only inside the bl branch, so with bl false this field is
                // not set here.
                adRequest.adConfig = adConfig;
            }
            return adRequest;
        }
        return null;
    }

    /**
     * Logs at FINE, so nothing is written unless the logger's level admits FINE. The message is
     * left-aligned and padded to 22 characters so the event values line up; a longer message is
     * not cut.
     */
    public static final void logMessage(LogEvent event, LogTag tag, String message) {
        Logger logger = LogSupport.logger;
        String name = tag.tag;
        String padded = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
        Intrinsics.checkNotNullExpressionValue(padded, "format(format, *args)");
        logger.fine(name + " " + padded + ": " + event.value);
    }

    /**
     * Builds a FontFamilyResolver for the context. On API 31 and above, the user's font weight
     * adjustment from the configuration is passed along; on older versions 0 is used because that
     * field does not exist there.
     */
    public static final FontFamilyResolver createFontResolver(Context context) {
        FontResolverHelper fontResolverHelper = new FontResolverHelper(context);
        int i = Build.VERSION.SDK_INT >= 31 ? context.getResources().getConfiguration().fontWeightAdjustment : 0;
        HttpTimeout2 httpTimeout2 = new HttpTimeout2(i);
        return new FontFamilyResolver(fontResolverHelper, httpTimeout2);
    }

    public static final void applyWindowInsets(View view, PaddingFunction paddingFunction) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        applyWindowInsetsPadding(view, false, paddingFunction);
    }

    /**
     * Installs an inset listener that receives the padding the view has at this moment, the
     * consume flag and the padding function, and then makes sure insets are dispatched.
     */
    public static final void applyWindowInsetsPadding(View view, boolean consume, PaddingFunction paddingFunction) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Insets2 insets2Try = new Insets2(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        Callback2 callback2 = new Callback2(paddingFunction, insets2Try, consume);
        WeakHashMap weakHashMap2 = ViewCompatHelper.views;
        InsetsCompat.setOnApplyWindowInsetsListener(view, callback2);

        // Requesting insets only reaches an attached view, so a detached view gets an attach-state
        // listener instead of a request that would not be delivered.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new Listener2());
        }
    }

    /**
     * Callback1 is passed where a PaddingFunction is expected, so it must be a PaddingFunction
     * subtype.
     */
    public static final void applyWindowInsetsListener(View view, Callback1 callback) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        applyInsetsListener(view, false, callback);
    }

    public static final void applyInsetsListener(View view, boolean z, PaddingFunction paddingFunction) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The function is wrapped in a PaddingWrapper before it reaches the shared installer.
        applyWindowInsetsPadding(view, z, new PaddingWrapper(paddingFunction, 8));
    }

    /**
     * Formats nanoseconds into the largest fitting unit, rounding half away from zero, and pads
     * the result to six characters with "%6s". Units switch at 999.5 of the smaller unit, so
     * rounding never prints 1000: 999499 ns gives (999499 + 500) / 1000 = 999 µs, while 999500 ns
     * gives (999500 + 500000) / 1000000 = 1 ms. Negative values subtract the half before dividing,
     * so -1500 ns gives -2 µs, and 0 gives 0 µs. Seconds carry a trailing space so that every unit
     * is two characters wide.
     */
    public static final String formatDuration(long duration_ns) {
        return Formatter2.format(new Object[]{duration_ns <= -999500000L ? (duration_ns - 500000000) / 1000000000 + " s "
                : duration_ns <= -999500L ? (duration_ns - 500000) / 1000000 + " ms"
                : duration_ns <= 0L ? (duration_ns - 500) / 1000 + " \u00b5s"
                : duration_ns < 999500L ? (duration_ns + 500) / 1000 + " \u00b5s"
                : duration_ns < 999500000L ? (duration_ns + 500000) / 1000000 + " ms" : (duration_ns + 500000000) / 1000000000 + " s "}, 1, "%6s",
                "format(format, *args)");
    }

    /**
     * Both date helpers delegate to the shared TimeFormatter instance, so the formatting rules
     * live there.
     */
    public static String formatDate(Date date) {
        return TimeFormatter.getInstance().formatDate(date);
    }

    /**
     * Formats the span from the first date to the second through the same shared formatter.
     */
    public static String formatDateRange(Date date, Date date2) {
        return TimeFormatter.getInstance().formatRange(date, date2);
    }

    /**
     * Returns the pre-API-28 style flags also used by resolveFontTypeface: 1 when the weight is at
     * least BOLD, 2 when n is 1, 3 for both, and 0 otherwise. For example, weight 600 with n 1
     * gives 2, and weight 800 with n 0 gives 1.
     */
    public static final int fontStyleFlags(FontWeight fontWeight, int n) {
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        int n3 = 0;
        int n4 = (fontWeight.compareTo(FontWeight.BOLD) >= 0) ? 1 : 0;
        int n5 = (n == 1) ? 1 : 0;
        if (n5 != 0 && n4 != 0) {
            n3 = 3;
        } else if (n4 != 0) {
            n3 = 1;
        } else if (n5 != 0) {
            n3 = 2;
        }
        return n3;
    }

    /**
     * Finds an installed Custom Tabs service whose package is listed in chromePackages and returns
     * that package name, or null when none is installed.
     */
    public static final String findChromeCustomTabsPackage() {
        // Once CrashShieldHandler has marked this class as crashing, the method returns null
        // without doing anything. Any throwable inside the try is reported to the handler and also
        // becomes null.
        if (CrashShieldHandler.isObjectCrashing(ElementsMappers.class)) {
            return null;
        }
        try {
            Context applicationContext = AppContextHolder.getApplicationContext();
            Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
            List<ResolveInfo> queryIntentServices = applicationContext.getPackageManager().queryIntentServices(serviceIntent, 0);
            Intrinsics.checkNotNullExpressionValue(queryIntentServices, "context.packageManager.queryIntentServices(serviceIntent, 0)");
            String[] packages = ElementsMappers.chromePackages;
            // The set is used only for membership tests. The first match in the order the package
            // manager lists services wins, not the order of chromePackages.
            HashSet set = new HashSet<>(LazyUtils.capacityFor(3));
            ArrayUtils.addAll(set, packages);
            for (ResolveInfo info : queryIntentServices) {
                ServiceInfo serviceInfo = info.serviceInfo;
                if (serviceInfo != null && set.contains(serviceInfo.packageName)) {
                    return serviceInfo.packageName;
                }
            }
            return null;
        } catch (Throwable throwable) {
            CrashShieldHandler.handleThrowable(throwable, ElementsMappers.class);
            return null;
        }
    }

    /**
     * Returns the fixed scheme prefix followed by the application package name, or null on the
     * crash shield paths.
     */
    public static final String buildRedirectUri() {
        if (CrashShieldHandler.isObjectCrashing(ElementsMappers.class)) {
            return null;
        }
        try {
            return Intrinsics.stringPlus("fbconnect://cct.", AppContextHolder.getApplicationContext().getPackageName());
        } catch (Throwable throwable) {
            CrashShieldHandler.handleThrowable(throwable, ElementsMappers.class);
            return null;
        }
    }

    /**
     * Turns a stream language code into a capitalised display name in the app's configured locale.
     * Null gives the unknown string, and "QAA", "QAD" and "UNSET" are matched ignoring case and
     * mapped to their own strings.
     */
    public static String localizedLanguageName(String streamLan, Resources resources) {
        if (streamLan == null) {
            return resources.getString(R.string.string_unknown);
        }
        // The display language comes from the locale resource string rather than the device
        // default, so names follow the app's own UI language.
        Locale locale = new Locale(resources.getString(R.string.locale));
        String displayName;
        if (streamLan.equalsIgnoreCase("QAA")) {
            displayName = resources.getString(R.string.language_original_version);
        } else if (streamLan.equalsIgnoreCase("QAD")) {
            displayName = resources.getString(R.string.language_audio_description);
        } else if (streamLan.equalsIgnoreCase("UNSET")) {
            displayName = resources.getString(R.string.GENERIC_DISABLED);
        } else {
            displayName = new Locale(streamLan).getDisplayName(locale);
        }
        // Locale echoes a code it cannot name, so a result equal to the input ignoring case is
        // treated as unknown: "xyz" gives "xyz" and is replaced by the unknown string. An empty
        // code gives an empty name and is replaced the same way, which also keeps the substring
        // below from failing on an empty name.
        if ((displayName == null) || (displayName.toLowerCase().equals(streamLan.toLowerCase()))) {
            displayName = resources.getString(R.string.string_unknown);
        }
        // Only the first character is upper-cased, using the default locale; the rest of the name
        // is kept as the locale returned it.
        return displayName.substring(0, 1).toUpperCase() + displayName.substring(1);
    }

    /**
     * Reads the action bar height dimension from the fragment's resources, converted to whole
     * pixels.
     */
    public static final int actionBarHeight(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        return fragment.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    }

    /**
     * Returns the given redirect URI when CoroutineScopes.isValidRedirect accepts it. Otherwise it
     * returns the built default when that is valid, and the empty string if neither is; null comes
     * only from the crash shield paths.
     */
    public static final String validateRedirectUri(String s) {
        if (CrashShieldHandler.isObjectCrashing(ElementsMappers.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(s, "developerDefinedRedirectURI");
            int code = CoroutineScopes.code;
            if (CoroutineScopes.isValidRedirect(AppContextHolder.getApplicationContext(), s)) {
                return s;
            }
            // buildRedirectUri is called twice, once to test and once to return; both calls build
            // the same string from the package name.
            if (CoroutineScopes.isValidRedirect(AppContextHolder.getApplicationContext(), buildRedirectUri())) {
                return buildRedirectUri();
            }
            return "";
        } catch (Throwable throwable) {
            CrashShieldHandler.handleThrowable(throwable, ElementsMappers.class);
            return null;
        }
    }

    /**
     * Decides whether type has a supertype that is a non-nullable class type or is definitely not
     * null. If the type itself qualifies, the answer is true at once. Otherwise supertypes are
     * searched breadth-first: push and pop work at the head of the deque, while new supertypes are
     * added at the tail. Each supertype passes through the policy before it is tested, and the
     * search returns true on the first qualifying one and false when the deque empties.
     */
    public static boolean hasNotNullSupertype(TypeCheckState state, SimpleTypeRef type, AppDetailsMapperKt policy) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        TypeSystem typeSystem = state.typeSystem;
        boolean isClassType = typeSystem.isClassType(type);
        if (!(isClassType && !typeSystem.isMarkedNullable(type) || typeSystem.isDefinitelyNotNullType(type))) {
            // initialize prepares the state's deque and set, and clear is called before both
            // normal returns so the state can be reused.
            state.initialize();
            ArrayDeque deque = state.supertypeDeque;
            Intrinsics.checkNotNull(deque);
            TypeSet visited = state.supertypeSet;
            Intrinsics.checkNotNull(visited);
            deque.push(type);
            search:
            while (true) {
                if (deque.isEmpty()) {
                    state.clear();
                    return false;
                }
                // Once more than 1000 types have been visited, the search throws, naming the type
                // and the visited supertypes in the message.
                if (visited.size > 1000) {
                    throw new IllegalStateException(("Too many supertypes for type: " + type + ". Supertypes = "
                            + Joiner.joinToString(visited, null, null, null, 0, null, null, 63)).toString());
                }
                SimpleTypeRef current = (SimpleTypeRef) deque.pop();
                Intrinsics.checkNotNullExpressionValue(current, "current");
                // A type already visited is skipped, which stops cycles in the supertype graph.
                if (visited.add(current)) {
                    boolean nullable = typeSystem.isMarkedNullable(current);
                    AppDetailsMapperKt none = SupertypePolicies.NONE;
                    // Nullable types stop the walk down their supertypes.
                    AppDetailsMapperKt currentPolicy = nullable ? none : policy;
                    // A NONE policy, whether passed in or chosen for a nullable type, means the
                    // type is not expanded. Calling with NONE therefore checks only the starting
                    // type and returns false when that type does not qualify.
                    if (Intrinsics.areEqual(currentPolicy, none)) {
                        currentPolicy = null;
                    }
                    if (currentPolicy == null) {
                        continue;
                    }
                    for (TypeRef supertype : (Collection<TypeRef>) typeSystem.supertypes(typeSystem.typeConstructor(current))) {
                        SimpleTypeRef transformed = currentPolicy.transformType(state, supertype);
                        if (typeSystem.isClassType(transformed) && !typeSystem.isMarkedNullable(transformed)
                                || typeSystem.isDefinitelyNotNullType(transformed)) {
                            state.clear();
                            break search;
                        }
                        deque.add(transformed);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Decides whether type can end a path whose target constructor is end. The checks run in
     * order: Nothing is accepted first, then any nullable type is rejected, then a stub type is
     * accepted when the state treats stubs as equal to anything, and otherwise the two type
     * constructors must be equal.
     */
    public static boolean isApplicableAsEndNode(TypeCheckState state, SimpleTypeRef type, TypeConstructorRef end) {
        TypeSystem typeSystem = state.typeSystem;
        if (typeSystem.isNothing(type)) {
            return true;
        }
        if (typeSystem.isMarkedNullable(type)) {
            return false;
        }
        if (state.stubTypeEqualsToAnything && typeSystem.isStubType(type)) {
            return true;
        }
        return typeSystem.areEqualTypeConstructors(typeSystem.typeConstructor(type), end);
    }

    /**
     * A null product gives false. A missing type or status counts as free; otherwise only type
     * "FREE" with status "PACKAGE" does. Because && binds tighter than ||, type "FREE" with status
     * "OTHER" gives false, and a null status gives true whatever the type.
     */
    public static boolean isFreeContent(MessageSource product) {
        boolean free = false;
        if (product != null) {
            String type = product.type;
            if (type == null || product.status == null || type.equals("FREE") && product.status.equals("PACKAGE")) {
                free = true;
            }
        }
        return free;
    }

    /**
     * Opens the screen that pageId maps to through SectionSwitchMap.sectionOrdinals. A null pageId
     * maps to -1 and, like any unmapped value, does nothing. heroId travels as "title" in a bundle
     * that only the guide, live player and my content screens receive.
     */
    public static void trackAnalyticsEvent(AnalyticsHub analyticsHub, SectionType pageId, String heroId) {
        // getClass() makes a null analyticsHub fail with NullPointerException; the hub is not used
        // otherwise.
        analyticsHub.getClass();
        ApplicationNavigationManager navigator = ServiceLocator.getNavigationManager();
        Bundle bundle34 = BundleUtils.bundleOf("title", heroId);
        switch (pageId == null ? -1 : SectionSwitchMap.sectionOrdinals[pageId.ordinal()]) {
            case 1:
                navigator.showGuide(bundle34, false, null);
                break;
            case 2:
                navigator.showHome(false);
                break;
            case 3:
                navigator.showLivePlayer(bundle34, false, null);
                break;
            case 4:
                navigator.showMyContent(bundle34, false, null);
                break;
            case 5:
                navigator.showMyDownloads(null);
                break;
            case 6:
                navigator.showRentals(false, null);
                break;
            case 7:
                navigator.showSearch(false, null);
                break;
            case 8:
                navigator.showWhenReady(null, null, false);
                break;
            case 9:
                navigator.showSubscription(false, null);
                break;
            // Opens the configured web payment page formatted with the current profile id, or with
            // an empty id when there is no profile or the profile has no id.
            case 10: {
                ServiceLocator.buildHelper.getClass();
                String webPayment = ServiceLocator.applicationContext().getString(R.string.configuration_web_payment);
                Intrinsics.checkNotNullExpressionValue(webPayment, "Assemblers.applicationCo\u2026onfiguration_web_payment)");
                StringTemplate urlBuilder45 = new StringTemplate(webPayment, 10);
                UserProfileSource profile = ServiceHolder2.getInstance().value.profile;
                String id;
                if (profile == null || (id = profile.id) == null) {
                    id = "";
                }
                navigator.openExternalUrl(urlBuilder45.format(id, null), null);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the PIN entry dialog but does not show it, so the caller must call show(). The OK
     * button hands the edit text and keyboardCallback to OkClickListener, cancelling reaches the
     * callback through CancelListener, and the show listener receives the edit text. Touches
     * outside the dialog do not cancel it.
     */
    public static AppAlertDialog createPinPopup(FragmentActivity parentFragmentActivity, KeyboardCallback keyboardCallback) {
        View inflate = ((LayoutInflater) parentFragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pin_popup, null);

        ((TextView) inflate.findViewById(R.id.pin_popup_label_text)).setText(parentFragmentActivity.getResources().getString(R.string.iris_warning_video_backgrounds_pin));

        ((TextView) inflate.findViewById(R.id.pin_popup_label_title)).setText(parentFragmentActivity.getResources().getString(R.string.iris_warning_player_content_parental));

        EditText editText2 = (EditText) inflate.findViewById(R.id.pin_popup_label_edittext);

        AlertDialogBuilder builder = new AlertDialogBuilder(parentFragmentActivity);
        builder.setView(inflate);
        builder.setPositiveButton(R.string.popup_ok, new OkClickListener(keyboardCallback, editText2, 0)).setNegativeButton(R.string.GENERIC_CANCEL, new CancelClickListener(17));
        AppAlertDialog dialog = builder.create();
        Intrinsics.checkNotNull(dialog);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new CancelListener(keyboardCallback, 0));

        dialog.setOnShowListener(new ShowListener(editText2, 1));

        return dialog;
    }

    /**
     * Builds and shows the wrong-PIN dialog, whose label joins two strings with a space. The
     * builder is marked not cancelable, and outside touches are then allowed to cancel the dialog,
     * which reports through a CancelListener constructed with 1.
     */
    public static AppAlertDialog createPinErrorPopup(FragmentActivity parentFragmentActivity, KeyboardCallback keyboardCallback) {
        View inflate = ((LayoutInflater) parentFragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pin_popup_error, null);

        ((TextView) inflate.findViewById(R.id.pin_error_popup_title)).setText(R.string.iris_error_wrong_pin);
        ((TextView) inflate.findViewById(R.id.pin_error_popup_label)).setText(parentFragmentActivity.getResources().getString(R.string.iris_error_reintroduce_password_code) + " " + parentFragmentActivity.getResources().getString(R.string.GENERIC_TRY_AGAIN_BUTTON));
        EditText editText2 = (EditText) inflate.findViewById(R.id.pin_error_popup_edittext);

        AlertDialogBuilder builder = new AlertDialogBuilder(parentFragmentActivity);
        builder.setView(inflate);
        builder.params.cancelable = false;

        builder.setPositiveButton(R.string.popup_ok, new OkClickListener(keyboardCallback, editText2, 1)).setNegativeButton(R.string.GENERIC_CANCEL, new CancelClickListener(18));
        AppAlertDialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new CancelListener(keyboardCallback, 1));
        Intrinsics.checkNotNull(dialog);

        // Unlike createPinPopup, this dialog is shown before it is returned, so callers receive it
        // already visible.
        dialog.show();

        return dialog;
    }
}

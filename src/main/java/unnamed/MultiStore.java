/*
 * Packs many unrelated small structures into one class: the kind field, set by each constructor,
 * decides what storage, values and size hold and which methods apply. Kind 0 is an identity-keyed
 * map kept sorted by identity hash in two parallel Object arrays, searched by findIndex and
 * findIndexInBucket and extended by insert. Kind 2 is a shader or stateful color loaded by
 * fromXml, kind 7 collects geofences for build, kind 8 trims stack traces, kind 10 renders a JSON
 * path, kind 11 is an expiring LRU cache and kind 13 derives cache ages from an event and a
 * playable. Most methods cast the fields to their own kind's types, so calling them on another
 * kind typically fails with ClassCastException.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;

import com.google.android.gms.internal.location.zzdh;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class MultiStore implements Expirable, StackTrimmer, Sized {
    /**
     * Kind-dependent primary slot: the key array (kind 0), hash array (default map kinds), path
     * segments (kind 10), clock (kind 11), Event (kind 13), shader (kind 2), trimmer array (kind
     * 8) or geofence list (kind 7).
     */
    public Object storage;
    /**
     * Kind-dependent companion slot, for example the value array paired index for index with
     * storage, a ColorStateList, the LRU cache, the Playable or the request string.
     */
    public Object values;
    /**
     * Entry count for the map kinds and the index of the last segment for kind 10 (-1 when empty);
     * other kinds reuse it as current color, frame limit, delay in milliseconds or seconds, or a
     * pixel size.
     */
    public int size;
    /**
     * Set only by the constructors; selects the branch in findIndexInBucket, get, capacity and
     * toString.
     */
    public int kind;

    // time-limited LRU cache (kind 11)
    public MultiStore(Clock2 clock, int cacheSize) {
        this.kind = 11;
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.storage = clock;
        // Default expiry delay in milliseconds, as toString reports it: 300000 ms is five minutes.
        this.size = 300000;
        this.values = new ChangeEvent(cacheSize, 15);
    }

    // identity-keyed map (kind 0)
    public MultiStore() {
        // Starts with 16 slots in each parallel array and zero entries, since size keeps its
        // default 0.
        this(16, 0);
    }

    // kind 2 holds either a shader or a color state list with its current color
    public MultiStore(Object storage, Object values, int size, int kind) {
        // No validation: the caller picks kind and must supply storage and values of the types
        // that kind's methods cast to.
        this.kind = kind;
        this.storage = storage;
        this.values = values;
        this.size = size;
    }

    /**
     * Views initialSize entries of two units each starting at keyOffset and resolves every key
     * through holderFactory up front, so a key whose holder is not an EntryHolder fails here
     * rather than later in getEntry.
     */
    public MultiStore(IntPairArray intPairArray, int keyOffset, int initialSize, HolderFactory holderFactory) {
        this.kind = 3;
        // Checked before slicing, so a negative count never reaches slice with an end before its
        // start.
        if (initialSize < 0) throw new IllegalArgumentException("size < 0");
        IntPairArray worker = intPairArray.slice(keyOffset, keyOffset + (initialSize * 2));
        this.storage = worker;
        this.size = initialSize;
        this.values = holderFactory;
        int i = 0;
        while (i < initialSize) {
            int key = worker.getShort(i * 2);
            try {
                // The cast is the check: a wrong holder type raises ClassCastException, rethrown
                // with the bogus class cpi message, and i advances only after a successful cast.
                EntryHolder entry = (EntryHolder) holderFactory.get(key);
                i++;
            } catch (ClassCastException e) {
                throw new RuntimeException("bogus class cpi", e);
            }
        }
    }

    // kind 5 keeps two int arrays, every other kind two object arrays
    public MultiStore(int initialCapacity, int growthFactor) {
        // The kind comes from growthFactor; kind 5 resets size explicitly, the others leave it at
        // its default 0.
        this.kind = growthFactor;
        if (growthFactor != 5) {
            this.storage = new Object[initialCapacity];
            this.values = new Object[initialCapacity];
        } else {
            this.storage = new int[initialCapacity];
            this.values = new int[initialCapacity];
            this.size = 0;
        }
    }

    // chain of stack trimmers with a fallback trimmer (kind 8)
    public MultiStore(StackTrimmer[] trimmers) {
        // Traces longer than size (1024 frames) go through the trimmers, and the ItemBounds built
        // with the same 1024 limit is the last resort in trimStackTrace.
        this.kind = 8;
        this.size = 1024;
        this.storage = trimmers;
        this.values = new ItemBounds(1024, 5, 0);
    }

    // the argument is the kind; it selects the initial storage
    public MultiStore(int initialCapacity) {
        this.kind = initialCapacity;

        switch (initialCapacity) {
            case 6: {
                // Kind 6 stores nothing; storage and values stay null, so the map and path methods
                // cannot be used on it.
                break;
            }
            case 7: {
                // Kind 7 is the geofence request builder: the list gathers geofences, and build
                // passes size and values on to GeofenceRequest.
                this.storage = new ArrayList();
                this.size = 5;
                this.values = "";
                break;
            }
            case 10: {
                // Kind 10 starts with eight path slots, every index -1, and size -1, so the toPath
                // loop (i < size + 1) emits no segment and returns just $.
                this.storage = new Object[8];
                int[] array = new int[8];
                for (int i = 0; i < 8; i++) array[i] = -1;
                this.values = array;
                this.size = -1;
                break;
            }
            default: {
                // Every other kind gets a hash array and a RefEntry array of 16, which the default
                // branch of findIndexInBucket reads.
                this.storage = new int[16];
                this.values = new RefEntry[16];
                break;
            }
        }
    }

    public MultiStore(Activity activity) {
        this.kind = 12;
        this.storage = activity;
        // size caches the value DisplayHelper computes for this activity when the store is built;
        // nothing here recomputes it.
        this.size = DisplayHelper.instance.compute(activity);
    }

    public MultiStore(Event deliveryBase, Playable playable, int pageFormat) {
        this.kind = 13;
        // Only playable is null-checked, yet the Expirable methods also read deliveryBase's dates,
        // so it must be non-null before they are called.
        Intrinsics.checkNotNullParameter(playable, "playable");
        this.storage = deliveryBase;
        this.values = playable;
        // pageFormat becomes the fallback delay in seconds that getRemainingTtl uses when the
        // playable has no delaySeconds.
        this.size = pageFormat;
    }

    public MultiStore(PaintHost paintHost) {
        this.kind = 14;
        this.storage = paintHost;
        this.values = new Paint();
        // size holds 4 dp converted to pixels at construction.
        this.size = DimensionUtils.dpToPx(4);
    }

    /**
     * Loads a complex color resource: a selector root becomes a kind 2 store holding the
     * ColorStateList with its default color in size, and a gradient root becomes a kind 2 store
     * holding the built Shader with null values. Any other root tag, or a document without a start
     * tag, raises XmlPullParserException.
     */
    public static MultiStore fromXml(Resources resources, int resourceId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(resourceId);
        AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Skips the prolog, comments and text until the first element or the end of the document.
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        String rootName = parser.getName();
        final int color;
        switch (rootName) {
            case "selector":
                ColorStateList stateList = ColorStateListParser.parse(resources, parser, attrs, theme);
                // A null storage marks the color-list form, which hasStatefulColor depends on.
                return new MultiStore(null, stateList, stateList.getDefaultColor(), 2);
            case "gradient":
                rootName = parser.getName();
                if (rootName.equals("gradient")) {
                    TypedArray gradientColorsStyledAttributes = ViewBindings2.obtainAttributes(resources, theme, attrs, GradientStyleable.GRADIENT_COLOR);
                    // Each attribute is read by name and by its styleable index; absent
                    // coordinates default to 0.
                    float startX = ViewBindings2.getNamedFloat(gradientColorsStyledAttributes, parser, "startX", 8, 0.0f);
                    float startY = ViewBindings2.getNamedFloat(gradientColorsStyledAttributes, parser, "startY", 9, 0.0f);
                    float endX = ViewBindings2.getNamedFloat(gradientColorsStyledAttributes, parser, "endX", 10, 0.0f);
                    float endY = ViewBindings2.getNamedFloat(gradientColorsStyledAttributes, parser, "endY", 11, 0.0f);
                    float centerX = ViewBindings2.getNamedFloat(gradientColorsStyledAttributes, parser, "centerX", 3, 0.0f);
                    float centerY = ViewBindings2.getNamedFloat(gradientColorsStyledAttributes, parser, "centerY", 4, 0.0f);
                    int type2 = ViewBindings2.getNamedInt(gradientColorsStyledAttributes, parser, "type", 2, 0);
                    // Colors missing from the tag fall back to transparent, so a gradient with
                    // only startColor runs from that color to transparent.
                    color = ViewBindings2.hasAttribute(parser, "startColor") ? gradientColorsStyledAttributes.getColor(0, Color.TRANSPARENT) : Color.TRANSPARENT;
                    boolean hasCenterColor = ViewBindings2.hasAttribute(parser, "centerColor");
                    int centerColor = ViewBindings2.hasAttribute(parser, "centerColor") ? gradientColorsStyledAttributes.getColor(7, Color.TRANSPARENT) : Color.TRANSPARENT;
                    int endColor = ViewBindings2.hasAttribute(parser, "endColor") ? gradientColorsStyledAttributes.getColor(1, Color.TRANSPARENT) : Color.TRANSPARENT;
                    int tileMode = ViewBindings2.getNamedInt(gradientColorsStyledAttributes, parser, "tileMode", 6, 0);
                    float gradientRadius = ViewBindings2.getNamedFloat(gradientColorsStyledAttributes, parser, "gradientRadius", 5, 0.0f);
                    gradientColorsStyledAttributes.recycle();
                    // Depth of the gradient's direct children; the loop below stops at the first
                    // END_TAG shallower than this, which is the closing gradient tag.
                    int startDepth = parser.getDepth() + 1;
                    ArrayList floatList = new ArrayList(20);
                    ArrayList intList = new ArrayList(20);

                    while (true) {
                        int event = parser.next();
                        if (event == XmlPullParser.END_DOCUMENT) {
                            break;
                        }

                        int depth = parser.getDepth();
                        if (depth < startDepth && event == XmlPullParser.END_TAG) {
                            break;
                        }

                        // Only direct child item elements are read, in document order; deeper
                        // elements and other tags are skipped.
                        if (event == XmlPullParser.START_TAG && depth <= startDepth && parser.getName().equals("item")) {
                            TypedArray itemEntryStyledAttributes = ViewBindings2.obtainAttributes(resources, theme, attrs, GradientStyleable.GRADIENT_COLOR_ITEM);
                            boolean hasColor = itemEntryStyledAttributes.hasValue(0);
                            boolean hasOffset = itemEntryStyledAttributes.hasValue(1);
                            // An item lacking either its color or its offset aborts the whole
                            // load.
                            if (hasColor && hasOffset) {
                                int itemColor = itemEntryStyledAttributes.getColor(0, Color.TRANSPARENT);
                                float itemOffset = itemEntryStyledAttributes.getFloat(1, 0.0f);
                                itemEntryStyledAttributes.recycle();
                                intList.add(itemColor);
                                floatList.add(itemOffset);
                            } else {
                                throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                            }
                        }
                    }

                    io.sentry.y2 colors;
                    // Explicit items win; the start, center and end attributes are used only when
                    // no item was found, and the center color only when its attribute is present.
                    if (intList.size() > 0) {
                        colors = new io.sentry.y2(intList, floatList);
                    } else {
                        colors = null;
                    }

                    if (colors == null) {
                        if (hasCenterColor) {
                            colors = new io.sentry.y2(color, centerColor, endColor);
                        } else {
                            colors = new io.sentry.y2(color, endColor);
                        }
                    }

                    Shader shader = null;
                    // Type 2 gives a sweep gradient, type 1 a radial one and any other value a
                    // linear one.
                    switch (type2) {
                        case 2: {
                            shader = new SweepGradient(centerX, centerY, (int[]) colors.c, (float[]) colors.d);
                            break;
                        }
                        case 1: {
                            // A radial gradient needs a positive radius, so 0 or a missing
                            // attribute is rejected.
                            if (gradientRadius <= 0.0f) {
                                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                            }

                            // tileMode maps 0 to CLAMP, 1 to REPEAT, 2 to MIRROR and any other
                            // value to CLAMP; the sweep gradient takes no tile mode.
                            shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) colors.c, (float[]) colors.d, tileMode != 0 ? (tileMode != 1 ? (tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT) : Shader.TileMode.CLAMP);
                            break;
                        }
                        default: {
                            shader = new LinearGradient(startX, startY, endX, endY, (int[]) colors.c, (float[]) colors.d, tileMode != 0 ? (tileMode != 1 ? (tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT) : Shader.TileMode.CLAMP);
                            break;
                        }
                    }

                    // With a shader in storage hasStatefulColor is false, so updateState always
                    // returns false for this store.
                    return new MultiStore(shader, null, 0, 2);
                }

                throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + rootName);
            default:
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + rootName);
        }
    }

    /**
     * Kind 3: reads the short key stored at id * 2 in the slice and returns the item of the holder
     * it names; for id 2 the key is read at offset 4.
     */
    @Override
    public final EntryItem getEntry(int id) {
        int index = ((IntPairArray) storage).getShort(id * 2);
        return ((EntryHolder)((HolderFactory) values).get(index)).item;
    }

    /**
     * Kind 7: appends each non-null geofence of the list in order; a null or empty list does
     * nothing and null elements are skipped.
     */
    public final void addGeofences(List list) {
        if (list == null || list.isEmpty()) return;
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            GeofenceItem geofence = (GeofenceItem) iterator.next();
            if (geofence != null) {
                // Each non-null element must be a zzdh, which the message ties to
                // Geofence.Builder; the check runs before each add, so if it throws, elements
                // added earlier stay in the list.
                AppDetailsMapperKt.checkArgument(geofence instanceof zzdh, "Geofence must be created using Geofence.Builder.");
                ((List) storage).add((zzdh) geofence);
            }
        }
    }

    /**
     * Kind 13: the reference point is the fetch time moved back by offsetSeconds, a missing fetch
     * date counting as 0; the age is now minus that point, capped at getLifetime. Example: fetched
     * 5 s ago with a 10 s offset gives 15000 ms unless the lifetime is shorter.
     */
    @Override
    public final long getAge() {
        Date fetchDate = ((Event) storage).fetchDate;
        long time = fetchDate != null ? fetchDate.getTime() : 0L;
        long l = time - ((Playable) values).offsetSeconds * 1000L;
        return Math.min(new Date().getTime() - l, getLifetime());
    }

    /**
     * Kind 13: the larger of the offset in milliseconds and getRemainingTtl, so the result is
     * never below the offset.
     */
    @Override
    public final long getStaleTime() {
        return Math.max(((Playable) values).offsetSeconds * 1000L, getRemainingTtl());
    }

    /**
     * Entries of this kind cannot be reloaded; every call throws.
     */
    @Override
    public final Expirable reload(EntryItem entry) {
        throw new UnsupportedOperationException("unsupported");
    }

    /**
     * Kind 7: requires at least one added geofence, then hands the list object itself, size and
     * the string in values to the request.
     */
    public final GeofenceRequest build() {
        AppDetailsMapperKt.checkArgument(!((List) storage).isEmpty(), "No geofence has been added to this request.");
        return new GeofenceRequest((List) storage, size, (String) values, null);
    }

    /**
     * Kind 13: takes the same offset-shifted fetch point as getAge, subtracts the delay
     * (delaySeconds, or size when that is null) from now, and returns how far that lies past the
     * fetch point, floored at 0 and capped at getLifetime. Example: offset 0, fetched 60 s ago and
     * a 20 s delay give 40000 ms.
     */
    @Override
    public final long getRemainingTtl() {
        Date fetchDate = ((Event) storage).fetchDate;
        long time = fetchDate != null ? fetchDate.getTime() : 0L;
        long l = time - ((Playable) values).offsetSeconds * 1000L;
        long now = new Date().getTime();
        Integer round = ((Playable) values).delaySeconds;
        Integer seconds = round != null ? round.intValue() : size;
        // Multiplying by the long 1000L makes the product long, so large delays do not wrap here.
        long remainingTtl = now - seconds * 1000L;
        long ttl = Math.max(remainingTtl - l, 0L);
        return Math.min(ttl, getLifetime());
    }

    /**
     * Kind 8: traces of at most size frames come back unchanged. Otherwise the trimmers run in
     * array order and each result becomes the candidate, stopping as soon as a candidate fits; if
     * none fits, the ItemBounds fallback trims the last candidate.
     */
    @Override
    public final StackTraceElement[] trimStackTrace(StackTraceElement[] array) {
        if (array.length <= size) return array;
        StackTraceElement[] wip = array;
        StackTrimmer[] trimmers = (StackTrimmer[]) storage;
        int length = trimmers.length;
        int i = 0;

        StackTraceElement[] next;
        for (; i < length; wip = next) {
            StackTrimmer stackTrimmer = trimmers[i];
            if (wip.length <= size) break;

            next = stackTrimmer.trimStackTrace(array);
            i++;
        }

        if (wip.length <= size) return wip;
        else return ((ItemBounds) values).trimStackTrace(wip);
    }

    /**
     * Kind 13: the span from fetch date to expiration date plus offsetSeconds and extraSeconds in
     * milliseconds, a missing date counting as 0. The seconds are converted in int arithmetic, so
     * sums above Integer.MAX_VALUE milliseconds wrap. Example: one hour between the dates with
     * offset 10 and extra 20 gives 3630000 ms.
     */
    @Override
    public final long getLifetime() {
        int from = ((Playable) values).offsetSeconds * 1000;
        int secondsMs = ((Playable) values).extraSeconds * 1000;
        int expiration = from + secondsMs;
        Date expirationDate = ((Event) storage).expirationDate;
        long expirationTime = expirationDate != null ? expirationDate.getTime() : 0L;
        Date fetchDate = ((Event) storage).fetchDate;
        long fetchTime = fetchDate != null ? fetchDate.getTime() : 0L;
        return expirationTime - fetchTime + expiration;
    }

    /**
     * Always false, whatever the kind.
     */
    @Override
    public final boolean isMutable() {
        return false;
    }

    /**
     * Kind 2: picks the color for stateSet, or the default color when no state matches, stores it
     * in size and returns true only when it differs from the previous one; gradient stores and
     * non-stateful lists return false and change nothing.
     */
    public final boolean updateState(int[] stateSet) {
        if (!this.hasStatefulColor()) return false;
        int color = ((ColorStateList) this.values).getColorForState(stateSet, ((ColorStateList) this.values).getDefaultColor());
        if (color == this.size) return false;

        this.size = color;
        return true;
    }

    /**
     * True only for the color-list form (null shader) whose list changes with state.
     */
    public final boolean hasStatefulColor() {
        return ((Shader) this.storage) == null && (ColorStateList) this.values != null && ((ColorStateList) this.values).isStateful();
    }

    // doubles both path arrays (kind 10)
    public final void grow() {
        int newSize = this.size * 2;
        Object[] newKeys = Arrays.copyOf((Object[]) this.storage, newSize);
        Intrinsics.checkNotNullExpressionValue(newKeys, "copyOf(this, newSize)");
        this.storage = newKeys;

        int[] newValues = Arrays.copyOf((int[]) this.values, newSize);
        Intrinsics.checkNotNullExpressionValue(newValues, "copyOf(this, newSize)");
        this.values = newValues;
    }

    /**
     * Kind 11: visits every cache entry with the current time before storing data under key with
     * its expiry date; a null expires is rejected.
     */
    public final void put(Object key, Object data, Date expires) {
        Intrinsics.checkNotNullParameter(expires, "expires");
        ((Clock2) storage).getClass();
        // The getClass call above only dereferences the clock; the time itself comes from
        // System.currentTimeMillis.
        long l = System.currentTimeMillis();
        ((ChangeEvent) values).visitEntries(new BuilderBlock(l, 6));
        TimedValue cacheEntry = (TimedValue) ((ChangeEvent) values).put(key, new TimedValue(data, expires));
    }

    // builds a JSON path such as $.name[0]['key'] from the segments so far
    public final String toPath() {
        StringBuilder sb = new StringBuilder("$");

        // Walks segments 0 through size inclusive, so size is the index of the last segment.
        for (int i = 0; i < size + 1; i++) {
            if (((Object[]) storage)[i] instanceof ResponseReader) {
                ResponseReader pathParam = (ResponseReader) ((Object[]) storage)[i];
                // List segments print their int as [n], other readers print .name for a
                // non-negative index, so -1 hides either kind; for size 0 with a list reader at -1
                // the result is just $.
                if (Intrinsics.areEqual(pathParam.getKind(), ContainerKind.LIST)) {
                    if (((int[]) values)[i] != -1) {
                        sb.append("[");
                        sb.append(((int[]) values)[i]);
                        sb.append("]");
                    }
                } else if (((int[]) values)[i] >= 0) {
                    sb.append(".");
                    sb.append(pathParam.getElementName(((int[]) values)[i]));
                }
            } else if (((Object[]) storage)[i] != SensitiveInputDetector.PHONE_DETECTOR) {
                sb.append("['");
                sb.append(((Object[]) storage)[i]);
                sb.append("']");
            }
        }

        String lambdaResult = sb.toString();
        Intrinsics.checkNotNullExpressionValue(lambdaResult, "StringBuilder().apply(builderAction).toString()");
        return lambdaResult;
    }

    /**
     * Kind 11: passes a CallbackTask wrapping the callback to the cache's visitEntries.
     */
    public final void forEachEntry(Callback1 callback) {
        ((ChangeEvent) values).visitEntries(new CallbackTask(23, callback));
    }

    /**
     * Reports the raw size field, which is an entry count only for the map kinds.
     */
    @Override
    public final int size() {
        return size;
    }

    // scans the run of equal hashes around index; a negative result is -(insertion point + 1)
    public final int findIndexInBucket(int index, int hash, Object item) {
        // Callers pass the index of an entry whose hash equals hash but which is not item; kind 0
        // reads hashes from the key objects themselves, other kinds from the int array, with
        // referents taken from RefEntry.
        switch (kind) {
            case 0: {
                Object[] entries = (Object[]) storage;
                int num = (size);
                // The backward scan checks identity before the hash and stops at the first entry
                // with another hash.
                for (int i = index - 1; -1 < i; --i) {
                    Object entry = entries[i];
                    if (entry == item) return i;
                    if (System.identityHashCode(entry) != hash) break;
                }

                // Forward scan: the first differing hash is where item would go. Example: key
                // hashes 5, 7, 7, 9 with size 4, index 1 and item absent: the backward scan stops
                // at 5, the forward scan passes index 2 and returns -4, meaning insert at 3.
                ++index;
                while (index < num) {
                    Object entry = entries[index];
                    if (entry == item) return index;
                    if (System.identityHashCode(entry) != hash) {
                        return -(index + 1);
                    }

                    ++index;
                }

                // Ran past the last entry: the insertion point is the end.
                return -(num + 1);
            }
            default: {
                int i;
                // Here the hash is tested before the referent, so the backward scan stops without
                // reading a slot of another hash.
                for (i = index - 1; -1 < i && ((int[]) storage)[i] == hash; --i) {
                    // A null slot or a cleared reference yields null, which matches only a null
                    // item.
                    Object entry = (null != ((RefEntry[]) values)[i] ? ((RefEntry[]) values)[i].get() : null);
                    if (entry == item) return i;
                }

                ++index;

                int num = size;
                while (index < num) {
                    if (((int[])storage)[index] != hash) {
                        return -(index + 1);
                    }

                    Object entry = (null != ((RefEntry[]) values)[index] ? ((RefEntry[]) values)[index].get() : null);
                    if (entry == item) return index;

                    ++index;
                }

                index = size;
                return -(index + 1);
            }
        }
    }

    // binary search by identity hash; a negative result is -(insertion point + 1)
    public final int findIndex(Object item) {
        // Kind 0 only: the first size slots of storage must be sorted by identity hash.
        int hashCode = System.identityHashCode(item);
        int max = size - 1;
        int min = 0;
        Object[] items = (Object[]) storage;
        while (min <= max) {
            // + binds tighter than >>>, so this is (min + max) >>> 1; the unsigned shift keeps the
            // midpoint correct even if the sum overflows.
            int pivot = min + max >>> 1;
            Object current = items[pivot];
            int testHash = System.identityHashCode(current);
            if (testHash < hashCode) {
                min = pivot + 1;
                continue;
            }
            if (testHash > hashCode) {
                max = pivot - 1;
                continue;
            }
            // Same hash but another object: identity hashes can collide, so the neighbouring run
            // of equal hashes is scanned.
            if (item == current) return pivot;

            return findIndexInBucket(pivot, hashCode, item);
        }

        // Not found: min is the insertion point; an empty map gives -1, meaning insert at 0.
        return -(min + 1);
    }

    public final Object get(Object key) {
        // Kind 0 looks the key up by identity; every other kind is treated as the timed cache of
        // kind 11.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(key, "key");
                int i = findIndex(key);
                Object value = null;
                // A missing key and a key mapped to null both give null.
                if (i >= 0) {
                    value = ((Object[]) values)[i];
                }

                return value;
            }
            default: {
                ((Clock2) storage).getClass();
                // Every entry is visited with the current time before the lookup, as in put.
                long currentTime = System.currentTimeMillis();
                ((ChangeEvent) this.values).visitEntries(new BuilderBlock(currentTime, 6));
                TimedValue entry = (TimedValue) ((ChangeEvent) values).get(key);
                Object value = null;
                if (entry != null) {
                    long expiresAt = entry.expires.getTime();
                    ((Clock2) storage).getClass();
                    // An entry whose expiry equals the current millisecond already counts as
                    // expired; expired entries are removed and reported as null.
                    if (expiresAt > System.currentTimeMillis()) {
                        value = entry.value;
                    } else {
                        ChangeEvent cache = (ChangeEvent) values;
                        // Removal locks the cache's underlying map, the same object the key is
                        // removed from.
                        synchronized ((LruLinkedMap) cache.map) {
                            ((LruLinkedMap) cache.map).remove(key);
                        }
                    }
                }

                return value;
            }
        }
    }

    /**
     * Kind 0: replaces the value of an existing identity key, otherwise inserts at the
     * binary-search insertion point so storage stays sorted by identity hash, shifting values the
     * same way so both arrays stay paired.
     */
    public final void insert(Object item, Object description) {
        Intrinsics.checkNotNullParameter(item, "key");
        Object[] oldValues = (Object[]) this.storage;
        Object[] oldItems = (Object[]) this.values;
        int oldSize = size;
        int index = findIndex(item);
        if (index >= 0) {
            oldItems[index] = description;
            return;
        }

        int insertIndex = -(index + 1);
        // Full arrays are replaced by ones of double length, otherwise the shift happens in place;
        // for example size 4 at capacity 4 gives arrays of 8.
        boolean requireReallocation = oldSize == oldValues.length;

        Object[] destinationValues;
        if (requireReallocation) {
            destinationValues = new Object[oldSize * 2];
        } else {
            destinationValues = oldValues;
        }
        // Entries from insertIndex on move one slot right; with a new array the entries before
        // insertIndex are copied across as well.
        ListUtils2.copyRange(insertIndex + 1, insertIndex, oldValues, oldSize, destinationValues);
        if (requireReallocation) {
            ListUtils2.copyRangeDefault(oldValues, destinationValues, 0, insertIndex, 6);
        }
        destinationValues[insertIndex] = item;
        storage = destinationValues;

        Object[] destinationKeys;
        if (requireReallocation) {
            destinationKeys = new Object[oldSize * 2];
        } else {
            destinationKeys = oldItems;
        }
        ListUtils2.copyRange(insertIndex + 1, insertIndex, oldItems, oldSize, destinationKeys);
        if (requireReallocation) {
            ListUtils2.copyRangeDefault(oldItems, destinationKeys, 0, insertIndex, 6);
        }
        destinationKeys[insertIndex] = description;
        values = destinationKeys;

        // size grows only after both arrays hold the new pair.
        ++size;
    }

    /**
     * Returns the count in size for every kind, never the array length.
     */
    public final int capacity() {
        switch (kind) {
            case 0:
                return this.size;
            default:
                return this.size;
        }
    }

    /**
     * Kind 10 renders its path and kind 11 its clock, default delay and cache; other kinds use
     * Object's default form.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 10:
                return toPath();
            case 11:
                return "TlruCache(clock=" + storage + ", defaultExpiresDelayInMillis=" + size + ", cache=" + values + ")";
            default:
                return super.toString();
        }
    }
}

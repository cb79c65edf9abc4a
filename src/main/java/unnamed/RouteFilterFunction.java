/*
 * Acts as a one-argument function object whose behaviour is picked by the integer kind fixed at
 * construction. invoke switches on kind, casts its argument and passes it to one of four helpers
 * or handles it inline. Delivery entries are tested on status code, error and title; image entries
 * yield their locator or are compared with the current source id; strings are only null-checked.
 * The argument must be of the type its kind expects, or the cast throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import tv.mirada.iris.android.androidinterface.model.Event;

public final class RouteFilterFunction extends yo4 implements ie3 {
    /**
     * Selects the branch in every switch; values 0 to 20 have their own cases in invoke, and any
     * other value takes the string default.
     */
    public final int kind;

    public RouteFilterFunction(int kind) {
        super(1);
        this.kind = kind;
    }

    /**
     * Each constant differs only in the number it passes, so its behaviour comes from that
     * number's branch in invoke, not from the constant's name.
     */
    public static final RouteFilterFunction ENTRY_HAS_DESTINATION = new RouteFilterFunction(0);
    public static final RouteFilterFunction ENTRY_ARGS_MAP = new RouteFilterFunction(1);
    public static final RouteFilterFunction ENTRY_ARGS_TYPE_CHECK = new RouteFilterFunction(2);
    public static final RouteFilterFunction NODE_TO_PARENT = new RouteFilterFunction(3);
    public static final RouteFilterFunction NODE_TO_CHILD = new RouteFilterFunction(4);
    public static final RouteFilterFunction NODE_IS_ROOT = new RouteFilterFunction(5);
    public static final RouteFilterFunction NODE_TO_LABEL = new RouteFilterFunction(6);
    public static final RouteFilterFunction ENTRY_ROUTE_MATCH = new RouteFilterFunction(7);
    public static final RouteFilterFunction ENTRY_TITLE_PRESENT = new RouteFilterFunction(8);
    public static final RouteFilterFunction ENTRY_CLASS_NAME = new RouteFilterFunction(9);
    public static final RouteFilterFunction ENTRY_NON_EMPTY_ROUTE = new RouteFilterFunction(10);
    public static final RouteFilterFunction ENTRY_TYPE_ACTIVITY = new RouteFilterFunction(11);
    public static final RouteFilterFunction ENTRY_TYPE_FRAGMENT = new RouteFilterFunction(12);

    public static final RouteFilterFunction NODE_ARGUMENT_NAME = new RouteFilterFunction(13);
    public static final RouteFilterFunction NODE_DEFAULT_VALUE = new RouteFilterFunction(14);
    public static final RouteFilterFunction NODE_NULLABLE = new RouteFilterFunction(15);
    public static final RouteFilterFunction REPORT_WARNING = new RouteFilterFunction(16);
    public static final RouteFilterFunction REPORT_ERROR = new RouteFilterFunction(17);
    public static final RouteFilterFunction REPORT_INFO = new RouteFilterFunction(18);
    public static final RouteFilterFunction REPORT_DEBUG = new RouteFilterFunction(19);
    public static final RouteFilterFunction REPORT_VERBOSE = new RouteFilterFunction(20);
    public static final RouteFilterFunction REPORT_FATAL = new RouteFilterFunction(21);

    /**
     * Every kind, including those without a case, returns the same locator field, so the switch
     * never changes the result.
     */
    public final ImageLocator getTarget(ImageEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "it");
        switch (kind) {
            case 3: return entry.locator;
            case 4: return entry.locator;
            case 5: return entry.locator;
        }
        return entry.locator;
    }

    public final Boolean matches(DeliveryEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "it");
        switch (kind) {
            case 0:
                // Status 4 is the only value that fails here; for example, status 4 gives false
                // and status 0 gives true.
                return !(entry.status == 4);
            case 7:
                // Needs both status 4 and a non-null error, so status 4 with a null error gives
                // false.
                return (entry.status == 4 && entry.error != null);
            case 8:
                return hasTitle(entry);
            case 9:
                return (entry.status == 3);
            case 10:
                return hasTitle(entry);
            case 11:
                // Accepts exactly statuses 1 and 2; status 3 is matched only by kind 9 above.
                return (entry.status == 2 || entry.status == 1);
        }
        return hasTitle(entry);
    }

    // true when the entry's delivery carries a non-blank title
    private static boolean hasTitle(DeliveryEntry entry) {
        String title = null;
        Event delivery = entry.delivery;
        if (delivery != null) {
            DeliveryDetails details = delivery.getDetails();
            if (details != null) {
                title = details.title;
            }
        }
        // A missing delivery or missing details leaves title null, which gives false without
        // calling ns8.c1.
        return !(title == null || ns8.c1(title));
    }

    /**
     * An entry with no source id always matches; otherwise its id must equal the one the media
     * stream service reports, and the cast to ErrorCode2 throws if that service is another type.
     */
    public final Boolean matchesRoute(ImageEntry entry) {
        switch (kind) {
            // Only kind 13 runs the named null check; kinds 14 and 15 go straight to the field
            // read.
            case 13: Intrinsics.checkNotNullParameter(entry, "it");
                String str = entry.sourceId;
                return (str == null || Intrinsics.areEqual(str, ((ErrorCode2) AppContext.mediaStreamService).currentSourceId()));
        }
                String str = entry.sourceId;
                return (str == null || Intrinsics.areEqual(str, ((ErrorCode2) AppContext.mediaStreamService).currentSourceId()));
    }

    // every report kind only validates the message
    public final void report(String str) {
        // No branch does anything, so every kind reaches the same check below.
        switch (kind) {
            case 16: break;
            case 17: break;
            case 18: break;
            case 19: break;
            case 20: break;
        }
        Intrinsics.checkNotNullParameter(str, "msg");
    }

    @Override
    public final Object invoke(Object p0) {
        // Report kinds return this shared value as their result rather than null.
        fn9 unit = fn9.a;
        switch (kind) {
            case 0:
                return matches((DeliveryEntry) p0);
            case 1: {
                // Copies the entry's delivery and error into an ErrorPair without testing either
                // for null.
                DeliveryEntry entry = (DeliveryEntry) p0;
                Intrinsics.checkNotNullParameter(entry, "it");
                return new ErrorPair(entry.delivery, entry.error);
            }
            case 2:
                // A plain instance test, so a null argument gives false instead of throwing.
                return p0 instanceof Event;
            case 3:
                return getTarget((ImageEntry) p0);
            case 4:
                return getTarget((ImageEntry) p0);
            case 5:
                return getTarget((ImageEntry) p0);
            case 6:
                return getTarget((ImageEntry) p0);
            case 7:
                return matches((DeliveryEntry) p0);
            case 8:
                return matches((DeliveryEntry) p0);
            case 9:
                return matches((DeliveryEntry) p0);
            case 10:
                return matches((DeliveryEntry) p0);
            case 11:
                return matches((DeliveryEntry) p0);
            case 12:
                return matches((DeliveryEntry) p0);
            case 13:
                return matchesRoute((ImageEntry) p0);
            case 14:
                return matchesRoute((ImageEntry) p0);
            case 15:
                return matchesRoute((ImageEntry) p0);
            case 16:
                report((String) p0);
                return unit;
            case 17:
                report((String) p0);
                return unit;
            case 18:
                report((String) p0);
                return unit;
            case 19:
                report((String) p0);
                return unit;
            case 20:
                report((String) p0);
                return unit;
        }
                // Kind 21 and any value outside 0 to 20 land here, so the argument must be a
                // String.
                report((String) p0);
                return unit;
    }

}

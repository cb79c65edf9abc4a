/*
 * Static helpers for Coil image requests: a default options object built once when the class
 * loads, a placeholder chosen by precedence, and a three-way test of whether a request counts as
 * shown in an ImageView.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import coil.target.GenericViewTarget;

import kotlin.NoWhenBranchMatchedException;

public abstract class CoilUtils {

    public static final ht1 DEFAULT_OPTIONS;

    /** Returns the given drawable, else the one for the resource id (none for 0), else the fallback. */
    public static final Drawable resolvePlaceholder(ox3 request, Drawable drawable, Integer resId, Drawable fallback) {
        if (drawable == null) {
            // A non-null resId decides the result by itself: 0 gives null, not fallback, so
            // fallback is reached only when resId is null.
            if (resId != null) {
                int intValue = resId.intValue();
                drawable = intValue == 0 ? null : cp1.L(request.a, resId);
            } else {
                drawable = fallback;
            }
        }
        return drawable;
    }

    static {
        mt1 defaultDispatcher = j42.a;
        x85 mainDispatcher = z85.a.z0();
        qs1 ioDispatcher = j42.c;
        // The main dispatcher fills the first slot and ioDispatcher the next three, and all three
        // an0 arguments are ENABLED.
        DEFAULT_OPTIONS = new ht1(mainDispatcher, ioDispatcher, ioDispatcher, ioDispatcher, nd9.a, pu6.AUTOMATIC, k.b, true, false, null, null, null, an0.ENABLED, an0.ENABLED, an0.ENABLED);
    }

    public static final boolean isDisplayedInImageView(ox3 request) {
        // Ordinal 0 is always false, 1 always true; 2 is true when request.L.b is null and the
        // size resolver is an s42, or when the target is a GenericViewTarget whose view is an
        // ImageView and is the same object as the ud7 resolver's field a. Other ordinals throw.
        int ordinal = request.i.ordinal();
        if (ordinal == 0) {
            return false;
        }
        if (ordinal == 1) {
            return true;
        }
        if (ordinal == 2) {
            li8 defaultResolver = request.L.b;
            li8 sizeResolver = request.B;
            if (defaultResolver == null && (sizeResolver instanceof s42)) {
                return true;
            }
            g29 target = request.c;
            if ((target instanceof GenericViewTarget) && (sizeResolver instanceof ud7)) {
                GenericViewTarget genericViewTarget = (GenericViewTarget) target;
                if ((genericViewTarget.g() instanceof ImageView) && genericViewTarget.g() == ((ud7) sizeResolver).a) {
                    return true;
                }
            }
            return false;
        }
        throw new NoWhenBranchMatchedException();
    }
}

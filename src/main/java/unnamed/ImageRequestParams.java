/*
 * Value object bundling image request settings: source, target, scale, four CoroutineContext2
 * slots, a size resolver, precision, bitmap config, two Boolean flags and three cache policies.
 * All fields are final and may be null. equals and hashCode cover every field, so two instances
 * with matching settings act as one key in hash-based collections.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

public final class ImageRequestParams {
    /**
     * No field is checked for null, so code reading them must handle null.
     */
    public final hw4 source;
    public final li8 target;
    public final o08 scale;
    public final CoroutineContext2 placeholder;
    public final CoroutineContext2 errorImage;
    public final CoroutineContext2 fallback;
    public final CoroutineContext2 transition;
    public final nd9 sizeResolver;
    public final pu6 precision;
    public final Bitmap.Config bitmapConfig;
    /**
     * A boxed Boolean, so null is a third value distinct from true and false; equals treats null
     * as equal only to null.
     */
    public final Boolean allowHardware;
    public final Boolean allowRgb565;
    public final an0 memoryCachePolicy;
    public final an0 diskCachePolicy;
    public final an0 networkCachePolicy;

    /**
     * Arguments are stored in parameter order without checks. placeholder, errorImage, fallback
     * and transition share one type, so swapping any two of them still compiles.
     */
    public ImageRequestParams(hw4 source, li8 target, o08 scale, CoroutineContext2 placeholder, CoroutineContext2 errorImage, CoroutineContext2 fallback, CoroutineContext2 transition, nd9 sizeResolver, pu6 precision, Bitmap.Config bitmapConfig, Boolean allowHardware, Boolean allowRgb565, an0 memoryCachePolicy, an0 diskCachePolicy, an0 networkCachePolicy) {
        this.source = source;
        this.target = target;
        this.scale = scale;
        this.placeholder = placeholder;
        this.errorImage = errorImage;
        this.fallback = fallback;
        this.transition = transition;
        this.sizeResolver = sizeResolver;
        this.precision = precision;
        this.bitmapConfig = bitmapConfig;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageRequestParams)) {
            return false;
        }
        ImageRequestParams wu = (ImageRequestParams) obj;
        // scale, precision, bitmapConfig and the three cache policies are compared with ==, so
        // they match only as the same reference. The other fields use Intrinsics.areEqual, which
        // also counts two nulls as equal.
        return Intrinsics.areEqual(this.source, wu.source) && Intrinsics.areEqual(this.target, wu.target) && this.scale == wu.scale && Intrinsics.areEqual(this.placeholder, wu.placeholder) && Intrinsics.areEqual(this.errorImage, wu.errorImage) && Intrinsics.areEqual(this.fallback, wu.fallback) && Intrinsics.areEqual(this.transition, wu.transition) && Intrinsics.areEqual(this.sizeResolver, wu.sizeResolver) && this.precision == wu.precision && this.bitmapConfig == wu.bitmapConfig && Intrinsics.areEqual(this.allowHardware, wu.allowHardware) && Intrinsics.areEqual(this.allowRgb565, wu.allowRgb565) && this.memoryCachePolicy == wu.memoryCachePolicy && this.diskCachePolicy == wu.diskCachePolicy && this.networkCachePolicy == wu.networkCachePolicy;
    }

    @Override
    public final int hashCode() {
        hw4 lifecycle = this.source;
        int i = 0;
        // A 31-based chain over all fifteen fields in declaration order, where null contributes 0
        // and int arithmetic wraps on overflow. If only source is set, with hash h, the result is
        // h × 31^14, because fourteen multiplications by 31 follow it.
        int hashCode = (lifecycle != null ? lifecycle.hashCode() : 0) * 31;
        li8 target2 = this.target;
        int hashCode2 = target2 != null ? target2.hashCode() : 0;
        int i2 = (hashCode + hashCode2) * 31;
        o08 scale2 = this.scale;
        int hashCode3 = scale2 != null ? scale2.hashCode() : 0;
        int i3 = (i2 + hashCode3) * 31;
        CoroutineContext2 coroutineContext2 = this.placeholder;
        int hashCode4 = coroutineContext2 != null ? coroutineContext2.hashCode() : 0;
        int i4 = (i3 + hashCode4) * 31;
        CoroutineContext2 coroutineContext22 = this.errorImage;
        int hashCode5 = coroutineContext22 != null ? coroutineContext22.hashCode() : 0;
        int i5 = (i4 + hashCode5) * 31;
        CoroutineContext2 coroutineContext23 = this.fallback;
        int hashCode6 = coroutineContext23 != null ? coroutineContext23.hashCode() : 0;
        int i6 = (i5 + hashCode6) * 31;
        CoroutineContext2 coroutineContext24 = this.transition;
        int hashCode7 = coroutineContext24 != null ? coroutineContext24.hashCode() : 0;
        int i7 = (i6 + hashCode7) * 31;
        nd9 sizeResolver2 = this.sizeResolver;
        int hashCode8 = sizeResolver2 != null ? sizeResolver2.hashCode() : 0;
        int i8 = (i7 + hashCode8) * 31;
        pu6 precision2 = this.precision;
        int hashCode9 = precision2 != null ? precision2.hashCode() : 0;
        int i9 = (i8 + hashCode9) * 31;
        Bitmap.Config config = this.bitmapConfig;
        int hashCode10 = config != null ? config.hashCode() : 0;
        int i10 = (i9 + hashCode10) * 31;
        Boolean bool = this.allowHardware;
        int hashCode11 = bool != null ? bool.hashCode() : 0;
        int i11 = (i10 + hashCode11) * 31;
        Boolean bool2 = this.allowRgb565;
        int hashCode12 = bool2 != null ? bool2.hashCode() : 0;
        int i12 = (i11 + hashCode12) * 31;
        an0 cachePolicy = this.memoryCachePolicy;
        int hashCode13 = cachePolicy != null ? cachePolicy.hashCode() : 0;
        int i13 = (i12 + hashCode13) * 31;
        an0 cachePolicy2 = this.diskCachePolicy;
        int hashCode14 = cachePolicy2 != null ? cachePolicy2.hashCode() : 0;
        int i14 = (i13 + hashCode14) * 31;
        an0 cachePolicy3 = this.networkCachePolicy;
        if (cachePolicy3 != null) {
            i = cachePolicy3.hashCode();
        }
        return i14 + i;
    }
}

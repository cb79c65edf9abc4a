/*
 * Immutable bundle of image-request settings with value equality. It has fifteen final fields set
 * once in the constructor, a helper that copies everything except the bitmap config, and equals
 * and hashCode over every field. Instances can serve as map keys because the hash folds in exactly
 * the fields that equals compares.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

/**
 * A set of configuration options for an image request.
 */
public final class ImageOptions {
    public final Context context;

    public final Bitmap.Config config;

    /**
     * May be null, and both equals and hashCode handle that. Apart from diskCacheKey, every other
     * object field is dereferenced in hashCode, so those fields must be non-null.
     */
    public final ColorSpace colorSpace;

    public final Scale scale;

    public final Precision precision;

    public final boolean allowInexactSize;

    public final boolean allowRgb565;

    public final boolean premultipliedAlpha;

    /**
     * May be null; it is hashed as 0.
     */
    public final String diskCacheKey;

    public final Headers headers;

    public final Tags tags;

    public final Parameters parameters;

    public final CachePolicy memoryCachePolicy;

    public final CachePolicy diskCachePolicy;

    public final CachePolicy networkCachePolicy;

    /**
     * Arguments are stored as given, with no null checks. A null in any field other than
     * colorSpace or diskCacheKey only fails later, in hashCode.
     */
    public ImageOptions(Context context, Bitmap.Config config, ColorSpace colorSpace, Scale scale, Precision precision, boolean allowInexactSize, boolean allowRgb565, boolean premultipliedAlpha, String diskCacheKey, Headers headers, Tags tags, Parameters parameters, CachePolicy memoryCachePolicy, CachePolicy diskCachePolicy, CachePolicy networkCachePolicy) {
        this.context = context;
        this.config = config;
        this.colorSpace = colorSpace;
        this.scale = scale;
        this.precision = precision;
        this.allowInexactSize = allowInexactSize;
        this.allowRgb565 = allowRgb565;
        this.premultipliedAlpha = premultipliedAlpha;
        this.diskCacheKey = diskCacheKey;
        this.headers = headers;
        this.tags = tags;
        this.parameters = parameters;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
    }

    /**
     * Create a copy of the options with the specified {@code config}.
     */
    public static ImageOptions copyWithConfig(ImageOptions options, Bitmap.Config config) {
        // Every field except config is carried over by reference, so the copy shares its Headers,
        // Tags and Parameters objects with the source.
        return new ImageOptions(options.context, config, options.colorSpace, options.scale, options.precision, options.allowInexactSize, options.allowRgb565, options.premultipliedAlpha, options.diskCacheKey, options.headers, options.tags, options.parameters, options.memoryCachePolicy, options.diskCachePolicy, options.networkCachePolicy);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageOptions)) {
            return false;
        }
        ImageOptions options = (ImageOptions) other;
        if (!Intrinsics.areEqual(this.context, options.context)) {
            return false;
        }
        // config, precision and the three cache policies are compared by reference. context,
        // colorSpace, scale and the remaining object fields go through Intrinsics.areEqual, which
        // handles nulls and otherwise calls equals.
        if (this.config != options.config) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorSpace, options.colorSpace)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scale, options.scale)) {
            return false;
        }
        if (this.precision != options.precision) {
            return false;
        }
        if (this.allowInexactSize != options.allowInexactSize) {
            return false;
        }
        if (this.allowRgb565 != options.allowRgb565) {
            return false;
        }
        if (this.premultipliedAlpha != options.premultipliedAlpha) {
            return false;
        }
        if (!Intrinsics.areEqual(this.diskCacheKey, options.diskCacheKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headers, options.headers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, options.tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parameters, options.parameters)) {
            return false;
        }
        if (this.memoryCachePolicy != options.memoryCachePolicy) {
            return false;
        }
        if (this.diskCachePolicy != options.diskCachePolicy) {
            return false;
        }
        if (this.networkCachePolicy != options.networkCachePolicy) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in field order: each step adds the next field's hash to the
        // running value and multiplies by 31. A context hash of 1 and a config hash of 2 give 1*31
        // = 31, then (2 + 31)*31 = 1023 before colorSpace is added.
        int result = this.context.hashCode() * 31;
        result = (this.config.hashCode() + result) * 31;
        result = (result + (this.colorSpace != null ? this.colorSpace.hashCode() : 0)) * 31;
        result = (this.scale.hashCode() + result) * 31;
        result = (this.precision.hashCode() + result) * 31;
        // The three boolean fields are folded in by StringUtils3.combineBoolean, which takes the
        // running value and 31 as its other arguments.
        result = StringUtils3.combineBoolean(this.allowInexactSize, result, 31);
        result = StringUtils3.combineBoolean(this.allowRgb565, result, 31);
        result = StringUtils3.combineBoolean(this.premultipliedAlpha, result, 31);
        result = (result + (this.diskCacheKey != null ? this.diskCacheKey.hashCode() : 0)) * 31;
        result = (this.headers.hashCode() + result) * 31;
        result = (this.tags.hashCode() + result) * 31;
        result = (this.parameters.hashCode() + result) * 31;
        result = (this.memoryCachePolicy.hashCode() + result) * 31;
        result = (this.diskCachePolicy.hashCode() + result) * 31;
        // The last field is added without a final multiply.
        return this.networkCachePolicy.hashCode() + result;
    }
}

/*
 * Immutable paragraph style that holds text alignment, direction, line height, indent, platform
 * options, line-height style, line break, hyphens and text motion. The mask constructor turns
 * chosen arguments into their defaults and then delegates to the full constructor, which also
 * caches raw int values and rejects a negative line height. merge overlays another style's set
 * fields onto this one and returns this itself when nothing would change. equals and hashCode
 * cover all nine style fields and none of the three cached ints.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ComposeParagraphStyle {
    public final TextAlignment textAlign;
    public final TextDirectionSpec textDirection;
    public final long lineHeight;
    public final TextIndentSpec textIndent;
    public final PlatformParagraphOptions platformStyle;
    public final LineHeightSpec lineHeightStyle;
    public final LineBreakSpec lineBreak;
    public final HyphensSpec hyphens;
    public final TextMotionSpec textMotion;
    /**
     * Raw int of textAlign, or 5 when no alignment is given, so callers can read it without a null
     * check.
     */
    public final int textAlignValue;
    /**
     * Raw int of lineBreak, or LineBreakSpec.DEFAULT_VALUE when lineBreak is null.
     */
    public final int lineBreakValue;
    /**
     * Raw int of hyphens, or 1 when hyphens is null.
     */
    public final int hyphensValue;

    // each set bit of mask replaces the matching argument with its default
    public ComposeParagraphStyle(TextAlignment textAlignment, TextDirectionSpec textDirection, long lineHeight, TextIndentSpec textIndent, PlatformParagraphOptions platformStyle, LineHeightSpec lineHeightStyle, LineBreakSpec lineBreak, HyphensSpec hyphens, int mask) {
        // Example: mask 5 (bits 1 and 4) turns textAlignment into null and lineHeight into
        // TextUnitSupport.UNSPECIFIED and keeps the rest. On this path textMotion is always null.
        this((mask & 1) != 0 ? null : textAlignment, (mask & 2) != 0 ? null : textDirection, (mask & 4) != 0 ? TextUnitSupport.UNSPECIFIED : lineHeight, (mask & 8) != 0 ? null : textIndent, (mask & 16) != 0 ? null : platformStyle, (mask & 32) != 0 ? null : lineHeightStyle, (mask & 64) != 0 ? null : lineBreak, (mask & 128) != 0 ? null : hyphens, (TextMotionSpec) null);
    }

    public ComposeParagraphStyle(TextAlignment textAlignment, TextDirectionSpec textDirection, long lineHeight, TextIndentSpec textIndent, PlatformParagraphOptions platformStyle, LineHeightSpec lineHeightStyle, LineBreakSpec lineBreak, HyphensSpec hyphens, TextMotionSpec textMotion) {
        this.textAlign = textAlignment;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;
        // These derived ints are not compared in equals or mixed into hashCode; they only mirror
        // the matching objects.
        this.textAlignValue = textAlignment != null ? textAlignment.value : 5;
        this.lineBreakValue = lineBreak != null ? lineBreak.value : LineBreakSpec.DEFAULT_VALUE;
        this.hyphensValue = hyphens != null ? hyphens.value : 1;
        // A specified line height must be zero or more; otherwise an IllegalStateException is
        // thrown. UNSPECIFIED skips the check. A NaN value also throws, because NaN >= 0 is false.
        if (!TextUnitSupport.sameValue(lineHeight, TextUnitSupport.UNSPECIFIED) && (!(TextUnitSupport.getValue(lineHeight) >= 0.0f) ? 0 : 1) == 0) {
            String message = "lineHeight can't be negative (" + TextUnitSupport.getValue(lineHeight) + ")";
            throw new IllegalStateException(message.toString());
        }
    }

    /**
     * Each field that is set in other wins, and each unset field (null, or an unspecified line
     * height) keeps this style's value. A null other returns this unchanged.
     */
    public final ComposeParagraphStyle merge(ComposeParagraphStyle other) {
        if (other == null) {
            return this;
        }
        int defaultValue = ParagraphStyleDefaults.DEFAULT;
        TextAlignment textAlignment = other.textAlign;
        TextDirectionSpec textDirection = other.textDirection;
        long lineHeight = other.lineHeight;
        TextIndentSpec textIndent = other.textIndent;
        PlatformParagraphOptions platformStyle = other.platformStyle;
        LineHeightSpec lineHeightStyle = other.lineHeightStyle;
        LineBreakSpec lineBreak = other.lineBreak;
        HyphensSpec hyphens = other.hyphens;
        TextMotionSpec textMotion = other.textMotion;
        TextMotionSpec ownTextMotion = this.textMotion;
        HyphensSpec ownHyphens = this.hyphens;
        LineBreakSpec ownLineBreak = this.lineBreak;
        LineHeightSpec ownLineHeightStyle = this.lineHeightStyle;
        PlatformParagraphOptions ownPlatformStyle = this.platformStyle;
        TextDirectionSpec ownTextDirection = this.textDirection;
        TextIndentSpec ownTextIndent = this.textIndent;
        long ownLineHeight = this.lineHeight;
        TextAlignment ownTextAlign = this.textAlign;
        // Shortcut: when every field of other is unset or already equal to this style's value, the
        // merged result would equal this, so this is returned without allocating.
        if ((textAlignment == null || Intrinsics.areEqual(textAlignment, ownTextAlign)) && ((ComposeHelpers.isUnspecified(lineHeight) || TextUnitSupport.sameValue(lineHeight, ownLineHeight)) && ((textIndent == null || Intrinsics.areEqual(textIndent, ownTextIndent)) && ((textDirection == null || Intrinsics.areEqual(textDirection, ownTextDirection)) && ((platformStyle == null || Intrinsics.areEqual(platformStyle, ownPlatformStyle)) && ((lineHeightStyle == null || Intrinsics.areEqual(lineHeightStyle, ownLineHeightStyle)) && ((lineBreak == null || Intrinsics.areEqual(lineBreak, ownLineBreak)) && ((hyphens == null || Intrinsics.areEqual(hyphens, ownHyphens)) && (textMotion == null || Intrinsics.areEqual(textMotion, ownTextMotion)))))))))) {
            return this;
        }
        // Example: if other's line height is unspecified and ours is 14, the result keeps 14; if
        // other's is 20, the result takes 20.
        long mergedLineHeight = ComposeHelpers.isUnspecified(lineHeight) ? ownLineHeight : lineHeight;
        TextIndentSpec mergedTextIndent = textIndent == null ? ownTextIndent : textIndent;
        TextAlignment mergedTextAlign = textAlignment == null ? ownTextAlign : textAlignment;
        TextDirectionSpec mergedTextDirection = textDirection == null ? ownTextDirection : textDirection;
        // The net effect matches the other fields: other's non-null platformStyle wins, otherwise
        // ours is kept. Assigning other's value when ours is null changes nothing, because ours
        // stays null.
        if (ownPlatformStyle == null || platformStyle != null) {
            ownPlatformStyle = platformStyle;
        }
        LineHeightSpec mergedLineHeightStyle = lineHeightStyle == null ? ownLineHeightStyle : lineHeightStyle;
        LineBreakSpec mergedLineBreak = lineBreak == null ? ownLineBreak : lineBreak;
        HyphensSpec mergedHyphens = hyphens == null ? ownHyphens : hyphens;
        TextMotionSpec mergedTextMotion = textMotion == null ? ownTextMotion : textMotion;
        // The new instance goes through the full constructor, so the merged line height is checked
        // again for being negative.
        return new ComposeParagraphStyle(mergedTextAlign, mergedTextDirection, mergedLineHeight, mergedTextIndent, ownPlatformStyle, mergedLineHeightStyle, mergedLineBreak, mergedHyphens, mergedTextMotion);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComposeParagraphStyle)) {
            return false;
        }
        ComposeParagraphStyle composeParagraphStyle = (ComposeParagraphStyle) obj;
        TextAlignment textAlignment = this.textAlign;
        TextAlignment otherTextAlign = composeParagraphStyle.textAlign;
        // Null-safe comparison of textAlign: two nulls are equal, and null against a non-null
        // value is not.
        if (textAlignment != null ? !Intrinsics.areEqual(textAlignment, otherTextAlign) : otherTextAlign != null) {
            return false;
        }
        // Line height is compared with TextUnitSupport.sameValue rather than ==; the other fields
        // are compared with null-safe equals.
        return Intrinsics.areEqual(this.textDirection, composeParagraphStyle.textDirection) && TextUnitSupport.sameValue(this.lineHeight, composeParagraphStyle.lineHeight) && Intrinsics.areEqual(this.textIndent, composeParagraphStyle.textIndent) && Intrinsics.areEqual(this.platformStyle, composeParagraphStyle.platformStyle) && Intrinsics.areEqual(this.lineHeightStyle, composeParagraphStyle.lineHeightStyle) && Intrinsics.areEqual(this.lineBreak, composeParagraphStyle.lineBreak) && Intrinsics.areEqual(this.hyphens, composeParagraphStyle.hyphens) && Intrinsics.areEqual(this.textMotion, composeParagraphStyle.textMotion);
    }

    @Override
    public final int hashCode() {
        TextAlignment textAlignment = this.textAlign;
        // Uses a running hash multiplied by 31 at each step, with 0 for each null field.
        // textAlign, textDirection, lineBreak and hyphens contribute their raw value ints rather
        // than their objects' hashCode.
        int hashCode = (textAlignment != null ? Integer.hashCode(textAlignment.value) : 0) * 31;
        TextDirectionSpec textDirection = this.textDirection;
        int directionHash = (hashCode + (textDirection != null ? Integer.hashCode(textDirection.value) : 0)) * 31;
        TextUnitKind[] kinds = TextUnitSupport.KINDS;
        // The running hash and the multiplier 31 are handed to HashHelpers.combineHash together
        // with the line height long.
        int lineHeightHash = HashHelpers.combineHash(this.lineHeight, directionHash, 31);
        TextIndentSpec textIndent = this.textIndent;
        int hashCode2 = (lineHeightHash + (textIndent != null ? textIndent.hashCode() : 0)) * 31;
        PlatformParagraphOptions platformStyle = this.platformStyle;
        int hashCode3 = (hashCode2 + (platformStyle != null ? platformStyle.hashCode() : 0)) * 31;
        LineHeightSpec lineHeightStyle = this.lineHeightStyle;
        int hashCode4 = (hashCode3 + (lineHeightStyle != null ? lineHeightStyle.hashCode() : 0)) * 31;
        LineBreakSpec lineBreak = this.lineBreak;
        int lineBreakHash;
        if (lineBreak != null) {
            lineBreakHash = Integer.hashCode(lineBreak.value);
        } else {
            lineBreakHash = 0;
        }
        int i2 = (hashCode4 + lineBreakHash) * 31;
        HyphensSpec hyphens = this.hyphens;
        int i3 = (i2 + (hyphens != null ? hyphens.value : 0)) * 31;
        TextMotionSpec textMotion = this.textMotion;
        return i3 + (textMotion != null ? textMotion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label reads ParagraphStyle rather than the class name, and the line height is
        // printed through TextUnitSupport.format instead of as a raw long.
        return "ParagraphStyle(textAlign=" + this.textAlign + ", textDirection=" + this.textDirection + ", lineHeight="
                + TextUnitSupport.format(this.lineHeight) + ", textIndent=" + this.textIndent + ", platformStyle="
                + this.platformStyle + ", lineHeightStyle=" + this.lineHeightStyle + ", lineBreak=" + this.lineBreak
                + ", hyphens=" + this.hyphens + ", textMotion=" + this.textMotion + ")";
    }
}

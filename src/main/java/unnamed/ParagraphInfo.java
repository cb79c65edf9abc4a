/*
 * Value record placing one paragraph inside a longer text: its character range from startIndex to
 * endIndex, its line range and its vertical span from top to bottom. applyTopOffset shifts a
 * shader by the paragraph's top, and toLocalStartIndex turns an index in the whole text into one
 * counted from the paragraph's start. equals, hashCode and toString all cover the same seven
 * fields.
 */
package unnamed;

import androidx.compose.ui.text.Paragraph;
import kotlin.jvm.internal.Intrinsics;

public final class ParagraphInfo {
    public final Paragraph paragraph;
    public final int startIndex;
    public final int endIndex;
    public final int startLineIndex;
    public final int endLineIndex;
    public final float top;
    public final float bottom;

    public ParagraphInfo(Paragraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Translates the shader by an offset packed from 0 horizontally and top vertically, so a
     * shader in the paragraph's frame lines up with where the paragraph sits.
     */
    public final Shader2 applyTopOffset(Shader2 shader) {
        long offset = AppHelpers2.packOffset(0.0f, top);
        return shader.translate(offset);
    }

    /**
     * The index is clamped into startIndex..endIndex before subtracting, so the result stays
     * between 0 and the paragraph length. For example, with startIndex 10 and endIndex 20, i = 5
     * gives 0, i = 15 gives 5 and i = 25 gives 10.
     */
    public final int toLocalStartIndex(int i) {
        return RangeUtils.coerceIn(i, this.startIndex, this.endIndex) - this.startIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphInfo)) {
            return false;
        }
        ParagraphInfo other = (ParagraphInfo) obj;
        // Floats are compared with Float.compare, so NaN matches NaN and 0.0 differs from -0.0,
        // which agrees with Float.hashCode used in hashCode.
        if (!Intrinsics.areEqual(this.paragraph, other.paragraph) || this.startIndex != other.startIndex || this.endIndex != other.endIndex || this.startLineIndex != other.startLineIndex || this.endLineIndex != other.endLineIndex || Float.compare(this.top, other.top) != 0 || Float.compare(this.bottom, other.bottom) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in with multiplier 31, starting from paragraph and ending by adding
        // bottom's hash. paragraph must be non-null here because its hashCode is called directly.
        return Float.hashCode(this.bottom) + CommonHelpers.hashFloatCombine(this.top, (CommonHelpers.hashIntCombine(this.endLineIndex, CommonHelpers.hashIntCombine(this.startLineIndex, CommonHelpers.hashIntCombine(this.endIndex, CommonHelpers.hashIntCombine(this.startIndex, this.paragraph.hashCode() * 31, 31), 31), 31), 31)), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphInfo(paragraph=");
        sb.append(this.paragraph);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        sb.append(this.endIndex);
        sb.append(", startLineIndex=");
        sb.append(this.startLineIndex);
        sb.append(", endLineIndex=");
        sb.append(this.endLineIndex);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", bottom=");
        return EnumUtils.finishString(sb, this.bottom, ')');
    }
}

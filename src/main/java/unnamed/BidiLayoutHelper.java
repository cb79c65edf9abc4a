/*
 * Computes the horizontal caret position for an offset in an Android text Layout, with extra
 * handling for offsets on a line boundary in bidirectional text. The constructor splits the text
 * at newlines and records each paragraph's exclusive end offset. getCursorX finds the paragraph of
 * a boundary offset, builds a java.text.Bidi for it once, and caches it, or caches null when the
 * paragraph has a single direction. It reuses a shared char buffer while doing so.
 * skipTrailingWhitespace trims line ends so that trailing spaces take no part in run lookups.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.Layout;
import android.text.TextUtils;

import java.text.Bidi;
import java.util.ArrayList;

public final class BidiLayoutHelper {
    public final Layout layout;
    /**
     * Exclusive end offset of each paragraph in ascending order; the do-while always records at
     * least one entry, and the last equals the text length.
     */
    public final ArrayList paragraphEnds;
    /**
     * One slot per paragraph, filled on first use with its Bidi, or null when the paragraph needs
     * no reordering.
     */
    public final ArrayList bidiCache;
    /**
     * Marks which bidiCache slots are computed, since null is also a valid computed value there.
     */
    public final boolean[] runsComputed;
    public char[] scratchChars;

    public BidiLayoutHelper(Layout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        this.layout = layout;

        ArrayList<Integer> paragraphEndIndices = new ArrayList<>();
        int searchStart = 0;
        // Example: for "ab\ncd" the first pass finds the newline at 2 and records 3; the second
        // finds none and records 5, giving [3, 5].
        do {
            CharSequence textSequence = this.layout.getText();
            Intrinsics.checkNotNullExpressionValue(textSequence, "layout.text");
            int newlinePos = StringUtils2.indexOf(textSequence, '\n', searchStart, false, 4);
            // A negative result means there is no further newline, so the rest of the text forms
            // the final paragraph.
            searchStart = newlinePos < 0 ? this.layout.getText().length() : newlinePos + 1;
            paragraphEndIndices.add(searchStart);
        } while (searchStart < this.layout.getText().length());
        this.paragraphEnds = paragraphEndIndices;

        // Pre-filled with nulls so that set(index, ...) can store paragraphs in any order.
        int size = paragraphEndIndices.size();
        ArrayList<Bidi> bidiList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            bidiList.add(null);
        }
        this.bidiCache = bidiList;

        this.runsComputed = new boolean[this.paragraphEnds.size()];
        this.paragraphEnds.size();
    }

    /**
     * Without beforeNewline this is the plain primary or secondary horizontal. With it, an offset
     * on a line boundary gets a position chosen from the visual order of the line's direction
     * runs.
     */
    public final float getCursorX(int offset, boolean preferOffset, boolean beforeNewline) {
        Layout textLayout = this.layout;
        if (!beforeNewline) {
            if (preferOffset) {
                return textLayout.getPrimaryHorizontal(offset);
            } else {
                return textLayout.getSecondaryHorizontal(offset);
            }
        }

        Intrinsics.checkNotNullParameter(textLayout, "<this>");

        int lineIndex;
        if (offset <= 0) {
            lineIndex = 0;
        } else if (offset >= textLayout.getText().length()) {
            lineIndex = textLayout.getLineCount() - 1;
        } else {
            lineIndex = textLayout.getLineForOffset(offset);
            int lineStart = textLayout.getLineStart(lineIndex);
            int lineEnd = textLayout.getLineEnd(lineIndex);

            // With beforeNewline set, an offset that begins a wrapped line is attributed to the
            // line before it.
            if (lineStart == offset || lineEnd == offset) {
                if (lineStart == offset) {
                    if (beforeNewline) {
                        lineIndex--;
                    }
                } else {
                    if (!beforeNewline) {
                        lineIndex++;
                    }
                }
            }
        }

        int lineStart = textLayout.getLineStart(lineIndex);
        int lineEnd = textLayout.getLineEnd(lineIndex);
        // Offsets inside a line, or at the very start or end of the text, need no boundary
        // handling.
        if (offset == lineStart || offset == lineEnd) {
            if (offset == 0 || offset == textLayout.getText().length()) {
                if (preferOffset) {
                    return textLayout.getPrimaryHorizontal(offset);
                } else {
                    return textLayout.getSecondaryHorizontal(offset);
                }
            }

            ArrayList paragraphEnds = this.paragraphEnds;
            // An exact hit means the offset ends a paragraph, so it is first assigned to the next
            // one; a miss is decoded as the insertion point. Example: with ends [3, 5], offset 3
            // hits index 0 and gives paragraph 1, while offset 4 gives insertion point 1.
            int paragraphSearchIdx = ListUtils.binarySearch(paragraphEnds, offset);
            int paragraphIndex;
            if (paragraphSearchIdx < 0) {
                paragraphIndex = -(paragraphSearchIdx + 1);
            } else {
                paragraphIndex = paragraphSearchIdx + 1;
            }

            // A caret at a paragraph's end stays with the paragraph it ends, so offset 3 above
            // moves back to paragraph 0.
            if (beforeNewline && paragraphIndex > 0) {
                int prevParagraphEnd = ((Number) paragraphEnds.get(paragraphIndex - 1)).intValue();
                if (offset == prevParagraphEnd) {
                    paragraphIndex -= 1;
                }
            }

            int paragraphLineIdx = paragraphIndex == 0 ? 0 : ((Number) paragraphEnds.get(paragraphIndex - 1)).intValue();
            // True when the paragraph direction is -1, the value Layout uses for right-to-left;
            // the branches below compare it with each run's RTL flag.
            boolean isLTR = textLayout.getParagraphDirection(textLayout.getLineForOffset(paragraphLineIdx)) == -1;

            // Trailing whitespace is excluded from the range given to Bidi, but the end never
            // drops below lineStart.
            int effectiveLineEnd = Math.max(lineStart, skipTrailingWhitespace(lineEnd));
            int paragraphStartOffset = paragraphIndex == 0 ? 0 : ((Number) paragraphEnds.get(paragraphIndex - 1)).intValue();
            // createLineBidi takes indices relative to the paragraph start.
            int relativeLineStart = lineStart - paragraphStartOffset;
            int relativeLineEnd = effectiveLineEnd - paragraphStartOffset;

            Bidi bidiInfo = null;
            boolean[] computedFlags = this.runsComputed;
            ArrayList bidiCache = this.bidiCache;

            Bidi currentBidi;
            if (computedFlags[paragraphIndex]) {
                currentBidi = (Bidi) bidiCache.get(paragraphIndex);
            } else {
                int pStart = paragraphIndex == 0 ? 0 : ((Number) paragraphEnds.get(paragraphIndex - 1)).intValue();
                int pEnd = ((Number) paragraphEnds.get(paragraphIndex)).intValue();
                int pLength = pEnd - pStart;

                char[] scratchBuffer = this.scratchChars;
                // A new buffer is allocated only when the current one is too short; a longer
                // buffer is reused, and only its first pLength chars matter.
                if (scratchBuffer == null || scratchBuffer.length < pLength) {
                    scratchBuffer = new char[pLength];
                }
                TextUtils.getChars(textLayout.getText(), pStart, pEnd, scratchBuffer, 0);

                if (Bidi.requiresBidi(scratchBuffer, 0, pLength)) {
                    int baseDir = textLayout.getParagraphDirection(textLayout.getLineForOffset(paragraphLineIdx));
                    // Flag 1 or 0 is Bidi.DIRECTION_RIGHT_TO_LEFT or DIRECTION_LEFT_TO_RIGHT,
                    // following the layout's paragraph direction. A single-run result is cached as
                    // null, the same as text without bidi characters.
                    currentBidi = new Bidi(scratchBuffer, 0, null, 0, pLength, baseDir == -1 ? 1 : 0);
                    if (currentBidi.getRunCount() == 1) {
                        currentBidi = null;
                    }
                } else {
                    currentBidi = null;
                }

                bidiCache.set(paragraphIndex, currentBidi);
                computedFlags[paragraphIndex] = true;

                // A buffer that was handed to a Bidi is not kept for reuse
                if (currentBidi != null) {
                    // If the Bidi got the shared buffer, the field is cleared. If it got a freshly
                    // allocated one, the previous shared buffer is kept.
                    scratchBuffer = scratchBuffer == this.scratchChars ? null : this.scratchChars;
                }
                this.scratchChars = scratchBuffer;
            }

            // A line with a single run falls through to the direction-only handling at the end.
            Bidi lineBidi = currentBidi != null ? currentBidi.createLineBidi(relativeLineStart, relativeLineEnd) : bidiInfo;
            if (lineBidi != null && lineBidi.getRunCount() != 1) {
                int runCount = lineBidi.getRunCount();
                TextRun[] runStartRuns = new TextRun[runCount];

                for (int i = 0; i < runCount; i++) {
                    // Run bounds from the line Bidi are line-relative, so lineStart turns them
                    // back into text offsets.
                    int runStart = lineBidi.getRunStart(i) + lineStart;
                    int runEnd = lineBidi.getRunLimit(i) + lineStart;
                    boolean isRtlRun = lineBidi.getRunLevel(i) % 2 == 1;
                    runStartRuns[i] = new TextRun(runStart, runEnd, isRtlRun);
                }

                int levelCount = lineBidi.getRunCount();
                byte[] levelBytes = new byte[levelCount];
                for (int i = 0; i < levelCount; i++) {
                    levelBytes[i] = (byte) lineBidi.getRunLevel(i);
                }
                // Reorders runStartRuns in place into left-to-right visual order using each run's
                // level.
                Bidi.reorderVisually(levelBytes, 0, runStartRuns, 0, runCount);

                // At a line start the caret goes beside the run that begins there. That is the
                // line's left or right edge when the run is outermost on the chosen side;
                // otherwise it is the start of the visually adjacent run.
                if (offset == lineStart) {
                    int targetRunIdx = -1;
                    for (int i = 0; i < runCount; i++) {
                        if (runStartRuns[i].start == offset) {
                            targetRunIdx = i;
                            break;
                        }
                    }

                    TextRun targetRun = runStartRuns[targetRunIdx];
                    // The paragraph flag is used as is only when preferOffset is false and the
                    // flag differs from the run's direction; otherwise it is negated.
                    boolean useRtlCheck = (preferOffset || isLTR == targetRun.isRtl) ? !isLTR : isLTR;
                    if (targetRunIdx == 0 && useRtlCheck) {
                        return textLayout.getLineLeft(lineIndex);
                    }
                    if (targetRunIdx == runCount - 1 && !useRtlCheck) {
                        return textLayout.getLineRight(lineIndex);
                    }
                    return useRtlCheck ? textLayout.getPrimaryHorizontal(runStartRuns[targetRunIdx - 1].start)
                            : textLayout.getPrimaryHorizontal(runStartRuns[targetRunIdx + 1].start);
                } else {
                    // An offset inside the trimmed trailing whitespace is pulled back to the last
                    // visible character so that it matches a run end.
                    int queryOffset = offset > effectiveLineEnd ? skipTrailingWhitespace(offset) : offset;
                    int targetRunIdx = -1;
                    for (int i = 0; i < runCount; i++) {
                        if (runStartRuns[i].end == queryOffset) {
                            targetRunIdx = i;
                            break;
                        }
                    }

                    TextRun targetRun = runStartRuns[targetRunIdx];
                    // Here the negation applies only when preferOffset is false and the flag
                    // differs from the run's direction.
                    boolean useRtlCheck = (!preferOffset && isLTR != targetRun.isRtl) ? !isLTR : isLTR;
                    if (targetRunIdx == 0 && useRtlCheck) {
                        return textLayout.getLineLeft(lineIndex);
                    }
                    if (targetRunIdx == runCount - 1 && !useRtlCheck) {
                        return textLayout.getLineRight(lineIndex);
                    }
                    return useRtlCheck ? textLayout.getPrimaryHorizontal(runStartRuns[targetRunIdx - 1].end)
                            : textLayout.getPrimaryHorizontal(runStartRuns[targetRunIdx + 1].end);
                }
            } else {
                // For a single-direction line, the first character's direction picks the left or
                // right edge, flipped for offsets at the line end.
                boolean charIsRtl = textLayout.isRtlCharAt(lineStart);
                boolean needRtlNav = (preferOffset || isLTR == charIsRtl) ? !isLTR : isLTR;

                boolean navigateRight = offset != lineStart ? !needRtlNav : needRtlNav;
                return navigateRight ? textLayout.getLineLeft(lineIndex) : textLayout.getLineRight(lineIndex);
            }
        } else {
            if (preferOffset) {
                return textLayout.getPrimaryHorizontal(offset);
            } else {
                return textLayout.getSecondaryHorizontal(offset);
            }
        }
    }

    /**
     * Walks back over space, newline, U+1680, U+2000 to U+200A except U+2007, U+205F and U+3000.
     * It returns the index after the last other character, or 0 if every character is one of
     * these. Example: "ab  \n" with lineEnd 5 returns 2.
     */
    public final int skipTrailingWhitespace(int lineEnd) {
        while (lineEnd > 0) {
            char ch = this.layout.getText().charAt(lineEnd - 1);
            if (ch != ' ' && ch != '\n' && ch != '\u1680' && !('\u2000' <= ch && ch < '\u200b' && ch != '\u2007') && ch != '\u205f' && ch != '\u3000') {
                break;
            }
            lineEnd--;
        }
        return lineEnd;
    }
}

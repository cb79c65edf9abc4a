/*
 * Immutable edit command holding two requested bounds. apply resets the buffer's selectionStart
 * and selectionEnd markers and then sets a range from those bounds; equality covers both bounds.
 */
package unnamed;

import androidx.compose.ui.text.input.EditCommand;
import kotlin.jvm.internal.Intrinsics;

/**
 * Edit command that sets the composing region of the buffer. The bounds are clamped to the
 * buffer length and swapped if given in reverse order; an empty region changes nothing.
 *
 * @see EditingBuffer
 */
public final class SetComposingRegionCommand implements EditCommand {

    public final int start;

    public final int end;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(EditingBuffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Any existing range is dropped first, so when the clamped bounds turn out equal, the
        // buffer is left with no range at all rather than the old one.
        if (buffer.selectionStart != -1) {
            buffer.selectionStart = -1;
            buffer.selectionEnd = -1;
        }
        // Example with buffer length 5: start 7 and end 2 clamp to 5 and 2, so setSelection(2, 5)
        // is called. Start -3 and end 0 both clamp to 0, and nothing is set.
        int clampedStart = RangeUtils.clamp(start, 0, buffer.getLength());
        int clampedEnd = RangeUtils.clamp(end, 0, buffer.getLength());
        if (clampedStart != clampedEnd) {
            if (clampedStart < clampedEnd) {
                buffer.setSelection(clampedStart, clampedEnd);
            }
            else {
                buffer.setSelection(clampedEnd, clampedStart);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        if (this.start != setComposingRegionCommand.start) {
            return false;
        }
        if (this.end != setComposingRegionCommand.end) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals 31*start + end, so (2, 5) hashes to 67.
        return (((0 * 31) + this.start) * 31) + this.end;
    }

    @Override
    public final String toString() {
        return "SetComposingRegionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}

/*
 * OutputComposer whose writeString depends on rawStrings: when it is true the string goes to the
 * inherited writeString, and when it is false it goes to writeRaw instead.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalStringWriter extends OutputComposer {
    public final boolean rawStrings;

    public ConditionalStringWriter(TextSink writer, boolean rawStrings) {
        super(writer);

        Intrinsics.checkNotNullParameter(writer, "writer");
        this.rawStrings = rawStrings;
    }

    @Override
    public final void writeString(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        if (this.rawStrings) {
            super.writeString(str);
        } else {
            writeRaw(str);
        }
    }
}

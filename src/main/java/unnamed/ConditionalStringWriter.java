package unnamed;

public final class ConditionalStringWriter extends OutputComposer {
    public final boolean rawStrings;

    public ConditionalStringWriter(TextSink writer, boolean rawStrings) {
        super(writer);

        Checks.requireParam(writer, "writer");
        this.rawStrings = rawStrings;
    }

    @Override
    public final void writeString(String str) {
        Checks.requireParam(str, "value");
        // When rawStrings is true, the superclass writeString is used; otherwise the string goes
        // through writeRaw.
        if (this.rawStrings) {
            super.writeString(str);
        } else {
            writeRaw(str);
        }
    }
}

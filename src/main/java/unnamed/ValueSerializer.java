/*
 * Contract for serializers that expose a schema and a size and write a header and a body
 * separately.
 */
package unnamed;

public abstract class ValueSerializer {

    public abstract SchemaDescriptor getSchema();

    public abstract int getSize();

    public abstract void writeHeader(ValueWriter writer);

    public abstract void writeBody(ValueWriter writer, ValueOutput output);
}

/*
 * Base for values tagged DEFAULT and CONSTANT whose elements come from the type descriptor. They
 * encode no body bytes, report size 0 and throw when asked to be read from input.
 */
package unnamed;

/**
 * Utility base class for constant values.
 */
public abstract class ConstantValue extends Value {
    public ConstantValue(ValueType type) {
        super(ValueTags.DEFAULT, type, ValueKinds.CONSTANT);
    }

    @Override
    public Value getElementAt(int i) {
        return ofElement(descriptor.getElement(i));
    }

    @Override
    public final int getSize() {
        return 0;
    }

    @Override
    public final void encodeBody(ValueOutput output) {}

    @Override
    public final Value readFrom(InputReader reader) {
        throw new RuntimeException("unsupported");
    }
}

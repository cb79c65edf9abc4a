/*
 * Attribute named RuntimeInvisibleAnnotations, passing constants and djvDeclSize to BaseAttribute.
 */
package unnamed;

public final class RuntimeInvisibleAnnotationsAttribute extends BaseAttribute {
    public RuntimeInvisibleAnnotationsAttribute(int djvDeclSize, ConstantPool constants) {
        super("RuntimeInvisibleAnnotations", constants, djvDeclSize);
    }
}

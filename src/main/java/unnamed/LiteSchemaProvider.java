/*
 * Holds a plain uv2 schema, plus a full one created by reflection when the Tink shaded
 * ExtensionSchemaFull class can be loaded; otherwise fullSchema stays null.
 */
package unnamed;

public abstract class LiteSchemaProvider {
    public static final uv2 liteSchema = new uv2();
    public static final uv2 fullSchema;

    static {
        uv2 result = null;
        try {
            result = (uv2) Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception ignored) {
            // the full schema is optional
        }
        fullSchema = result;
    }
}

/*
 * Holds a shared singleton instance and one JsonConverter, both created when the class is first
 * loaded.
 */
package unnamed;

public final class ServiceHolder {
    public static final ServiceHolder instance = new ServiceHolder();
    public static final JsonConverter converter = new JsonConverter();
}

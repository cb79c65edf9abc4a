/*
 * Holds an attribute key for marking validation and the plugin key of Ktor's default response
 * validation.
 */
package unnamed;

public abstract class ResponseValidationKeys {

    public static final TypedAttributeKey VALIDATE_MARK = new TypedAttributeKey("ValidateMark");
    public static final PluginKey DEFAULT_RESPONSE_VALIDATION = FragmentBindingUtils.createKey("io.ktor.client.plugins.DefaultResponseValidation");
}

package unnamed;

/**
 * Error thrown when the Kotlin reflection implementation is missing from the classpath.
 */
public final class KotlinReflectionNotFoundError extends Error
{
    // The kind argument does not change the message.
    public KotlinReflectionNotFoundError(String message, int kind)
    {
        super(message);
    }

    public KotlinReflectionNotFoundError()
    {
        super("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
    }
}

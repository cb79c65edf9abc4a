/*
 * Singleton value type named "Int", resolved through IntTypeResolver.INSTANCE.
 */
package unnamed;

public final class IntType extends ValueType {
	public static final IntType INSTANCE = new IntType();

	public IntType() {
		super("Int", IntTypeResolver.INSTANCE);
	}
}

/*
 * Holds a single shared Scope, created from ScopeDefaults.EMPTY when the class initializes.
 */
package unnamed;

public abstract class ScopeHolder {
    public static final Scope scope = Scopes.create(ScopeDefaults.EMPTY);
}

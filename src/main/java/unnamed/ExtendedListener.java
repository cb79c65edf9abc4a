/*
 * Marker subtype of BaseListener that adds no members of its own.
 */
package unnamed;

public interface ExtendedListener extends BaseListener {
}

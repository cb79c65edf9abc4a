/*
 * Marker interface that extends AuthenticatedRepository and adds no members.
 */
package unnamed;

public interface ResultProvider2 extends AuthenticatedRepository {
}

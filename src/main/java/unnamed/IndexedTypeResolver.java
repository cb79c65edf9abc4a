/*
 * Extends JobChildren with a lookup of a subtype by integer index.
 */
package unnamed;

public interface IndexedTypeResolver extends JobChildren {
    JobChildren getSubtype(int index);
}

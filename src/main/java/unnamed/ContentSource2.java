/*
 * Sub-interface of ContentSource that declares no members of its own.
 */
package unnamed;

public interface ContentSource2 extends ContentSource {
}

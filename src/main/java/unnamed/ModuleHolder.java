/*
 * Marker interface that extends Module and adds no members of its own.
 */
package unnamed;

public interface ModuleHolder extends Module {
}

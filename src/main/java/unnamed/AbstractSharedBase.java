/*
 * Abstract type that adds no members of its own to CoroutineLauncher.
 */
package unnamed;

public abstract class AbstractSharedBase extends CoroutineLauncher {
}

/*
 * MessageSource subclass that adds nothing and inherits all behavior unchanged.
 */
package unnamed;

public final class EmptyHost extends MessageSource {
}

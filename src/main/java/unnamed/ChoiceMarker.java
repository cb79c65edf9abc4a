/*
 * Empty marker interface; implementing it adds no members and only tags the type.
 */
package unnamed;

public interface ChoiceMarker {
}

/*
 * Notified when a SelectableValue is added or removed.
 */
package unnamed;

public interface SelectionListener2 {
    void onAdded(SelectableValue value);

    void onRemoved(SelectableValue value);
}

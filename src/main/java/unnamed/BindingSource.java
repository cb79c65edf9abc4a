/*
 * Marker interface: a Binding subtype declaring no extra methods.
 */
package unnamed;

public interface BindingSource extends Binding {
}

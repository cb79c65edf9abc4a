/*
 * Single-method factory that produces a LoadedComponent from data, image options and a component
 * registry.
 */
package unnamed;

public interface ComponentFactory {
    LoadedComponent create(Object data, ImageOptions options, ComponentRegistry registry);
}

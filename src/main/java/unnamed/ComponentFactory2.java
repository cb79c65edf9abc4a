/*
 * Supplies a renderer and creates a render handler from two element specs and a configuration.
 */
package unnamed;

public interface ComponentFactory2 {
    RendererFactory getRenderer();

    RenderHandler create(ElementSpec first, ElementSpec second, ConfigurationBase configuration);
}

/*
 * Three render modes; their ordinals are 0, 1 and 2 in declaration order.
 */
package unnamed;

public enum RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE;

    RenderMode() {
    }

}

/*
 * Defines one shared NamedKey constant, built with a name string and the value 6.
 */
package unnamed;

public abstract class ResolutionAnchorHolder {
    public static final NamedKey anchorProvider = new NamedKey("ResolutionAnchorProvider", 6);
}

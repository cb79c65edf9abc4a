/*
 * Source origin that holds a primary source and a secondary source together.
 */
package unnamed;

public final class SourcePair implements SourceOrigin {
    public final PrimarySource primary;
    public final SecondarySource secondary;

    public SourcePair(PrimarySource primary, SecondarySource secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}

/*
 * Pairs one PrimaryItem with one SecondaryItem in final fields, with no null checks.
 */
package unnamed;

public final class ItemPair {
    public final PrimaryItem primary;
    public final SecondaryItem secondary;

    public ItemPair(PrimaryItem primary, SecondaryItem secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}

/*
 * Base class holding three final components; subclasses build an mb3 model, and toString prints
 * the simple class name followed by a freshly built model.
 */
package unnamed;

public abstract class AbstractDescriptor {
    public final gt5 primary;
    public final rj9 secondary;
    public final zl8 tertiary;

    public AbstractDescriptor(gt5 primary, rj9 secondary, zl8 tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public abstract mb3 buildModel();

    @Override
    public final String toString() {
        return getClass().getSimpleName() + ": " + buildModel();
    }
}

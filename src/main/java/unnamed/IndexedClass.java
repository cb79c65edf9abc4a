/*
 * ClassHolder that pairs a class with a fixed integer index.
 */
package unnamed;

public final class IndexedClass extends ClassHolder {
    public final int index;

    public IndexedClass(Class c, int i) {
        super(c);
        this.index = i;
    }
}

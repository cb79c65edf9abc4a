/*
 * Supplier holding two ints; each invoke returns a new IntPair built from first and second.
 */
package unnamed;

public final class PairFactory extends yo4 implements fe3 {
    public final int first;
    public final int second;

    public PairFactory(int i, int i2) {
        super(0);
        this.first = i;
        this.second = i2;
    }

    @Override
    public final Object invoke() {
        return new IntPair(this.first, this.second);
    }
}

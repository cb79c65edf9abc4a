/*
 * Success marker that prints as SUCCESS; its protected constructor passes 0 to ExtendedWriter.
 */
package unnamed;

public final class SuccessResult2 extends ExtendedWriter {

    @Override
    public final String toString() {
        return "SUCCESS";
    }

    protected SuccessResult2() {
        super(0);
    }
}

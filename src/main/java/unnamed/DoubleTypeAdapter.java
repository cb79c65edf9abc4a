/*
 * Reads a null token as a null Double and any other token as a double through q(). Writes null
 * through l(), and any Number as its doubleValue() through o().
 */
package unnamed;

public final class DoubleTypeAdapter extends rf9 {
    @Override
    public final Object b(ze4 reader) {
        Double value = null;
        if (reader.y0() == df4.NULL) {
            reader.j0();
        } else {
            value = Double.valueOf(reader.q());
        }
        return value;
    }

    @Override
    public final void c(qf4 out, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            out.l();
        } else {
            out.o(number.doubleValue());
        }
    }
}

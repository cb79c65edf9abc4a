/*
 * An immutable triple of int limits with a precomputed comma-joined summary used as its string
 * form; DEFAULT is 5, 5, 5.
 */
package tv.mirada.iris.android.androidinterface.model;

public final class DeliveryLimitParams {

    public static final DeliveryLimitParams DEFAULT = new DeliveryLimitParams(5, 5, 5);

    public final int limitOne;
    public final int limitTwo;
    public final int limitThree;

    public final String summary;

    public DeliveryLimitParams(int limitOne, int limitTwo, int limitThree) {
        this.limitOne = limitOne;
        this.limitTwo = limitTwo;
        this.limitThree = limitThree;
        // Built once, so toString is just a field read; for example (1, 0, 7) gives "1,0,7".
        this.summary = limitOne + "," + limitTwo + "," + limitThree;
    }

    /**
     * Only this factory rejects negative values, throwing IllegalArgumentException; the public
     * constructor accepts any int.
     */
    public static DeliveryLimitParams create(int limitOne, int limitTwo, int limitThree) {
        if (limitOne < 0 || limitTwo < 0 || limitThree < 0) {
            throw new IllegalArgumentException("Required a value >= 0");
        }
        return new DeliveryLimitParams(limitOne, limitTwo, limitThree);
    }

    @Override
    public final String toString() {
        return summary;
    }
}

/*
 * Three delivery-guarantee levels, numbered 0 to 2 in declaration order and returned by getNumber.
 */
package unnamed;

public enum QualityOfService implements NumberedEnum {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);

    public final int level;

    QualityOfService(int level) {
        this.level = level;
    }

    @Override
    public final int getNumber() {
        return this.level;
    }
}

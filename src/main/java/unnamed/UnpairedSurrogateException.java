/*
 * An IllegalArgumentException whose message gives an unpaired surrogate's index and the size it
 * was found within.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int actualIndex, int actualSize) {
        super(CommonHelpers.joinParts("Unpaired surrogate at index ", actualIndex, " of ", actualSize));
    }
}

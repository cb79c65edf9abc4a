/*
 * Failure result that carries a numeric code and a message, with no base data.
 */
package unnamed;

public final class ErrorResult extends BaseResult {
    public final int code;
    public final String message;

    public ErrorResult(int i, String str) {
        super(null, null, null);
        this.code = i;
        this.message = str;
    }
}

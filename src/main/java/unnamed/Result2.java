/*
 * Wraps a response status, a payload and error info. isDone and toString both come straight from
 * the status.
 */
package unnamed;

public final class Result2<T> {
    public final ApiResponseMeta status;
    public final Object payload;
    public final ResponseBodyHolder errorInfo;

    public Result2(final ApiResponseMeta status, final Object obj, final ResponseBodyImpl errorInfo) {
        this.status = status;
        this.payload = obj;
        this.errorInfo = errorInfo;
    }

    public final boolean isDone() {
        return this.status.isSuccessful();
    }

    @Override
    public final String toString() {
        return this.status.toString();
    }
}

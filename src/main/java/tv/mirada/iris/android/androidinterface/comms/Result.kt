/*
 * Extends GenericResponse with a typed error, typed data, an optional throwable and an extended
 * error text. The first constructor sets httpStatus to -1 and derives code from whether error is
 * null. The other two take httpStatus and code as given, and the last also stores its message
 * argument. Success is redefined as the absence of an error, whatever code says.
 */
package tv.mirada.iris.android.androidinterface.comms

open class Result<out E, out D> : GenericResponse {

    @Deprecated("")
    val error: E?
    val data: D?
    val throwable: Throwable?
    val extendedError: String?

    constructor(error: E? = null, data: D? = null) {
        this.error = error
        this.data = data
        this.throwable = null
        this.httpStatus = -1
        this.extendedError = null

        // error is assigned above, before this line, so the overridden isSuccess sees it.
        // Result(null, data) gets code 0, and Result(err) gets 99.
        this.code = if (isSuccess) SUCCESS else ERROR
    }

    constructor(
        httpStatus: Int,
        code: Short,
        error: E?,
        data: D? = null,
        throwable: Throwable? = null
    ) {
        // code is taken as given, so it can disagree with isSuccess. For example, code 5 with a
        // null error still reports success.
        this.httpStatus = httpStatus
        this.code = code.toInt()
        this.error = error
        this.data = data
        this.throwable = throwable
        this.extendedError = null
    }

    constructor(
        httpStatus: Int,
        code: Short,
        message: String?,
        error: E?,
        data: D?,
        throwable: Throwable?
    ) {
        this.httpStatus = httpStatus
        this.code = code.toInt()
        this.error = error
        this.data = data
        this.throwable = throwable
        // The message argument goes to extendedError, and the inherited message field keeps its
        // default of null.
        this.extendedError = message
    }

    override val isSuccess: Boolean
        get() = error == null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // super.equals also compares code, httpStatus and message, so both the base fields and
        // these fields must match.
        if (other !is Result<*, *> || !super.equals(other)) return false

        if (error != other.error) return false
        if (data != other.data) return false
        if (throwable != other.throwable) return false
        return extendedError == other.extendedError
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (throwable?.hashCode() ?: 0)
        result = 31 * result + (extendedError?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Result{" +
                "error=" + error +
                ", httpStatus=" + httpStatus +
                ", code=" + code +
                ", data=" + data +
                ", throwable=" + throwable +
                ", message='" + message + '\'' +
                ", extendedError='" + extendedError + '\'' +
                '}'
    }

    companion object
}

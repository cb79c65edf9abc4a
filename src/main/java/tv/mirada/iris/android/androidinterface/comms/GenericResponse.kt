/*
 * Carries a numeric result code, an HTTP status and an optional message. Equality, hashing and the
 * string form use those three fields.
 */
package tv.mirada.iris.android.androidinterface.comms

open class GenericResponse(var code: Int = 0, var httpStatus: Int = 0, var message: String? = null) :
    Response {

    companion object {
        const val SUCCESS = 0
        const val ERROR = 99
    }

    /**
     * Success depends only on code being SUCCESS (0). httpStatus is not checked, so code 0 with
     * status 500 still counts as success.
     */
    open val isSuccess: Boolean
        get() = code == SUCCESS

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericResponse) return false

        val response = other

        if (code != response.code) return false
        if (httpStatus != response.httpStatus) return false
        return message == response.message
    }

    /**
     * The hash mixes the same three fields that equals compares, so equal responses hash alike.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + httpStatus
        result = 31 * result + if (message != null) message.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "GenericResponse{" +
                "code=" + code +
                ", httpStatus=" + httpStatus +
                ", message='" + message + '\'' +
                '}'
    }
}

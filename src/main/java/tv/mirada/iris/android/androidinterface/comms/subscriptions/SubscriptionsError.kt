/*
 * Error value for subscription calls: a type from the sealed Type hierarchy plus an optional
 * message. fromCode maps the service's body error codes to types, and the client adds the
 * HTTP-status types and ErrorUpgrading itself. Equality compares type and message.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions

class SubscriptionsError(
        private val type: Type?,
        private val errorMessage: String?
) {

    fun getType() = type

    fun getErrorMessage() = errorMessage

    /**
     * Most types are singleton objects, so comparing types compares identity.
     * BillingHandlersErrors subclasses also carry a numeric code, and fromCode never returns one.
     */
    sealed class Type {
        object MissingMandatoryParameter : Type()
        object ClientAccountSuspended : Type()
        object InsufficientCredit : Type()
        object SuppliedTokenNotFound : Type()
        object UnsupportedOperationForCustomer : Type()
        object InvalidExternalProvider : Type()
        object OperatorBssComms : Type()
        object OperatorBssGeneric : Type()
        object ErrorUpgrading : Type()
        object GenericError : Type()
        open class BillingHandlersErrors(val code: Int) : Type()
        object OperationDisabled : BillingHandlersErrors(0)
        object ExternalItemNotFound : BillingHandlersErrors(1)
        object ExternalProviderError : BillingHandlersErrors(2)
        object NetworkError : BillingHandlersErrors(3)
        object BillingUnavailable : BillingHandlersErrors(5)
        object ServiceUnavailable : BillingHandlersErrors(6)
        object FeatureNotSupported : BillingHandlersErrors(7)

        // Http errors:
        object BadRequest : Type()
        object UNAUTHORIZED : Type()
        object FORBIDDEN : Type()
        object NotFound : Type()
        object InternalServerError : Type()
        object ServerThrottling : Type()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionsError) return false

        if (type != other.type) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for a null type or message, so neither can throw here.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubscriptionsError(type=$type, errorMessage=$errorMessage)"
    }

    companion object {
        /**
         * 0 means no error and returns null, and callers read that as success. 1 and 106 both give
         * MissingMandatoryParameter. Any unlisted code, negatives included, gives GenericError.
         */
        fun fromCode(code: Int): Type? = when (code) {
            0 -> null
            1, 106 -> Type.MissingMandatoryParameter
            2 -> Type.ClientAccountSuspended
            3 -> Type.InsufficientCredit
            4 -> Type.SuppliedTokenNotFound
            98 -> Type.UnsupportedOperationForCustomer
            104 -> Type.InvalidExternalProvider
            100 -> Type.OperatorBssComms
            101 -> Type.OperatorBssGeneric
            else -> Type.GenericError
        }
    }
}

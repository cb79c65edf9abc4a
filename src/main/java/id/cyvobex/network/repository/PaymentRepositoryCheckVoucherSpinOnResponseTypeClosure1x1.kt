/*
 * Gson type token that decodes an error body into ErrorResponse, like the other error types.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class PaymentRepositoryCheckVoucherSpinOnResponseTypeClosure1x1:TypeToken<ErrorResponse>()

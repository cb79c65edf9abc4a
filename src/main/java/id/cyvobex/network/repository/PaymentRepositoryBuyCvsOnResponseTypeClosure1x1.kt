package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for [ErrorResponse].
 */
class PaymentRepositoryBuyCvsOnResponseTypeClosure1x1 internal constructor() :
    TypeToken<ErrorResponse>()

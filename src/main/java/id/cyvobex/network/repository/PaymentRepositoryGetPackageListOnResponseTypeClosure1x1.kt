package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

/**
 * Carries the generic ErrorResponse type for Gson parsing of package list errors.
 */
class PaymentRepositoryGetPackageListOnResponseTypeClosure1x1 : TypeToken<ErrorResponse>()

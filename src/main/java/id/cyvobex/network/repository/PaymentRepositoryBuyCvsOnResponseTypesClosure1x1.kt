package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.payment.Cvs

/**
 * Gson type token for a [Cvs] response.
 */
class PaymentRepositoryBuyCvsOnResponseTypesClosure1x1 internal constructor() :
    TypeToken<BaseResponse<Cvs, NoMeta>>()

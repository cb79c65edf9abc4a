/*
 * Keeps the generic BaseResponse<ResponseBuyShopeePay, NoMeta> type at runtime so Gson can decode
 * a ShopeePay purchase payload.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ResponseBuyShopeePay
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

class BuyShopeePayResponseType: TypeToken<BaseResponse<ResponseBuyShopeePay, NoMeta>>()

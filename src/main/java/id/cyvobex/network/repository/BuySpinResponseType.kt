/*
 * Keeps the generic BaseResponse<ResponseBuySpin, NoMeta> type at runtime so Gson can decode a
 * BuySpin payload.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ResponseBuySpin
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

class BuySpinResponseType: TypeToken<BaseResponse<ResponseBuySpin, NoMeta>>()

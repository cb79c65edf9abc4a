/*
 * Captures the full generic BaseResponse<ResponseBuyQris, NoMeta> type, which erasure would
 * otherwise lose, so Gson can decode it.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ResponseBuyQris
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

class BuyQrisResponseType: TypeToken<BaseResponse<ResponseBuyQris, NoMeta>>()

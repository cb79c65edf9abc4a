/*
 * Holds the full generic type BaseResponse<ResponseBuyGopay, NoMeta> in a TypeToken subclass, so
 * the Gopay callback can have Gson rebuild an error body as that response type.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ResponseBuyGopay
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

class GopayResponseType : TypeToken<BaseResponse<ResponseBuyGopay, NoMeta>>() {
}

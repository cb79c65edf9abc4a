/*
 * Holds the full generic type BaseResponse<ResponseBuyFlashMobile, NoMeta> in a TypeToken
 * subclass, so the MNC callback can have Gson rebuild an error body as that response type.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ResponseBuyFlashMobile
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

class MncResponseType : TypeToken<BaseResponse<ResponseBuyFlashMobile, NoMeta>>() {
}

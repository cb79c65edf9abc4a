/*
 * Holds a service bound to the versioning host, built from the language and device id, for
 * checking the app version against a numeric code.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.request.CheckVersionRequest
import id.cyvobex.network.api.response.ResponseCheckVersion
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

class BaseRepository(lang: String, deviceId: String) {

  private val nextGenApiService =
    NextGenApiServiceGenerator.createService("https://versioning.api.example/", lang, deviceId)

  /**
   * Wraps the given version code in a check request.
   */
  fun checkVersioning(token: String, code: Int, listener: (data: BaseResponse<ResponseCheckVersion, NoMeta>?, message: String?, responseCode: Int?) -> Unit) {
    CheckVersionRequest(code)
  }

}

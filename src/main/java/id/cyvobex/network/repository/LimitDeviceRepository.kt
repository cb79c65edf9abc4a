/*
 * Wraps the device-limit endpoints as cold flows: each call emits Loading, then exactly one
 * Success or Error, with the network work moved to Dispatchers.IO by flowOn. Both flows share one
 * service built per repository from the language and device ID. Nothing is sent until a collector
 * subscribes.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.RemoveDeviceResponse
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.MaxDeviceMeta
import id.cyvobex.network.models.nextgen.limitdevice.LimitDevice
import id.cyvobex.network.utils.ResponseStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LimitDeviceRepository(lang: String, deviceId: String) {

    private val nextGenApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://device.service.example/", lang, deviceId)

    fun getLimitDeviceLogin(token : String): Flow<ResponseStatus<BaseResponse<List<LimitDevice>, MaxDeviceMeta>>> = flow{
        emit(ResponseStatus.Loading())
        try {
            val limitDeviceLoginResponse = nextGenApiService.getListDeviceLogin(token)
            // A null or empty device list is reported as an Error with the server message, so
            // Success always holds at least one device.
            if (limitDeviceLoginResponse.data.isNullOrEmpty()){
                emit(ResponseStatus.Error(limitDeviceLoginResponse.message))
            } else{
                emit(ResponseStatus.Success(limitDeviceLoginResponse))
            }

        } catch (e: Exception){
            // Any thrown exception, such as a network or parsing failure, ends the flow as Error
            // with its message, which may be null.
            emit(ResponseStatus.Error(e.message))
        }
    }.flowOn(Dispatchers.IO)

    fun removeDeviceLogin(token : String, idToken : Int) : Flow<ResponseStatus<RemoveDeviceResponse>> = flow{
        emit(ResponseStatus.Loading())
        try {
            val removeDeviceLogin = nextGenApiService.removeDeviceLogin(token, idToken)
            // The outcome follows the body's success flag: false yields Error with the server
            // message.
            if (removeDeviceLogin.success){
                emit(ResponseStatus.Success(removeDeviceLogin))
            } else {
                emit(ResponseStatus.Error(removeDeviceLogin.message))
            }
        } catch (e: Exception){
            emit(ResponseStatus.Error(e.message))
        }
    }.flowOn(Dispatchers.IO)
}

/*
 * Wraps two remote services, one for app ratings and one for channel recommendations, and turns
 * each call into a listener callback with data, a status code and a success flag. The token given
 * at construction is sent with every request, while the language and device id only go into
 * building the two services. The rating calls use Retrofit's enqueue callbacks, and the channel
 * call uses an RxJava stream that runs on the IO scheduler and is delivered on the Android main
 * thread. Transport errors never throw to the caller; they reach the listener as null data with
 * code 500.
 */
package id.cyvobex.network.repository

import android.util.Log
import id.cyvobex.network.api.request.SaveRatingRequest
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.recommendation.TVChannel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppRatingRepository (
  private val token: String,
  lang: String,
  deviceId: String
) {

  private val nextGenApiService =
    NextGenApiServiceGenerator.createService("https://apprating.api.example/", lang, deviceId)

  private val reApiService =
    NextGenApiServiceGenerator.createService("https://re.api.example/", lang, deviceId)

  fun showRating(listener: (data: ResponseShowRating?, responseCode: Int, isSuccess: Boolean) -> Unit) {
    nextGenApiService.showRating(token).enqueue(object : Callback<ResponseShowRating> {
      // A network or parsing failure has no HTTP status, so 500 is reported in its place.
      override fun onFailure(call: Call<ResponseShowRating>, t: Throwable) {
        listener(null, 500, false)
      }

      override fun onResponse(call: Call<ResponseShowRating>, response: Response<ResponseShowRating>) {
        // Only non-2xx codes fail here: a 404 gives listener(null, 404, false), while any 2xx
        // passes the body, which may be null, with true.
        if (!response.isSuccessful && response.code() != 200) {
          listener(null, response.code(), false)
        } else {
          listener(response.body(), response.code(), true)
        }
      }

    })
  }

  fun saveRating(saveRatingRequest: SaveRatingRequest, listener: (data: ResponseSaveRating?, responseCode: Int, isSuccess: Boolean) -> Unit) {
    nextGenApiService.saveRating(token, saveRatingRequest).enqueue(object : Callback<ResponseSaveRating> {
      override fun onFailure(call: Call<ResponseSaveRating>, t: Throwable) {
        listener(null, 500, false)
      }

      override fun onResponse(call: Call<ResponseSaveRating>, response: Response<ResponseSaveRating>) {
        // Same status rule as showRating, so a 2xx with an empty body still reports success.
        if (!response.isSuccessful && response.code() != 200) {
          listener(null, response.code(), false)
        } else {
          listener(response.body(), response.code(), true)
        }
      }

    })
  }

  fun getPopularData(userId: String, listener: (data: TVChannel?, responseCode: Int, isSuccess: Boolean) -> Unit) {
    reApiService.getTVChannel(token, userId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Observer<BaseResponse<TVChannel, NoMeta>> {

        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(response: BaseResponse<TVChannel, NoMeta>) {
          // Success is judged by the code field inside the parsed body, not by the HTTP status, so
          // a body carrying code 401 reports failure with 401.
          if (response.code == 200)
            listener(response.data, response.code, true)
          else {
            listener(null, response.code, false)
          }
        }

        // Errors are logged and reported as 500 with null data, as in showRating.
        override fun onError(e: Throwable) {
          Log.d("GetPopularData", e.message ?: e.toString())
          listener(null, 500, false)
        }

        override fun onComplete() {

        }
      })
  }

}

/*
 * Loads paged poster lists for a category screen and publishes them through LiveData, and also
 * fetches and saves app ratings. Posters come from one of three sources: a category id, a section
 * URL, or a channel id, each mapped into Poster objects. All three loaders write the same
 * onSuccess and totalPage, so whichever response arrives last is what observers see. Category and
 * section failures go to onFailed, while channel failures go to onFailedChannel. The loaders
 * assign .value, which LiveData allows only on the main thread. The rating calls use postValue,
 * which may be called from any thread.
 */
package com.talletia.iptvclient.android.idmnc.ui.seemore.category

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.api.request.SaveRatingRequest
import id.cyvobex.network.api.response.DataContentCategories
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.api.response.Status
import id.cyvobex.network.api.response.WrapperResponseChannel
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.legacy.BadgeType
import id.cyvobex.network.models.legacy.Channel
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.nextgen.Resource
import id.cyvobex.network.models.nextgen.base.holder.DeeplinkCluster
import id.cyvobex.network.repository.AppRatingRepository
import id.cyvobex.network.repository.CategoryRepository

import retrofit2.Call
import retrofit2.Response

class SeeMoreCategoryViewModel(
    private val repository: CategoryRepository,
    private val appRatingRepository: AppRatingRepository,
    context: Context,
    private val baseImageUrl: String
) : BaseViewModel(context) {
    var onSuccess = MutableLiveData<List<Poster>>()
    var deeplinkMeta = MutableLiveData<DeeplinkCluster>()
    /**
     * Carries an empty messageClient when the request itself failed, and the server message
     * otherwise.
     */
    var onFailed = MutableLiveData<Status>()
    var totalPage = MutableLiveData<Int>()
    var getShowRating = MutableLiveData<Resource<ResponseShowRating>>()
    var saveRating = MutableLiveData<Resource<ResponseSaveRating>>()

    /**
     * Holds either a status code from the response body or an HTTP status code, and the value
     * alone does not say which.
     */
    var onFailedChannel = MutableLiveData<Int>()

    /**
     * Has three outcomes. A transport failure sends onFailed an empty message and the callback
     * code. A body with success false, or with null or empty data, sends onFailed the server
     * message and code. Otherwise totalPage is set and then posters are published.
     */
    fun getData(token: String, categoryId: Int, page: Int, limit: String) {
        repository.getContentCategories(token, categoryId, page, limit) { response, code, success ->
            val status = Status()
            // success!! and response?.success!! throw a NullPointerException if the callback
            // passes a null flag or a null response.
            if (success!!) {
                if (response?.success!!) {
                    val list = response.data
                    // An empty page counts as a failure, so asking past the last page reaches
                    // onFailed rather than an empty onSuccess.
                    if (list != null && list.isNotEmpty()) {
                        // totalPage is set before onSuccess, so observers reacting to onSuccess
                        // can already read the new page count. A missing meta stores null here.
                        totalPage.value = response.meta?.totalPage
                        onSuccess.value = toPoster(list)
                    } else {
                        status.messageClient = response.message
                        status.code = response.code
                        onFailed.value = status
                    }
                } else {
                    status.messageClient = response.message
                    status.code = response.code
                    onFailed.value = status
                }
            } else {
                status.messageClient = ""
                status.code = code!!
                onFailed.value = status
            }
        }
    }

    /**
     * Follows the same outcome rules as getData, but fetches by section URL and also publishes
     * deeplinkMeta before the posters.
     */
    fun getDataSections(url: String, token: String, page: Int, limit: String) {
        repository.getContentCategoriesSections(url, token, page, limit) { response, code, success ->
            val status = Status()
            if (success!!) {
                if (response?.success!!) {
                    val list = response.data
                    if (list != null && list.isNotEmpty()) {
                        totalPage.value = response.meta?.totalPage
                        deeplinkMeta.value = response.meta?.deeplinkCluster
                        onSuccess.value = toPoster(list)
                    } else {
                        status.messageClient = response.message
                        status.code = response.code
                        onFailed.value = status
                    }
                } else {
                    status.messageClient = response.message
                    status.code = response.code
                    onFailed.value = status
                }
            } else {
                status.messageClient = ""
                status.code = code!!
                onFailed.value = status
            }
        }
    }

    fun getContentById(token: String, id: String, page: Int, limit: Int) {
        // When getChannels returns null, nothing is enqueued and no LiveData changes.
        val result = apiService.getChannels(token, id, page, limit)
        result?.enqueue(object : BaseCallback<WrapperResponseChannel>() {
            override fun onResponse(
                call: Call<WrapperResponseChannel>,
                response: Response<WrapperResponseChannel>
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    // An HTTP success with no body throws here.
                    val result = response.body()!!
                    if (result.status.isSuccessful) {
                        totalPage.value = result.meta.pagination.totalPage
                        onSuccess.value =
                            toPoster(result.channels)
                    } else {
                        onFailedChannel.value = result.status.code
                    }
                } else {
                    onFailedChannel.value = response.code()
                }
            }
        })
    }

    /**
     * Produces exactly one Poster per input entry. A null entry still adds an empty Poster, so the
     * list sizes match.
     */
    private fun toPoster(contentCategories: List<DataContentCategories?>): List<Poster> {
        val result = mutableListOf<Poster>()
        contentCategories.forEach {
            val model = Poster()
            it?.let {
                model.id = it.id.toString()
                model.type = it.contentType
                // Prefixes the base URL, so a base of "a/" and a poster path of "p.jpg" give
                // "a/p.jpg". A missing img throws.
                model.imageUrl = baseImageUrl + it.img!!.bigPosterUrl
                // Only the first flag equal to "Yes" wins, checked in the order original, free,
                // exclusive, branded. For example, an item both free and exclusive gets the FREE
                // badge. When no flag matches, the badge stays unset.
                when {
                    it.original == "Yes" -> {
                        model.badge = it.original
                        model.badgeType = BadgeType.ORIGINAL.toString()
                    }
                    it.free == "Yes" -> {
                        model.badge = it.free
                        model.badgeType = BadgeType.FREE.toString()
                    }
                    it.exclusive == "Yes" -> {
                        model.badge = it.exclusive
                        model.badgeType = BadgeType.EXCLUSIVE.toString()
                    }
                    it.branded == "Yes" -> {
                        model.badge = it.branded
                        model.badgeType = BadgeType.BRANDED.toString()
                    }
                }
                model.setIsRecommended(it.isRecommended)

            }
            result.add(model)
        }

        return result
    }

    /**
     * Uses the channel URLs unchanged, without the baseImageUrl prefix, sets the type to "Channel"
     * and assigns no badge.
     */
    private fun toPoster(channels: Array<Channel>): List<Poster> {
        val result = mutableListOf<Poster>()
        channels.forEach { channel ->
            val data = Poster()
            data.type = "Channel"
            data.bigPosterUrl = channel.bigPosterUrl
            data.imageUrl = channel.imageUrl
            data.id = channel.id
            data.contentCoreId = channel.contentCoreId
            result.add(data)
        }

        return result
    }

    /**
     * A success with a null body posts nothing. A failure posts an error Resource with an empty
     * message, and if the code is null it posts null itself.
     */
    fun getShowRatingStatus() {
        appRatingRepository.showRating { it, code, success ->
            if (success!!) {
                it?.let {
                    getShowRating.postValue(Resource.success(it))
                }
            } else {
                getShowRating.postValue(code?.let { Resource.error("", it, null) })
            }
        }
    }

    /**
     * Posts Resource.success even when the body is null. On failure, a null code throws at code!!.
     */
    fun saveRating(star: Int, comment: String) {
        val body = SaveRatingRequest(star, comment)
        appRatingRepository.saveRating(body) { it, code, success ->
            if (success!!) {
                saveRating.postValue(Resource.success(it))
            } else {
                saveRating.postValue(Resource.error("", code!!, null))
            }
        }
    }
}

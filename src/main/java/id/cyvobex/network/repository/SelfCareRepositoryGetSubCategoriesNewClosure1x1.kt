/*
 * Maps one FAQ category to a stream that fetches that category's FAQ list with the repository's
 * API service and the stored token. The stream then pairs the list with the category through
 * SubCategoryFaqCombiner.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseCategoryFaq
import id.cyvobex.network.models.nextgen.paytv.FaqCategory
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction

internal class SelfCareRepositoryGetSubCategoriesNewClosure1x1(private val repository: SelfCareRepository, private val token: String): (ResponseCategoryFaq) -> ObservableSource<out FaqCategory> {
    override fun invoke(t: ResponseCategoryFaq): ObservableSource<out FaqCategory> {
        val category = Observable.just(t)
        // The id must be non-null. Otherwise !! throws before any request is built.
        val request = repository.nextGenApiService.getFaqListNew(token, t.id!!)

        // Because just emits one item, zip emits at most one FaqCategory for this category.
        return Observable.zip(category, request,
            BiFunction { t1, t2 ->
                SubCategoryFaqCombiner.invoke(t1, t2)
            })
    }
}

/*
 * Builds a FaqCategory from a category and the response holding its FAQ list. It serves as the zip
 * function that joins each category with its fetched list.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseCategoryFaq
import id.cyvobex.network.api.response.ResponseFaqList
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.paytv.FaqCategory

internal object SubCategoryFaqCombiner : (ResponseCategoryFaq, BaseResponse<List<ResponseFaqList>, NoMeta>) -> FaqCategory {
    override fun invoke(t1: ResponseCategoryFaq, t2: BaseResponse<List<ResponseFaqList>, NoMeta>): FaqCategory {
        // If data is null, !! throws, and inside an Rx zip that becomes the stream's error signal.
        return FaqCategory(responseCategoryFaq = t1, responseFaqList = t2.data!!)
    }
}

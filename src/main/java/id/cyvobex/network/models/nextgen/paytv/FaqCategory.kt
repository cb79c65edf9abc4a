/*
 * Holds one ResponseCategoryFaq together with a list of ResponseFaqList entries as an immutable
 * value.
 */
package id.cyvobex.network.models.nextgen.paytv

import id.cyvobex.network.api.response.ResponseCategoryFaq
import id.cyvobex.network.api.response.ResponseFaqList

data class FaqCategory(
    val responseCategoryFaq: ResponseCategoryFaq,
    val responseFaqList: List<ResponseFaqList>,
)

/*
 * Wraps a quiz response as a homepage row. It builds a quiz-type Homepage definition and returns a
 * Homepages item that carries the response's data.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.HomepageTypes
import id.cyvobex.network.models.legacy.homepage.Homepages
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

internal object HomepagePresenterGetQuizDataClosure3 : Function1<BaseResponse<QuizHomepage, NoMeta>, Homepages> {
    override operator fun invoke(response: BaseResponse<QuizHomepage, NoMeta>): Homepages {
        val homepage = Homepage().apply {
            // The title and isMoreAvailable are fixed values, whatever the response contains.
            title = ""
            type = HomepageTypes.quiz
            isMoreAvailable = false
        }
        // This uses the five-argument constructor: the three middle slots are null, and the quiz
        // data goes last.
        return Homepages(homepage, null, null, null, response.data)
    }
}

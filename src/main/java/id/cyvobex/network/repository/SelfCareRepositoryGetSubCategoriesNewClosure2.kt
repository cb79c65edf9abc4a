package id.cyvobex.network.repository

import id.cyvobex.network.models.nextgen.paytv.FaqCategory
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

/**
 * Forwards an emitted list of FAQ categories, or an error message, to a listener whose first
 * argument is null on error.
 */
internal class SelfCareRepositoryGetSubCategoriesNewClosure2(private val listener: (List<FaqCategory>?, String?) -> Unit): Observer<List<FaqCategory>> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    /**
     * On success the message argument is an empty string.
     */
    override fun onNext(t: List<FaqCategory>) {
        listener.invoke(t, "")
    }

    override fun onError(e: Throwable) {
        // An HTTP error reports the HTTP status message. Any other throwable reports its localized
        // message.
        if (e is HttpException)
            listener.invoke(null, e.message())
        else
            listener.invoke(null, e.localizedMessage)
    }
}

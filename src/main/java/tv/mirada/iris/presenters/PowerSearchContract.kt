/*
 * Power search contract: a lifecycle-bound View that shows titled component results, loading,
 * error or empty states; Presenter and Wireframe declare nothing further.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.presenters.model.ComponentWrapper

interface PowerSearchContract {

    interface View : MiradaLifecycle {

        fun showResults(title : String?, components: List<ComponentWrapper>)

        fun setLoading(loading: Boolean)

        fun showError()

        fun showEmpty()

    }

    interface Presenter {

    }

    interface Wireframe : PageContract.View {

    }
}

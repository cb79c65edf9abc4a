/*
 * Declares the like-this view, which exposes a lifecycle and shows an empty state, a content list
 * or a parental dialog that runs onConfirm. It also declares a wireframe that navigates to a node.
 */
package tv.mirada.iris.presenters.likethis

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.presenters.model.ElementsNode

interface LikeThisContract {

    interface View {
        val lifecycle: MiradaLifecycle

        fun showEmptyState()
        fun showContents(contents: List<Content>)
        fun showParentalControlDialog(onConfirm: () -> Unit)
    }

    interface Wireframe {
        fun navigateToNode(node: ElementsNode)
    }

    interface Presenter {

    }
}

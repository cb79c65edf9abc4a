package tv.mirada.iris.android.televisa.search

import android.view.View
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Recording
import androidx.fragment.app.FragmentActivity
import tv.mirada.iris.uiframework.utils.hideKeyboard

class SearchViewHolderClosure(
    private val holder: SearchViewHolder,
    private val contentHolder: SearchRecyclerViewAdapter.ContentHolder,
    private val recording: Recording?,
    private val delivery: ContentDelivery?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        hideKeyboard(holder.itemView.context)
        // View type 0 is a normal result with content; type 4 is parental-locked; any other type
        // ignores the click.
        if (contentHolder.content != null && contentHolder.viewType == 0) {
            holder.openExtendedInfo(view, delivery, recording, contentHolder)
        } else if (contentHolder.viewType == 4) {
            // Parental-locked item: ask for the PIN before opening it
            val okListener = { holder.openExtendedInfo(view, delivery, recording, contentHolder) }
            val listener = ParentalPopupListener(okListener, null, null)
            // The cast throws unless the view is hosted in a FragmentActivity. The item opens
            // only from okListener after the PIN is accepted.
            ParentalControlUIHelper.showParentalControlPopup(view.context as FragmentActivity, listener)
        }
    }
}

/*
 * Shows one logo image per OperatorService in a RecyclerView. The logo locators are copied from
 * the list once, at construction, so later changes to that list do not reach the adapter. Each row
 * is a bare ImageView built in code and loaded with a generic channel icon as placeholder and
 * fallback.
 */
package tv.mirada.iris.screens.operatorpackage

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorService
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.dpToPxInt

internal class ServicesAdapter(
    context: Context,
    list: ArrayList<OperatorService>
) : RecyclerView.Adapter<ServicesAdapter.ViewHolder>() {
    /**
     * A service without an image link or logo gives a null entry, so positions stay aligned with
     * the source list.
     */
    private val imageLocators = list.map { it.imageLinkByType?.logo }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = imageLocators[position]
        val context = holder.itemView.context

        ImageDownloader.createRequestManager(context).apply {
            fallbackResId = R.drawable.icon_generic_channel
            placeholderResId = R.drawable.icon_generic_channel
            locator = item
        }.display(holder.itemView as ImageView)
    }

    override fun getItemCount() = imageLocators.size

    /**
     * The holder's root view is the ImageView built here, which makes the cast in onBindViewHolder
     * hold.
     */
    internal class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(createImageView(parent)) {

        companion object {
            private val imageHeight = dpToPxInt(61.5f)
            private val topMargin = dpToPxInt(5)

            private fun createImageView(parent: ViewGroup): ImageView {
                val context = parent.context
                return ImageView(context).apply {
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        imageHeight
                    ).apply {
                        // Qualified because inside this apply block, topMargin alone would mean
                        // the layout params' own field.
                        topMargin = ServicesAdapter.ViewHolder.topMargin
                    }
                }
            }
        }
    }
}

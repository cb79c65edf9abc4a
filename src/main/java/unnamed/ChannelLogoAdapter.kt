/*
 * Shows a list of channel logos, one per ChannelItem, in a RecyclerView. The logo images are read
 * once when the adapter is built, and each bound view loads the image at its position. Both
 * fallback fields are set to the generic channel icon.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R

class ChannelLogoAdapter(
    context: Context,
    list: ArrayList<ChannelItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The images are copied into a new list at construction, so later changes to the passed list
     * are not shown. Items with no logo give a null entry, so positions still match the original
     * list.
     */
    val logos = list.map {
        it.logo?.image
    }

    override fun getItemCount(): Int = logos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ChannelLogoViewHolder; the
        // next lines also expect its itemView to be an ImageView.
        holder as ChannelLogoViewHolder
        val request = loadImage(holder.itemView.context)
        request.fallback = R.drawable.icon_generic_channel
        request.errorFallback = R.drawable.icon_generic_channel
        request.data = logos[position]
        request.into(holder.itemView as ImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ChannelLogoViewHolder(parent)
    }
}

/*
 * Shows menu entries as fixed-size cells in a RecyclerView. Replacing menuItems redraws the whole
 * list, each bind picks an image and decides whether the title shows, and a click hands the
 * clicked MenuItemModel to onItemClick.
 */
package tv.mirada.iris.screens.elements.menu

import android.graphics.drawable.Drawable
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.televisa.databinding.ElementsCellMenuBinding
import tv.mirada.iris.presenters.model.MenuItemModel
import tv.mirada.iris.uiframework.utils.findDrawableResource
import tv.mirada.iris.uiframework.utils.inflate

class MenuAdapter(private val itemSize: Size, private val onItemClick: (MenuItemModel) -> Unit) :
    RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    init {
        // Ids come from each item's ordinal (see getItemId), so ordinals need to be unique within
        // menuItems.
        setHasStableIds(true)
    }

    var menuItems = emptyList<MenuItemModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = menuItems.size

    override fun getItemId(position: Int) = menuItems[position].ordinal.toLong()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = menuItems[position].section

        // A local file path is tried first, and createFromPath yields null when nothing can be
        // decoded; only imageUrl is then looked up as a drawable resource.
        val resourceAsPath = dataItem.imagePath?.let { Drawable.createFromPath(it) }
        val resourceAsStatic = dataItem.imageUrl?.let { holder.binding.root.context.findDrawableResource(it) }

        // This is true when either source produced an image, so the title is hidden only when
        // there is something else to show.
        val onlyImage = resourceAsPath != null || resourceAsStatic != null

        if (resourceAsPath != null) {
            holder.binding.menuImageView.setImageDrawable(resourceAsPath)
        } else if (resourceAsStatic != null) {
            holder.binding.menuImageView.setImageResource(resourceAsStatic)
        } else {
            holder.binding.menuImageView.setImageDrawable(null)
        }

        // The title becomes null only when hideSectionName is set and an image resolved; with
        // hideSectionName set but no image, the title still shows.
        dataItem.title.takeIf { !(dataItem.hideSectionName && onlyImage) }
                .also {
                    holder.binding.menuTitle.text = it
                }
        holder.binding.root.applySize(itemSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = parent.inflate(R.layout.elements_cell_menu, false)

        return ViewHolder(view).apply {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so it can be NO_POSITION during an update;
                // such clicks are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    this@MenuAdapter.onItemClick.invoke(menuItems[position])
                }
            }
            itemView.applySize(itemSize)
        }
    }

    private fun View.applySize(size: Size) {
        // Returning early when the size already matches skips reassigning layoutParams, which
        // would request a new layout on every bind.
        if (layoutParams.width == size.width && layoutParams.height == size.height) {
            return
        }

        layoutParams = layoutParams.apply {
            width = size.width
            height = size.height
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ElementsCellMenuBinding.bind(view)
    }
}

/*
 * A RecyclerView adapter that shows remote menu sections as fixed-size cells with a title and an
 * image, and calls onItemClick with the section of the tapped cell. Each image is resolved in a
 * fixed order: first as a drawable from a file path, then as a resource name, then by download
 * through ImageDownloader. MarginDecorator adds a 2dp margin around each cell, with a 16dp top
 * margin for the first two items on tablets.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.views

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidinterface.model.RemoteMenuSection
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.findResourceId
import tv.mirada.iris.uiframework.utils.inflateLayout
import tv.mirada.iris.uiframework.utils.isTablet

class MenuAdapter(
    val onItemClick: (RemoteMenuSection) -> (Unit),
    val sections: ArrayList<RemoteMenuSection>,
    val cellSize: Size,
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    override fun getItemCount(): Int {
        return this.sections.count()
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menuHolder = holder

        val elm = this.sections[position].display

        // The title is set to null when hideSectionName is set, which blanks the text.
        menuHolder.itemView.findViewById<TextView>(R.id.remoteMenuTitle)!!.apply { text = elm.title.takeUnless { elm.hideSectionName } }

        val imagePath = elm.imageUrl
        // The same imageUrl string is tried first as a file path, then as a resource name, then as
        // a download URL.
        val cachedDrawable = imagePath?.let { Drawable.createFromPath(imagePath) }

        val imageName = elm.imageUrl
        // This resource is used only when no drawable could be loaded from the path and the lookup
        // gives a non-null id.
        val resId = imageName?.let { holder.rootView.context.findResourceId(it) }

        val imageView = holder.rootView.findViewById<ImageView>(R.id.remoteMenuImage)!!
        if (cachedDrawable != null) {
            imageView.setImageDrawable(cachedDrawable)
        } else if (resId != null) {
            imageView.setImageResource(resId)
        } else {
            // Download fallback; the locator is null when imageUrl is null.
            ImageDownloader.createRequestManager(menuHolder.rootView.context).apply {
                this.locator = elm.imageUrl?.let { URLImageLocator(it) }
                display(imageView)
            }
        }

        // Size is applied again on bind because a recycled view may carry other layout params.
        applyCellSize(holder.itemView, cellSize)

    }


    class MenuViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val inflatedView = parent.inflateLayout(R.layout.remote_cell_menu, false)
        val holder = MenuViewHolder(inflatedView)
        applyCellSize(holder.itemView, cellSize)
        /**
         * The listener is set once per holder, and it reads bindingAdapterPosition when clicked,
         * so the section passed matches the item the holder shows at that moment.
         */
        holder.itemView.setOnClickListener { onItemClick(sections[holder.bindingAdapterPosition]) }
        return holder
    }

    fun applyCellSize(view: View, cellSize: Size) {
        // Layout params are only reassigned when the size differs, since assigning them requests a
        // new layout.
        if (view.layoutParams.width != cellSize.width || view.layoutParams.height != cellSize.height) {
            val nlp = view.layoutParams.apply {
                width = cellSize.width
                height = cellSize.height
            }
            view.layoutParams = nlp
        }
    }

    class MarginDecorator : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Adapter positions 0 and 1 get a 16dp top offset on tablets; every other case gets
            // 2dp on all sides.
            if (isTablet() && (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1)) {
                outRect.set(dpToPx(2), dpToPx(16), dpToPx(2), dpToPx(2))
            } else {
                outRect.set(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2))
            }
        }
    }
}

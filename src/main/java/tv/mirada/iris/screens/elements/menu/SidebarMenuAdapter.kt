/*
 * Drives an expandable side menu in which each MenuItemModel in items is a group and its
 * subsections are the children. Group and child rows share one layout and are both filled by
 * bindItemView, which differs only in the expanded flag and the left indent. Selection comes from
 * selectionPredicate applied to the row's section, and it sets the title color, the background and
 * which icon set is shown. Replacing items notifies the list, and ids come from ordinals so the
 * list can keep stable ids.
 */
package tv.mirada.iris.screens.elements.menu

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.talletia.iptvclient.android.idmnc.R
import kotlin.properties.Delegates
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.televisa.databinding.ElementsSideMenuItemBinding
import tv.mirada.iris.presenters.model.MenuItemModel
import tv.mirada.iris.uiframework.utils.findDrawableResource
import tv.mirada.iris.uiframework.utils.inflate
import tv.mirada.iris.uiframework.utils.showIf
import tv.mirada.iris.uiframework.utils.toPx

/**
 * A custom adapter to show [MenuItemModel] items
 *
 * @param selectionPredicate A predicate used to check if a given section represents the selected
 * item
 */
class SidebarMenuAdapter(private val selectionPredicate: (ElementsSection) -> Boolean) : BaseExpandableListAdapter() {
    /**
     * Any assignment, even of an equal list, triggers notifyDataSetChanged.
     */
    var items by Delegates.observable(emptyList<MenuItemModel>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int) =
        items[groupPosition].subsections[childPosition]

    /**
     * Child ids use the subsection's own ordinal; with hasStableIds true, the list relies on these
     * staying the same for the same entry.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) =
        items[groupPosition].subsections[childPosition].ordinal.toLong()

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ) = (convertView ?: parent.inflate(R.layout.elements_side_menu_item, false)).also {
        // Children are never shown as expanded and are always bound with the child indent.
        bindItemView(it, getChild(groupPosition, childPosition) as MenuItemModel, false, true)
    }

    override fun getChildrenCount(groupPosition: Int) = items[groupPosition].subsections.size

    override fun getGroup(groupPosition: Int) = items[groupPosition]

    override fun getGroupCount() = items.size

    override fun getGroupId(groupPosition: Int) = items[groupPosition].ordinal.toLong()

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ) = (convertView ?: parent.inflate(R.layout.elements_side_menu_item, false)).also {
        bindItemView(it, getGroup(groupPosition) as MenuItemModel, isExpanded, false)
    }

    override fun hasStableIds() = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    private fun bindItemView(
        view: View,
        item: MenuItemModel,
        isGroupExpanded: Boolean,
        isChild: Boolean
    ) {
        val binding = ElementsSideMenuItemBinding.bind(view)
        val expandableIcon = binding.expandableIcon
        val icon = binding.icon
        val header = binding.menuItemContainer
        val title = binding.title

        view.apply {
            // The arrow appears only for rows with subsections and turns 180 degrees while the
            // group is open.
            expandableIcon.showIf(item.subsections.isNotEmpty())
            expandableIcon.rotation = if (isGroupExpanded) 180f else 0f
            // Only the left padding changes: 36 for children and 16 for groups, converted with
            // toPx, so children are indented under their group.
            header.setPadding(
                if (isChild) 36.toPx else 16.toPx,
                header.paddingTop,
                header.paddingRight,
                header.paddingBottom
            )

            val dataItem = item.section
            title.text = dataItem.title

            val selected = selectionPredicate(dataItem)

            title.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    if (selected) R.color.focus else R.color.primary_companion
                )
            )

            val backgroundColor = if (selected) R.color.secondary_5 else R.color.transparent_color
            view.setBackgroundColor(ContextCompat.getColor(view.context, backgroundColor))

            // The focused look follows selection, not view focus.
            val focused = selected

            // Non-focused media is used unless the row is selected and has a focused path or URL.
            // For example, a selected row with only focusedImageUrl set gives false here, so it
            // uses focusedImagePath (null) and focusedImageUrl.
            val useNonFocusedMedia =
                !focused || dataItem.focusedImagePath == null && dataItem.focusedImageUrl == null

            val imagePath = if (useNonFocusedMedia) dataItem.imagePath else dataItem.focusedImagePath
            val imageUri = if (useNonFocusedMedia) dataItem.imageUrl else dataItem.focusedImageUrl

            val resourceAsPath = imagePath?.run { Drawable.createFromPath(this) }
            val resourceAsStatic = imageUri?.let { context.findDrawableResource(it) }

            // A decoded file drawable wins over a resource found from the URL; with neither, the
            // icon is cleared.
            if (resourceAsPath != null) icon.setImageDrawable(resourceAsPath)
            else if (resourceAsStatic != null) icon.setImageResource(resourceAsStatic)
            else icon.setImageDrawable(null)

            // Tint with the focus color when selected and there is no focused media
            ImageViewCompat.setImageTintList(
                icon,
                if (useNonFocusedMedia && focused) ColorStateList.valueOf(
                    ContextCompat.getColor(
                        view.context,
                        R.color.focus
                    )
                ) else null
            )
        }
    }
}

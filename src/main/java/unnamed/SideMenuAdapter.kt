/*
 * Presents a list of MenuItemModel groups and their children as an expandable list, with both
 * levels inflated from the same item layout and filled by bindItemView. Assigning a new list to
 * items calls notifyDataSetChanged, and ids come straight from each model's id. On every bind, the
 * selection callback decides from the item's labels whether it is selected. That choice drives the
 * title color, the background, which icon variant is shown and whether the icon is tinted.
 */
package unnamed

import tv.mirada.iris.presenters.model.MenuItemModel
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updatePadding
import com.talletia.iptvclient.android.idmnc.R
import kotlin.properties.Delegates

/**
 * Expandable list adapter for the side menu. Binds [MenuItemModel] groups and their children to
 * item views, applying selection highlighting with optional selected icon variants.
 *
 * The [callback] is invoked on every binding pass to determine whether the item should be
 * highlighted (selected state).
 */
class SideMenuAdapter(
    selectionCheck: MenuItemSelectionCheck
) : BaseExpandableListAdapter() {

    /**
     * Queried on every bind, so a change in selection appears only once the rows are bound again,
     * for example after items is reassigned.
     */
    val callback: Callback<MenuItemLabels, Boolean> = selectionCheck

    /**
     * Only assigning a whole new list triggers a refresh; changing a MenuItemModel inside the
     * current list does not.
     */
    var items: List<MenuItemModel> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    /**
     * With stable ids declared, each group and child id must keep naming the same item across
     * refreshes.
     */
    override fun hasStableIds(): Boolean = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupCount(): Int = items.size

    /**
     * Positions are not range-checked; an out-of-range index throws from the list access.
     */
    override fun getChildrenCount(groupPosition: Int): Int = items[groupPosition].children.size

    override fun getGroup(groupPosition: Int): Any = items[groupPosition]

    override fun getGroupId(groupPosition: Int): Long = items[groupPosition].id

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = items[groupPosition].children[childPosition].id

    override fun getChild(groupPosition: Int, childPosition: Int): Any = items[groupPosition].children[childPosition]

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Recycled views are safe to reuse because bindItemView resets visibility, rotation,
        // padding, colors, icon and tint on every call.
        val view = convertView ?: parent.inflate(R.layout.elements_side_menu_item, false)
        bindItemView(view, getGroup(groupPosition) as MenuItemModel, isExpanded, false)
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView ?: parent.inflate(R.layout.elements_side_menu_item, false)
        // Children are always bound as collapsed, so a child with its own children shows the arrow
        // but never rotates it.
        bindItemView(view, getChild(groupPosition, childPosition) as MenuItemModel, false, true)
        return view
    }

    /**
     * Binds item data to the item view. Resolves icon paths (file paths and drawable resource
     * names), applies selection state styling, and manages the expand/collapse icon rotation.
     */
    fun bindItemView(
        view: View,
        item: MenuItemModel,
        isExpanded: Boolean,
        isChild: Boolean
    ) {
        // Builds the exception that each lookup below throws when the inflated layout lacks that
        // child, naming the missing resource.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val expandableIcon = ViewFinder.findChildViewById(R.id.expandableIcon, view) as ImageView?
            ?: throw missingView(R.id.expandableIcon)
        val icon = ViewFinder.findChildViewById(io.evdezo.R.id.icon, view) as AppCompatImageView?
            ?: throw missingView(io.evdezo.R.id.icon)
        val menuItemContainer = ViewFinder.findChildViewById(R.id.menuItemContainer, view) as LinearLayout?
            ?: throw missingView(R.id.menuItemContainer)
        val title = ViewFinder.findChildViewById(io.evdezo.R.id.title, view) as TextView?
            ?: throw missingView(io.evdezo.R.id.title)
        // The root view must be a FrameLayout, otherwise this cast throws ClassCastException.
        view as FrameLayout

        expandableIcon.visible(item.children.isNotEmpty())
        expandableIcon.rotation = if (isExpanded) 180f else 0f
        // Children are indented to 36dp, groups to 16dp.
        menuItemContainer.updatePadding(left = if (isChild) 36.dp else 16.dp)

        val labels = item.labels
        title.text = labels.title
        val isSelected = callback.invoke(labels)
        title.setTextColor(
            ColorLookup.getColor(view.context, if (isSelected) R.color.focus else R.color.primary_companion)
        )
        view.setBackgroundColor(
            ColorLookup.getColor(view.context, if (isSelected) R.color.secondary_5 else R.color.transparent_color)
        )

        // Either selected field switches to variant mode; e.g. with only selectedIconName "x" set,
        // a selected item uses path null and name "x", an unselected one uses iconPath and
        // iconName.
        val hasSelectedIcon = labels.selectedIconPath != null || labels.selectedIconName != null
        val iconPath = if (hasSelectedIcon) {
            if (isSelected) labels.selectedIconPath else labels.iconPath
        } else {
            labels.iconPath
        }
        val iconName = if (hasSelectedIcon) {
            if (isSelected) labels.selectedIconName else labels.iconName
        } else {
            labels.iconName
        }

        // A path whose file cannot be decoded yields null here, so the resource name is tried
        // next.
        val iconDrawable = iconPath?.let { Drawable.createFromPath(it) }
        val iconResId = iconName?.let { view.context.resolveResourceId(it) }

        when {
            // A file drawable wins over a resource name, and the icon is cleared only when neither
            // resolves.
            iconDrawable != null -> {
                icon.setImageDrawable(iconDrawable)
            }

            iconResId != null -> {
                icon.setImageResource(iconResId)
            }

            else -> {
                // Clearing matters for recycled views, which would otherwise keep the previous
                // item's icon.
                icon.setImageDrawable(null)
            }
        }
        // Tint the icon with the focus color only when the item is selected and has no selected
        // icon variant of its own.
        val shouldTint = !hasSelectedIcon && isSelected
        // Passing null strips a tint left on a recycled view by an earlier selected item.
        ImageTint.setImageTintList(
            icon,
            if (shouldTint) ColorStateList.valueOf(ColorLookup.getColor(view.context, R.color.focus)) else null
        )
    }
}

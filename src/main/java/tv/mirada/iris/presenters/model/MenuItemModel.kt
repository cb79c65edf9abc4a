package tv.mirada.iris.presenters.model

import tv.mirada.iris.android.androidinterface.model.ElementsSection

data class MenuItemModel(val ordinal: Int, val section: ElementsSection, val parent: MenuItemModel?) {
    /**
     * Mutable and part of equals/hashCode, so assigning it changes the hash of an item already in
     * a set.
     */
    var subsections: List<MenuItemModel> = emptyList()

    /**
     * A menu item is identified by its ordinal.
     */
    val id: Int
        get() = ordinal

    // subsections take part in equality as well
    override fun equals(other: Any?): Boolean {
        // Only the parent's ordinal is compared, as in hashCode, because comparing the parent
        // would compare its subsections, this item included, without end.
        if (this === other) return true
        if (other !is MenuItemModel) return false
        return ordinal == other.ordinal && section == other.section && parent?.ordinal == other.parent?.ordinal &&
                subsections == other.subsections
    }

    override fun hashCode(): Int {
        var result = ordinal.hashCode()
        result = 31 * result + section.hashCode()
        result = 31 * result + (parent?.ordinal ?: 0)
        result = 31 * result + subsections.hashCode()
        return result
    }

    /**
     * Only the parent's ordinal is printed, because printing the parent would print its
     * subsections, this item included, without end.
     */
    override fun toString(): String = "MenuItemModel(ordinal=$ordinal, section=$section, " +
            "parent=${parent?.ordinal}, subsections=$subsections)"
}

/*
 * Describes one filter: its id, the request parameter name, default and current selected value
 * ids, the list of selectable values, and display text. currentSelectedValueId and filterValues
 * are var, and equals and hashCode both read them. Changing the selection therefore changes the
 * hash, and an instance held in a HashSet or used as a HashMap key must not be changed while it is
 * stored there.
 */
package tv.mirada.iris.android.androidinterface.model

class ElementsFilter(
    val id: String?,
    val parameterName: String?,
    val defaultSelectedValueId: String?,
    var currentSelectedValueId: String?,
    var filterValues: List<ElementsFilterValue>?,
    val text: String?
) {
    /**
     * The empty companion object lets extension functions be declared and called on ElementsFilter
     * itself, as in ElementsFilter.someExtension().
     */
    companion object {}

    /**
     * Compares all six fields. filterValues is compared as a List, which relies on
     * ElementsFilterValue.equals and on element order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ElementsFilter) {
            return false
        }
        val irisSchemaWithSource = other as ElementsFilter?
        if (id != irisSchemaWithSource!!.id) {
            return false
        }
        if (parameterName != irisSchemaWithSource!!.parameterName) {
            return false
        }
        if (defaultSelectedValueId != irisSchemaWithSource!!.defaultSelectedValueId) {
            return false
        }
        if (currentSelectedValueId != irisSchemaWithSource!!.currentSelectedValueId) {
            return false
        }
        if (filterValues != irisSchemaWithSource!!.filterValues) {
            return false
        }
        return if (text != irisSchemaWithSource!!.text) {
            false;
        } else true;
    }

    /**
     * Uses the same six fields in the same order as equals, with 0 for each null, so equal filters
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + if (parameterName != null) parameterName.hashCode() else 0
        result = 31 * result + if (defaultSelectedValueId != null) defaultSelectedValueId.hashCode() else 0
        result = 31 * result + if (currentSelectedValueId != null) currentSelectedValueId.hashCode() else 0
        result = 31 * result + if (filterValues != null) filterValues.hashCode() else 0
        result = 31 * result + if (text != null) text.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "ElementsFilter(" +
                "id=$id" +
                ", parameterName=$parameterName" +
                ", defaultSelectedValueId=$defaultSelectedValueId" +
                ", currentSelectedValueId=$currentSelectedValueId" +
                ", filterValues=$filterValues" +
                ", text=$text" +
                ")"
    }
}

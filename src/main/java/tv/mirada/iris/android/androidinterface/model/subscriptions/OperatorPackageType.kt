/*
 * Groups a list of packages under a type string and an optional name, with value equality over all
 * three fields.
 */
package tv.mirada.iris.android.androidinterface.model.subscriptions

class OperatorPackageType(
    val type: String,
    val name: String?,
    val packages: List<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperatorPackageType) return false
        if (type != other.type) return false
        if (name != other.name) return false
        // List equality is used here, so element order and each element's own equals decide the
        // result.
        if (packages != other.packages) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null name contributes 0, matching equals, where two null names count as equal.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + packages.hashCode()
        return result
    }

    override fun toString(): String {
        return "OperatorPackageType(type=$type, name=$name, packages=$packages)"
    }
}

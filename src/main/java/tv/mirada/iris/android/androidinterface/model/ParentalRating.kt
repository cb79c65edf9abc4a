/*
 * Immutable parental rating named by id, with an ordinal used for lookup and a flag marking the
 * default rating. The hand-written overrides still cover all four fields, so copy() and
 * componentN() keep constructor order.
 */
package tv.mirada.iris.android.androidinterface.model

data class ParentalRating(val id: String, val ordinal: Int, val label: String, val defaultParental: Boolean) {

	// Compared, hashed and printed as id, label, ordinal, defaultParental
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ParentalRating) return false

		if (id != other.id) return false
		if (label != other.label) return false
		if (ordinal != other.ordinal) return false
		return defaultParental == other.defaultParental
	}

	/**
	 * Starts from the id hash and folds in each field by multiplying by 31.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + label.hashCode()
		result = 31 * result + ordinal
		// Booleans add 1 or 0, so two ratings differing only in defaultParental have hashes
		// exactly 1 apart.
		result = 31 * result + if (defaultParental) 1 else 0
		return result
	}

	override fun toString(): String {
		return "ParentalRating(id=$id, label=$label, ordinal=$ordinal, defaultParental=$defaultParental)"
	}
}

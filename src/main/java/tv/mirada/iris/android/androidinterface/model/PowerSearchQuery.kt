/*
 * Search request of phrase, broadcast type, bouquet ids, optional device id and an enabled flag,
 * with hand-written value equality. bouquetIds is one string, not a list.
 */
package tv.mirada.iris.android.androidinterface.model

class PowerSearchQuery(
	val phrase: String,
	val broadcastType: String,
	val bouquetIds: String,
	val deviceId: String?,
	val enabled: Boolean

) {

	/**
	 * enabled takes no part in equality, hash or string, so two queries that differ only in
	 * enabled are equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// For a null other the safe call yields null, which never matches this class, so null
		// returns false.
		if (javaClass != other?.javaClass) return false

		other as PowerSearchQuery

		if (phrase != other.phrase) return false
		if (broadcastType != other.broadcastType) return false
		if (bouquetIds != other.bouquetIds) return false
		if (deviceId != other.deviceId) return false

		return true
	}

	override fun hashCode(): Int {
		var result = phrase.hashCode()
		result = 31 * result + broadcastType.hashCode()
		result = 31 * result + bouquetIds.hashCode()
		// A null deviceId adds 0, so it hashes the same way every time.
		result = 31 * result + (deviceId?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "PowerSearchQuery(phrase='$phrase', broadcastType='$broadcastType', bouquetIds='$bouquetIds', deviceId=$deviceId)"
	}
}

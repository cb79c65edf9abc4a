/*
 * Gson-mapped payload carrying the hasRinged flag, which reads false when the key is absent.
 */
package id.cyvobex.network.models.nextgen.ringthebell

import com.google.gson.annotations.SerializedName

data class RingBellStatus(
	@field:SerializedName("hasRinged")
	val hasRinged: Boolean = false,
)

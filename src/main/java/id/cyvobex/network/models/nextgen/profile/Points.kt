/*
 * Holds a single integer points value as a plain data holder.
 */
package id.cyvobex.network.models.nextgen.profile

data class Points(
    val points: Int
)

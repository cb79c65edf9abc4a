/*
 * Declares a suspending midroll lookup that reports failure inside the Result.
 */
package tv.mirada.iris.android.androidinterface.comms.adinsertion

interface MidrollDataSource {
    suspend fun getMidroll(url: String): Result<Midroll>
}

/*
 * Callback raised when the data-saver list should be refreshed.
 */
package id.brisaza.exoplayer.listener

interface DataSaverPlayerListener {
    fun onDataSaverUpdateList()
}

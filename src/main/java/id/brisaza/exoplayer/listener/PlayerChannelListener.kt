/*
 * Callback raised when the EPG control is clicked.
 */
package id.brisaza.exoplayer.listener

interface PlayerChannelListener {
    fun onEpgClicked()
}

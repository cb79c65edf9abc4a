package unnamed

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import tv.mirada.iris.android.androidcomponents.utility.SharingHelper

/**
 * Receives the share link (shortened, or the original one when it could not be shortened) and
 * offers it to the share targets under the content's display name; the listener hears when the
 * link has been handed over. Without a fragment nothing is shared.
 */
class ShortenedUriCallback(
    private val fragment: Fragment?,
    private val contentTitle: String?,
    private val listener: SharingHelper.OnShareCompletedListener?
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val fragment = fragment ?: return
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, contentTitle)
            .putExtra(Intent.EXTRA_TEXT, uri.toString())
        fragment.startActivity(Intent.createChooser(send, contentTitle))
        listener?.onShareCompleted()
    }
}

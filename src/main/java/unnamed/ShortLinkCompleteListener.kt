package unnamed

import android.net.Uri
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink

/**
 * Hands the shortened link to the callback once Firebase has built it; when the shortening failed
 * or gave no link, the original uri goes to the callback instead.
 */
class ShortLinkCompleteListener(
    private val uri: Uri,
    private val callback: (Uri) -> Unit
) : OnCompleteListener<ShortDynamicLink> {

    override fun onComplete(task: Task<ShortDynamicLink>) {
        val shortLink = if (task.isSuccessful) task.result?.shortLink else null
        callback(shortLink ?: uri)
    }
}

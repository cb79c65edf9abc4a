/*
 * Builds a share link for a content item and sends it on to be shortened. shareContent puts the
 * link together on the platform base url, using two path segments from string resources and the
 * query parameters described on it, then calls shortenUri. shortenUri shortens the link through
 * Firebase Dynamic Links when a shortener environment is set. Otherwise it hands the long uri
 * straight to ShortenedUriCallback. The fragment, the plain display title and the listener are all
 * handed to that callback.
 */
package tv.mirada.iris.android.androidcomponents.utility

import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.talletia.iptvclient.android.idmnc.R
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.uiframework.utils.UrlShortenerFactory
import unnamed.ShortLinkCompleteListener
import unnamed.ShortenedUriCallback

object SharingHelper {

    /**
     * Passed through to ShortenedUriCallback; nothing in this object calls it directly.
     */
    interface OnShareCompletedListener {
        fun onShareCompleted()
    }

    /**
     *  Builds the share link for the content and passes it on to be shortened.
     *  The link carries these query params:
     *  * **content:** element id
     *  * **title:** share title
     *  * **description:** synopsis, empty when missing
     *  * **delivery:** delivery id, only when a delivery is given
     *  * **image:** first image url, only when the content has images
     */
    fun shareContent(
        content: Content,
        delivery: ContentDelivery?,
        fragment: Fragment?,
        listener: OnShareCompletedListener?
    ) {

        // With a null fragment nothing is built and the listener is not handed on.
        fragment?.let {
            // A fragment that is not resumed also returns early, so no link is built and
            // shortening never starts.
            if (!fragment.isResumed) {
                return
            }

            // The share title formats the share_on string with the content's display title and the
            // brand name.
            val title = fragment.getString(
                R.string.share_on, CoreDeliveryHelper.getDisplayTitle(content, fragment.activity),
                fragment.getString(R.string.brand_name)
            )
            // Only the first image locator is used; with no locators the image parameter is left
            // out.
            val image = if (content.images.urlImageLocators.isNotEmpty()) content.images.urlImageLocators[0].url else null
            val fDLBuilder = Uri.parse(AndroidIrisInterface.getPlatform().connectionSettings.baseUrl).buildUpon().apply {
                appendPath(fragment.getString(R.string.share_micro_service_path))
                appendPath(fragment.getString(R.string.share_micro_service_method))
                appendQueryParameter("content", content.contentId)
                appendQueryParameter("title", title)
                content.synopsis?.let {
                    appendQueryParameter("description", it)
                } ?: appendQueryParameter("description", "")
                delivery?.let {
                    appendQueryParameter("delivery", delivery.deliveryId)
                }
                image?.let {
                    appendQueryParameter("image", image)
                }
            }

            // This is the plain display title, not the share_on text used in the link. It goes to
            // the callback.
            val contentTitle = CoreDeliveryHelper.getDisplayTitle(content, fragment.activity)
            shortenUri(fDLBuilder.build(), fragment, contentTitle, listener)
        }
    }

    fun shortenUri(uri: Uri, fragment: Fragment?, contentTitle: String?, listener: OnShareCompletedListener?) {
        // The environment decides the path: with none set, the prefix stays empty and the long uri
        // is used as it is.
        val environment = UrlShortenerFactory.environment
        val prefix: String
        if (environment != null) {
            // initialize is called on every shortening request before the prefix is set.
            environment.initialize()
            prefix = "https://links.example"
        } else {
            prefix = ""
        }
        // One callback instance serves both branches, so the result always reaches the same
        // fragment, title and listener.
        val task = ShortenedUriCallback(fragment, contentTitle, listener)

        Logger.log("FirebaseUrlShortener", "Shortening uri: $uri")
        if (prefix.isEmpty()) {
            Logger.log("FirebaseUrlShortener", "Domain URL prefix is empty, returning original Uri")
            // The callback is invoked directly on the calling thread with the unshortened uri.
            task(uri)
        } else {
            // Uses the SHORT suffix. ShortLinkCompleteListener receives the original uri together with the
            // callback.
            FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(uri)
                .setDomainUriPrefix(prefix)
                .buildShortDynamicLink(
                    ShortDynamicLink.Suffix.SHORT
                )
                .addOnCompleteListener(ShortLinkCompleteListener(uri, task))
        }
    }
}

/*
 * Starts share flows for a content item. The three story and feed methods, and the image branch of
 * shareContent, first download shareData.imgMediaUrl into the external cache through
 * DownloaderUtils. Then, in the listener, they wrap the file in a FileProvider content URI and
 * fire an intent. The text paths send at once. Links come from createHyperlinkContent, built from
 * the content type, id and title. The story and feed methods open the target app's store page when
 * it cannot handle their intent, while shareContent and createShareReferalCode go through the
 * system chooser.
 */
package com.talletia.iptvclient.android.idmnc.helpers.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.helpers.downloader.DownloaderUtils
import com.talletia.iptvclient.android.idmnc.helpers.downloader.OnDownloadFileListener

import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.nextgen.ShareData

import java.io.File
import java.util.Locale

object ShareUtils {

    /**
     * Each constant is both the intent MIME type and, in shareContent, the selector value; any
     * shareType other than TYPE_IMAGE takes the text branch.
     */
    const val TYPE_IMAGE = "image/*"
    const val TYPE_TEXT = "text/plain"

    /**
     * Sends the cached image to the Facebook story composer with the content link and two
     * background colours. A failed download calls an empty handler, unlike shareContent, which
     * retries as text.
     */
    fun shareFBStory(
        activity: Activity,
        shareData: ShareData
    ) {
        // If externalCacheDir is null, the elvis return in the call's argument leaves the method
        // after this object is built, so downloadFilesToCache is never called and no callback
        // runs.
        DownloaderUtils(
            context = activity,
            listener = object : OnDownloadFileListener {
                override fun onDownloadComplete(file: File) {
                    // The authority is the package name plus ".helpers" and must match a
                    // FileProvider declared for the app; getUriForFile throws
                    // IllegalArgumentException if the file lies outside that provider's configured
                    // paths.
                    val fileUri: Uri = FileProvider.getUriForFile(
                        activity, activity.packageName + ".helpers", file
                    )

                    val intent = Intent("com.facebook.stories.ADD_TO_STORY").apply {
                        type = TYPE_IMAGE
                    }
                    intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", "YOUR_FACEBOOK_APP_ID") // your facebook app id
                    intent.putExtra("interactive_asset_uri", fileUri)
                    // Carries the same link that shareContent puts in its text, e.g.
                    // ".../series/42/big-show".
                    intent.putExtra("content_url", createHyperlinkContent(shareData))
                    intent.putExtra("top_background_color", "#424242")
                    intent.putExtra("bottom_background_color", "#000000")

                    // Verify it will resolve implicit intent, otherwise open the store page
                    activity.grantUriPermission("com.facebook.katana", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The read grant just above goes to the Facebook package before this check, so
                    // it is given even when the store page opens instead. resolveActivity returns
                    // null when no installed app handles the story action.
                    if (activity.packageManager.resolveActivity(intent, 0) != null) {
                        activity.startActivityForResult(intent, 0)
                    }else{
                        val facebookGoogleStore = Intent(Intent.ACTION_VIEW)
                        facebookGoogleStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        facebookGoogleStore.data = Uri.parse("market://details?id=com.facebook.katana")
                        activity.startActivity(facebookGoogleStore)
                    }
                }
                override fun onDownloadFailed(msgError: String) {}

            }
        ).downloadFilesToCache(shareData.imgMediaUrl, activity.externalCacheDir?:return)
    }

    /**
     * Same flow as shareFBStory, but it uses Instagram's story action and package and sends no
     * application id extra.
     */
    fun shareIGStory(
        activity: Activity,
        shareData: ShareData
    ) {
        DownloaderUtils(
            context = activity,
            listener = object : OnDownloadFileListener {
                override fun onDownloadComplete(file: File) {
                    val fileUri: Uri = FileProvider.getUriForFile(
                        activity, activity.packageName + ".helpers", file
                    )

                    val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                        type = TYPE_IMAGE
                    }
                    intent.putExtra("interactive_asset_uri", fileUri)
                    intent.putExtra("content_url", createHyperlinkContent(shareData))
                    intent.putExtra("top_background_color", "#424242")
                    intent.putExtra("bottom_background_color", "#000000")

                    // Verify it will resolve implicit intent, otherwise open the store page
                    activity.grantUriPermission("com.instagram.android", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    if (activity.packageManager.resolveActivity(intent, 0) != null) {
                        activity.startActivityForResult(intent, 0)
                    }else{
                        val instagramGoogleStore = Intent(Intent.ACTION_VIEW)
                        instagramGoogleStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        instagramGoogleStore.data = Uri.parse("market://details?id=com.instagram.android")
                        activity.startActivity(instagramGoogleStore)
                    }
                }
                override fun onDownloadFailed(msgError: String) {}

            }
        ).downloadFilesToCache(shareData.imgMediaUrl,activity.externalCacheDir?:return)
    }

    /**
     * Posts only the image to the Instagram feed composer through EXTRA_STREAM; unlike the story
     * methods, it attaches no link or colours.
     */
    fun shareIGFeed(
        activity: Activity,
        shareData: ShareData
    ) {
        DownloaderUtils(
            context = activity,
            listener = object : OnDownloadFileListener {
                override fun onDownloadComplete(file: File) {
                    val fileUri: Uri = FileProvider.getUriForFile(
                        activity, activity.packageName + ".helpers", file
                    )

                    val intent = Intent("com.instagram.share.ADD_TO_FEED").apply {
                        type = TYPE_IMAGE
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri)

                    // Verify it will resolve implicit intent, otherwise open the store page
                    activity.grantUriPermission("com.instagram.android", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    if (activity.packageManager.resolveActivity(intent, 0) != null) {
                        activity.startActivityForResult(intent, 0)
                    }else{
                        val instagramGoogleStore = Intent(Intent.ACTION_VIEW)
                        instagramGoogleStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        instagramGoogleStore.data = Uri.parse("market://details?id=com.instagram.android")
                        activity.startActivity(instagramGoogleStore)
                    }
                }
                override fun onDownloadFailed(msgError: String) {}

            }
        ).downloadFilesToCache(shareData.imgMediaUrl,activity.externalCacheDir?:return)
    }

    /**
     * For TYPE_IMAGE, downloads the image and shares it, along with the wording and link, through
     * a chooser. If the download fails, the method calls itself once with TYPE_TEXT. That call
     * takes the else branch, so the recursion is only one level deep.
     */
    fun shareContent(
        context: Context,
        shareData: ShareData,
        shareType: String//TYPE_IMAGE, TYPE_TEXT
    ) {
        if (shareType == TYPE_IMAGE) {
            DownloaderUtils(
                context = context,
                listener = object : OnDownloadFileListener {
                    override fun onDownloadComplete(file: File) {
                        val shareIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            val fileUri: Uri = FileProvider.getUriForFile(
                                context, context.packageName + ".helpers", file
                            )
                            type = TYPE_IMAGE
                            putExtra(Intent.EXTRA_STREAM, fileUri)
                            // The text is the localized wording, a line break, and then the link
                            // from createHyperlinkContent.
                            putExtra(Intent.EXTRA_TEXT, "${context.resources.getString(R.string.text_wording_share)}\n${createHyperlinkContent(shareData)}")
                            // This flag on the send intent lets whichever app is picked in the
                            // chooser read the content URI, in place of the per-package
                            // grantUriPermission that the story methods use.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        context.startActivity(Intent.createChooser(
                            shareIntent,
                            context.resources.getString(R.string.title_share_via)
                        ))
                    }
                    override fun onDownloadFailed(msgError: String) {
                        shareContent(context, shareData, TYPE_TEXT)
                    }
                }
            ).downloadFilesToCache(shareData.imgMediaUrl,context.externalCacheDir?: return)
        }
        else{
            // Text-only share with the same wording and link; with no file attached, no URI grant
            // is needed.
            val shareIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = TYPE_TEXT
                putExtra(Intent.EXTRA_TEXT, "${context.resources.getString(R.string.text_wording_share)}\n${createHyperlinkContent(shareData)}")
            }
            context.startActivity(Intent.createChooser(
                shareIntent,
                context.resources.getString(R.string.title_share_via)
            ))
        }
    }

    /**
     * Shares text_template_code_referal, formatted with codeReferal, as both body and subject.
     * With a null context the extras are null and the safe call skips startActivity; its
     * arguments, including context.resources, are evaluated only once context is non-null.
     */
    fun createShareReferalCode(context: Context?, codeReferal: String?){
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = TYPE_TEXT
            putExtra(
                Intent.EXTRA_TEXT,
                context?.getString(R.string.text_template_code_referal, codeReferal)
            )
            putExtra(
                Intent.EXTRA_SUBJECT,
                context?.getString(R.string.text_template_code_referal, codeReferal)
            )
        }
        context?.startActivity(Intent.createChooser(
            shareIntent,
            context.resources.getString(R.string.title_share_via)
        ))
    }

    /**
     * Only spaces become hyphens, and other characters are kept, percent-encoded where a URL
     * needs it. For example, Series with id 42
     * and title "Big Show" gives ".../series/42/big-show". Any content type not listed uses the
     * movies path.
     */
    private fun createHyperlinkContent(
        shareData: ShareData
    ): String {
        val baseURL = "https://www.streaming-share.example/"
        // orEmpty turns a null title into an empty segment, so the link ends with the id and a
        // slash. Lowercasing uses the device locale, so the same title can come out differently on
        // devices with other locales.
        val titleContent = Uri.encode(shareData.titleContent.orEmpty().lowercase(Locale.getDefault()).replace(" ", "-"))
        // Each branch only swaps the path segment, and Uri.parse(...).toString() returns the
        // concatenated string unchanged.
        return when (shareData.contentType) {
            ContentType.Movies -> Uri.parse(baseURL + "movies/" + shareData.idContent + "/" + titleContent).toString()
            ContentType.Series -> Uri.parse(baseURL + "series/" + shareData.idContent + "/" + titleContent).toString()
            ContentType.Channel -> Uri.parse(baseURL + "channel/" + shareData.idContent + "/" + titleContent).toString()
            ContentType.Clips -> Uri.parse(baseURL + "clips/" + shareData.idContent + "/" + titleContent).toString()
            ContentType.ClipsPlaylist -> Uri.parse(baseURL + "clipsplaylist/" + shareData.idContent + "/" + titleContent).toString()
            else -> Uri.parse(baseURL + "movies/" + shareData.idContent + "/" + titleContent).toString()
        }
    }

}

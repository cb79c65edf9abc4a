/*
 * Shows a URL in a web view with a progress bar, a close button and back-key navigation through
 * the page history. The fragment reports how it ended through OnCloseListener. The web view's
 * error callback sets hasError, and a URL update containing result=cancel stops loading. onDestroy
 * turns the flags into a CloseReason, with error ranked above success and cancel as the fallback.
 * The close button reports CANCEL at once, so a listener can hear from both the button and the
 * later onDestroy.
 */
package tv.mirada.iris.android.televisa.popup

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidcomponents.utility.applyInsetsListener
import tv.mirada.iris.android.televisa.databinding.FragmentWebviewHandheldBinding
import tv.mirada.iris.android.televisa.utility.InspireKeyEvent
import tv.mirada.iris.uiframework.utils.viewBinding

/**
 * url must be set before the view is created, because onViewCreated reads this lateinit property.
 */
class MiradaWebViewFragment : Fragment(R.layout.fragment_webview_handheld), InspireKeyEvent {

    /**
     * Reasons passed to OnCloseListener.onClose.
     */
    enum class CloseReason {
        SUCCESS,
        ERROR,
        CANCEL
    }

    interface OnCloseListener {
        fun onClose(reason: CloseReason)
    }

    lateinit var url: String

    var title: String? = null

    /**
     * With no listener set, close reasons are dropped.
     */
    var closeListener: OnCloseListener? = null
    private var hasError = false
    private var hasSucceeded = false

    /**
     * Captured in onAttach, which runs before onViewCreated, where it is reapplied.
     */
    private lateinit var originalConfiguration: Configuration
    /**
     * Clearing the listeners before destroy stops web view callbacks from reaching this fragment's
     * flags and binding.
     */
    private val binding by viewBinding(FragmentWebviewHandheldBinding::bind) { binding ->
        // Releases the web view together with the view binding
        binding.webview.apply {
            setProgressListener(null)
            setResultListener(null)
            setErrorListener(null)
            setUrlUpdatedListener(null)
            clearHistory()
            destroy()
        }
    }

    /**
     * Handles the back key by navigating back in the web view history.
     *
     * The return value indicates whether the event has been handled or not.
     */
    override fun onKeyEvent(event: KeyEvent?): Boolean {
        // A null event or any other key skips this and returns false.
        if (KeyEvent.KEYCODE_BACK == event?.keyCode) {
            val webView = binding.webview
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }

        // False leaves the event for the caller to handle, including back when there is no history
        // left.
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        originalConfiguration = context.resources.configuration
    }

    override fun onDestroy() {
        super.onDestroy()

        // If both flags are set, ERROR wins. With neither set, CANCEL is reported.
        val reason = when {
            hasError -> CloseReason.ERROR
            hasSucceeded -> CloseReason.SUCCESS
            else -> CloseReason.CANCEL
        }

        // This runs on every destroy, even after the close button has already reported CANCEL.
        closeListener?.onClose(reason)
    }

    override fun onPause() {
        super.onPause()

        binding.webview.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.webview.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If context is null, the safe calls skip this step.
        context?.resources?.updateConfiguration(originalConfiguration, context?.resources?.displayMetrics)

        binding.loading.apply {
            // The bar is made determinate from 0 to 100, so a progress value of 40 fills 40
            // percent of it.
            isIndeterminate = false
            min = 0
            max = 100
        }

        binding.webview.apply {
            setProgressListener({ progress ->
                binding.loading.progress = progress
            })

            setResultListener({ })
            // Sets hasError, so the later onDestroy reports ERROR unless the close button clears
            // the flag first.
            setErrorListener {
                hasError = true
                stopLoading()
            }
            // The listener returns true exactly when a URL is given.
            setBeforeURLUpdatedListener { updatedURL ->
                if (updatedURL != null) {
                    // Moves the focus from the page to the fragment's layout while loading
                    clearFocus()
                    view.requestFocus()
                }

                updatedURL != null
            }
            // Returns true, after stopping the load, only for URLs containing result=cancel. Once
            // hasSucceeded is set, every update returns false.
            setUrlUpdatedListener { updatedURL ->
                if (hasSucceeded) {
                    /**
                     * Ignore all results when success has been received.
                     */
                    return@setUrlUpdatedListener false
                }

                // This is a case-sensitive substring match, so "...&result=cancelled" also counts
                // as cancelled.
                val cancelled = updatedURL.contains("result=cancel")
                if (cancelled) {
                    stopLoading()
                }
                cancelled
            }

            // The label makes this read the fragment's url rather than any url member of the web
            // view receiver.
            loadUrl(this@MiradaWebViewFragment.url)
        }

        binding.close.setOnClickListener {
            // Clearing the flag means a later onDestroy reports SUCCESS or CANCEL rather than
            // ERROR.
            hasError = false
            closeListener?.onClose(CloseReason.CANCEL)
        }

        binding.root.applyInsetsListener(false) { view, windowInsets, initialPadding ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())

            // The status bar view absorbs the top inset, which is why the top padding below is 0.
            binding.statusbar.layoutParams.height = insets.top
            // The other edges add insets to the starting padding; for example, a bottom padding of
            // 8 with a 300 px keyboard inset gives 308.
            view.setPadding(
                initialPadding.left + insets.left,
                0,
                initialPadding.right + insets.right,
                initialPadding.bottom + insets.bottom
            )
        }
    }

    companion object {

        private fun resolveColorAsRgba(resources: Resources, @ColorRes colorRes: Int): String {
            val color = resources.getColor(colorRes, null)

            // The color is an ARGB int. For example, 0xFF102030 gives rgba(16, 32, 48, 255).
            val red = (color shr 16 and 0xFF)
            val green = (color shr 8 and 0xFF)
            val blue = (color shr 0 and 0xFF)
            // The top byte holds alpha, written last as an integer from 0 to 255 rather than a
            // fraction.
            val alpha = (color shr 24 and 0xFF)

            return "rgba($red, $green, $blue, $alpha)"
        }
    }
}

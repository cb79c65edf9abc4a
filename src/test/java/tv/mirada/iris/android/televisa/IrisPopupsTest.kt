/*
 * Builds a themed AppCompatActivity under Robolectric for each test and drives three popups as a
 * user would, through their buttons, cancel or the web client's callbacks. Each test idles the
 * main looper where callbacks may be queued before asserting. The web popup tests add a
 * MiradaWebViewFragment to the activity's content view and read its close reason from a recording
 * listener once the fragment is removed.
 */
package tv.mirada.iris.android.televisa

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talletia.iptvclient.android.idmnc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidcomponents.utility.SetTopBoxPinHelper
import tv.mirada.iris.android.androidcomponents.utility.showTaggedErrorDialogWithDefaults
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment
import tv.mirada.iris.android.televisa.popup.MiradaWebView
import tv.mirada.iris.android.televisa.popup.MiradaWebViewFragment

/**
 * Iris popups: the tagged error dialog, the set-top box PIN dialog and the web view popup.
 */
@RunWith(RobolectricTestRunner::class)
class IrisPopupsTest {

    /**
     * The theme is set on the unstarted activity so that it is already in place when setup runs
     * onCreate; AppCompatActivity needs an AppCompat theme there.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun taggedErrorDialogShowsOnceAndRunsItsCallbackOnOk() {
        val manager = activity().supportFragmentManager
        var closed = 0
        // The second call comes while the first dialog is still shown; one fragment with the first
        // message, and closed ending at 1 rather than 10 or 11, show that the second dialog and
        // its callback never took over.
        showTaggedErrorDialogWithDefaults(manager, "No connection", "E-42", { closed++ })
        // Commits the dialog fragment now, so the second call sees it in the manager.
        manager.executePendingTransactions()
        showTaggedErrorDialogWithDefaults(manager, "Second error", "E-43", { closed += 10 })
        manager.executePendingTransactions()

        val shown = manager.fragments.filterIsInstance<ErrorDialogFragment>()
        assertEquals(1, shown.size)
        // Cast to AlertDialog to reach getButton for the OK click.
        val dialog = shown[0].dialog as AlertDialog
        assertEquals("No connection", dialog.findViewById<TextView>(R.id.popup_message)!!.text.toString())
        assertEquals("E-42", dialog.findViewById<TextView>(R.id.popup_error_code)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closed)
    }

    /**
     * Records callbacks in the order they arrive, so a test can check both which callback ran and
     * that no other one did.
     */
    private class RecordingPinListener : PinPopupListener {
        val events = mutableListOf<String>()
        override fun onPinEntered(pin: String) { events += "pin:$pin" }
        override fun onPinCancelled() { events += "cancelled" }
    }

    @Test
    fun pinDialogHandsTheTypedPinToItsListener() {
        val listener = RecordingPinListener()
        val dialog = SetTopBoxPinHelper.createPinDialog(activity(), listener)
        dialog.show()
        // Text typed before OK is what the listener receives, here "1234".
        dialog.findViewById<EditText>(R.id.pin_popup_label_edittext)!!.setText("1234")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("pin:1234"), listener.events)
    }

    @Test
    fun pinDialogCancelledWithBackTellsTheListener() {
        val listener = RecordingPinListener()
        val dialog = SetTopBoxPinHelper.createPinDialog(activity(), listener)
        dialog.show()
        // cancel() is the path a back press takes on a cancelable dialog; only onPinCancelled is
        // expected.
        dialog.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancelled"), listener.events)
    }

    /**
     * A main-frame GET with no headers; only the URL differs between the calls made with it.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * url and closeListener are set before the fragment is added, and commitNow makes its view
     * exist when this returns.
     */
    private fun openWebPopup(reasons: MutableList<MiradaWebViewFragment.CloseReason>): Pair<AppCompatActivity, MiradaWebViewFragment> {
        val activity = activity()
        val fragment = MiradaWebViewFragment().apply {
            url = "https://pay.example/start"
            closeListener = object : MiradaWebViewFragment.OnCloseListener {
                override fun onClose(reason: MiradaWebViewFragment.CloseReason) { reasons += reason }
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun webPopupLoadsItsUrlAndStopsAtTheCancelResult() {
        val reasons = mutableListOf<MiradaWebViewFragment.CloseReason>()
        val (activity, fragment) = openWebPopup(reasons)
        val webView = fragment.requireView().findViewById<MiradaWebView>(R.id.webview)!!
        // Robolectric's web view shadow keeps the last loaded URL, which shows that the fragment
        // loaded its url on creation.
        assertEquals("https://pay.example/start", shadowOf(webView).lastLoadedUrl)

        val client = webView.webViewClient
        // false lets the web view go on to an ordinary page; true for the result=cancel URL means
        // the client took it over, and the CANCEL reason is checked after removal.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://pay.example/step2")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://pay.example/done?result=cancel")))

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(listOf(MiradaWebViewFragment.CloseReason.CANCEL), reasons)
    }

    @Test
    fun webPopupReportsAFailedPageAsAnErrorWhenItCloses() {
        val reasons = mutableListOf<MiradaWebViewFragment.CloseReason>()
        val (activity, fragment) = openWebPopup(reasons)
        val webView = fragment.requireView().findViewById<MiradaWebView>(R.id.webview)!!
        // A host lookup failure on the start page; the listener is checked only after removal,
        // where it expects ERROR.
        webView.webViewClient.onReceivedError(webView, request("https://pay.example/start"), object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "host lookup"
        })

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(listOf(MiradaWebViewFragment.CloseReason.ERROR), reasons)
    }
}

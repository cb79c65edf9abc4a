/*
 * Shows the bundled software licences page in a WebView with a transparent background, after first
 * reapplying the resource configuration the fragment had when it was attached.
 */
package tv.mirada.iris.screens.settings.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R

public class SoftwareLicensesFragment : Fragment(R.layout.fragment_software_license) {
    private lateinit var originalConfiguration: Configuration

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated, so this lateinit field is set by the time
        // onViewCreated reads it.
        originalConfiguration = context.resources.configuration
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Resetting the configuration to the one captured on attach
        context?.resources?.updateConfiguration(
            originalConfiguration,
            context?.resources?.displayMetrics
        )
        val webView: WebView = view.requireViewById(R.id.web_view_software_licenses)
        webView.setBackgroundColor(0x0)
        webView.loadUrl("file:///android_asset/software_licenses.html")
    }
}

/*
 * Shows a screen built only from the activity_faq_webview layout, which onCreate sets as the
 * content view; nothing else is configured in this class.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.faq

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talletia.iptvclient.android.idmnc.R

/*
    * Activity Webview untuk halaman FAQ
    */

class FaqWebviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq_webview)
    }
}

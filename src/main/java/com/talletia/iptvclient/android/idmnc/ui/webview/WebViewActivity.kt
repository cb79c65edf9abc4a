package com.talletia.iptvclient.android.idmnc.ui.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.databinding.ActivityWebViewBinding
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.openCustomTab
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap

class WebViewActivity : BaseAppCompatActivity(), ListenerWebview {

    private lateinit var binding: ActivityWebViewBinding
    /**
     * Holds the Intent value, later replaced by its prefix-stripped form or by updateUrlWebview.
     * The retry listener and onRestart both reload from this field.
     */
    var url :String? = null
    var title :String? = null
    var isFromQuizTts = false
    var isGame = false
    /**
     * Set only by isLoginWebview. onRestart clears it, so one login request causes at most one
     * token reload.
     */
    var isLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        isFromQuizTts = intent.getBooleanExtra("isFromTts", false)
        isGame = intent.getBooleanExtra("IS_FROM_GAME", false)
        val attributes = HashMap<String, Any?>()
        //fill value all attributes
        attributes.put("user_id", userSession.userId)
        // A null title gives "null_loaded". For "Games & More": spaces become underscores and the
        // text is lowercased, giving "games_&_more", then "games_&_more_loaded", and removing "_&"
        // leaves "games_more_loaded".
        val eventName = (title?.replace(" ", "_")?.lowercase() + "_loaded").replace("_&", "")
        Smartech.getInstance(WeakReference(applicationContext)).trackEvent(eventName, attributes)
        // Orientation is fixed before the toolbar and content are set up.
        checkOrientation()
        setToolbar()
        initScenarioView()
        // The url extra must be present on this path, because a missing one makes the !! below
        // throw.
        if (isNetworkAvailable()){
            binding.scenarioView.clearNegativeScenario()
            // The stripped link is stored back, so later reloads and deep-link checks use the
            // http(s) form.
            val newLink = checkPrefix(url!!)
            url = newLink
            setWebView(newLink)
            // Runs after loading has started and may finish the activity at once.
            checkDeeplink(newLink)
        }else{
            binding.webview.gone()
            binding.pbWebview.gone()
            binding.scenarioView.showFullScreenViewNoInternet()
        }
        // The click listener is attached for every title, but the icon is only made visible for
        // the two store titles handled in setToolbar.
        onCaptureClicked()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads only for game pages, only after the page asked for login, and only once the
        // session reports logged in. The token is appended with no separator, so the stored url
        // must already end where the token belongs.
        if (isGame && authSession.isLoggedIn() && isLogin){
            isLogin = false
            binding.webview.loadUrl(url+authSession.token)
        }

    }

    private fun initScenarioView() {
        // Gives the WebView to the scenario view, which shows or hides it when error screens
        // appear.
        binding.scenarioView.setContentLayout(binding.webview)
        binding.webview.setTag(R.id.evdezo_ignore_view, true)
        // If the app was offline at start, the field still holds the raw Intent value, so retry
        // loads it without checkPrefix.
        binding.scenarioView.setOnRetryClickListener {
            url?.let { it1 -> setWebView(it1) }
        }
    }

    private fun setToolbar() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Titles are matched exactly and the first matching branch wins. Any other title is shown
        // verbatim in the toolbar.
        if (title == "Indomaret" || title == "Alfamart"){
            binding.defaultToolbar.ivLogoToolbar.setBackgroundResource(R.drawable.ic_logo_cyvobex_white)
            val logoAndroid = ConfigurationPreference(applicationContext).getConfiguration().logoCyvoBex?.logoAndroid
            // The bundled drawable is used only when the configured logo is an empty string or the
            // activity is finishing; otherwise the configured value goes to Glide.
            val placeholder = if (logoAndroid == "" || isFinishing) R.drawable.ic_logo_cyvobex_white else logoAndroid
            Glide.with(this).load(placeholder).into(binding.defaultToolbar.ivEnd)
        }else if (title == "QR Code"){
            binding.defaultToolbar.ivLogoToolbar.setBackgroundResource(R.drawable.ic_logo_cyvobex_white)
            val logoAndroid = ConfigurationPreference(applicationContext).getConfiguration().logoCyvoBex?.logoAndroid
            val placeholder = if (logoAndroid == "" || isFinishing) R.drawable.ic_logo_cyvobex_white else logoAndroid
            Glide.with(this).load(placeholder).into(binding.defaultToolbar.ivEnd)
            binding.defaultToolbar.defaultToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        }else if (title == "SPIN"){
            binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.text_motion_pay)
        }else if (title == getString(R.string.text_games)){
            // On API 24 and above the games toolbar shows the logo; below that it shows a text
            // title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                binding.defaultToolbar.ivLogoToolbar.setBackgroundResource(R.drawable.ic_logo_cyvobex_white)
            }else{
                binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.text_games)
            }
        }else if (title == "certificate"){
            binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.text_certificate)
        }else{
            binding.defaultToolbar.tvTitleToolbar.text = title
        }
        // These two titles are the only ones that show the capture icon, so only they can reach
        // the screenshot flow.
        if (title == "Alfamart" || title == "Indomaret"){
            binding.defaultToolbar.ivEnd.visible()
            binding.defaultToolbar.ivEnd.setBackgroundResource(R.drawable.ic_capture)
        }

        // Routes through onBackPressed so that web history is walked before the activity closes.
        binding.defaultToolbar.defaultToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    private fun checkOrientation() {
        // Portrait is forced only when the device is a tablet and the screen was opened from the
        // quiz flow.
        if (isTablet && isFromQuizTts){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }


    private fun onCaptureClicked() {

        binding.defaultToolbar.ivEnd.setOnClickListener {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 123 must match the branch in onRequestPermissionsResult that
                // resumes the capture.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 123)
            }else{
                takeScreenShot()
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            123 -> {

                // An empty result array, as when the request is cancelled, is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takeScreenShot()

                } else {
                    val toast = Toast.makeText(this, getString(R.string.error_permission_storage), Toast.LENGTH_LONG)
                    // toast.view can be null, and then the toast is shown without the white
                    // background or centred black text.
                    val toastView = toast.view
                    if (toastView != null) {
                        val bg = toastView.background
                        bg?.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
                    }
                    val text = toastView?.findViewById<TextView>(android.R.id.message)
                    text?.setTextColor(Color.BLACK)
                    text?.gravity = Gravity.CENTER
                    toast.show()
                }
            }
        }
    }

    private fun takeScreenShot() {
        // Captures the whole layout_webview container as currently drawn. The "hh" pattern is a
        // 12-hour clock with no AM/PM marker, so a morning and an afternoon capture at the same
        // clock time get the same name.
        val layout = findViewById<ConstraintLayout>(R.id.layout_webview)!!
        val now: Date = Date()
        val format: CharSequence = DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)
        try {
            // createBitmap throws for a zero width or height, as on an unmeasured layout. Catching
            // Throwable also covers out-of-memory, and each failure ends in the failure snackbar.
            val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
            layout.draw(Canvas(bitmap))
            savePic(bitmap, "$title$format.jpg")
        } catch (e: Throwable) {
            e.printStackTrace()
            Snackbar.make(layout, getString(R.string.capture_failed), Snackbar.LENGTH_LONG).show()
        }

    }

    private fun savePic(bm: Bitmap, fileName: String) {
        val mainView = findViewById<View>(android.R.id.content)!!
        // Saves under DCIM/Vision+ in external storage and creates the folder on demand. The
        // mkdirs result is not checked, so a failure there appears when the stream opens and
        // reaches the catch.
        val dirPath = Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Vision+"
        val dir = File(dirPath)
        if (!dir.exists())
            dir.mkdirs()
        val file = File(dirPath, fileName)
        try {
            // use closes the stream even when compress or flush throws. The image is written as
            // JPEG at quality 85.
            FileOutputStream(file).use { fOut ->
                bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
                fOut.flush()
            }
            // Asks the media scanner to index the new file so that gallery apps can list it.
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            Snackbar.make(mainView, getString(R.string.capture_success), Snackbar.LENGTH_LONG).show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Snackbar.make(mainView, getString(R.string.capture_failed), Snackbar.LENGTH_LONG).show()
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(url: String){
        binding.webview.visibility = View.VISIBLE
        with(binding.webview){
            settings.loadsImagesAutomatically = true
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = MyWebClient()
            webChromeClient = MyWebChromeClient()
            loadUrl(url)
        }
        // Page scripts see this interface object under the name Android.
        binding.webview.addJavascriptInterface(WebAppInterface(this, this, this), "Android")
        // Remote WebView debugging is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        binding.scenarioView.clearNegativeScenario()
    }

    override fun onGetTokenVisitor() {
        TODO("Not yet implemented")
    }

    override fun onRefreshTokenSuccess() {

    }

    override fun onBackPressed() {
        // Game pages skip web history. Otherwise back pops the fragment back stack first and
        // finishes the activity only when nothing was popped.
        if (binding.webview.canGoBack() && !isGame) {
            binding.webview.goBack()
        } else {
            if (!supportFragmentManager.popBackStackImmediate()) {
                super.onBackPressed()
            }
        }
    }


    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The bar stays visible until progress reaches 100; onPageFinished also hides it.
            if(newProgress == 100) {
                binding.pbWebview.gone()
            } else {
                binding.pbWebview.visible()
            }
        }
        override fun onPermissionRequest(request: PermissionRequest?) {
            // Grants only the protected-media resource, whatever the page requested, posted to the
            // current thread's looper.
            Handler().post{ request?.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) }
        }
    }

    inner class MyWebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning false lets the WebView load the link itself.
            if (request == null) return false
            val activity = this@WebViewActivity
            val url = request.url.toString()
            val configuration = ConfigurationPreference(activity.applicationContext).getConfiguration()
            // Links matching any of these patterns leave the app through ACTION_VIEW. With no
            // games configuration, gamesDeeplink.toString() is "null", so that clause matches only
            // urls containing the text "null".
            return if (url.contains("https://wa.me/")
                || url.contains(configuration.games?.gamesDeeplink.toString())
                || url.startsWith("mailto:")
                || url.startsWith("whatsapp:")
                || url.startsWith("gamesplus:")
                || url.startsWith("cyvobex:")){
                val i = Intent(Intent.ACTION_VIEW)
                if (url.startsWith("gamesplus:")){
                    // gamesplus links are opened as https
                    i.data = Uri.parse(url.replace("gamesplus", "https"))
                }else{
                    i.data = Uri.parse(url)
                }
                activity.startActivity(i)
                true
            }else if (url.contains("https://wa.me/") || url.startsWith("whatsapp:")) {
                val packageManager = activity.applicationContext.packageManager
                if (activity.isPackageInstalled("com.whatsapp", packageManager)) {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    activity.startActivity(i)
                } else {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                    activity.startActivity(i)
                }
                true
            }else if (url.startsWith("intent://")){
                // Clearing the component and selector means the intent can resolve only by
                // implicit matching under the BROWSABLE category. Masking off the URI-grant flags
                // keeps the page from passing read, write, persistable or prefix URI permissions
                // along.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (intent != null){
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION
                            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                    intent.getStringExtra("browser_fallback_url")?.let { fallbackUrl ->
                        if (fallbackUrl.contains(configuration.games?.gamesDeeplink.toString())){
                            activity.startActivity(intent)
                        }else{
                            activity.setWebView(fallbackUrl)
                        }
                        true
                    } ?: false
                }else false
            }else if (url.startsWith("gojek://")) {
                val packageManager = activity.applicationContext.packageManager
                if (activity.isPackageInstalled("com.gojek.app", packageManager) ) {
                    // If the checked package is installed, the link goes to openCustomTab;
                    // otherwise a toast is shown. The navigation is consumed in both cases.
                    activity.applicationContext.openCustomTab(url)
                } else {
                    Toast.makeText(activity.applicationContext, activity.getString(R.string.txt_gojek_not_installed), Toast.LENGTH_SHORT).show()
                }

                true
            }else if (url.contains("https://wsa.wallet.airpay.co.id/universal-link/wallet/pay")){
                val packageManager = activity.applicationContext.packageManager
                if (activity.isPackageInstalled("com.shopee.id", packageManager)) {
                    activity.applicationContext.openCustomTab(url)
                }else{
                    Toast.makeText(activity.applicationContext, activity.getString(R.string.txt_shopee_not_installed), Toast.LENGTH_SHORT).show()
                }
                true
            }else{
                // As a last step, the url opens externally if it contains any configured Android
                // deep-link entry. Null configuration or no match returns false.
                configuration.deeplinkConfiguration?.deeplinkAndroid?.let {
                    listLink ->
                    for (it in listLink.indices) {
                        if (url.contains(listLink[it])) {
                            val i = Intent(Intent.ACTION_VIEW)
                            i.data = Uri.parse(url)
                            activity.startActivity(i)
                            return true
                        }
                    }
                }
                return false
            }

        }
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.pbWebview.gone()
        }

    }

    private fun checkDeeplink(url: String) {
        ConfigurationPreference(applicationContext).getConfiguration().deeplinkConfiguration?.deeplinkAndroid?.let { listLink->
            listLink.indices.forEach {
                if (url.contains(listLink[it]) && url.contains("cyvobex://")){
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)
                    finish()
                }
            }
        }
    }

    private fun checkPrefix(url: String): String{
        if (url.contains("cyvobex://https://")){
           return url.replace("cyvobex://https://", "https://")
        } else if (url.contains("cyvobex://http://")){
            return url.replace("cyvobex://http://", "http://")
        }
        return url
    }

    /**
     * Only stores the value without reloading. The retry listener and onRestart use it later.
     */
    override fun updateUrlWebview(newUrl: String) {
        url = newUrl
    }

    /**
     * Marks that the page started a login, which onRestart consumes once the session is logged in.
     */
    override fun isLoginWebview() {
        isLogin = true
    }
}

/*
 * Runs a voice search screen. The fragment inflates a toolbar with a back button, a microphone
 * button and a result text, obtains the record-audio permission and listens to its own
 * SpeechRecognizer. Partial results fill the text while the user speaks. A final result is shown
 * and passed as a query to the fragment that the host exposes as source. Each recognizer serves
 * one attempt: results, errors and stops all destroy it, and every start creates a new one.
 * Recognition starts by itself only on the first onStart; after that it starts only from the
 * microphone button.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R

class VoiceSearchFragment : Fragment(),RecognitionListener {

    /**
     * The host that is calling this fragment.
     * When voicesearch has finished successfully, the search query results will be
     * passed back to this host
     */
    internal var host: PlaybackHolder? = null

    /**
     * The speech recognizer to listen to the voice search.
     * Recreated as needed.
     */
    private var recognizer: SpeechRecognizer? = null

    /**
     * Flag to store whether the recognition is still running
     */
    private var listening: Boolean = false

    /**
     * Flag to store whether the recognition has already been started on the first start of the fragment.
     * This allows the recognition to only start automatically once.
     */
    private var started: Boolean = false

    /**
     * Holds the views from onCreateView until onDestroyView; every use goes through a null-safe
     * call, so view updates after the view is gone are skipped.
     */
    private var binding: TitleBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.voicesearch_toolbar, container, false)

        // Id of the view being looked up, reported when it is missing from the layout
        var missingId = R.id.back
        // missingId is moved forward before each lookup, so the exception below names the first
        // absent view. For example, if back and microphoneButton exist but resultText does not,
        // the message names R.id.resultText.
        val back = ViewUtils.findChildViewById(R.id.back, view) as ImageButton?
        if (back != null) {
            missingId = R.id.microphoneButton
            val microphoneButton = ViewUtils.findChildViewById(R.id.microphoneButton, view) as ImageButton?
            if (microphoneButton != null) {
                missingId = R.id.resultText
                val resultText = ViewUtils.findChildViewById(R.id.resultText, view) as TextView?
                if (resultText != null) {
                    binding = TitleBinding(view as ConstraintLayout, back, microphoneButton, resultText, 8)

                    back.setOnClickListener { _ ->
                        host?.hideVoiceSearch()
                    }

                    binding?.microphoneButton?.setOnClickListener { _ ->
                        startRecognition()
                    }
                    // Losing focus only stops the pulse; recognition keeps running.
                    binding?.microphoneButton?.onFocusChangeListener =
                        View.OnFocusChangeListener { _, focusGained ->
                            if (!focusGained) {
                                stopPulseAnimation()
                            }
                        }

                    return view
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        if(isRemoving) {
            stopListening()
        }
    }

    override fun onPause() {
        super.onPause()

        // Any pause cancels recognition and clears the text. Because started is already true, it
        // does not restart on the next onStart, only from the microphone button.
        stopListening()
    }

    override fun onStart() {
        super.onStart()

        // started is set even when permission is missing, so a permission granted later does not
        // start recognition by itself.
        if (!started) {
            if (checkMicrophonePermission()) {
                startRecognition()
            }
        }
        started = true
    }

    override fun onEvent(eventType: Int, params: Bundle?) = logBundle(params)
    override fun onPartialResults(results: Bundle?)
    {
        logBundle(results)
        if (results != null) {
            val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            val unstableResult = results.getStringArrayList("android.speech.extra.UNSTABLE_TEXT")

            // The unstable tail is appended to the stable text. For example, matches ["play"] with
            // unstable [" music"] shows "play music"; a missing list contributes "".
            val resultText: String = if (matches != null && matches.size > 0) matches[0] else ""
            val unstableText = if (unstableResult != null && unstableResult.size > 0) unstableResult[0] else ""

            binding?.resultText?.text = resultText+unstableText
        }
    }
    override fun onReadyForSpeech(params: Bundle?) {
        logBundle(params)
        // The button fades from opaque to transparent and back, 600 ms each way, repeating until
        // stopPulseAnimation cancels it.
        binding?.microphoneButton?.let { micb ->
            val alpha = AlphaAnimation(1f, 0f)
            alpha.interpolator = EaseOutCubicInterpolator()
            alpha.duration = 600
            alpha.repeatCount = Animation.INFINITE
            alpha.repeatMode = Animation.REVERSE
            micb.startAnimation(alpha)
        }
    }
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onBeginningOfSpeech() {}
    override fun onEndOfSpeech() {
        // Speech ended without any partial text. stopListening clears the text, so the no-match
        // message has to be set after it.
        if (binding?.resultText?.text?.isEmpty() == true) {
            stopListening()
            binding?.resultText?.text = getString(R.string.voicesearch_nomatch)
        }
    }
    override fun onResults(results: Bundle?)
    {
        logBundle(results)

        listening = false
        stopPulseAnimation()
        destroyRecognizer() //Always destroy the recognizer: we will create a new one to start the next recognition

        val result = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Only the first match is read, matching EXTRA_MAX_RESULTS of 1, and it replaces any
        // partial text. The host's source must be a Fragment that implements SearchResultHandler,
        // or the casts throw ClassCastException.
        if (result != null && result.size > 0) {
            val search: String = result[0]
            binding?.resultText?.text = search
            host?.let {
                ((it.source as Fragment) as SearchResultHandler).submitQuery(search, true)
            }
        }
    }
    override fun onError(errorCode: Int)
    {
        listening = false
        stopPulseAnimation()
        destroyRecognizer() //Always destroy the recognizer: we will create a new one to retry

        // Audio and network failures clear the state and show the error dialog. A missing
        // permission goes to the permission flow. Any code not listed is handled like a failure.
        when (errorCode) {
            SpeechRecognizer.ERROR_AUDIO,
            SpeechRecognizer.ERROR_NETWORK,
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> {
                stopListening()
                showRecognitionError()
            }

            SpeechRecognizer.ERROR_NO_MATCH,
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> {
                // stopListening is not called here, so the no-match text stays visible and the
                // user can press the microphone to try again.
                binding?.resultText?.text = getString(R.string.voicesearch_nomatch)
            }

            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                stopListening()
                checkMicrophonePermission()
            }

            else -> {
                stopListening()
                showRecognitionError()
            }
        }
    }

    /**
     * Cancels the listening activity
     */
    fun stopListening() {
        // destroyRecognizer sets the field to null, so a second call finds no recognizer to
        // cancel.
        recognizer?.cancel()
        destroyRecognizer()
        listening = false
        stopPulseAnimation()
        binding?.resultText?.text = ""
    }

    /**
     * Checks whether the microphone permission has been granted to the app.
     */
    fun checkMicrophonePermission() : Boolean {
        val hasPermission = ContextCompat
            .checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        // With permission missing, the branch depends on state. If a rationale should be shown,
        // the system request is made again. If the stored flag shows an earlier request, a dialog
        // offers the app settings instead. Otherwise the flag is stored and the first system
        // request is made.
        when {
            hasPermission -> return true
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO) -> {
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO),2)
            }
            ServiceLocator.getPreferences().getBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                "microphone_permission_asked_before",
                false) -> {
                val builder = AlertDialogBuilder(requireContext())
                builder.setTitle(getString(R.string.voicesearch_permissions_dialog_title,getString(R.string.brand_name)))
                builder.setMessage(R.string.voicesearch_permissions_dialog_text)

                //Button to go to settings
                builder.setPositiveButton(R.string.app_permission_option_go_to_settings, DialogClickListener(this, 5))
                builder.setNegativeButton(R.string.GENERIC_CANCEL, DialogAction(29))
                builder.show()
            }
            else -> {
                ServiceLocator.getPreferences().putBoolean("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                    "microphone_permission_asked_before",
                    true)
                //First time we ask for permission.
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO),2)
            }
        }

        // Every case without permission returns false, even after a request, so no caller starts
        // recognition until the user acts again.
        return false
    }

    private fun destroyRecognizer() {
        try {
            // An IllegalArgumentException from destroy is ignored, so the field is still set to
            // null afterwards.
            recognizer?.destroy()
        } catch (ignored: IllegalArgumentException) {}
        recognizer = null
    }

    /**
     * Displays a dialog explaining that voicesearch failed
     */
    private fun showRecognitionError() {
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.iris_error_speechtotext_generic_title)

        val errorMessage = getString(R.string.iris_error_speechtotext_generic, getString(R.string.iris_error_speechtotext_generic_code))
        builder.params.message = errorMessage
        builder.setPositiveButton(R.string.popup_ok, UpdateErrorListener(0))
        builder.show()
    }

    /**
     * Stops the mic button pulse animation
     */
    private fun stopPulseAnimation() {
        // Cancel and then reset return the button to its unanimated look; the null-safe calls
        // cover both a missing view and a button with no animation.
        binding?.microphoneButton?.animation?.cancel()
        binding?.microphoneButton?.animation?.reset()
    }

    private fun startRecognition() {
        // Any earlier recognizer is discarded first, so every attempt gets a fresh one.
        destroyRecognizer()

        //Before creating a recognizer, check that speech recognition is available
        if (!SpeechRecognizer.isRecognitionAvailable(requireContext())) {
            // Here no recognizer is created, so the startListening call below does nothing through
            // its null-safe call.
            listening = false
        } else {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context)
            recognizer?.setRecognitionListener(this)
        }

        try {
            listening = true

            // Partial results feed onPartialResults while the user speaks; a single web-search
            // result is what onResults reads.
            val newRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)

            recognizer?.startListening(newRecognizerIntent)
        } catch(exception: SecurityException) {
            // A SecurityException from starting means recording is not allowed; the recognizer is
            // discarded before the permission flow runs.
            destroyRecognizer()
            //The recording permission is missing: ask for it again
            checkMicrophonePermission()
        }
    }

    companion object {
        const val INITIAL_STATE =
            0

        /**
         * Builds a readable description of the given bundle. Used to debug recognition results
         */
        private fun logBundle(bundle: Bundle?) {
            // Writes each entry as " key => (class) value;" or " key => null;". For example, a
            // bundle holding the string "x" under key k gives "Bundle{ k => (java.lang.String) x;
            // }Bundle", and a null bundle gives "Bundle{ }Bundle".
            val sb = StringBuilder("Bundle{")
            if (bundle != null) {
                for (key in bundle.keySet()) {
                    val value = bundle[key]
                    sb.append(" ").append(key).append(" => ")
                    if (value == null) sb.append("null") else {
                        sb.append("(").append(value.javaClass.name).append(") ")
                        sb.append(value.toString())
                    }
                    sb.append(";")
                }
            }
            sb.append(" }Bundle")
            sb.toString()
        }
    }

}

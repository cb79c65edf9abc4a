/*
 * A fragment with a back button, a voice button and a hint text view, which drives the platform
 * SpeechRecognizer and acts as its RecognitionListener. On its first onStart, if RECORD_AUDIO is
 * granted, it creates a recognizer and starts listening. Partial results update the hint text, and
 * the final best match is shown and passed to listener.onResult. Errors, pause, removal and taps
 * on the voice button all lead to cancelRecognition, which cancels and destroys the recognizer,
 * stops the pulse animation and clears the text. The recognizer, the listening flag and the
 * binding are shared by every callback, and the binding is null outside the view lifecycle.
 */
package tv.mirada.iris.android.televisa.toolbar.view

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import com.talletia.iptvclient.android.idmnc.R

import kotlin.math.PI
import kotlin.math.sin

import tv.mirada.iris.android.televisa.databinding.VoicesearchToolbarBinding
import tv.mirada.iris.assembler.Assemblers

class VoiceSearchToolbar : Fragment(), RecognitionListener {

    /**
     * Recreated on each startListening and set to null by destroyRecognizer, so a non-null value
     * means a recognizer is still alive.
     */
    private var speechRecognizer: SpeechRecognizer? = null

    /**
     * If the status of the voice input dialog is listening.
     */
    private var listening: Boolean = false

    /**
     * If the voice input dialog has been activated. Note that this is used to ensure that the system voice input is only
     * automatically activated the first time.
     */
    private var started: Boolean = false

    /**
     * Receives the voice search results and failures.
     */
    var listener: VoiceSearchToolbarListener? = null

    /**
     * Set only when all three views are found, and cleared in onDestroyView, so recognizer
     * callbacks that arrive after the view is gone fall through the safe calls.
     */
    private var binding: VoicesearchToolbarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.voicesearch_toolbar, container, false)
        // Tracks the lookup in progress, so the exception below names the first view that was not
        // found.
        var missingId = R.id.back
        val back = ViewBindings.findChildViewById(view, R.id.back) as ImageButton?
        if (back != null) {
            missingId = R.id.microphoneButton
            val microphoneButton = ViewBindings.findChildViewById(view, R.id.microphoneButton) as ImageButton?
            if (microphoneButton != null) {
                missingId = R.id.resultText
                val resultText = ViewBindings.findChildViewById(view, R.id.resultText) as TextView?
                if (resultText != null) {
                    binding = VoicesearchToolbarBinding(back, microphoneButton, resultText)
                    back.setOnClickListener { activity?.onBackPressed() }
                    // A tap acts as a cancel: the listener is told the search failed, then the
                    // recognizer is torn down and the text is cleared.
                    binding?.voiceButton?.setOnClickListener {
                        listener?.onFailure()
                        cancelRecognition()
                    }
                    binding?.voiceButton?.setOnFocusChangeListener { v, hasFocus ->
                        // Keeps the focus on the button while it is hidden.
                        if (!hasFocus && v.visibility == View.GONE) {
                            v.requestFocus()
                        }
                    }
                    return view
                }
            }
        }
        // Reached when any of the three lookups returns null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        // Cancels only when the fragment is actually being removed from its activity.
        if (isRemoving) {
            cancelRecognition()
        }
    }

    override fun onStart() {
        super.onStart()

        // started is set whatever the permission outcome, so a later onStart does not start
        // listening automatically, even after the permission has been granted.
        if (!started && ensureRecordAudioPermission()) {
            startListening()
        }

        started = true
    }

    override fun onPause() {
        super.onPause()

        // Recognition never keeps running while the fragment is paused, and because started is
        // already true, resuming does not restart it.
        cancelRecognition()
    }

    override fun onResults(results: Bundle?) {
        // This is a debug block.
        results.dumpBundle()
        // The session ends before the matches are read, and the matches come from the bundle
        // rather than from the destroyed recognizer.
        listening = false
        cancelAnimation()
        destroyRecognizer()
        val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

        // EXTRA_MAX_RESULTS is 1, so the first entry is the only match. With a null or empty list,
        // the text stays as it is and the listener is not called.
        if (matches != null && matches.isNotEmpty()) {
            val match = matches[0]
            binding?.hintText?.text = match
            listener?.onResult(match)
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        // This is a debug block.
        partialResults.dumpBundle()

        partialResults?.run {
            val matches = getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            // The unstable tail is appended to the stable text without a separator. For example,
            // "weather in" plus " par" shows "weather in par", and a missing list counts as an
            // empty string.
            val unstableData = getStringArrayList("android.speech.extra.UNSTABLE_TEXT")
            val firstMatch = if (matches.isNullOrEmpty()) "" else matches[0]
            val unstableString = if (unstableData.isNullOrEmpty()) "" else unstableData[0]
            binding?.hintText?.text = "$firstMatch$unstableString"

            // The listener only learns that progress happened; the text itself goes to the hint
            // view.
            listener?.onPartialResult()
        }
    }

    override fun onError(error: Int) {
        // Every error first stops the animation and destroys the recognizer, whichever branch
        // follows.
        listening = false
        cancelAnimation()
        destroyRecognizer()

        when (error) {
            SpeechRecognizer.ERROR_AUDIO,
            SpeechRecognizer.ERROR_CLIENT,
            SpeechRecognizer.ERROR_NETWORK,
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT,
            SpeechRecognizer.ERROR_SERVER -> {
                // Clears the text, reports failure and shows the generic error dialog; the else
                // branch below does the same.
                cancelRecognition()
                listener?.onFailure()
                showErrorDialog()
            }
            // For a permission error the listener is not told of a failure, and the permission
            // flow is run again instead.
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                cancelRecognition()
                ensureRecordAudioPermission()
            }
            // No match or a speech timeout leaves the session ended but shows the no-match message
            // without notifying the listener; cancelRecognition is not called, so the message
            // stays.
            SpeechRecognizer.ERROR_NO_MATCH,
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> binding?.hintText?.text =
                getString(R.string.voicesearch_nomatch)
            else -> {
                cancelRecognition()
                listener?.onFailure()
                showErrorDialog()
            }
        }
    }

    override fun onReadyForSpeech(params: Bundle?) {
        // This is a debug block.
        params.dumpBundle()

        // Pulsing animation
        binding?.voiceButton?.run {
            // The alpha runs from 1 to 0 over 600 ms, but PulseInterpolator maps 0, 0.5 and 1 to
            // about 0, 1 and 0. The button therefore fades out and back in within each pass, and
            // repeats until cancelAnimation.
            val animation =
                AlphaAnimation(1.0f, 0.0f).apply {
                    interpolator = PulseInterpolator()
                    duration = 600
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                }
            startAnimation(animation)
        }
    }

    override fun onRmsChanged(rmsdB: Float) {
    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onBeginningOfSpeech() {
    }

    override fun onEndOfSpeech() {
        // If nothing was recognised by the end of speech, recognition is cancelled. The message is
        // set after the cancel because cancelRecognition clears the text.
        if (binding?.hintText?.text?.isEmpty() == true) {
            cancelRecognition()
            binding?.hintText?.text = getString(R.string.voicesearch_nomatch)
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        // This is a debug block.
        params.dumpBundle()
    }

    fun startListening() {
        // Drops any previous recognizer, so at most one is alive at a time.
        destroyRecognizer()

        // Throws if the fragment is not attached to a context.
        context!!.let {
            if (SpeechRecognizer.isRecognitionAvailable(it)) {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(it)
                speechRecognizer?.setRecognitionListener(this)
            } else {
                listening = false
                listener?.onFailure()
            }
        }

        try {
            listening = true
            // Asks for partial results, the web-search language model and at most one final
            // result.
            speechRecognizer?.startListening(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                    .putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH
                    )
                    .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
            )
        } catch (se: SecurityException) {
            // A SecurityException on start is handled as a missing permission.
            destroyRecognizer()
            ensureRecordAudioPermission()
        }
    }

    fun cancelRecognition() {
        // Cancels the session before destroying the recognizer, then resets the flag, the
        // animation and the text.
        speechRecognizer?.cancel()
        destroyRecognizer()
        listening = false
        cancelAnimation()
        binding?.hintText?.text = ""
    }

    fun destroyRecognizer() {
        try {
            // An IllegalArgumentException from destroy is ignored. The reference is cleared either
            // way, so repeated calls are harmless.
            speechRecognizer?.destroy()
        } catch (iae: IllegalArgumentException) {
            // Ignored.
        }

        speechRecognizer = null
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Every other path returns false after
     * requesting the permission or showing a dialog, without waiting for the grant result.
     */
    fun ensureRecordAudioPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // When the system suggests a rationale, the permission is requested directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    REQUEST_CODE_VOICE_INPUT
                )
            } else {
                // The first time there is no rationale, the stored flag is set and the permission
                // is requested. After that, a request without a rationale is replaced by a dialog
                // that leads to the app settings.
                if (!Assemblers.preferences().getBoolean(
                        "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                        KEY_PERMISSION_MICROPHONE_ASKED,
                        false
                    )
                ) {
                    Assemblers.preferences().putBoolean(
                        "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                        KEY_PERMISSION_MICROPHONE_ASKED,
                        true
                    )
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        REQUEST_CODE_VOICE_INPUT
                    )
                } else {
                    val dialogBuilder = AlertDialog.Builder(requireContext())
                    dialogBuilder.setTitle(
                        getString(
                            R.string.voicesearch_permissions_dialog_title,
                            getString(R.string.brand_name)
                        )
                    )
                    dialogBuilder.setMessage(R.string.voicesearch_permissions_dialog_text)
                    dialogBuilder.setPositiveButton(
                        R.string.app_permission_option_go_to_settings,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()

                            // Opens this app's details page in system settings, using the package
                            // name from the view's context.
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + view?.context?.packageName)
                                )
                            )
                        }
                    )
                    dialogBuilder.setNegativeButton(
                        R.string.GENERIC_CANCEL,
                        DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                    )
                    dialogBuilder.show()
                }
            }

            return false
        }

        return true
    }

    /**
     * Shows the generic speech-to-text error, with the code string formatted into the message.
     */
    fun showErrorDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.iris_error_speechtotext_generic_title)
            setMessage(getString(
                R.string.iris_error_speechtotext_generic,
                getString(R.string.iris_error_speechtotext_generic_code)
            ))
            setPositiveButton(
                R.string.popup_ok,
                DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
            )

            show()
        }
    }

    fun cancelAnimation() {
        // Cancels and resets whatever animation is on the voice button; this does nothing when
        // there is none.
        binding?.voiceButton?.animation?.run {
            cancel()
            reset()
        }
    }

    companion object {
        /**
         * Retained only in source, so it has no effect at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class VoiceError
    }

    /**
     * onFailure is called on tap-cancel, serious errors or when recognition is unavailable,
     * onResult receives the top match, and onPartialResult signals progress without text.
     */
    interface VoiceSearchToolbarListener {
        fun onFailure()
        fun onResult(result: String)
        fun onPartialResult()
    }

    internal class PulseInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            // Computes sin(π·x), which rises from 0 to 1 at x = 0.5 and falls back to about 0 at x
            // = 1.
            return sin(PI * input).toFloat()
        }
    }

}

/**
 * Formats each key with its value's class and text. For example, key "a" holding 5 gives "Bundle{
 * a => (java.lang.Integer) 5; }Bundle", and a null bundle gives "Bundle{ }Bundle".
 */
private fun Bundle?.dumpBundle(): String {
    return StringBuilder()
        .apply {
            append("Bundle{")
            this@dumpBundle?.let { bundle ->
                bundle.keySet().forEach { key ->
                    val value = bundle.get(key)
                    append(" ")
                        .append(key)
                        .append(" => ")
                    if (value == null) {
                        append("null")
                    } else {
                        val valueName: String = value::class.java.name
                        append("(").append(valueName).append(") ").append(value.toString())
                    }
                    append(";")
                }
            }
            append(" }Bundle")
        }
        .toString()
}

/**
 * Preference key recording that the microphone permission has already been requested once.
 */
private const val KEY_PERMISSION_MICROPHONE_ASKED = "microphone_permission_asked_before"

/**
 * Request code passed with every RECORD_AUDIO permission request.
 */
const val REQUEST_CODE_VOICE_INPUT = 100

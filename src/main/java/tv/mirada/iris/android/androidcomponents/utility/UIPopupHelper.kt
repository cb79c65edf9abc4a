/*
 * Top-level helpers that build and show popups: error dialogs hosted as ErrorDialogFragment in a
 * FragmentManager, alert dialogs assembled from a shared generic text layout, PIN confirmation
 * fragments, a loading dialog, and the binding of the audio-language control. Before showing,
 * every error helper that gets a non-null manager stores a new ErrorDialogDismissCallback in the
 * static ErrorDialogFragment.dismissCallback, so the most recent call decides that shared value.
 * Alert dialogs are built by createGenericTextPopupBuilder and shown by createAndShowAlertDialog,
 * which the resource-id and default wrappers feed. Most helpers accept a nullable manager,
 * fragment or context and then do nothing or return null.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.talletia.iptvclient.android.idmnc.R

import java.util.Locale

import tv.mirada.iris.android.androidcomponents.pin.PasswordConfirmationDialogFragment
import tv.mirada.iris.assembler.PasswordConfirmationDialogAssembler
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment.ErrorDialogInterface
import tv.mirada.iris.uiframework.utils.getActivity
import tv.mirada.iris.uiframework.utils.getLanguagesText
import tv.mirada.iris.uiframework.utils.isReducedFunctionality

import unnamed.ActionListener
import unnamed.DialogDismissHandler
import unnamed.DialogDismissObserver
import unnamed.DialogShowListener
import unnamed.ErrorDialogDismissCallback
import unnamed.LanguageSelectionListener

/**
 * Shows a fixed message and code only while the fragment is resumed; a null or non-resumed
 * fragment is skipped without a dialog. The dialog goes into the fragment's child manager, so it
 * belongs to that fragment.
 */
fun showTrickplaysDisabledError(fragment: Fragment?) {
    if (fragment != null && fragment.isResumed) {
        showErrorDialog(
            fragment.childFragmentManager, R.string.trickplays_disabled_live_startover_catchup, R.string.iris_warning_asset_expired_trick_plays_disabled_code
        )
    }
}

/**
 * Uses the same resumed-fragment guard as above, but with caller-chosen message and code
 * resources; the optional listener becomes the fragment's listener, and the default
 * "errorFragment" tag is used.
 */
fun showErrorDialogForFragment(
    fragment: Fragment?,
    errorDialogInterface: ErrorDialogInterface?,
    errorMessage: Int,
    errorCode: Int
) {
    if (fragment != null && fragment.isResumed) {
        showErrorDialog(
            fragment.childFragmentManager, errorMessage, errorCode, null, null, errorDialogInterface
        )
    }
}

/**
 * Has no resumed check and no duplicate check, so a new dialog is added whenever the manager is
 * non-null.
 */
fun showErrorDialogWithListener(
    manager: FragmentManager?,
    errorMessage: Int?,
    errorCode: Int?,
    errorDialogInterface: ErrorDialogInterface?
) {
    showErrorDialog(manager, errorMessage, errorCode, null, null, errorDialogInterface)
}

/**
 * Takes the message as a String instead of a resource id and passes null for the other two
 * arguments of newInstanceWithMessage.
 */
fun showErrorMessageDialog(manager: FragmentManager?, message: String?, errorCode: Int?) {
    if (manager != null) {
        ErrorDialogFragment.dismissCallback = ErrorDialogDismissCallback(5)
        // Always uses the "errorFragment" tag, the same default tag the duplicate-checking helpers
        // look up.
        ErrorDialogFragment.newInstanceWithMessage(null, message, null, errorCode).show(manager, "errorFragment")
    }
}

/**
 * Text variant of showErrorDialog: the message and error code are strings, while the title and
 * button stay resource ids. It always adds a new fragment, even when one with the same tag is
 * already present.
 */
fun showErrorDialogWithText(
    manager: FragmentManager?,
    message: String?,
    errorCode: String? = null,
    optTitle: Int? = null,
    optButtonText: Int? = null,
    errorDialogInterface: ErrorDialogInterface? = null,
    tag: String? = "errorFragment"
) {
    if (manager == null) {
        return
    }
    ErrorDialogFragment.dismissCallback = ErrorDialogDismissCallback(3)
    val fragment = ErrorDialogFragment.newInstanceWithText(optTitle, optButtonText, message, errorCode)
    // The listener is only overridden when one is supplied; otherwise the new instance keeps
    // whatever listener it was created with.
    if (errorDialogInterface != null) {
        fragment.listener = errorDialogInterface
    }
    fragment.show(manager, tag)
}

/**
 * Resource-id error dialog that most wrappers above delegate to. A null manager means nothing
 * happens, and the static dismiss callback is not touched either.
 */
fun showErrorDialog(
    manager: FragmentManager?,
    errorMessage: Int?,
    errorCode: Int? = null,
    optTitle: Int? = null,
    optButtonText: Int? = null,
    errorDialogInterface: ErrorDialogInterface? = null,
    tag: String? = "errorFragment"
) {
    if (manager != null) {
        ErrorDialogFragment.dismissCallback = ErrorDialogDismissCallback(6)
        val fragment = ErrorDialogFragment.newInstance(optTitle, errorMessage, optButtonText, errorCode)
        if (errorDialogInterface != null) {
            fragment.listener = errorDialogInterface
        }
        fragment.show(manager, tag)
    }
}

/**
 * Shorthand for showErrorDialogIfNotShown with the default title, button, listener and tag.
 */
fun showSingleErrorDialog(manager: FragmentManager?, errorMessage: Int?, errorCode: Int?) {
    showErrorDialogIfNotShown(manager, errorMessage, errorCode)
}

// Only shows the dialog when no error dialog with the same tag is present
fun showErrorDialogIfNotShown(
    manager: FragmentManager?,
    errorMessage: Int?,
    errorCode: Int? = null,
    optTitle: Int? = null,
    optButtonText: Int? = null,
    errorDialogInterface: ErrorDialogInterface? = null,
    tag: String? = "errorFragment"
) {
    if (manager == null) {
        return
    }
    ErrorDialogFragment.dismissCallback = ErrorDialogDismissCallback(4)
    // The as? cast treats a fragment of another type under the same tag as absent, so a dialog is
    // still added then. The dismiss callback above is replaced even when this check skips showing:
    // a second call while "errorFragment" is up overwrites the callback but adds no fragment.
    if ((manager.findFragmentByTag(tag) as? ErrorDialogFragment) == null) {
        val fragment = ErrorDialogFragment.newInstance(optTitle, errorMessage, optButtonText, errorCode)
        if (errorDialogInterface != null) {
            fragment.listener = errorDialogInterface
        }
        fragment.show(manager, tag)
    }
}

/**
 * Duplicate-safe counterpart of showErrorDialogWithListener.
 */
fun showSingleErrorDialogWithListener(
    manager: FragmentManager?,
    errorMessage: Int?,
    errorCode: Int?,
    errorDialogInterface: ErrorDialogInterface?
) {
    showErrorDialogIfNotShown(manager, errorMessage, errorCode, null, null, errorDialogInterface)
}

// Only shows the dialog when no error dialog with the same tag is present
fun showErrorDialogWithTextIfNotShown(
    manager: FragmentManager?,
    message: String?,
    errorCode: String? = null,
    optTitle: Int? = null,
    optButtonText: Int? = null,
    errorDialogInterface: ErrorDialogInterface? = null,
    tag: String? = "errorFragment"
) {
    if (manager == null) {
        return
    }
    ErrorDialogFragment.dismissCallback = ErrorDialogDismissCallback(2)
    // Same duplicate check as showErrorDialogIfNotShown, applied to a string message and string
    // code.
    if ((manager.findFragmentByTag(tag) as? ErrorDialogFragment) == null) {
        val fragment = ErrorDialogFragment.newInstanceWithText(optTitle, optButtonText, message, errorCode)
        if (errorDialogInterface != null) {
            fragment.listener = errorDialogInterface
        }
        fragment.show(manager, tag)
    }
}

/**
 * Sets up the audio-language control from the language codes. It decides whether the view is
 * visible, whether a tap opens a LanguageSelectionListener popup, and what summary text appears.
 * The branch taken depends on isReducedFunctionality() and on how many languages there are.
 */
fun bindAudioLanguageView(
    view: View,
    audioLanguagePopupText: TextView?,
    audioLanguageImageView: ImageView?,
    selectedIndex: Int,
    languageCodes: ArrayList<String>?,
    isInitialSetup: Boolean,
    voLabel: String
) {
    // the qaa language code is displayed as the VO label
    val languages = languageCodes?.map {
        // Codes are upper-cased with the default locale before the comparison, so "qaa" and "Qaa"
        // both become voLabel; other codes are shown upper-cased, e.g. "eng" becomes "ENG".
        val languageCode = it.uppercase(Locale.getDefault())
        if (languageCode == "QAA") voLabel else languageCode
    } ?: emptyList()
    // Clears the drawable state first, so a view bound earlier does not keep it when a later
    // branch hides the control.
    audioLanguageImageView?.setImageState(intArrayOf(), false) // unset focused state

    val languageAmount = languages.size
    if (!isReducedFunctionality()) {
        // Full mode shows the selector for two or more languages, or for exactly one when this is
        // the initial setup or that one is the VO label. For example, ["ENG"] outside initial
        // setup hides the view, while ["ENG","FRA"] always shows it.
        if (languageAmount > 1 || (languageAmount == 1 && (isInitialSetup || voLabel == languages[0]))) {
            // A popup to select a language is shown when clicking on the view
            audioLanguagePopupText?.apply {
                text = ""
                isVisible = false
            }

            audioLanguageImageView?.setImageState(intArrayOf(android.R.attr.state_focused), false)

            // The popup receives the mapped labels, so it lists voLabel in place of QAA.
            view.setOnClickListener(
                LanguageSelectionListener(
                    view.getContext(),
                    languages,
                    null,
                    selectedIndex,
                    1
                )
            )
            view.setVisibility(View.VISIBLE)
        } else {
            // Nothing to choose from -> hide the audio language view
            view.setVisibility(View.GONE)
        }
    } else if (languageAmount >= 3) {
        // Three or more audio languages:
        // --> The amount of languages is shown
        // --> The popup is shown when clicking on the view
        if (view is TextView) {
            // Shows a count such as "x3" for three languages. Only a TextView gets the count;
            // other view types keep their content but still get the popup on click.
            view.setText("x" + languageAmount)
            audioLanguagePopupText?.isVisible = true
        }

        audioLanguageImageView?.setImageState(intArrayOf(android.R.attr.state_focused), false)

        view.setOnClickListener(
            LanguageSelectionListener(
                view.getContext(),
                languages,
                null,
                selectedIndex,
                1
            )
        )
        view.setVisibility(View.VISIBLE)
    } else if (languageAmount > 1 || (languageAmount == 1 && (isInitialSetup || voLabel == languages[0]))) {
        // Less than three audio languages:
        // --> The languages are shown as text
        audioLanguagePopupText?.apply {
            // With one or two languages in reduced mode, the names are listed inline and no click
            // listener is set here, so a listener set by an earlier bind stays on the view.
            text = getLanguagesText(voLabel, languages)
            isVisible = true
        }

        view.setVisibility(View.VISIBLE)
    } else {
        // Reduced mode with no languages, or with one language that is neither initial setup nor
        // the VO label, hides the control.
        view.setVisibility(View.GONE)
    }
}

/**
 * Returns a builder that has not been shown, so callers can create, style and show it themselves.
 * The layout is inflated with a null parent, so the layout params of its root are not applied.
 */
fun createGenericTextPopupBuilder(
    context: Context,
    optTitle: CharSequence?,
    optErrorCode: CharSequence?,
    optMessage: CharSequence?,
    optPositiveButtonTextResource: Int?,
    positiveClickListener: DialogInterface.OnClickListener?,
    optNeutralButtonTextResource: Int?,
    neutralClickListener: DialogInterface.OnClickListener?,
    optNegativeButtonTextResource: Int?,
    negativeClickListener: DialogInterface.OnClickListener?
): AlertDialog.Builder {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    val popupLayout = inflater.inflate(R.layout.generic_text_popup, null)

    val dialog = AlertDialog.Builder(context)

    // The error code and message views are only made visible when a value is given; otherwise they
    // keep the visibility the layout declares.
    if (optErrorCode != null) {
        popupLayout.findViewById<TextView>(R.id.popup_error_code)?.apply {
            visibility = View.VISIBLE
            text = optErrorCode
        }
    }

    if (optMessage != null) {
        popupLayout.findViewById<TextView>(R.id.popup_message)?.apply {
            visibility = View.VISIBLE
            text = optMessage
        }
    }

    dialog.setView(popupLayout)

    optTitle?.let {
        //the title is only set when one is given
        dialog.setTitle(it)
    }

    // A button is added only when both its text resource and its listener are non-null. For
    // example, showAlertDialogFromResId with its default null listeners shows neither the accept
    // nor the cancel button, despite the default texts.
    if ((positiveClickListener != null) && (optPositiveButtonTextResource != null)) {
        dialog.setPositiveButton(optPositiveButtonTextResource, positiveClickListener)
    }

    if ((negativeClickListener != null) && (optNegativeButtonTextResource != null)) {
        dialog.setNegativeButton(optNegativeButtonTextResource, negativeClickListener)
    }

    if ((neutralClickListener != null) && (optNeutralButtonTextResource != null)) {
        dialog.setNeutralButton(optNeutralButtonTextResource, neutralClickListener)
    }

    return dialog
}

/**
 * Does nothing for a null dialog or one without a window; otherwise it replaces the window
 * background with background_popup.
 */
fun Dialog?.setPopupBackground() {
    this?.window?.decorView?.setBackgroundResource(R.drawable.background_popup)
}

/**
 * Observes the owner's lifecycle and installs a dismiss handler holding the owner and the
 * observer. This replaces any dismiss listener set earlier. With a null owner nothing is bound and
 * the existing listener stays.
 */
fun bindDialogToLifecycle(dialog: Dialog, lifeCycleOwner: LifecycleOwner?) {
    val lifeCycleObserver = DialogDismissObserver(dialog)
    if (lifeCycleOwner != null) {
        lifeCycleOwner.lifecycle.addObserver(lifeCycleObserver)
        dialog.setOnDismissListener(DialogDismissHandler(lifeCycleOwner, lifeCycleObserver, 0))
    }
}

/**
 * Does nothing for a null or hidden dialog, so it can be called repeatedly.
 */
fun AlertDialog?.dismissDialogIfShowing() {
    if ((this != null) && this.isShowing) {
        this.dismiss()
    }
}

/**
 * Shows the dialog at once and returns it so the caller can dismiss it later; this path never adds
 * a neutral button.
 */
fun createAndShowAlertDialog(
    context: Context,
    optTitle: CharSequence?,
    optErrorCode: String?,
    optMessage: String?,
    optPositiveButtonTextResource: Int?,
    optPositiveClickListener: DialogInterface.OnClickListener?,
    optNegativeButtonTextResource: Int?,
    optNegativeClickListener: DialogInterface.OnClickListener?
): AlertDialog {
    val dialogBuilder = createGenericTextPopupBuilder(
        context,
        optTitle,
        optErrorCode,
        optMessage,
        optPositiveButtonTextResource,
        optPositiveClickListener,
        null,
        null,
        optNegativeButtonTextResource,
        optNegativeClickListener
    )
    val dialog = dialogBuilder.create()
    // The show listener and background are set before show(), so they already apply to the first
    // display.
    dialog.setOnShowListener(DialogShowListener(dialog, 1))
    dialog.setPopupBackground()
    dialog.show()
    return dialog
}

/**
 * Places extMessage in the error-code field and message in the message field. Only an accept
 * button with ActionListener(18) is added, because the null negative text and listener suppress
 * the cancel button.
 */
fun showAcceptPopup(context: Context, message: String?, extMessage: String?, optTitle: Int?) {
    showAlertDialogFromResId(
        context,
        optTitle,
        extMessage,
        message,
        R.string.GENERIC_ACCEPT,
        ActionListener(18),
        null,
        null
    )
}

/**
 * Resolves the title resource to a string before delegating; a null title leaves the dialog
 * without a title.
 */
fun showAlertDialogFromResId(
    context: Context,
    optTitle: Int?,
    optErrorCode: String? = null,
    optMessage: String?,
    optPositiveButtonTextResource: Int? = R.string.GENERIC_ACCEPT,
    optPositiveClickListener: DialogInterface.OnClickListener? = null,
    optNegativeButtonTextResource: Int? = R.string.GENERIC_CANCEL,
    optNegativeClickListener: DialogInterface.OnClickListener? = null
): AlertDialog =
    createAndShowAlertDialog(
        context,
        optTitle?.let { context.getString(it) },
        optErrorCode,
        optMessage,
        optPositiveButtonTextResource,
        optPositiveClickListener,
        optNegativeButtonTextResource,
        optNegativeClickListener
    )

/**
 * Same as showAlertDialogFromResId, except the title is already text and there is never an
 * error-code line.
 */
fun showAlertDialogWithDefaults(
    context: Context,
    optTitle: CharSequence?,
    optMessage: String?,
    optPositiveButtonTextResource: Int? = R.string.GENERIC_ACCEPT,
    optPositiveClickListener: DialogInterface.OnClickListener? = null,
    optNegativeButtonTextResource: Int? = R.string.GENERIC_CANCEL,
    optNegativeClickListener: DialogInterface.OnClickListener? = null
): AlertDialog =
    createAndShowAlertDialog(
        context,
        optTitle,
        null,
        optMessage,
        optPositiveButtonTextResource,
        optPositiveClickListener,
        optNegativeButtonTextResource,
        optNegativeClickListener
    )

/**
 * Returns null without showing anything when the receiver context is null; apart from that check
 * the context is not used. A non-null result is already shown under the "pin-popup" tag.
 */
fun Context?.showPinPopup(
    fragmentManager: FragmentManager,
    title: String,
    fromSettings: Boolean,
    listener: PinPopupListener?,
    pinViews: Int,
    masking: Boolean
): PasswordConfirmationDialogFragment? {
    return if (this != null) {
        val dialogFragment =
            PasswordConfirmationDialogAssembler(title, listener, pinViews, fromSettings, masking, false, "").dialogFragment
        dialogFragment.show(fragmentManager, "pin-popup")

        dialogFragment
    } else null
}

/**
 * Resolves messageId to the title text, shows the fragment under the "pin-popup" tag and returns
 * it so the caller can keep a reference.
 */
fun showPasswordConfirmation(
    context: Context,
    manager: FragmentManager,
    messageId: Int,
    positiveButtonTextId: Int,
    listener: PinPopupListener?,
    showText: Boolean = false,
    infoMessage: String = ""
): PasswordConfirmationDialogFragment {
    val titleText = context.resources.getString(messageId)
    val dialogFragment =
        PasswordConfirmationDialogAssembler(
            titleText,
            listener,
            positiveButtonTextId,
            false,
            true,
            showText,
            infoMessage
        ).dialogFragment
    dialogFragment.show(manager, "pin-popup")

    return dialogFragment
}

/**
 * The PIN popup with its usual settings: a cancel button, and the household PIN explanation only
 * for parental control. isEditPass marks a personal PIN being changed; the popup is the same.
 */
fun Context.showPasswordConfirmationWithDefaults(
    fragmentManager: FragmentManager,
    headerTextRes: Int,
    positiveButtonTextRes: Int,
    pinPopupListener: PinPopupListener?,
    isEditPass: Boolean = false,
    isParentalControl: Boolean = false
): PasswordConfirmationDialogFragment =
    showPasswordConfirmation(this, fragmentManager, headerTextRes, positiveButtonTextRes, pinPopupListener, isParentalControl)

/**
 * Works only for a resumed fragment attached to an activity. The dialog uses that activity as its
 * context, is cancelable and has no message text.
 */
fun Fragment?.showLoadingDialogForFragment(): AlertDialog? {
    return if (this != null && isResumed && activity != null) {
        loadingDialog(context = this.activity, cancelable = true, messageResId = null)
    } else {
        null
    }
}

/**
 * Resolves the hosting activity from the context and returns null if there is none or if it is
 * finishing, because the dialog is shown right away.
 */
fun loadingDialog(
    context: Context?,
    cancelable: Boolean,
    @StringRes messageResId: Int? = null
): AlertDialog? {
    return context?.getActivity()?.let {
        if (it.isFinishing) return null
        val dialogView = it.layoutInflater.inflate(R.layout.dialog_loading, null)

        // Without a message resource, the message view keeps the text from the layout.
        messageResId?.let { messageText ->
            dialogView.findViewById<TextView>(R.id.message)?.apply {
                setText(messageText)
            }
        }

        // The builder takes the original context rather than the resolved activity and uses the
        // loading dialog style; the dialog is already showing when it is returned.
        AlertDialog.Builder(context, R.style.ChallengerDialogLoading)
            .setView(dialogView)
            .create()
            .apply {
                setCancelable(cancelable)
                show()
            }
    } ?: kotlin.run {
        null
    }
}

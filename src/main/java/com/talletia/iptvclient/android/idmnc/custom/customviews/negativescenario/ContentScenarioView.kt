package com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.LayoutContentScenarioBinding
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.visible

/**
 * ContentScenarioView
 *
 * A custom view that manages various content states: loading, normal content,
 * and specific error scenarios (no network, data failed, content not available, etc.).
 * This view uses ViewBinding to reference its internal layouts.
 */
class ContentScenarioView : ConstraintLayout {

    /**
     * The layout is attached to this view directly. The initial NORMAL state does not run the
     * state setter, so views start as the layout XML defines them.
     */
    private val binding = LayoutContentScenarioBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Internal function to set the error layout fields in one call.
     *
     * @param title      Possibly null, if null we treat as gone
     * @param subTitle   Possibly null
     * @param imgRes     Drawable resource or null
     * @param retryEnabled Determines if the retry button is visible
     */
    private fun setErrorLayout(
        title: String?,
        subTitle: String?,
        @DrawableRes imgRes: Int?,
        retryEnabled: Boolean
    ) {
        // A null title, subtitle or image hides that field instead of leaving old content from an
        // earlier state.
        setErrorTitle(title)
        setErrorSubtitle(subTitle)
        setImageError(imgRes)
        setRetryButtonEnabled(retryEnabled)
    }

    /**
     * Retry button listener. Notifies the parent if retry is clicked.
     */
    var listener: ContentScenarioListener? = null
        set(value) {
            field = value

            // The retry click handler is installed only when a listener is assigned. The handler
            // reads the property at click time, so reassigning the listener takes effect without
            // rebinding, and assigning null turns clicks into no-ops.
            binding.btnRetry.setOnClickListener {
                listener?.onRetryClicked()
            }
        }

    /**
     * Controls the current state of the view, adjusting UI accordingly.
     */
    var state: ContentScenarioState = ContentScenarioState.NORMAL
        set(value) {
            // This runs on every assignment, even when the value is unchanged, so the listener
            // hears about repeated states too.
            field = value

            // Notify listener about the new state
            listener?.onStateChanged(state = field, isContentVisible = field == ContentScenarioState.NORMAL)

            // Switch logic based on the new state
            when (field) {
                ContentScenarioState.NORMAL -> {
                    // Every branch clears custom views first. Any state change, including going
                    // back to ERROR_CUSTOM, drops views added earlier.
                    removeCustomMessageView()
                    setErrorLayoutVisibility(false)
                    setLoadingVisibility(false)
                }
                ContentScenarioState.LOADING -> {
                    removeCustomMessageView()
                    setErrorLayoutVisibility(false)
                    setLoadingVisibility(true)
                }
                ContentScenarioState.ERROR_NO_NETWORK -> {
                    removeCustomMessageView()
                    setErrorLayoutVisibility(true)
                    setLoadingVisibility(false)

                    // Retry is shown only here and for ERROR_DATA_FAILED. Every other error hides
                    // the button.
                    setErrorLayout(
                        title = context.getString(R.string.msg_error_title_no_internet),
                        subTitle = context.getString(R.string.msg_error_desc_no_internet),
                        imgRes = R.drawable.ic_error_no_internet,
                        retryEnabled = true
                    )
                }
                ContentScenarioState.ERROR_DATA_FAILED -> {
                    removeCustomMessageView()
                    setErrorLayoutVisibility(true)
                    setLoadingVisibility(false)

                    setErrorLayout(
                        title = context.getString(R.string.msg_error_title_data_failed),
                        subTitle = context.getString(R.string.msg_error_desc_default),
                        imgRes = R.drawable.ic_error_data_failed,
                        retryEnabled = true
                    )
                }
                ContentScenarioState.ERROR_CONTENT_NOT_AVAILABLE -> {
                    removeCustomMessageView()
                    setErrorLayoutVisibility(true)
                    setLoadingVisibility(false)
                    // The title and image are hidden, so only the subtitle is shown.
                    setErrorLayout(
                        title = null,
                        subTitle = context.getString(R.string.msg_error_desc_content_not_available),
                        imgRes = null,
                        retryEnabled = false
                    )
                }
                ContentScenarioState.ERROR_NO_DETAIL_CONTENT_FOUND -> {
                    removeCustomMessageView()
                    setErrorLayoutVisibility(true)
                    setLoadingVisibility(false)
                    setErrorLayout(
                        title = context.getString(R.string.msg_error_title_no_detail_found),
                        subTitle = context.getString(R.string.msg_error_desc_no_detail_found),
                        imgRes = null,
                        retryEnabled = false
                    )
                }
                ContentScenarioState.ERROR_EMPTY_RESULT -> {
                    removeCustomMessageView()
                    setErrorLayoutVisibility(true)
                    setLoadingVisibility(false)
                    setErrorLayout(
                        title = null,
                        subTitle = context.getString(R.string.msg_error_desc_empty_result),
                        imgRes = null,
                        retryEnabled = false
                    )
                }
                // The container is emptied and all built-in error parts are hidden. The caller
                // fills the container through addCustomMessageView.
                ContentScenarioState.ERROR_CUSTOM -> {
                    removeCustomMessageView()
                    setErrorLayoutVisibility(false)
                    setLoadingVisibility(false)
                }
            }
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Allows the caller to add a custom message/layout to the view, overriding the
     * built-in error layout.
     *
     * @param view The custom view to be displayed.
     */
    fun addCustomMessageView(view: View) {
        // The state must be set before adding the view, because the setter clears the container.
        // Reversed, the new view would be removed at once. Because of this, each call replaces any
        // custom view shown before, so at most one appears.
        state = ContentScenarioState.ERROR_CUSTOM
        binding.containerCustomLayout.addView(view)
    }

    /**
     * Removes any previously added custom views from the container.
     */
    private fun removeCustomMessageView() {
        binding.containerCustomLayout.removeAllViews()
    }

    /**
     * Allows the caller to show a pop-up message
     * from the nested `popupMessageView`.
     *
     * @param popupViewType The type of pop-up.
     * @param msg The message to be displayed in the pop-up.
     * @param animated Whether the pop-up should animate in.
     */
    fun showPopupMessage(
        popupViewType: PopupViewType,
        msg: String,
        animated: Boolean = true
    ) {
        // This works apart from the state. The pop-up is not hidden or reset when the state
        // changes.
        binding.popupMessageView.showPopupMessage(popupViewType, msg, animated)
    }

    /**
     * Dismisses the pop-up message from the nested `popupMessageView`.
     *
     * @param animated Whether the pop-up should animate out.
     */
    fun dismissPopupMessage(animated: Boolean = true) {
        binding.popupMessageView.dismissPopupMessage(animated)
    }


    /**
     * Toggles the visibility of the error layout group.
     */
    private fun setErrorLayoutVisibility(isErrorLayoutVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden group takes no space in the layout.
        binding.layoutError.visibility = if (isErrorLayoutVisible) View.VISIBLE else View.GONE
    }

    /**
     * Toggles the visibility of the progress bar.
     */
    private fun setLoadingVisibility(isLoadingVisible: Boolean) {
        binding.pbScenario.visibility = if (isLoadingVisible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the error title. If null, hides the title. Otherwise, shows it.
     */
    private fun setErrorTitle(title: String?) {
        // An empty string is not null, so it shows an empty title rather than hiding it.
        if (title != null) {
            binding.txtTitleError.visible()
            binding.txtTitleError.text = title
        } else {
            binding.txtTitleError.gone()
        }
    }

    /**
     * Sets the error subtitle. If null, hides the subtitle. Otherwise, shows it.
     */
    private fun setErrorSubtitle(subTitle: String?) {
        if (subTitle != null) {
            binding.txtSubtitleError.visible()
            binding.txtSubtitleError.text = subTitle
        } else {
            binding.txtSubtitleError.gone()
        }
    }

    /**
     * Loads the given drawable resource into the error image view, or hides it if null.
     */
    private fun setImageError(@DrawableRes imgRes: Int?) {
        // The value must be a drawable resource id. Null hides the image, as in the states without
        // an illustration.
        if (imgRes != null) {
            binding.ivError.visible()
            binding.ivError.setImageResource(imgRes)
        } else {
            binding.ivError.gone()
        }
    }

    /**
     * Sets whether the retry button is visible or not.
     */
    private fun setRetryButtonEnabled(retryEnabled: Boolean) {
        // This controls visibility, not the enabled flag. A hidden button takes no space and
        // cannot be clicked.
        binding.btnRetry.visibility = if (retryEnabled) View.VISIBLE else View.GONE
    }
}

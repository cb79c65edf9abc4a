/*
 * Shows a full-screen rating dialog in one of two modes chosen by a boolean argument. One mode is
 * a thank-you message with a single OK button; the other is a five-star picker with an optional
 * comment and submit and not-now buttons. newInstance stores the listener on the companion and the
 * mode in the arguments bundle, and onViewCreated reads the mode back and wires the matching
 * views. Tapping a star records the rating, enables submit, and either reveals the comment box or
 * calls onRedirectPlaystore. Submit forwards the rating and trimmed comment to the shared listener
 * once, then dismisses.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.DialogAppRatingBinding

class AppRatingDialog : DialogFragment(), AppRatingDialogListener {

    private var _binding: DialogAppRatingBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until a star is tapped, and submit notifies the listener only once it is set.
     */
    private var userRating: Int? = null
    private var userComment: String? = null
    var stars: MutableList<ImageView> = mutableListOf()
    private var isThankYouDialog = false
    /**
     * Set after the first notification, so repeated submit taps forward the rating at most once
     * per instance.
     */
    private var isFirstClick = false

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAppRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
    }

    companion object {
        /**
         * Held on the companion, so every instance shares it and each newInstance call replaces
         * it.
         */
        var listener: AppRatingDialogListener? = null

        fun newInstance(
            isThankYouDialog: Boolean,
            listener: AppRatingDialogListener?
        ): AppRatingDialog {
            val dialog = AppRatingDialog()

            this.listener = listener
            val bundle = Bundle()
            // The mode travels in the arguments, so onViewCreated can read it back; a missing key
            // reads as false and gives the rating view.
            bundle.putBoolean("IS_THANK_YOU", isThankYouDialog)
            dialog.arguments = bundle
            return dialog
        }
    }



    private fun thankYouDialogView() {
        binding.apply {
            lytButton.isVisible = false
            btnOk.isVisible = true
            lytRating.isVisible = false
            lines.isVisible = false
            lytComment.isVisible = false
            tvDescription.text = getString(R.string.text_thank_you_rating)
            btnOk.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun normalDialogView() {
        binding.apply {
            lytButton.isVisible = true
            btnOk.isVisible = false
            lytRating.isVisible = true
            lines.isVisible = true
            lytComment.isVisible = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { it ->
            isThankYouDialog = it.getBoolean("IS_THANK_YOU")
        }

        if (isThankYouDialog) {
            thankYouDialogView()
        } else {
            normalDialogView()
            initRatingBar()
            initComment()
            // The comment box starts hidden and appears only after a low rating.
            hideComment()

            binding.tvNotNow.setOnClickListener {
                dismiss()
            }

            binding.btnSubmit.setOnClickListener {
                // The comment is read at submit time; an empty box yields an empty string.
                userComment = binding.etComments.text.toString().trim()
                // With no star chosen nothing is sent, but the dialog still dismisses below.
                userRating?.let { it1 ->
                    listener?.let {
                        if (!isFirstClick) {
                            it.onSubmitButtonClicked(it1, userComment ?: "")
                            isFirstClick = true
                        }
                    }
                }

                dismiss()
            }

        }


    }

    private fun initComment() {
        // The counter starts at zero and tracks length against the 200-character cap that the
        // filter below enforces.
        binding.tvTotalText.text = "0/200"
        binding.apply {
            etComments.filters = arrayOf(InputFilter.LengthFilter(200))
            etComments.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Typing five characters shows 5/200; the filter blocks input past 200, so the
                    // count never exceeds it.
                    tvTotalText.text = "${s.length}/200"
                }

                override fun afterTextChanged(mEdit: Editable) {

                }
            })
        }
    }

    private fun initRatingBar() {
        // Cleared first so running setup again does not append duplicate stars.
        stars.clear()
        binding.apply {
            stars.add(star1)
            stars.add(star2)
            stars.add(star3)
            stars.add(star4)
            stars.add(star5)
        }

        // Submit stays disabled until a star is tapped.
        setButtonSubmitDisable()
        stars.forEachIndexed { index, view ->
            view.setBackgroundResource(R.drawable.ic_rating_empty)
            view.setOnClickListener {
                binding.tvNotNow.text = getString(R.string.txt_cancel)
                // index is zero-based, so tapping the third star (index 2) gives rating 3.
                userRating = index + 1
                setButtonSubmitEnable()
                // Indices 0 to 2 (ratings 1 to 3) open the comment box; indices 3 and 4 (ratings 4
                // and 5) call onRedirectPlaystore and hide it.
                if (index < 3) {
                    showComment()
                } else {
                    listener?.onRedirectPlaystore()
                    hideComment()
                }

                stars.forEachIndexed { index, view ->
                    if (index <= userRating!! - 1) {
                        view.setBackgroundResource(R.drawable.ic_rating_filled)
                    } else {
                        view.setBackgroundResource(R.drawable.ic_rating_empty)
                    }
                }
            }
        }
    }

    private fun setButtonSubmitEnable() {
        binding.btnSubmit.setBackgroundResource(R.drawable.primary_button_selector_v2)
        binding.btnSubmit.setTextColor(Color.parseColor("#FFFFFF"))
        binding.btnSubmit.isEnabled = true
    }

    private fun setButtonSubmitDisable() {
        binding.btnSubmit.setBackgroundResource(R.drawable.primary_button_disabled)
        binding.btnSubmit.setTextColor(Color.parseColor("#0B0B0F"))
        binding.btnSubmit.isEnabled = false
    }

    private fun hideComment() {
        binding.lytComment.isVisible = false
    }

    private fun showComment() {
        binding.lytComment.isVisible = true
    }



    /**
     * These answer calls made on this dialog as a listener; the submit button calls the companion
     * listener instead.
     */
    override fun onSubmitButtonClicked(stars: Int, comments: String) {
        dismiss()
    }

    override fun onCancelClicked() {
        dismiss()
    }

    override fun onRedirectPlaystore() {
        return
    }

}

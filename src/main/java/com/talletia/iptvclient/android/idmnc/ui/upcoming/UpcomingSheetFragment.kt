/*
 * Bottom sheet for one upcoming Poster: it fills poster, title, synopsis and channel from the
 * item, and when a start date exists it shows that date formatted for the app language and runs a
 * per-second countdown to it. The CountDownTimer is kept in a field so onDestroyView can cancel it
 * before the binding is cleared. Play passes the poster, homepage and cluster title to the
 * listener. countdownText is shared with UpcomingSheetFragmentV2.
 */
package com.talletia.iptvclient.android.idmnc.ui.upcoming

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentUpcomingSheetBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.utils.DateUtils

import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.homepage.Homepages

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Sheet of an upcoming live program tapped on the e-book and sport pages: poster, title, channel,
 * start date, synopsis and a countdown to the start. Play opens the poster's content through the
 * page's own poster handler and closes the sheet.
 */
class UpcomingSheetFragment(
    private val item: Poster,
    private val listener: HomepageAdapter.OnHomepageClickEventListener?,
    private val homepage: Homepages?,
    private val titleCluster: String?
) : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentUpcomingSheetBinding? = null
    /**
     * checkNotNull throws IllegalStateException outside the span from onCreateView to
     * onDestroyView; the timer callbacks read _binding directly instead.
     */
    private val binding get() = checkNotNull(_binding)
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUpcomingSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wide poster is preferred; imageUrl is used only when it is null.
        binding.imgUpcoming.setPosterView(item.urlWidePoster ?: item.imageUrl)
        binding.txtTitle.text = item.title
        binding.txtDescription.text = item.synopsis
        // A null or empty channel title hides the whole channel row.
        if (item.channelTitle.isNullOrEmpty()) {
            binding.layoutChannel.visibility = View.GONE
        } else {
            binding.txtChannel.text = item.channelTitle
        }
        // Without a start date, the date text and countdown are left as the layout has them.
        item.startDate?.let { startDate ->
            binding.txtDate.text = upcomingDate(startDate)
            startCountdown(startDate)
        }
        binding.btnPlay.setOnClickListener {
            // A null cluster title is sent as an empty string.
            listener?.onClickPosterListener(item, it, homepage!!, titleCluster ?: "")
            dismiss()
        }
    }

    /**
     * Language code "id" selects the Indonesian format and any other code the English one; if the
     * formatter throws, the raw string is shown.
     */
    private fun upcomingDate(startDate: String): String? = try {
        if (LocaleHelper.getLanguage(requireContext()) == "id") {
            DateUtils.convertDateUpcomingIndonesia(startDate)
        } else {
            DateUtils.convertDateUpcomingEnglish(startDate)
        }
    } catch (e: Exception) {
        startDate
    }

    private fun startCountdown(startDate: String) {
        val start = try {
            // Parsed in the device's time zone and locale; a parse failure returns without
            // touching the countdown view.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(startDate)?.time
        } catch (e: Exception) {
            null
        } ?: return
        // Example: a start 90 s ahead gives 90000 ms and a 90 s timer; a start already past hides
        // the countdown instead.
        val remaining = start - System.currentTimeMillis()
        if (remaining <= 0) {
            binding.txtCountdownTimer.visibility = View.GONE
            return
        }
        // Ticks every 1000 ms with the time left, formatted by countdownText, and hides the view
        // when time runs out.
        countDownTimer = object : CountDownTimer(remaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _binding?.txtCountdownTimer?.text = countdownText(millisUntilFinished)
            }

            override fun onFinish() {
                _binding?.txtCountdownTimer?.visibility = View.GONE
            }
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the timer so it stops ticking once the view is gone.
        countDownTimer?.cancel()
        _binding = null
    }

    companion object {
        /** Time left as days (when any), hours, minutes and seconds, e.g. "1d 02:03:04". */
        fun countdownText(millis: Long): String {
            // Whole seconds only, truncated: 59999 ms gives "00:00:59"; hours wrap at a day and
            // minutes at an hour, so 90061000 ms gives "1d 01:01:01".
            val totalSeconds = millis / 1000
            val days = totalSeconds / 86400
            val hours = totalSeconds % 86400 / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            val time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
            return if (days > 0) "${days}d $time" else time
        }
    }
}

/*
 * Bottom sheet for one upcoming home page item, given either a channel item or a vod item.
 * onViewCreated fills poster, title and, for a channel, the channel name, then shows the start
 * date and countdown as UpcomingSheetFragment does, reusing its countdownText. The timer lives in
 * a field so onDestroyView cancels it before dropping the binding. Play passes the item and
 * cluster title to the HomepageListener and dismisses the sheet.
 */
package com.talletia.iptvclient.android.idmnc.ui.upcoming

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentUpcomingSheetBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.ui.home.listener.HomepageListener
import com.talletia.iptvclient.android.idmnc.utils.DateUtils

import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Sheet of an upcoming item of the new home page: an upcoming live channel program (channel) or
 * an upcoming video (vod), one of the two. Play hands the item back to the home page with the
 * live flag that makes it open the content instead of this sheet, and closes the sheet.
 */
class UpcomingSheetFragmentV2(
    private val clusterTitle: String,
    private val channel: UpcomingChannelItem?,
    private val vod: UpcomingVodItem?,
    private val listener: HomepageListener?
) : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentUpcomingSheetBinding? = null
    private val binding get() = checkNotNull(_binding)
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUpcomingSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val startDate: String?
        if (channel != null) {
            binding.imgUpcoming.setPosterView(channel.urlWidePoster)
            binding.txtTitle.text = channel.title
            binding.txtChannel.text = channel.channelTitle
            startDate = channel.startDate
        } else {
            // Vod items have no channel name here, so the channel row is hidden.
            binding.layoutChannel.visibility = View.GONE
            binding.imgUpcoming.setPosterView(vod?.imageUrl)
            binding.txtTitle.text = vod?.title
            startDate = vod?.startDate
        }
        // The description is never filled in this sheet, so it is hidden for both kinds.
        binding.txtDescription.visibility = View.GONE
        startDate?.let {
            binding.txtDate.text = upcomingDate(it)
            startCountdown(it)
        }
        binding.btnPlay.setOnClickListener {
            // Channels open as content when not live, videos when live (HomeContentFragment).
            channel?.let { item -> listener?.onUpcomingChannelClicked(clusterTitle, item, false, it, false) }
            vod?.let { item -> listener?.onUpcomingVodClicked(clusterTitle, item, false, it, true) }
            dismiss()
        }
    }

    /**
     * Same choice as UpcomingSheetFragment: "id" gives the Indonesian format, other languages the
     * English one, and an exception leaves the raw string.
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

    /**
     * An unparsable date returns early; a start not in the future hides the countdown rather than
     * starting a timer.
     */
    private fun startCountdown(startDate: String) {
        val start = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(startDate)?.time
        } catch (e: Exception) {
            null
        } ?: return
        val remaining = start - System.currentTimeMillis()
        if (remaining <= 0) {
            binding.txtCountdownTimer.visibility = View.GONE
            return
        }
        countDownTimer = object : CountDownTimer(remaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Formatted by the shared companion function, e.g. 3725000 ms as "01:02:05".
                _binding?.txtCountdownTimer?.text = UpcomingSheetFragment.countdownText(millisUntilFinished)
            }

            override fun onFinish() {
                _binding?.txtCountdownTimer?.visibility = View.GONE
            }
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticks before the binding is cleared.
        countDownTimer?.cancel()
        _binding = null
    }
}

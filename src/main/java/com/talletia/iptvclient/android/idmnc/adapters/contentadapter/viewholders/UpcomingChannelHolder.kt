/*
 * Binds an upcoming channel item: poster view, start date, category and title. A tap on the poster
 * is sent to the content listener. The date is formatted in Indonesian or English by the app's
 * current language, and the category line is hidden when there is none.
 */
package com.talletia.iptvclient.android.idmnc.adapters.contentadapter.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemListUpcomingChannelBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.utils.DateUtils
import id.cyvobex.network.models.legacy.Poster

class UpcomingChannelHolder(val binding: ItemListUpcomingChannelBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {
  fun bindView(content: Poster, listener: GenericContentAdapter.OnContentClickListener, position: Int) {
    binding.posterView.setPosterView(content, false, false, true, false)

    // With a null start date, this bind does not set the date text at all.
    if (content.startDate != null) {
      try {
        binding.txtDate.text = context.let {
          // Only the language code id picks the Indonesian format, and every other language gets
          // English.
          if (LocaleHelper.getLanguage(it) == "id") {
            DateUtils.convertDateUpcomingIndonesia(content.startDate)
          } else {
            DateUtils.convertDateUpcomingEnglish(content.startDate)
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        binding.txtDate.text = ""
      }
    }

    if (content.category != null && content.category.isNotEmpty()) {
      binding.txtChannel.text = content.category
      binding.txtChannel.visibility = View.VISIBLE
    } else {
      // A null or empty category hides the text view. The other branch sets it back to visible
      // for a recycled row.
      binding.txtChannel.visibility = View.GONE
    }

    binding.txtTitle.text = content.title

    binding.posterView.setOnClickListener { listener.onContentClicked(content, false, it, position) }
  }
}

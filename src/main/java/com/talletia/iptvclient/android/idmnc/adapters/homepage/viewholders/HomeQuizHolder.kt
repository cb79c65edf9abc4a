/*
 * Binds the homepage quiz campaign card: the description in the chosen language, the banner image,
 * and the play, gift and close buttons, whose clicks are all forwarded to the homepage listener.
 * Everything is read from item.quizHomepage, and when it is null the card's views are not touched
 * during the bind.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView
import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentQuizBinding

import id.cyvobex.network.models.legacy.homepage.Homepages

class HomeQuizHolder(
    val binding: ItemGenericContentQuizBinding,
    val lang: String,
    val listener: HomepageAdapter.OnHomepageClickEventListener
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var contentAdapter: GenericContentAdapter

    fun bindView(item: Homepages) {
        setupContents(item)
    }

    private fun setupContents(item: Homepages) {
        contentAdapter = GenericContentAdapter(ItemTypeView.QUIZ, false)
        item.quizHomepage?.apply {
            // Only the exact value "en" selects descriptionEn; any other value of lang selects
            // description.
            binding.tvCampaignDesc.text = if (lang == "en") this.descriptionEn else this.description

            // The placeholder banner shows until the image loads, then the image cross-fades in.
            val options = RequestOptions()
                .placeholder(R.drawable.ic_placeholder_banner)

            Glide.with(itemView.context)
                .load(item.quizHomepage?.imageUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivCampaign)

            binding.btnPlayCampaign.setOnClickListener {
                listener.onClickPlayQuiz(item.quizHomepage)
            }

            val hasGift = item.quizHomepage!!.isHasGift!!
            // The gift button and the description take turns being shown; INVISIBLE rather than
            // GONE keeps the space of whichever view is hidden.
            if (hasGift) {
                binding.tvCampaignDesc.visibility = View.INVISIBLE
                binding.btnGift.visibility = View.VISIBLE
            } else {
                binding.btnGift.visibility = View.INVISIBLE
                binding.tvCampaignDesc.visibility = View.VISIBLE
            }

            binding.btnGift.setOnClickListener {
                listener.onClickGiftQuiz(item.quizHomepage)
            }

            // Closing is only reported to the listener; this holder changes no views itself.
            binding.ivClose.setOnClickListener {
                listener.onCloseQuiz()
            }
        }
    }

}

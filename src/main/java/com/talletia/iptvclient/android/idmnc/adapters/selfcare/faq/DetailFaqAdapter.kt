/*
 * Shows FAQ categories as rows that expand and collapse. Each row holds the category title and a
 * nested list of that category's questions. Every bind starts the row collapsed. A row tap calls
 * the category lambda, then toggles the nested list and swaps the row's background and chevron
 * through visibilityView. Question taps from each nested DetailFaqNewAdapater go to listenerTwo,
 * so category taps and question taps reach two separate callbacks.
 */
package com.talletia.iptvclient.android.idmnc.adapters.selfcare.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemDetailFaqBinding
import id.cyvobex.network.api.response.ResponseFaqList
import id.cyvobex.network.models.nextgen.paytv.FaqCategory

class DetailFaqAdapter(
  private val list: List<FaqCategory>,
  val context: Context,
  val listenerTwo: OnClickItemListener,
  private val listener: (FaqCategory) -> Unit
) :
    RecyclerView.Adapter<DetailFaqAdapter.DetailListViewHolder>() {

    /**
     * Receives a tapped question from the nested list of any category. Category-level taps go to
     * the lambda instead.
     */
    interface OnClickItemListener {
        fun onClickQuestionListener(item: ResponseFaqList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailListViewHolder {
        val binding = ItemDetailFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetailListViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item, listener)
    }
    override fun getItemCount(): Int = list.size

    inner class DetailListViewHolder(private val binding: ItemDetailFaqBinding) :
      RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are reused across categories, so the nested list's layout manager and settings
         * are set once per holder rather than on every bind. Nested scrolling is switched off so
         * the nested list does not scroll on its own.
         */
        init {
            binding.rvItemDetailFaq.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(itemView.context)
                isNestedScrollingEnabled = false
            }
        }

        fun bind(item: FaqCategory, listener: (FaqCategory) -> Unit) {
            binding.tvDetailFaq.text = item.responseCategoryFaq.categoryTitle
            // Only a category that has questions gets a chevron and an enabled row. An empty
            // category gets resource 0, which shows no image, and a disabled row, which does not
            // fire the click listener set below.
            if(item.responseFaqList.isNotEmpty()) {
                // flag the final question so its divider can be hidden
                item.responseFaqList.forEachIndexed { index, responseFaqList ->
                    if (index == item.responseFaqList.size-1) {
                        responseFaqList.isLastIndex = true
                    }
                }
                // A fresh nested adapter is built on every bind, so a recycled holder never shows
                // another category's questions.
                val adapater = DetailFaqNewAdapater(item.responseFaqList) {
                    listenerTwo.onClickQuestionListener(it)
                }
                binding.rvItemDetailFaq.adapter = adapater
                // Every bind resets the row to collapsed with the down chevron, whatever state the
                // holder had before.
                visibilityView(binding,View.GONE,android.R.color.transparent,R.drawable.ic_chevron_normal_bottom)
                itemView.isEnabled = true
            } else {
                visibilityView(binding,View.GONE,android.R.color.transparent,0)
                itemView.isEnabled = false
            }

            // The lambda runs before the toggle. Example: a collapsed row (GONE) becomes VISIBLE
            // with bg_faq_list and the up chevron, and a second tap returns it to GONE,
            // transparent and the down chevron.
            itemView.setOnClickListener {
                listener(item)
                if (binding.rvItemDetailFaq.visibility == View.VISIBLE) {
                    visibilityView(binding,View.GONE,android.R.color.transparent,R.drawable.ic_chevron_normal_bottom)
                } else {
                    visibilityView(binding,View.VISIBLE,R.drawable.bg_faq_list,R.drawable.ic_chevron_normal_up)
                }
            }
        }
    }

    /**
     * Sets the background, the chevron and the nested list's visibility together, so every caller
     * changes all three in step.
     */
    private fun visibilityView(binding: ItemDetailFaqBinding, visibility: Int, drawableBg: Int, drawableImg: Int) {
        binding.lLItemFaq.setBackgroundResource(drawableBg)
        binding.ivDetailFaq.setImageResource(drawableImg)
        binding.rvItemDetailFaq.visibility = visibility
    }
}

/*
 * Lists diagnose entries by title and hands a tapped entry, together with its position, to the
 * listener. onBindViewHolder passes the adapter position into bind, and the click handler captures
 * it, so the index refers to detailDiagnose as it was when the row was bound.
 */
package com.talletia.iptvclient.android.idmnc.adapters.selfcare.diagnose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemDetailDiagnoseBinding
import id.cyvobex.network.api.response.ResponseDiagnose

class DetailDiagnoseAdapter(
    private val detailDiagnose: List<ResponseDiagnose>?,
    private val listener:(ResponseDiagnose, Int) -> (Unit)
) : RecyclerView.Adapter<DetailDiagnoseAdapter.DetailDiagnoseViewHolder>() {


    inner class DetailDiagnoseViewHolder(private val binding: ItemDetailDiagnoseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ResponseDiagnose, index :Int, listener: (ResponseDiagnose, Int) -> Unit) {
            binding.apply {
                tvDiagnoseDetailTitle.text = item.title
            }

            itemView.setOnClickListener {
                // index is the position the row was bound at, so the listener can look the entry
                // up in the same list by that value.
                listener(item, index)
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailDiagnoseViewHolder {
        val binding =
            ItemDetailDiagnoseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailDiagnoseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetailDiagnoseViewHolder, position: Int) =
        holder.bind(detailDiagnose!![position], position, listener)

    override fun getItemCount() = detailDiagnose!!.size

}

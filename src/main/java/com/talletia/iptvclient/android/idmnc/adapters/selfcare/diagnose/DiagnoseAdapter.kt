/*
 * Lists diagnose categories by their category text and sends a tapped category to the listener.
 * RecyclerView builds each row with onCreateViewHolder, fills it in onBindViewHolder from
 * listDiagnose at the row's position, and takes the row count from getItemCount over the same
 * list.
 */
package com.talletia.iptvclient.android.idmnc.adapters.selfcare.diagnose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemDiagnoseListBinding
import id.cyvobex.network.api.response.ResponseCategoryDiagnose

class DiagnoseAdapter(
    private val listDiagnose: List<ResponseCategoryDiagnose>?,
    private val listener:(ResponseCategoryDiagnose) -> (Unit)
) : RecyclerView.Adapter<DiagnoseAdapter.DiagnoseViewHolder>() {


    inner class DiagnoseViewHolder(private val binding: ItemDiagnoseListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ResponseCategoryDiagnose, listener: (ResponseCategoryDiagnose) -> Unit) {
            binding.apply {
                tvDiagnoseTitle.text = item.category
            }

            // Replaced on each bind, so a reused row reports the category it currently displays
            // rather than an earlier one.
            itemView.setOnClickListener {
                listener(item)
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiagnoseViewHolder {
        val binding =
            ItemDiagnoseListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DiagnoseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DiagnoseViewHolder, position: Int) =
        holder.bind(listDiagnose!![position], listener)

    override fun getItemCount() = listDiagnose!!.size

}

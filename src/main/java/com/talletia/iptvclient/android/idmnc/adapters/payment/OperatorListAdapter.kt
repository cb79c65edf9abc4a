/*
 * Shows each operator's name in a row, and a tap anywhere on the row passes that operator to the
 * listener given to the constructor.
 */
package com.talletia.iptvclient.android.idmnc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemOperatorListBinding
import id.cyvobex.network.api.response.Operator

/**
 * Rows are read from operatorList by position, and nothing here replaces the list.
 */
class OperatorListAdapter(private val operatorList: ArrayList<Operator>, private val listener: (Operator) -> Unit
) : RecyclerView.Adapter<OperatorListAdapter.OperatorListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperatorListViewHolder {
        val binding = ItemOperatorListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OperatorListViewHolder(binding)
    }

    inner class OperatorListViewHolder(private val binding: ItemOperatorListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Operator, listener: (Operator) -> Unit) {
            binding.tvListOperator.text = item.name
            // Setting the listener on each bind ties a recycled row to its current operator rather
            // than the one it showed before.
            itemView.setOnClickListener {
                listener(item)
            }
        }
    }



    override fun getItemCount(): Int {
        return operatorList.size
    }

    override fun onBindViewHolder(holder: OperatorListViewHolder, position: Int) {
        holder.bind(operatorList[position], listener)
    }


}

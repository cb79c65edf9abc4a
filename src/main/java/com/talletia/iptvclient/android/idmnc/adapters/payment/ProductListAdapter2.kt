/*
 * Shows purchasable products as rows with name, period, price and an insurance line, and passes a
 * tapped product to the listener. Each holder keeps the parent's Context so every bind can read
 * the app language, the configuration preference and string resources. The language picks between
 * English and Indonesian configuration text and between the product's localized period fields.
 */
package com.talletia.iptvclient.android.idmnc.adapters.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemProductListBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import id.cyvobex.network.api.response.DataProductList

class ProductListAdapter2(
    private val productList:List<DataProductList>,
    private val listener:(DataProductList)->Unit
) : RecyclerView.Adapter<ProductListAdapter2.ProductListViewHolder>() {

    inner class ProductListViewHolder(
        private val binding: ItemProductListBinding,
        private val context: Context
    ):RecyclerView.ViewHolder(binding.root){
        fun bind(item: DataProductList, listener:(DataProductList)->Unit){
            // Language "en" reads the English insurance label, any other language the Indonesian
            // one; an exception while reading gives an empty string, while a missing field gives
            // null.
            var insurance = try {
                if (context.getLanguage() == "en"){
                    ConfigurationPreference(context).configuration.polisInsurance?.english
                }else{
                    ConfigurationPreference(context).configuration.polisInsurance?.indonesia
                }
            }catch (e:Exception){
                ""
            }


            binding.tvProductTitle.text = item.name

            // When periodeId is set, language "id" shows periodeId and any other language shows
            // periodeEn; otherwise the day count is used, e.g. periode 30 gives "30 " followed by
            // the text_days string.
            val periode = if (item.periodeId != null){
                if (context.getLanguage() == "id"){
                    item.periodeId.toString()
                }else{
                    item.periodeEn.toString()
                }
            }else{
                item.periode.toString() + " " + context.resources.getString(R.string.text_days)
            }

            binding.tvProductDesc.text = periode
            // Price is formatted for the language of the item view's context.
            binding.tvPrice.text = item.price.toCurrency(itemView.context.getLanguage())

            // The line is hidden only when insurance is exactly 0; null or any other value shows
            // it, e.g. insurance 7 gives the label, then "7", then the text_days string.
            if ( item.insurance == null || item.insurance != 0) {
                binding.tvProductInsurance.visibility = View.VISIBLE
                binding.tvProductInsurance.text = "$insurance ${item.insurance} ${context.resources.getString(R.string.text_days)}"

            } else {
                binding.tvProductInsurance.visibility = View.GONE
            }

            // Set again on each bind so a recycled row passes the product it shows now.
            itemView.setOnClickListener {
                listener.invoke(item)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val binding = ItemProductListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ProductListViewHolder(binding, parent.context)
    }

    override fun getItemCount(): Int = productList.size

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        holder.bind(productList[position],listener)
    }
}

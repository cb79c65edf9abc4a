/*
 * Fills rows from the item_list_reasons layout with each PackageName's title and description, plus
 * an icon chosen by the row's position. The icon follows list order, not the data. Positions match
 * PremiumReasonsConstant, so the first entry always gets the crown and the fifth gets the no-ads
 * icon, whatever their text says.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import id.cyvobex.network.models.nextgen.configuration.PackageName

class PackageDetailAdapter(private val listPackageReasons: ArrayList<PackageName>) :
    RecyclerView.Adapter<PackageDetailAdapter.PackageDetailViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageDetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_list_reasons,
            parent,
            false
        )
        return PackageDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: PackageDetailViewHolder, position: Int) {
        // PackageName is destructured by its first two components, taken as title and then
        // description.
        val(title, desc) = listPackageReasons[position]
        holder.tvTitle.text = title
        holder.tvDesc.text = desc

        // Positions above 4 match no case and set no icon, so a recycled row keeps whichever icon
        // it showed before.
        when (position) {
            PremiumReasonsConstant.CROWN -> holder.imgIcon.setImageResource(R.drawable.ic_crown)
            PremiumReasonsConstant.DOWNLOAD -> holder.imgIcon.setImageResource(R.drawable.ic_download_outlined)
            PremiumReasonsConstant.ORIGINAL -> holder.imgIcon.setImageResource(R.drawable.ic_original)
            PremiumReasonsConstant.INTERNATIONAL -> holder.imgIcon.setImageResource(R.drawable.ic_international)
            PremiumReasonsConstant.NO_ADS -> holder.imgIcon.setImageResource(R.drawable.ic_no_ad)
        }
    }

    override fun getItemCount(): Int {
        return listPackageReasons.size
    }

    class PackageDetailViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, and the !! makes a layout missing one of these
         * ids fail when the holder is created.
         */
        var tvTitle: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
        var tvDesc: TextView = itemView.findViewById<TextView>(R.id.tv_desc)!!
        var imgIcon: ImageView = itemView.findViewById<ImageView>(R.id.img_icon)!!
    }
}

/*
 * Lists the devices signed in to an account, with a remove button on every row except the current
 * device. setList replaces the whole backing list and redraws every row. onBindViewHolder then
 * picks each row's labels, visibility and image. A remove tap reports the row's LimitDevice
 * through onClick, which the caller assigns.
 */
package com.talletia.iptvclient.android.idmnc.adapters.limitdevice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemListLimitDeviceBinding
import com.talletia.iptvclient.android.idmnc.helpers.PhoneUtils
import id.cyvobex.network.models.nextgen.limitdevice.LimitDevice

class LimitDeviceAdapter(
    private val context: Context,
    private val deviceID: String
): RecyclerView.Adapter<LimitDeviceAdapter.LimitDeviceViewHolder>() {

    private var limitDeviceList: ArrayList<LimitDevice> = arrayListOf()
    /**
     * While this is left null, remove taps do nothing; the caller decides what removal means.
     */
    var onClick: ((item: LimitDevice)-> Unit)? = null

    fun setList(limitDevice: List<LimitDevice>){
        limitDeviceList.clear()
        limitDeviceList.addAll(limitDevice)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LimitDeviceViewHolder {
        val binding = ItemListLimitDeviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return LimitDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LimitDeviceViewHolder, position: Int) {
        // A row counts as this device when its id matches either the id read from the phone or the
        // id passed to the constructor. Such rows show the this-device block and hide the remove
        // button.
        val deviceId = PhoneUtils.getDeviceId(context)
        if(limitDeviceList[position].deviceId == deviceId || limitDeviceList[position].deviceId == deviceID){
            holder.deviceName.visibility = View.GONE
            holder.clThisDeviceName.visibility = View.VISIBLE
            holder.btnRemove.visibility = View.GONE
        }else{
            holder.deviceName.visibility = View.VISIBLE
            holder.clThisDeviceName.visibility = View.GONE
            holder.btnRemove.visibility = View.VISIBLE
        }

        if(limitDeviceList[position].platform != "WEB"
            && limitDeviceList[position].platform != "MSITE"){
            // Falls back from name plus model, to name or model alone, to the platform string when
            // both name and model are missing.
            if (limitDeviceList[position].deviceModel.isNullOrEmpty() && limitDeviceList[position].deviceName.isNullOrEmpty()) {
                holder.thisDeviceName.text = limitDeviceList[position].platform
                holder.deviceName.text = limitDeviceList[position].platform
            } else if (limitDeviceList[position].deviceName.isNullOrEmpty()) {
                holder.thisDeviceName.text = limitDeviceList[position].deviceModel
                holder.deviceName.text = limitDeviceList[position].deviceModel
            } else if (limitDeviceList[position].deviceModel.isNullOrEmpty()) {
                holder.thisDeviceName.text = limitDeviceList[position].deviceName
                holder.deviceName.text = limitDeviceList[position].deviceName
            } else {
                // When both are present, the this-device label shows only the model. The plain
                // label reads the name, the localized "on" string, then the model, so name A and
                // model B give "A <on> B".
                holder.thisDeviceName.text = limitDeviceList[position].deviceModel
                holder.deviceName.text =
                    "${limitDeviceList[position].deviceName} ${context.getString(R.string.on)} ${limitDeviceList[position].deviceModel}"
            }
        }else {
            // Web and mobile-site sessions are labelled by browser name and version. When a model
            // is present, it is appended after the "on" string.
            if (limitDeviceList[position].deviceModel.isNullOrEmpty()) {
                holder.thisDeviceName.text = limitDeviceList[position].deviceModel
                holder.deviceName.text =
                    "${limitDeviceList[position].browserName} ${limitDeviceList[position].browserVersion}"
            } else {
                holder.thisDeviceName.text = limitDeviceList[position].deviceModel
                holder.deviceName.text =
                    "${limitDeviceList[position].browserName} ${limitDeviceList[position].browserVersion} ${context.getString(R.string.on)} ${limitDeviceList[position].deviceModel}"
            }
        }


        // The position is captured at bind time. If the list has since shrunk so that this
        // position is past the end, the last remaining item is reported instead.
        holder.btnRemove.setOnClickListener {
            if(position >= limitDeviceList.size){
                onClick?.invoke(limitDeviceList[limitDeviceList.size - 1])
            }else{
                onClick?.invoke(limitDeviceList[position])
            }
        }


        // Glide loads into the row's image view, which cancels any earlier load still pending for
        // that recycled view.
        Glide
            .with(holder.itemView)
            .load(limitDeviceList[position].image)
            .into(holder.ivDevice)

    }

    override fun getItemCount(): Int {
        return limitDeviceList.size
    }

    /**
     * Holds the row's views, taken from the view binding once at creation so later binds need no
     * lookups.
     */
    inner class LimitDeviceViewHolder(binding: ItemListLimitDeviceBinding): RecyclerView.ViewHolder(binding.root){
        var clThisDeviceName: ConstraintLayout = binding.clThisDevice
        var deviceName: TextView = binding.tvDeviceName
        var thisDeviceName: TextView = binding.tvThisDeviceName
        var btnRemove: Button = binding.btnRemove
        var ivDevice: AppCompatImageView = binding.ivDevice
    }
}

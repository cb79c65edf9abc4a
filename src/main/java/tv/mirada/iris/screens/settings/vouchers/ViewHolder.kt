/*
 * Keeps one voucher row's title and subtitle views, taken once from the row binding, so each bind
 * can set their text.
 */
package tv.mirada.iris.screens.settings.vouchers

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tv.mirada.iris.android.televisa.databinding.VouchersListItemBinding

class ViewHolder(binding: VouchersListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val titleView: TextView = binding.titleText

    val subtitleView: TextView = binding.subtitleText
}

/*
 * Renders one section of a self-care screen in a RecyclerView, picking which list of a single
 * ResponseSelfCareHome response to show from the category fixed at construction. That category
 * drives all three adapter callbacks. onCreateViewHolder inflates the matching binding and holder,
 * getItemCount returns the size of the matching list, and onBindViewHolder indexes that list and
 * casts the holder back to its type. Add-on, billing-history, banner and FAQ rows pass taps to one
 * shared listener, which must be set with setOnContentClickListener before those rows are bound.
 * Monthly billing rows take no listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.selfcare

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemAddOnsBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemBannerListBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemBillingHistoryListBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemCostumerServiceBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemMonthlyBillingsBinding
import com.talletia.iptvclient.android.idmnc.helpers.GuidelineUtils
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.helpers.toDate
import id.cyvobex.network.api.response.BannerList
import id.cyvobex.network.api.response.BillingHistorySelfcareItem
import id.cyvobex.network.api.response.DataResponseAddOnsSelfCare
import id.cyvobex.network.api.response.MonthlyBillingItem
import id.cyvobex.network.api.response.ResponseFaq
import id.cyvobex.network.api.response.ResponseSelfCareHome
import java.text.SimpleDateFormat

/**
 * Every row of one instance has the same layout because the category never changes, so showing
 * several sections takes one adapter per category.
 */
class SelfCareAdapter(
    private val data: ResponseSelfCareHome,
    private val context: Context,
    private val type: SelfcareCategory
):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Reading this before setOnContentClickListener has run throws
     * UninitializedPropertyAccessException as soon as an add-on, billing-history, banner or
     * customer-service row is bound.
     */
    private lateinit var contentClickListener: OnContentCLickListener

    /**
     * Only rows bound after this call get the new listener. Rows already bound keep the listener
     * captured by their click lambdas until they are bound again.
     */
    fun setOnContentClickListener(contentCLickListener: OnContentCLickListener) {
        this.contentClickListener = contentCLickListener
    }

    /**
     * Has one callback per clickable category, and each callback receives the item bound to the
     * tapped row. Monthly billing has no callback.
     */
    interface OnContentCLickListener {
        fun onAddOnContentClicked(item: DataResponseAddOnsSelfCare)
        fun onBillingContentClicked(item: BillingHistorySelfcareItem)
        fun onBannerListClicked(item: BannerList)
        fun onCustomerServiceClicked(item:ResponseFaq)
    }

    /**
     * Chooses the source list in data, the row layout and the holder class. All three adapter
     * callbacks switch on it.
     */
    enum class SelfcareCategory {
        MONTHLY_BILLING,
        ADDONS,
        BILLING_HISTORY,
        BANNER,
        CUSTOMER_SERVICE
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    class MonthlyBillingHolder(val binding: ItemMonthlyBillingsBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * A null item takes the empty branches, so both text fields are blanked.
         */
        fun bindView(contents: MonthlyBillingItem?, context: Context) {
            // Fields that are null or empty are cleared, so a recycled row never keeps values
            // from an earlier item.
            if (!contents?.name.isNullOrEmpty()){
                binding.tvTitle.text = contents?.name
            } else {
                binding.tvTitle.text = ""
            }

            if (!contents?.expired.isNullOrEmpty()){
                val pastDateString = contents?.let {
                    it.expired?.toDate("yyyy-MM-dd")
                }

                // Has no explicit locale, so the spelled-out month name follows the device's
                // default locale. The description reads as the txt_until string, a space, then the
                // month name, a two-digit day and a four-digit year.
                val simpleDateFormat = SimpleDateFormat("MMMM dd, yyyy")

                binding.tvDescription.text = context.getString(R.string.txt_until) + " "+ simpleDateFormat.format(pastDateString)
            } else {
                binding.tvDescription.text = ""
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "ResourceAsColor")
    class AddOnsHolder(val binding: ItemAddOnsBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Every add-on row gets a click listener that hands this item to onAddOnContentClicked,
         * whatever its fields hold.
         */
        fun bindView(contents: DataResponseAddOnsSelfCare, listener: OnContentCLickListener) {
            if (!contents.packageName.isNullOrEmpty()){
                binding.name.text = contents.packageName
            }

            if(!contents.description.isNullOrEmpty()){
                // The description field only gates this line; the text shown is the channel count,
                // and a null listChannelSelfcare shows the description instead.
                binding.description.text = contents.listChannelSelfcare?.size?.toString() ?: contents.description
            }

            if (!contents.price.isNullOrEmpty()){
                // The price must be a whole-number string such as "15000", because toInt throws on
                // anything else. The language from the row's own context is passed along to format
                // the amount.
                binding.tvPrice.text = GuidelineUtils.setCurrency(contents.price?.toInt()!!,itemView.context.getLanguage())
            }
            itemView.setOnClickListener {
                listener.onAddOnContentClicked(contents)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    class BillingHistoryHolder(val binding: ItemBillingHistoryListBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindView(contents: BillingHistorySelfcareItem, listener: OnContentCLickListener) {
            if (!contents.paymentDate.isNullOrEmpty()){
                // Only the month and year of the payment date are shown. When the payment date is
                // missing, the item name fills the title slot instead.
                val pastDateString = contents.paymentDate.toString().toDate("yyyy-MM-dd")
                val simpleDateFormat = SimpleDateFormat("MMMM yyyy")
                binding.tvMonthTitle.text = simpleDateFormat.format(pastDateString)
            }
            else{
                binding.tvMonthTitle.text = contents.name
            }

            if (!contents.billing.isNullOrEmpty())
            {
                // Billing must parse as an Int. The currency text is formatted for the language of
                // the row's context.
                binding.tvPrice.text = contents.billing!!.toInt().toCurrency(itemView.context.getLanguage())
            }else{
                binding.tvPrice.text = ""
            }

            itemView.setOnClickListener {
                listener.onBillingContentClicked(contents)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    class BannerListHistoryHolder(val binding: ItemBannerListBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindView(contents: BannerList, context: Context, listener: OnContentCLickListener) {
            // Rows without an image URL get neither an image nor a click listener; both are
            // cleared from a recycled view.
            if (!contents.imageBannerUrl.isNullOrEmpty()){
                // Loads with the adapter's context rather than the row's, so the request is tied
                // to that context's lifecycle. The no-argument CustomTarget asks Glide for the
                // image at its original size.
                Glide.with(context)
                    .load(contents.imageBannerUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // Glide gives the loaded drawable to this callback instead of to the
                            // ImageView itself, so the image is set here by hand.
                            binding.ivBannerList.setImageDrawable(resource)
                        }
                        // The drawable is replaced with the placeholder when Glide releases
                        // the request.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            binding.ivBannerList.setImageDrawable(placeholder)
                        }
                    })

                // Only rows that have an image URL are clickable and report their banner to
                // onBannerListClicked.
                itemView.setOnClickListener {
                    listener.onBannerListClicked(contents)
                }
            } else {
                binding.ivBannerList.setImageDrawable(null)
                itemView.setOnClickListener(null)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    class CustomerServiceHolder(val binding: ItemCostumerServiceBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindView(contents: ResponseFaq, listener: OnContentCLickListener) {
            // Both fields are reset when empty, so a recycled FAQ row never shows an earlier
            // entry's text.
            if (!contents.title.isNullOrEmpty()){
                binding.tvTitle.text = contents.title
            } else {
                binding.tvTitle.text = ""
            }

            if(!contents.description.isNullOrEmpty()){
                binding.tvDescription.text = contents.description
            } else {
                binding.tvDescription.text = ""
            }
            // Each FAQ row passes its whole ResponseFaq to onCustomerServiceClicked.
            itemView.setOnClickListener {
                listener.onCustomerServiceClicked(contents)
            }
        }
    }


    /**
     * viewType is ignored, because the holder class depends only on the adapter's category. Since
     * all five categories are listed, the else branch falling back to the customer-service layout
     * is not reached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            SelfcareCategory.MONTHLY_BILLING -> {
                // attachToRoot is false because RecyclerView adds the row view itself. The parent
                // is still passed so the layout params from the XML apply.
                val view = ItemMonthlyBillingsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                MonthlyBillingHolder(view)
            }
            SelfcareCategory.ADDONS -> {
                val view = ItemAddOnsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                // Add-on cards take almost the full width of the parent
                val layoutWidth = (parent.measuredWidth * 0.96)
                // Uses the parent's width at creation time. A 1000 px parent gives a minimum of
                // 960 px, and a parent not yet measured gives 0, which leaves the card at its own
                // width.
                view.root.minimumWidth = layoutWidth.toInt()

                AddOnsHolder(view)
            }
            SelfcareCategory.BILLING_HISTORY -> {
                val view =  ItemBillingHistoryListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                // Returning from inside the branch gives the same holder as the branch value
                // would.
                return BillingHistoryHolder(view)
            }
            SelfcareCategory.BANNER -> {
                val view =  ItemBannerListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                return BannerListHistoryHolder(view)
            }
            SelfcareCategory.CUSTOMER_SERVICE -> {
                val view =  ItemCostumerServiceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                return CustomerServiceHolder(view)
            }
            else -> {
                val view =  ItemCostumerServiceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                return CustomerServiceHolder(view)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            // Context is passed through so the holder can resolve the txt_until string resource.
            SelfcareCategory.MONTHLY_BILLING -> {
                val item = data.monthlyBillingItem[position]
                (holder as MonthlyBillingHolder).bindView(item,context)
            }
            SelfcareCategory.ADDONS -> {
                val item = data.addOns[position]
                (holder as AddOnsHolder).bindView(item,contentClickListener)
            }
            SelfcareCategory.BILLING_HISTORY -> {
                val item = data.billingHistory[position]
                (holder as BillingHistoryHolder).bindView(item,contentClickListener)
            }
            // The banner holder also gets the adapter context, which it uses for the Glide
            // request.
            SelfcareCategory.BANNER -> {
                val item = data.bannerList[position]
                (holder as BannerListHistoryHolder).bindView(item,context,contentClickListener)
            }
            SelfcareCategory.CUSTOMER_SERVICE -> {
                val item = data.faqList[position]
                (holder as CustomerServiceHolder).bindView(item,contentClickListener)
            }

            else->{

            }
        }
    }

    /**
     * An empty list for the category leaves the section with no rows, and onBindViewHolder is then
     * never called.
     */
    override fun getItemCount(): Int {
        return when (type) {
            SelfcareCategory.MONTHLY_BILLING -> data.monthlyBillingItem.size
            SelfcareCategory.ADDONS -> data.addOns.size
            SelfcareCategory.BILLING_HISTORY -> data.billingHistory.size
            SelfcareCategory.BANNER -> data.bannerList.size
            SelfcareCategory.CUSTOMER_SERVICE -> data.faqList.size
            else -> 0
        }
    }

}

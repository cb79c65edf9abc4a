/*
 * Holds the self-care home screen payload mapped from JSON, using the SerializedName keys where
 * the JSON names differ, and lets it be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in exactly that sequence, so the two methods must always change together. Each list travels
 * as a count followed by each item's own parcel form. The two optional objects travel behind an
 * int presence flag.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Fields without a SerializedName, such as name, status, email and faqList, map to JSON keys with
 * the same spelling.
 */
data class ResponseSelfCareHome(
    val name:String? = "",
    @SerializedName("phone_number")
    val phoneNumber:String? = "",
    val status:String? = "",
    @SerializedName("image_banner_url")
    val imageBannerUrl:String,
    @SerializedName("banner_url")
    val bannerUrl:String,
    @SerializedName("billing_history")
    var billingHistory:List<BillingHistorySelfcareItem>,
    @SerializedName("customer_id")
    val customerId:String? = "",
    val email:String? = "",
    @SerializedName("monthly_billing")
    val monthlyBillingItem:List<MonthlyBillingItem>,
    @SerializedName("add_on")
    var addOns: List<DataResponseAddOnsSelfCare>,
    var faqList:ArrayList<ResponseFaq>,
    @SerializedName("image_add_on")
    var imageAddOn: String?,
    @SerializedName("contact_center")
    val contactCenter: String? = "",
    @SerializedName("join_date")
    val joinDateUser: String? = "",
    @SerializedName("expired_date_package")
    val expiredDate: String? = "",
    @SerializedName("loyalty")
    var loyalty: Loyalty? = null,
    @SerializedName("banner_list")
    val bannerList: List<BannerList>,
    @SerializedName("diagnose_url")
    val diagnoseUrl: String? = "",
    @SerializedName("faq_url")
    val faqUrl: String? = "",
    @SerializedName("program_euro")
    var programUero: ProgramUero? = null
): Parcelable {

    /**
     * Nested items are written through their own writeToParcel, so each item's CREATOR must mirror
     * that format as well.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(status)
        parcel.writeString(imageBannerUrl)
        parcel.writeString(bannerUrl)
        // createFromParcel passes this count to List(size) to know how many items follow, so an
        // empty list writes only 0.
        parcel.writeInt(billingHistory.size) // Write the size of the list
        billingHistory.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(customerId)
        parcel.writeString(email)
        parcel.writeInt(monthlyBillingItem.size) // Write the size of the list
        monthlyBillingItem.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(addOns.size) // Write the size of the list
        addOns.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(faqList.size) // Write the size of the list
        faqList.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageAddOn)
        parcel.writeString(contactCenter)
        parcel.writeString(joinDateUser)
        parcel.writeString(expiredDate)
        // A 0 or 1 marker comes before the object so the reader knows whether any bytes follow for
        // it; the reader treats any nonzero value as present.
        if (loyalty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loyalty?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(bannerList.size) // Write the size of the list
        bannerList.forEach { list ->
            list.writeToParcel(parcel, flags)
        }
        parcel.writeString(diagnoseUrl)
        parcel.writeString(faqUrl)
        // Uses the same presence-flag scheme as loyalty, and the when at the end of
        // createFromParcel mirrors it.
        if (programUero == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            programUero?.writeToParcel(parcel, flags)
        }
    }

    /**
     * Reports no special contents flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ResponseSelfCareHome> {
        override fun createFromParcel(parcel: Parcel): ResponseSelfCareHome {
            val name = parcel.readString()
            val phoneNumber = parcel.readString()
            val status = parcel.readString()
            // The !! matches the non-null imageBannerUrl and bannerUrl properties, so a null read
            // here throws before the constructor runs.
            val imageBannerUrl = parcel.readString()!!
            val bannerUrl = parcel.readString()!!
            // Reads the count first, then calls the item CREATOR that many times. These reads must
            // match the order in writeToParcel exactly, or every later field is decoded from the
            // wrong bytes.
            val billingHistory = List(parcel.readInt()) {
                BillingHistorySelfcareItem.CREATOR.createFromParcel(parcel)
            }
            val customerId = parcel.readString()
            val email = parcel.readString()
            val monthlyBillingItem = List(parcel.readInt()) {
                MonthlyBillingItem.CREATOR.createFromParcel(parcel)
            }
            val addOns = List(parcel.readInt()) {
                DataResponseAddOnsSelfCare.CREATOR.createFromParcel(parcel)
            }
            val faqList = List(parcel.readInt()) {
                ResponseFaq.CREATOR.createFromParcel(parcel)
            } as ArrayList<ResponseFaq>
            val imageAddOn = parcel.readString()
            val contactCenter = parcel.readString()
            val joinDate = parcel.readString()
            val expireDate = parcel.readString()
            val loyalty = when (parcel.readInt()) {
                0 -> null
                else -> Loyalty.CREATOR.createFromParcel(parcel)
            }
            val bannerList = List(parcel.readInt()) {
                BannerList.CREATOR.createFromParcel(parcel)
            }
            val diagnoseUrl = parcel.readString()
            val faqUrl = parcel.readString()
            val programUero = when (parcel.readInt()) {
                0 -> null
                else -> ProgramUero.CREATOR.createFromParcel(parcel)
            }
            // Arguments are positional, so they must follow the constructor's parameter order, not
            // merely the order of the reads.
            return ResponseSelfCareHome(
                name,
                phoneNumber,
                status,
                imageBannerUrl,
                bannerUrl,
                billingHistory,
                customerId,
                email,
                monthlyBillingItem,
                addOns,
                faqList,
                imageAddOn,
                contactCenter,
                joinDate,
                expireDate,
                loyalty,
                bannerList,
                diagnoseUrl,
                faqUrl,
                programUero
            )
        }

        /**
         * The platform uses this to allocate typed arrays when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<ResponseSelfCareHome?> {
            return arrayOfNulls(size)
        }
    }
}

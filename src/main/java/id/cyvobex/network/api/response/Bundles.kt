/*
 * Groups a list of Children under an id and a name, and writes the whole structure to a Parcel.
 * The children are written as a count followed by each child's own parcel data. They are read back
 * using that count and the creator from parcelableCreator.
 */
package id.cyvobex.network.api.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Bundles(
    val id: Int,
    val name: String,
    val contents: List<Children>
) :Parcelable{
    companion object CREATOR : Parcelable.Creator<Bundles> {
        override fun createFromParcel(parcel: Parcel): Bundles {
            return Bundles(parcel)
        }

        override fun newArray(size: Int): Array<Bundles?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        ArrayList<Children>().apply {
            val size = parcel.readInt()
            for(i in 0 until size){
                add(parcelableCreator<Children>().createFromParcel(parcel))
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(contents.size)
        for(i in contents){
            i.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

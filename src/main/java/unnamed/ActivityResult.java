/*
 * Parcelable pair of an activity result code and an optional Intent. The parcel holds the code,
 * then a 0/1 presence flag, then the Intent only when it is present.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {

    public final int resultCode;
    public final Intent data;
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator(5);

    @Override
    public String toString() {
        int resultCode = this.resultCode;
        // -1 prints as RESULT_OK and 0 as RESULT_CANCELED; any other code prints as its number, so
        // 5 gives "5".
        return "ActivityResult{resultCode=" + (resultCode != -1 ? resultCode != 0 ? String.valueOf(resultCode) : "RESULT_CANCELED" : "RESULT_OK") + ", data=" + this.data + '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.resultCode);
        parcel.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) {
            this.data.writeToParcel(parcel, flags);
        }

    }

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public ActivityResult(Parcel parcel) {
        // Reads in the same order as writeToParcel: the code, then the flag. A 0 flag yields null
        // data and nothing more is read.
        this(parcel.readInt(), parcel.readInt() == 0 ? null : (Intent)Intent.CREATOR.createFromParcel(parcel));
    }

}

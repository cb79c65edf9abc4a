/*
 * Parcelable request record (url, method, timeout, body, extras, version). It is written as a
 * header followed by each field under a numeric id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ProxyRequest extends SafeParcelBase {
    public static final Parcelable.Creator<ProxyRequest> CREATOR = new ProxyRequestCreator(17);
    public final byte[] body;
    public final Bundle extras;
    public final int method;
    public final String url;
    public final int versionCode;
    public final long timeout;

    public ProxyRequest(int versionCode, String url, int method, long timeout, byte[] body, Bundle extras) {
        this.versionCode = versionCode;
        this.url = url;
        this.method = method;
        this.timeout = timeout;
        this.body = body;
        this.extras = extras;
    }

    @Override
    public final String toString() {
        // Shows only url and method; timeout, body and extras are left out of the text.
        return "ProxyRequest[ url: " + this.url + ", method: " + this.method + " ]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be passed to finishObjectHeader after the last field is
        // written.
        int beginObjectHeader = AppDetailsMapperKt.beginObjectHeader(parcel, 20293);
        AppDetailsMapperKt.writeString(parcel, 1, this.url, false);
        AppDetailsMapperKt.writeInt(parcel, 2, this.method);
        AppDetailsMapperKt.writeLong(parcel, 3, this.timeout);
        AppDetailsMapperKt.writeByteArray(parcel, 4, this.body, false);
        AppDetailsMapperKt.writeBundle(parcel, 5, this.extras, false);
        // versionCode is written under id 1000, apart from field ids 1 to 5; a reader must use the
        // same ids.
        AppDetailsMapperKt.writeInt(parcel, 1000, this.versionCode);
        AppDetailsMapperKt.finishObjectHeader(parcel, beginObjectHeader);
    }
}

/*
 * Parcelable value holding launch settings: whether to relaunch if running, a language tag, an
 * Android-receiver-compatible flag and optional credentials. equals and hashCode cover all four
 * fields, while toString leaves out the credentials. writeToParcel writes them as numbered fields
 * 2 to 5 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

public final class LaunchOptions extends SafeParcelableBase {

    public static final Parcelable.Creator<LaunchOptions> CREATOR = new IndexedCreator(11);

    /**
     * relaunchIfRunning and language are mutable yet feed equals and hashCode, so changing either
     * while the object is a hash key breaks lookups.
     */
    public boolean relaunchIfRunning;

    public String language;

    public final boolean androidReceiverCompatible;

    public final LaunchCredentials extras;

    public LaunchOptions() {
        // Defaults are no relaunch, the default locale's language tag at construction time, not
        // receiver-compatible, and no credentials.
        this(false, ObjectsUtil.languageTag(Locale.getDefault()), false, null);
    }

    public LaunchOptions(boolean relaunchIfRunning, String language, boolean androidReceiverCompatible, LaunchCredentials extras) {
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
        this.androidReceiverCompatible = androidReceiverCompatible;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LaunchOptions)) {
            return false;
        }
        LaunchOptions t = (LaunchOptions) object;
        return this.relaunchIfRunning == t.relaunchIfRunning && ObjectsUtil.equal(this.language, t.language) && this.androidReceiverCompatible == t.androidReceiverCompatible && ObjectsUtil.equal(this.extras, t.extras);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four values that equals compares, so equal objects get equal hashes; the
        // booleans are boxed into the array.
        return Arrays.hashCode(new Object[]{this.relaunchIfRunning, this.language, this.androidReceiverCompatible, this.extras});
    }

    @Override
    public final String toString() {
        return String.format("LaunchOptions(relaunchIfRunning=%b, language=%s, androidReceiverCompatible: %b)", this.relaunchIfRunning, this.language, this.androidReceiverCompatible);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the object header id expected by the parcel reader
        int headerStart = AppDetailsMapperKt.beginObjectHeader(parcel, 20293);
        // Field numbers 2 to 5 identify each value in the parcel, and a reader must use the same
        // numbers to find them.
        AppDetailsMapperKt.writeBoolean(parcel, 2, this.relaunchIfRunning);
        AppDetailsMapperKt.writeString(parcel, 3, this.language, false);
        AppDetailsMapperKt.writeBoolean(parcel, 4, this.androidReceiverCompatible);
        AppDetailsMapperKt.writeParcelable(parcel, 5, this.extras, flags, false);
        AppDetailsMapperKt.finishObjectHeader(parcel, headerStart);
    }
}

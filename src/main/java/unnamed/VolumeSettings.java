/*
 * Parcelable value holding volume state: volume, mute flag, level, mode, steps, device and maximum
 * volume. equals and hashCode cover all seven fields in the same order, while toString shows only
 * the volume. writeToParcel writes each field under its own numbered field id between an opened
 * and closed object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

public final class VolumeSettings extends SafeParcelBase {
    public static final Parcelable.Creator<VolumeSettings> CREATOR = new ParcelCreator(3);
    public final double volume;
    public final boolean muted;
    public final int level;
    public final VolumeMode mode;
    public final int steps;
    public final VolumeDevice device;
    public final double maxVolume;

    public VolumeSettings(double volume, boolean muted, int level, VolumeMode mode, int steps, VolumeDevice device, double maxVolume) {
        this.volume = volume;
        this.muted = muted;
        this.level = level;
        this.mode = mode;
        this.steps = steps;
        this.device = device;
        this.maxVolume = maxVolume;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VolumeSettings)) {
            return false;
        }
        VolumeSettings other = (VolumeSettings) obj;
        // Doubles are compared with ==, so 0.0 and -0.0 count as equal, and a NaN volume never
        // matches except through the identity check above. mode and device go through
        // ObjectsUtil.equal.
        return this.volume == other.volume && this.muted == other.muted && this.level == other.level && ObjectsUtil.equal(this.mode, other.mode) && this.steps == other.steps && ObjectsUtil.equal(device, other.device) && this.maxVolume == other.maxVolume;
    }

    @Override
    public final int hashCode() {
        // Boxes the fields in the same order equals checks them; a null mode or device contributes
        // 0 to Arrays.hashCode.
        return Arrays.hashCode(new Object[]{Double.valueOf(this.volume), Boolean.valueOf(this.muted), Integer.valueOf(this.level), this.mode, Integer.valueOf(this.steps), device, Double.valueOf(this.maxVolume)});
    }

    @Override
    public final String toString() {
        // Locale.ROOT keeps the decimal point independent of the device locale; %f prints six
        // decimals, so a volume of 0.5 becomes volume=0.500000.
        return String.format(Locale.ROOT, "volume=%f", Double.valueOf(this.volume));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header opened here is closed by finishObjectHeader after the last field, and field
        // ids 2 through 8 follow the constructor's parameter order.
        int i2 = AppDetailsMapperKt.beginObjectHeader(parcel, 20293);
        AppDetailsMapperKt.writeDouble(parcel, 2, this.volume);
        AppDetailsMapperKt.writeBoolean(parcel, 3, this.muted);
        AppDetailsMapperKt.writeInt(parcel, 4, this.level);
        AppDetailsMapperKt.writeParcelable(parcel, 5, this.mode, i, false);
        AppDetailsMapperKt.writeInt(parcel, 6, this.steps);
        AppDetailsMapperKt.writeParcelable(parcel, 7, device, i, false);
        AppDetailsMapperKt.writeDouble(parcel, 8, this.maxVolume);
        AppDetailsMapperKt.finishObjectHeader(parcel, i2);
    }
}

/*
 * Value object with four optional fields: an oy constant, a Boolean, a zga value and an fr7
 * constant. It is built from strings, compared and hashed on all four fields, and passed into a
 * Parcel under ids 2 to 5. A null string leaves its field null, while an unmatched string makes
 * the constructor throw IllegalArgumentException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.Attachment$UnsupportedAttachmentException;
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement$UnsupportedResidentKeyRequirementException;
import com.google.android.gms.fido.fido2.api.common.zzax;

import java.util.Arrays;

public final class b20 extends b4 {
    public static final Parcelable.Creator<b20> CREATOR = new yea(28);
    public final oy f;
    public final Boolean g;
    public final zga h;
    public final fr7 i;

    /**
     * Each non-null string is matched case-sensitively against the a value of each constant in
     * declaration order. The first match is kept, and running past the last constant throws that
     * type's unsupported exception.
     */
    public b20(String str, Boolean bool, String str2, String str3) {
        try {
            oy attachmentValue = null;
            if (str != null) {
                oy[] values = oy.values();
                int length = values.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        throw new Attachment$UnsupportedAttachmentException(str);
                    }
                    attachmentValue = values[index];
                    if (str.equals(attachmentValue.a)) {
                        break;
                    }
                    index++;
                }
            }

            this.f = attachmentValue;
            this.g = bool;
            this.h = str2 == null ? null : zga.a(str2);

            fr7 residentKeyValue = null;
            if (str3 != null) {
                fr7[] values2 = fr7.values();
                int length2 = values2.length;
                int index2 = 0;
                while (true) {
                    if (index2 >= length2) {
                        throw new ResidentKeyRequirement$UnsupportedResidentKeyRequirementException(str3);
                    }
                    residentKeyValue = values2[index2];
                    if (str3.equals(residentKeyValue.a)) {
                        break;
                    }
                    index2++;
                }
            }

            this.i = residentKeyValue;
        } catch (Attachment$UnsupportedAttachmentException | zzax | ResidentKeyRequirement$UnsupportedResidentKeyRequirementException e) {
            // The three checked failure types are rethrown wrapped in a single unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof b20)) {
            return false;
        }
        b20 other = (b20) obj;
        // Equality needs gs.N to hold for all four field pairs, and hashCode covers the same four
        // fields in the same order.
        return gs.N(f, other.f) && gs.N(g, other.g) && gs.N(h, other.h) &&
                gs.N(i, other.i);
    }

    @Override
    public final int hashCode() {
        zga userVerification = h;
        fr7 residentKey = i;
        return Arrays.hashCode(new Object[]{f, g, userVerification, residentKey});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        String str;
        String str2 = null;

        // The value from x45.l1 goes to x45.p1 only after ids 2 to 5. Each enum or zga field is
        // passed as its a string, or as null when the field is null.
        int header = x45.l1(parcel, 20293);
        oy attachmentValue = this.f;
        x45.g1(parcel, 2, attachmentValue == null ? null : attachmentValue.a, false);
        x45.T0(parcel, 3, g);
        zga userVerification = this.h;
        if (userVerification == null) {
            str = null;
        } else {
            str = userVerification.a;
        }
        x45.g1(parcel, 4, str, false);

        fr7 residentKey = this.i;


        if (residentKey != null) {
            str2 = residentKey.a;
        }

        x45.g1(parcel, 5, str2, false);

        x45.p1(parcel, header);
    }
}

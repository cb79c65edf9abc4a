/*
 * Immutable action carrying the avatar and name of a profile to create, with equality, hashing and
 * text form all based on both fields.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmCreateProfile implements ProfileAction {
    public final Avatar avatar;
    public final String name;

    public ConfirmCreateProfile(Avatar avatar, String str) {
        // The name must be non-null, but the avatar may be null; equals and hashCode both handle a
        // null avatar.
        Intrinsics.checkNotNullParameter(str, "name");
        this.avatar = avatar;
        this.name = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmCreateProfile)) {
            return false;
        }
        ConfirmCreateProfile confirmCreateProfile = (ConfirmCreateProfile) obj;
        return Intrinsics.areEqual(this.avatar, confirmCreateProfile.avatar) && Intrinsics.areEqual(this.name, confirmCreateProfile.name);
    }

    public final int hashCode() {
        // A null avatar contributes 0 to the hash.
        return this.name.hashCode() + ((this.avatar == null ? 0 : this.avatar.hashCode()) * 31);
    }

    public final String toString() {
        return StringUtils3.finish(new StringBuilder("ConfirmCreateProfile(avatar=").append(this.avatar).append(", name="), this.name, ')');
    }
}

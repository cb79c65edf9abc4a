/*
 * Event carrying an optional Avatar, with equality and hash code based on that avatar alone, so
 * two events with equal or both-null avatars compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar;

public final class CreateProfileEvent implements unnamed.ProfileEvent {
    public final Avatar avatar;

    public CreateProfileEvent(Avatar avatar) {
        this.avatar = avatar;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateProfileEvent)) {
            return false;
        }
        CreateProfileEvent createProfileEvent = (CreateProfileEvent) obj;
        return Intrinsics.areEqual(this.avatar, createProfileEvent.avatar);
    }

    @Override
    public final int hashCode() {
        Avatar avatar2 = this.avatar;
        // A null avatar hashes to 0, consistent with equals treating two nulls as equal.
        if (avatar2 == null) {
            return 0;
        }
        return avatar2.hashCode();
    }

    @Override
    public final String toString() {
        return "CreateProfile(avatar=" + this.avatar + ")";
    }
}

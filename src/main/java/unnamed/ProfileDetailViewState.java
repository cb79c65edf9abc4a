/*
 * Immutable state for a profile detail screen with value-based equals and hashCode. copy builds a
 * changed state in which each of nine mask bits keeps the original's value for one field instead
 * of taking the argument. navigate is an int treated as a coded value, hashed through
 * EnumOrdinals.ordinalOf.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ProfileDetailViewState
{
    public final List avatars;
    public final LocaleSettings currentProfile;
    public final ProfileError profileResult;
    public final int navigate;
    public final boolean loading;
    public final Boolean personalPinEnabled;
    public final List installedApps;
    public final PinType subscriberPinPopup;
    public final Object payload;

    /**
     * Only avatars is checked for null; every other reference field may be null.
     */
    public ProfileDetailViewState(List avatars_, LocaleSettings currentProfile_, ProfileError profileResult_, int navigate_, boolean loading_, Boolean personalPinEnabled_, List installedApps_, PinType subscriberPinPopup_, Object payload_)
    {
        Intrinsics.checkNotNullParameter(avatars_, "avatars");
        this.avatars = avatars_;
        this.currentProfile = currentProfile_;
        this.profileResult = profileResult_;
        this.navigate = navigate_;
        this.loading = loading_;
        this.personalPinEnabled = personalPinEnabled_;
        this.installedApps = installedApps_;
        this.subscriberPinPopup = subscriberPinPopup_;
        this.payload = payload_;
    }

    /**
     * Bits 1, 2, 4, 8, 16, 32, 64, 128 and 256 cover avatars through payload in declaration order.
     * A set bit keeps the original field and a clear bit takes the matching argument. Mask 495,
     * which is all nine bits but 16, keeps everything and takes only newLoading.
     */
    public static ProfileDetailViewState copy(ProfileDetailViewState origin,
            List newAvatars, LocaleSettings newCurrentProfile, ProfileError newProfileResult,
            int newNavigate, boolean newLoading, Boolean newPersonalPinEnabled, PinType newSubscriberPinPopup, Object newPayload, int mask)
    {
        List avatars = (mask & 1) != 0 ? origin.avatars : newAvatars;
        LocaleSettings currentProfile = (mask & 2) != 0 ? origin.currentProfile : newCurrentProfile;
        ProfileError profileResult = (mask & 4) != 0 ? origin.profileResult : newProfileResult;
        int navigate = (mask & 8) != 0 ? origin.navigate : newNavigate;
        boolean loading = (mask & 16) != 0 ? origin.loading : newLoading;
        Boolean personalPinEnabled = (mask & 32) != 0 ? origin.personalPinEnabled : newPersonalPinEnabled;
        // There is no argument for installedApps, so with bit 64 clear the copy gets null rather
        // than a new list.
        List installedApps = (mask & 64) != 0 ? origin.installedApps : null;
        PinType subscriberPinPopup = (mask & 128) != 0 ? origin.subscriberPinPopup : newSubscriberPinPopup;
        Object payload = (mask & 256) != 0 ? origin.payload : newPayload;

        // avatars is checked after selection, so a clear bit 1 with a null newAvatars fails here
        // before the constructor runs.
        Intrinsics.checkNotNullParameter(avatars, "avatars");
        return new ProfileDetailViewState(avatars, currentProfile, profileResult, navigate, loading, personalPinEnabled, installedApps, subscriberPinPopup, payload);
    }

    @Override
    public final String toString()
    {
        List avatars = this.avatars;
        LocaleSettings currentProfile = this.currentProfile;
        ProfileError profileResult = this.profileResult;
        int navigate = this.navigate;
        // navigate is printed through PlaybackEnums.nameOf rather than as its raw int, and payload
        // is left out of the output.
        String navigateString = PlaybackEnums.nameOf(navigate);
        boolean loading = this.loading;
        Boolean personalPinEnabled = this.personalPinEnabled;
        PinType subscriberPinPopup = this.subscriberPinPopup;
        return "ProfileDetailViewState(avatars=" + avatars + ", currentProfile=" + currentProfile + ", profileResult=" + profileResult + ", navigate=" + navigateString + ", loading=" + loading + ", personalPinEnabled=" + personalPinEnabled + ", installedApps=" + this.installedApps + ", subscriberPinPopup=" + subscriberPinPopup + ")";
    }

    @Override
    public final int hashCode()
    {
        // Each field's hash is added and the running total multiplied by 31, except payload, which
        // is added last without a multiply; null fields count as 0. If avatars hashes to 1 and
        // every other field is null, 0 or false, the result is 31 to the 8th power wrapped to int.
        int result = this.avatars.hashCode();
        int prime = 31;
        result = result * prime;
        LocaleSettings currentProfile = this.currentProfile;
        int currentProfileHash = 0;
        if (currentProfile != null)
            currentProfileHash = currentProfile.hashCode();

        int profileResultHash = 0;
        result = (result + currentProfileHash) * prime;
        ProfileError profileResult = this.profileResult;
        if (profileResult != null)
            profileResultHash = profileResult.hashCode();

        result = (result + profileResultHash) * prime;
        int navigate = this.navigate;
        // navigate 0 contributes 0; any other value contributes EnumOrdinals.ordinalOf(navigate).
        // Equal navigate ints therefore always give equal contributions, which agrees with equals.
        result = (result + (navigate == 0 ? 0 : EnumOrdinals.ordinalOf(navigate))) * prime;
        boolean loading = this.loading;
        int loadingHash = loading ? 1 : 0;
        result = (result + loadingHash) * prime;

        int personalPinHash = 0;
        Boolean personalPinEnabled = this.personalPinEnabled;
        if (personalPinEnabled != null)
            personalPinHash = personalPinEnabled.hashCode();

        result = (result + personalPinHash) * prime;
        List installedApps = this.installedApps;

        int installedAppsHash = 0;
        if (installedApps != null)
            installedAppsHash = installedApps.hashCode();

        result = (result + installedAppsHash) * prime;
        PinType subscriberPinPopup = this.subscriberPinPopup;

        int subscriberPinPopupHash = 0;
        if (subscriberPinPopup != null)
            subscriberPinPopupHash = subscriberPinPopup.hashCode();

        result = (result + subscriberPinPopupHash) * prime;
        Object payload = this.payload;

        int payloadHash = 0;
        if (payload != null)
            payloadHash = payload.hashCode();

        result  = result + payloadHash;
        return result;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (!(other instanceof ProfileDetailViewState))
            return false;

        ProfileDetailViewState o = (ProfileDetailViewState) other;
        List avatar1 = this.avatars;
        List avatar2 = o.avatars;
        if (!Intrinsics.areEqual(avatar1, avatar2))
            return false;

        if (!Intrinsics.areEqual(this.currentProfile, o.currentProfile))
            return false;

        // profileResult and subscriberPinPopup are compared by reference, while the other object
        // fields go through Intrinsics.areEqual.
        if (this.profileResult != o.profileResult)
            return false;

        if (this.navigate != o.navigate)
            return false;

        if (this.loading != o.loading)
            return false;

        if (!Intrinsics.areEqual(this.personalPinEnabled, o.personalPinEnabled))
            return false;

        if (!Intrinsics.areEqual(this.installedApps, o.installedApps))
            return false;

        if (this.subscriberPinPopup != o.subscriberPinPopup)
            return false;

        if (!Intrinsics.areEqual(this.payload, o.payload))
            return false;

        return true;
    }
}

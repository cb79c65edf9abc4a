/*
 * RecyclerView adapter that shows one cell per entry in profiles and, when the list size differs
 * from profileCount, one extra add-profile cell after them. View type 0 is a profile cell and type
 * 1 is the add cell. onCreateViewHolder inflates the matching layout and onBindViewHolder fills
 * it. Both cell kinds get click listeners built around this adapter. Callers fill profiles and
 * profileCount; the adapter only reads them.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class ProfilesAdapter extends RecyclerView.Adapter {
    public final ProfileSelectCallback callback;
    public final ArrayList profiles = new ArrayList();
    /**
     * Compared with profiles.size() to decide whether the add cell appears.
     */
    public int profileCount;

    public ProfilesAdapter(ProfileSelectCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        int localInt;
        // Example: 3 profiles with profileCount 5 give 4 items, the last being the add cell; 5
        // profiles with profileCount 5 give exactly 5.
        if (this.profiles.size() == this.profileCount) {
            localInt = this.profiles.size();
        } else {
            localInt = this.profiles.size() + 1;
        }
        return localInt;
    }

    @Override
    public final int getItemViewType(int i) {
        int localInt;
        // Only the position just past the last profile is type 1, so when there is no add cell
        // every reachable position is type 0.
        if (i != this.profiles.size()) {
            localInt = 0;
        } else {
            localInt = 1;
        }
        return localInt;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder hVar, int i) {
        Intrinsics.checkNotNullParameter(hVar, "holder");
        int itemViewType = getItemViewType(i);
        // The add cell is bound only with a click listener.
        if (itemViewType != 0) {
            if (itemViewType == 1) {
                hVar.itemView.setOnClickListener(new ViewClickListener(this, 18));
            }
            return;
        }
        Object localObject = this.profiles.get(i);
        Intrinsics.checkNotNullExpressionValue(localObject, "userProfiles[position]");
        ParentalStatus localParentalStatus2 = (ParentalStatus) localObject;
        // The cast relies on onCreateViewHolder having built a ProfileViewHolder for type 0.
        TitleBinding localTitleBinding = ((ProfileViewHolder) hVar).binding;
        AvatarLoadRequest conf = AppHelpers.newImageRequest(((ImageView) localTitleBinding.image).getContext());
        Avatar localAvatar = localParentalStatus2.avatar;
        // A missing avatar leaves data null; the placeholder drawable is set in either case.
        conf.data = localAvatar != null ? localAvatar.image : null;
        conf.placeholderRes = R.drawable.icon_generic_default_profile;
        ImageView localImageView2 = (ImageView) localTitleBinding.image;
        Intrinsics.checkNotNullExpressionValue(localImageView2, "holder.binding.profileAvatar");
        conf.into(localImageView2);
        TextView localTextView = (TextView) localTitleBinding.label;
        String str1;
        // A custom name shows profile.name, or the default string when that is null. A
        // default-named profile shows the minor default name when the switch map gives 1 for its
        // kind, and the plain default name otherwise.
        if (!localParentalStatus2.usesDefaultName) {
            if (!localParentalStatus2.usesDefaultName) {
                str1 = localParentalStatus2.name;
                if (str1 == null) {
                    str1 = localTextView.getContext().getString(R.string.PROFILE_DEFAULT_NAME);
                    Intrinsics.checkNotNullExpressionValue(str1, "holder.binding.profileNa…ing.PROFILE_DEFAULT_NAME)");
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            int i2 = ProfilesAdapterSwitchMap.$SwitchMap$unnamed$ProfileKind[localParentalStatus2.kind.ordinal()];
            if (i2 != 1) {
                str1 = ((TextView) localTitleBinding.label).getContext().getString(R.string.PROFILE_DEFAULT_NAME);
            } else {
                str1 = ((TextView) localTitleBinding.label).getContext().getString(R.string.PROFILE_DEFAULT_MINOR_NAME);
            }
        }
        // After the name is set, the lock badge is made visible (0) for locked profiles and gone
        // (8) otherwise.
        localTextView.setText(str1);
        ((ImageView) localTitleBinding.badge).setVisibility(localParentalStatus2.locked ? 0 : 8);
        // Each bind replaces the listener, so a recycled view never keeps the previous profile as
        // its click target.
        hVar.itemView.setOnClickListener(new ProfileClickListener(this, localParentalStatus2, 14));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflate = LayoutInflater.from(viewGroup.getContext());
        // i2 holds the view ID that is reported if a lookup fails. It starts as profileName and
        // moves to the avatar or lock ID when that lookup is the one that fails.
        int i2 = R.id.profileName;
        // Type 0 inflates the profile item; any other type gets the add-button layout.
        if (i == 0) {
            View inflate2 = inflate.inflate(R.layout.profile_select_profile_item, viewGroup, false);
            int i3 = R.id.profileAvatar;
            ImageView imageView = (ImageView) ViewBindings2.findChildViewById(R.id.profileAvatar, inflate2);
            if (imageView != null) {
                i3 = R.id.profileLock;
                ImageView imageView2 = (ImageView) ViewBindings2.findChildViewById(R.id.profileLock, inflate2);
                if (imageView2 != null) {
                    TextView textView = (TextView) ViewBindings2.findChildViewById(R.id.profileName, inflate2);
                    if (textView != null) {
                        TitleBinding titleBinding = new TitleBinding((ConstraintLayout) inflate2, imageView, imageView2, textView, 6);
                        return new ProfileViewHolder(titleBinding);
                    }
                } else {
                    i2 = i3;
                }
            } else {
                i2 = i3;
            }
            String variableName = inflate2.getResources().getResourceName(i2);
            // A missing required view ends in a NullPointerException that names the resource of
            // the first missing ID.
            throw new NullPointerException("Missing required view with ID: ".concat(variableName));
        }
        View inflate3 = inflate.inflate(R.layout.profile_select_profile_add_button, viewGroup, false);
        ImageView imageView3 = (ImageView) ViewBindings2.findChildViewById(R.id.add_profile_button, inflate3);
        // In the add layout, a missing button reports add_profile_button and a missing text view
        // reports profileName.
        if (imageView3 != null) {
            TextView textView2 = (TextView) ViewBindings2.findChildViewById(R.id.profileName, inflate3);
            if (textView2 != null) {
                AffinityTitleBinding addButtonBinding = new AffinityTitleBinding((ConstraintLayout) inflate3, imageView3, textView2, 3);
                return new AddProfileViewHolder(addButtonBinding);
            }
        } else {
            i2 = R.id.add_profile_button;
        }
        String variableName = inflate3.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(variableName));
    }
}

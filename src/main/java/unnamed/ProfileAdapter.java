/*
 * Shows a list of profiles, one row each, with a display name and an avatar image. The view holder
 * comes from an inflated layout whose avatar and name views are required. Binding fills in the
 * name, loads the avatar through a single image request that is set up again for each row, and
 * makes the holder the row's click listener.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar;
import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ProfileAdapter extends RecyclerView.Adapter {
    public final Context context;
    public Callback1 callback;
    public final List<ParentalStatus> profiles;
    /**
     * Built once per adapter; each bind overwrites its source and placeholder before loading.
     */
    public final ImageRequest imageLoader;

    public ProfileAdapter(Context context, List<ParentalStatus> list) {
        this.profiles = list;
        this.context = context;
        this.imageLoader = AppHelpers.newImageRequest(context);
    }

    @Override
    public final int getItemCount() {
        return this.profiles.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_manage_profiles_item, viewGroup, false);
        // i2 tracks the ID being looked up, so the exception names the first required view that is
        // missing.
        int i2 = R.id.profileAvatar;
        ImageView imageView = (ImageView) ViewBindings2.findChildViewById(R.id.profileAvatar, inflate);
        if (imageView != null) {
            i2 = R.id.profileName;
            TextView textView = (TextView) ViewBindings2.findChildViewById(R.id.profileName, inflate);
            if (textView != null) {
                // The inflated root is passed twice, as both the root and the container.
                return new ProfileViewHolder(this, new TitleBinding((ConstraintLayout) inflate, imageView, textView, (ConstraintLayout) inflate, 5));
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final String getDisplayName(ParentalStatus profile) {
        // A null profile gives an empty name.
        if (profile == null) {
            return "";
        }
        String str;
        // A profile that is not the default uses its own name, or the default profile name when it
        // has none.
        if (!profile.isDefaultProfile) {
            str = profile.name;
            if (str == null) {
                str = this.context.getString(R.string.PROFILE_DEFAULT_NAME);
                Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.string.PROFILE_DEFAULT_NAME)");
            }
            return str;
        } else if (!profile.isDefaultProfile) {
            throw new NoWhenBranchMatchedException();
        } else {
            // For the default profile, case 1 of the profile type gives the minor name, and every
            // other type gives the default profile name.
            switch (k95.$SwitchMap$unnamed$ux6[profile.profileType.ordinal()]) {
                case 1:
                    str = this.context.getString(R.string.PROFILE_DEFAULT_MINOR_NAME);
                    break;
                default:
                    str = this.context.getString(R.string.PROFILE_DEFAULT_NAME);
                    break;
            }
            Intrinsics.checkNotNullExpressionValue(str, "{\n                    wh…      }\n                }");
            return str;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProfileViewHolder holder = (ProfileViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.binding.titleView).setText(getDisplayName((ParentalStatus) this.profiles.get(i)));
        Avatar avatar = ((ParentalStatus) this.profiles.get(i)).avatar;
        ImageLocator imageLocator = null;
        // With no avatar, the source is null, so the placeholder icon is what appears.
        if (avatar != null) {
            imageLocator = avatar.image;
        }
        ImageRequest imageRequest = this.imageLoader;
        imageRequest.source = imageLocator;
        imageRequest.placeholder = R.drawable.icon_generic_default_profile;
        ImageView imageView = (ImageView) holder.binding.iconView;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.profileAvatar");
        imageRequest.load(imageView);
        ((TextView) holder.binding.titleView).setTextColor(ContextColors.getColor(this.context, R.color.primary_companion));
        // Clicks on the whole row go to the holder itself.
        holder.binding.getRoot().setOnClickListener(holder);
    }
}

/*
 * Lists the user's profiles followed by an add button, using two view types: the position equal to
 * profiles.size is the button, and every earlier position is a profile. Callers fill profiles and
 * set maxProfiles, and once the count equals maxProfiles the button's slot is dropped. Profile
 * rows show the avatar image with a generic fallback, a display name, and a lock icon when a PIN
 * is required. Taps on either kind of row go to the Callback given at construction.
 */
package tv.mirada.iris.screens.profiles.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.televisa.databinding.ProfileSelectProfileAddButtonBinding
import tv.mirada.iris.android.televisa.databinding.ProfileSelectProfileItemBinding
import tv.mirada.iris.uiframework.core.image.ImageDownloader

class SelectProfilesAdapter(private val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_AVATAR = 0
        private const val ITEM_TYPE_ADD_BUTTON = 1
    }

    val profiles = ArrayList<Profile>()
    var maxProfiles = 0

    // The add button takes an extra slot until the maximum number of profiles is reached
    override fun getItemCount(): Int {
        // With maxProfiles 5, four profiles give five items with the fifth being the button, while
        // five profiles give five items and no button. maxProfiles starts at 0, so an empty list
        // shows nothing until it is set.
        return if (profiles.size == maxProfiles) {
            profiles.size
        } else {
            profiles.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == profiles.size) {
        ITEM_TYPE_ADD_BUTTON
    } else {
        ITEM_TYPE_AVATAR
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_AVATAR -> {
                val profile = profiles[position]
                val binding = (holder as MyAvatarsListViewHolder).binding

                binding.apply {
                    ImageDownloader.createRequestManager(binding.profileAvatar.context).apply {
                        locator = profile.avatar?.imageLocator
                        fallbackResId = R.drawable.icon_generic_default_profile
                    }.display(profileAvatar)

                    // Automatically created profiles ignore their stored name and show a default
                    // string, the minor variant for MINOR type; other profiles fall back to the
                    // default only when name is null.
                    profileName.text = if (profile.wasAutomaticallyCreated) {
                        when (profile.type) {
                            Profile.Type.MINOR -> profileName.context.getString(R.string.PROFILE_DEFAULT_MINOR_NAME)
                            else -> profileName.context.getString(R.string.PROFILE_DEFAULT_NAME)
                        }
                    } else {
                        profile.name ?: profileName.context.getString(R.string.PROFILE_DEFAULT_NAME)
                    }

                    profileLock.visibility = if (profile.isPinRequired) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // The listener is set on every bind, replacing the one left by whichever
                    // profile a recycled row showed before.
                    holder.itemView.setOnClickListener { onProfileClicked(profile) }
                }
            }

            ITEM_TYPE_ADD_BUTTON -> holder.itemView.setOnClickListener { callback.onAddProfileClicked() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // The parameter named position receives the view type from RecyclerView, so this switch
        // compares view types.
        return when (position) {
            ITEM_TYPE_AVATAR -> MyAvatarsListViewHolder(ProfileSelectProfileItemBinding.inflate(layoutInflater, parent, false))
            else -> AddButtonViewHolder(ProfileSelectProfileAddButtonBinding.inflate(layoutInflater, parent, false))
        }
    }

    inner class MyAvatarsListViewHolder(val binding: ProfileSelectProfileItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class AddButtonViewHolder(binding: ProfileSelectProfileAddButtonBinding) : RecyclerView.ViewHolder(binding.root)

    interface Callback {

        fun onProfileSelected(profile: Profile)
        fun onAddProfileClicked()
    }

    private fun onProfileClicked(profile: Profile) {
        callback.onProfileSelected(profile)
    }
}

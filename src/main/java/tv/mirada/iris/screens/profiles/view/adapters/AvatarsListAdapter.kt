/*
 * Shows one category's avatars in a RecyclerView, loading each image through the given request
 * manager with a generic profile icon as fallback. It shows a check mark only on the avatar whose
 * id matches selectedAvatarId. The owner fills the public avatars list and triggers the refresh
 * itself. A tap on any row stores that avatar's id, reports the avatar to listener, then rebinds
 * every row so the check mark moves.
 */
package tv.mirada.iris.screens.profiles.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.televisa.databinding.ProfileSelectAvatarItemBinding
import tv.mirada.iris.uiframework.core.image.CoilRequestManager
import tv.mirada.iris.uiframework.core.image.ImageRequestManager

internal class AvatarsListAdapter(imageManager: CoilRequestManager, selectedAvatarId: String?) :
    RecyclerView.Adapter<AvatarsListAdapter.AvatarViewHolder>() {

    var listener: Callback? = null
    private val imageManager: ImageRequestManager
    val avatars = ArrayList<Avatar>()
    /**
     * When null, every check mark is hidden, because the bind checks for null before comparing
     * ids.
     */
    var selectedAvatarId: String?

    init {
        this.imageManager = imageManager
        this.selectedAvatarId = selectedAvatarId
    }

    override fun getItemCount() = avatars.size

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val avatar = avatars[position]
        // One request manager is shared by every row, so its locator and fallback are overwritten
        // before each display call.
        imageManager.apply {
            locator = avatar.imageLocator
            fallbackResId = R.drawable.icon_generic_default_profile
        }.display(holder.binding.imageAvatar)

        // The check mark needs a matching selectedAvatarId, not the avatar's own flag, so an
        // avatar flagged in another category's data stays hidden here.
        holder.binding.avatarSelected.visibility = if(selectedAvatarId != null) {
            if(avatar.id == selectedAvatarId) View.VISIBLE else View.GONE
        }else{
            View.GONE
        }

        holder.binding.root.setOnClickListener { setAvatarSelected(avatar) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AvatarViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ProfileSelectAvatarItemBinding.inflate(layoutInflater, parent, false)
        return AvatarViewHolder(binding)
    }

    inner class AvatarViewHolder(val binding: ProfileSelectAvatarItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    interface Callback {
        fun onAvatarSelected(selectedAvatar: Avatar)
    }

    /**
     * The id is stored before the full refresh so each rebound row compares against the new
     * selection; with a null listener only the local check mark moves.
     */
    private fun setAvatarSelected(avatar: Avatar) {
        selectedAvatarId = avatar.id
        listener?.onAvatarSelected(avatar)
        notifyDataSetChanged()
    }
}

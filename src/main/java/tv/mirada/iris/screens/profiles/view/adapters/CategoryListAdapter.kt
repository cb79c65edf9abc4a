/*
 * Shows avatar categories, each row holding a title and a nested AvatarsListAdapter that is built
 * fresh on every bind and seeded with the current selectedAvatarId. The nested adapters report
 * taps back here through the Callback interface. onAvatarSelected records the id, sets isSelected
 * on every avatar across all categories, and redraws the rows whose category lacks the tapped
 * avatar, clearing their old check marks. The tapped row's own adapter has already refreshed
 * itself.
 */
package tv.mirada.iris.screens.profiles.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.AvatarCategory
import tv.mirada.iris.android.televisa.databinding.ProfileAvatarCategoryItemBinding
import tv.mirada.iris.uiframework.core.image.ImageDownloader

internal class CategoryListAdapter
    : RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>(), AvatarsListAdapter.Callback {

    val categories = ArrayList<AvatarCategory>()
    // Holds only the adapter from the most recent bind; earlier rows keep their own adapters
    // through their RecyclerViews.
    private var avatarsAdapter: AvatarsListAdapter? = null
    private var selectedAvatarId: String? = null

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.apply {
            avatarCategoryTitle.text = category.name
            // A new adapter per bind copies selectedAvatarId, so a redrawn row picks up the
            // current selection.
            avatarsAdapter = AvatarsListAdapter(
                imageManager = ImageDownloader.createRequestManager(holder.itemView.context),
                selectedAvatarId = selectedAvatarId
            )
            avatarList.adapter = avatarsAdapter
            avatarList.setHasFixedSize(true)
            avatarsAdapter!!.apply {
                avatars.clear()
                avatars.addAll(category.avatars)
                listener = this@CategoryListAdapter
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): CategoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ProfileAvatarCategoryItemBinding.inflate(layoutInflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onAvatarSelected(selectedAvatar: Avatar) {
        val newSelectedAvatarId = selectedAvatar.id
        selectedAvatarId = newSelectedAvatarId
        categories.forEachIndexed { index, category ->
            if (category.avatars.isNotEmpty()) {
                category.avatars.forEach { avatar ->
                    avatar.isSelected = avatar.id == newSelectedAvatarId
                }
                // Redraw the categories that don't contain the chosen avatar
                if (category.avatars.indexOf(selectedAvatar) == -1) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    inner class CategoryViewHolder(val binding: ProfileAvatarCategoryItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )

}

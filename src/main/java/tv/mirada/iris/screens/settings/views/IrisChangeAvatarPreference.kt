package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.preference.PreferenceViewHolder
import com.talletia.iptvclient.android.idmnc.R
import unnamed.AppHelpers
import unnamed.ImageLocator

internal class IrisChangeAvatarPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : IrisPreference(context, attrs, defStyleAttr, defStyleRes) {

    var avatarView: ImageView? = null
    var avatarModel: ImageLocator? = null

    init {
        layoutResource = R.layout.change_avatar_layout
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The cast throws if the layout lacks an ImageView with this id.
        avatarView = holder.findViewById(R.id.profileAvatar) as ImageView
        val request = AppHelpers.imageRequest(context)
        // A null model leaves only the placeholder to show.
        request.model = avatarModel
        request.placeholderRes = R.drawable.icon_generic_default_profile
        // Safe to assert here because avatarView was just assigned from the bound holder.
        request.into(avatarView!!)
    }
}

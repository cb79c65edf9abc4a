/*
 * Settings row that loads the image at avatarImageLocator into the profileAvatar view each time
 * the row is bound, with a generic profile drawable as fallback.
 */
package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.preference.PreferenceViewHolder
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.uiframework.core.image.ImageDownloader

internal class IrisChangeAvatarPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : IrisPreference(context, attrs, defStyleAttr, defStyleRes) {

    var avatarImageView: ImageView? = null
    /**
     * Read only while binding, so a new locator shows once the row is bound again.
     */
    var avatarImageLocator: URLImageLocator? = null

    init {
        // Runs after IrisPreference's init and replaces its preference_iris layout.
        layoutResource = R.layout.change_avatar_layout
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The cast throws if the layout has no profileAvatar ImageView.
        avatarImageView = holder.findViewById(R.id.profileAvatar) as ImageView
        val request = ImageDownloader.createRequestManager(context)
        // A null locator leaves only the fallback to show.
        request.locator = avatarImageLocator
        request.fallbackResId = R.drawable.icon_generic_default_profile
        // Safe to assert here because avatarImageView was just assigned from the bound holder.
        request.display(avatarImageView!!)
    }
}

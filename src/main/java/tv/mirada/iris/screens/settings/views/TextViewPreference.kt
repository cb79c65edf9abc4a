/*
 * Shows a label and value row in settings, chosen once when the preference is built from its
 * "textCaption" XML attribute. Binding fills both text views and installs a click handler. For the
 * delete account and change password captions, that handler opens a web page whose URL buildUrl
 * assembles from a configured base URL, a path and query parameters.
 */
package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.talletia.iptvclient.android.idmnc.R
import unnamed.ExtensionRegistry as DataProviders
import unnamed.EnumUtils
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.UserService
import tv.mirada.iris.assembler.Assemblers

class TextViewPreference : Preference {
  /**
   * Captured once at construction; stays null when the service lookup threw.
   */
  var session: UserService? = null
  /**
   * Zero means no caption was chosen, and binding then leaves both text views as the layout
   * defines them.
   */
  var captionResId: Int = 0
  var caption: String = ""

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    this.readAttributes(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
    context,
    attrs,
    defStyle,
    0
  ) {
    this.readAttributes(attrs)
  }

  /**
   * Attribute names match regardless of case, but values must match exactly; an unknown value
   * leaves `captionResId` at zero, and when the attribute repeats the last match wins.
   */
  fun readAttributes(attrs: AttributeSet?) {
    this.layoutResource = R.layout.preference_text_view

    try {
      // Before the services start there is no session, which leaves session null for the captions below.
      this.session = AndroidIrisInterface.userService
    } catch (e: IllegalStateException) {
      // The failure is only printed, so construction goes on without a session.
      e.printStackTrace()
    }

    if (attrs != null) {
      val attributeCount = attrs.attributeCount
      for (i in 0 until attributeCount) {
        val attributeName = attrs.getAttributeName(i)
        val attributeValue = attrs.getAttributeValue(i)
        // Only the "textCaption" attribute selects which caption is shown
        if (attributeName.equals("textCaption", ignoreCase = true)) {
          when (attributeValue) {
            "username" -> {
              val session = this.session
              // Like the subscriber branch, a missing session falls back to "ERROR".
              this.caption = session?.getUser()?.userId ?: "ERROR"
              this.captionResId = R.string.pref_account_user_name
            }

            "subscriber_id" -> {
              val session = this.session
              this.caption = session?.getUser()?.subscriber?.id ?: "ERROR"
              this.captionResId = R.string.pref_account_subscriber
            }

            "terms_of_use" -> this.captionResId = R.string.pref_terms_of_use
            "privacy_policy" -> this.captionResId = R.string.pref_privacy_policy
            "software_licenses" -> this.captionResId = R.string.pref_software_licenses
            "change_password" -> this.captionResId = R.string.SETTINGS_CHANGE_PASSWORD
            "remove_account" -> this.captionResId = R.string.SETTINGS_DELETE_ACCOUNT
          }
        }
      }
    }

  }

  public override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    // Both ids must exist in the layout or the non-null casts throw.
    val vi = holder.findViewById(R.id.text_view_preference_text) as TextView
    val l = holder.findViewById(R.id.text_view_preference_label) as TextView
    if (this.captionResId != 0) {
      // Only the username and subscriber captions set a value; for the others the text view is
      // cleared.
      vi.setText(this.caption)

      l.setText(this.captionResId)
    }

    // The handler is set again on every bind and reads `captionResId` when the row is clicked.
    holder.itemView.setOnClickListener {
      // The caption decides which web flow opens; other captions do nothing.
      if (captionResId == R.string.SETTINGS_DELETE_ACCOUNT) {
        Assemblers.getNavigationManager().openWebPage(buildUrl(this, "/vplus/auth/remove"), "/callbackAndroid")
      } else if (captionResId == R.string.SETTINGS_CHANGE_PASSWORD) {
        Assemblers.getNavigationManager().openWebPage(buildUrl(this, "/vplus/auth/change-password"), "/callbackAndroid")
      }
    }
  }

  companion object {
    @JvmStatic
    fun buildUrl(preference: TextViewPreference, url: String): String {
      // The provider is cast to a string map unchecked; the base URL is delegated to its
      // "mncWebviewBaseUrl" entry, and reading it below throws NoSuchElementException if that
      // entry is missing.
      val dataProvider = DataProviders.get("MNCDataProvider") as Map<String, String>
      // buildMap keeps insertion order, so the token comes first; with token "abc" the query
      // becomes "user-token=abc&return-path=/callbackAndroid", and with no token only the return
      // path remains.
      val queryParams = buildMap<String, String> {
        // Reads the current user service at call time rather than the `session` captured at
        // construction.
        val token = AndroidIrisInterface.userService?.getUser()?.token
        if(null!=token)
          put("user-token", token)

        put("return-path", "/callbackAndroid")
      }
      val mncWebviewBaseUrl: String by dataProvider
      val collect = queryParams.entries.joinToString(separator = "&") { "${it.key}=${it.value}" }
      val enableServer = "?" + collect
      val enabledServer = if(collect.isNotEmpty()) enableServer else ""

      // Base URL, path and query string, with its leading "?", are passed to EnumUtils.join in
      // that order.
      return EnumUtils.join(mncWebviewBaseUrl, url, enabledServer)
    }
  }
}

/*
 * Builds a RemoteControlFullNewBinding from an already inflated root view by looking up each child
 * by id in a fixed order. The required views are checked in nested ifs, and the binding is
 * returned only when every one is found. Before each required lookup the shared `id` variable is
 * set, so if any lookup fails, control falls out of the nesting and the exception names the id
 * that was last tried.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.televisa.databinding.RemoteControlFullNewBinding
import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteContentInfo
import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteTrickplays
import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteVolumeAndExtraButtons

/**
 * Stateless function object, so one instance can be used as the binding factory for any root view
 * of this layout.
 */
internal object RemoteFragmentBindingClosure2 : Function1<View, RemoteControlFullNewBinding> {
  /**
   * p1 must be the root of the inflated layout, because children are searched beneath it and the
   * root itself is cast to ConstraintLayout.
   */
  override fun invoke(p1: View): RemoteControlFullNewBinding {
    val view = p1
    // Holds the id of the required view being looked up, read by the exception message at the end.
    var id = R.id.layout_top_bar
    // Optional view, looked up without a null check
    val view_layout_top_bar = ViewBindings.findChildViewById(view, id) as Guideline?
    id = R.id.newRemoteTrickplays
    val view_newRemoteTrickplays = ViewBindings.findChildViewById(view, id) as
        RemoteTrickplays?

    if (view_newRemoteTrickplays != null) {
      id = R.id.newRemoteVolumeAndExtraButtons
      val view_newRemoteVolumeAndExtraButtons =
          ViewBindings.findChildViewById(view, id) as RemoteVolumeAndExtraButtons?

      if (view_newRemoteVolumeAndExtraButtons != null) {
        id = R.id.profileAvatar
        val view_profileAvatar = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
        if (view_profileAvatar != null) {
          id = R.id.profileName
          val view_profileName = ViewBindings.findChildViewById(view, id) as TextView?
          if (view_profileName != null) {
            // Reached only after the first four required views are found; a root of any other type
            // fails here with a ClassCastException, not the missing-view exception.
            val rootView = view as ConstraintLayout
            id = R.id.remoteContentInfo
            val view_remoteContentInfo = ViewBindings.findChildViewById(view, id) as
                RemoteContentInfo?
            if (view_remoteContentInfo != null) {
              id = R.id.remoteContentScreen
              val view_remoteContentScreen = ViewBindings.findChildViewById(view, id) as
                  ConstraintLayout?
              if (view_remoteContentScreen != null) {
                // Optional view, looked up without a null check
                val view_remote_control_stb_selector =
                    ViewBindings.findChildViewById(view, R.id.remote_control_stb_selector) as FrameLayout?
                id = R.id.remoteProfile
                val view_remoteProfile = ViewBindings.findChildViewById(view, id) as
                    LinearLayoutCompat?
                if (view_remoteProfile != null) {
                  id = R.id.remoteSearchChannel
                  val view_remoteSearchChannel = ViewBindings.findChildViewById(view, id) as
                      AppCompatAutoCompleteTextView?
                  if (view_remoteSearchChannel != null) {
                    // Argument order must match the binding constructor: root first, then the
                    // required views in lookup order.
                    return RemoteControlFullNewBinding(
                        rootView,
                        view_newRemoteTrickplays,
                        view_newRemoteVolumeAndExtraButtons,
                        view_profileAvatar,
                        view_profileName,
                        view_remoteContentInfo,
                        view_remoteContentScreen,
                        view_remoteProfile,
                        view_remoteSearchChannel,
                    )
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if profileName is absent, `id` is R.id.profileName and getResourceName yields
    // the "package:id/profileName" form appended to the message.
    throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(id)),
    )
  }
}

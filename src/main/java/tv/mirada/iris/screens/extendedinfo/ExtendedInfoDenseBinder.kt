/*
 * Turns an inflated dense extended info view tree into its generated binding object, checking each
 * expected child before the binding is built. Views are looked up one after another in a fixed
 * order. Included sub-layouts are wrapped by passing the found view to their own binding's bind.
 * Plain views are taken as the requested type. A missing required entry stops the walk at once,
 * and only when every lookup succeeds is the root cast and the binding constructed.
 */
package tv.mirada.iris.screens.extendedinfo

import androidx.viewbinding.ViewBindings
import com.talletia.iptvclient.android.idmnc.R

// Binds the dense extended info layout, failing if a required view is missing.
@Suppress("ClassName", "FunctionName", "ObjectPropertyName", "PropertyName")
internal object ExtendedInfoDenseBinder : (android.view.View) -> tv.mirada.iris.android.televisa.databinding.ExtendedInfoDenseViewLayoutBinding {
  /**
   * Looks up each view by ID under view. Required views throw NullPointerException with the resource
   * name. Optional views (barriers, guidelines, background image, image container) may be null.
   */
  public override fun invoke(view: android.view.View): tv.mirada.iris.android.televisa.databinding.ExtendedInfoDenseViewLayoutBinding {
    // Included layouts are found first as a plain View by the include's ID. That view is then
    // handed to the nested binding, so lookups inside the sub-layout are scoped to its own
    // sub-tree rather than to view.
    val includedAffinityTitleLayout: android.view.View? = ViewBindings.findChildViewById(view, R.id.affinityTitleLayout)
    val affinityTitleLayout: tv.mirada.iris.uiframework.databinding.ExtendedInfoTitleAffinityLayoutBinding
    if (includedAffinityTitleLayout == null) {
      // Because lookups run in this order, the exception names only the first missing required
      // view. For example, if both affinityTitleLayout and container are absent, only
      // affinityTitleLayout is reported.
      throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.affinityTitleLayout)))
    }
    else {
      affinityTitleLayout = tv.mirada.iris.uiframework.databinding.ExtendedInfoTitleAffinityLayoutBinding.bind(includedAffinityTitleLayout)
    }

    // Optional, so a null result is kept as null instead of throwing. It is passed on to the
    // returned binding, which therefore may hold no background image.
    var backgroundImage: android.widget.ImageView? = ViewBindings.findChildViewById<android.widget.ImageView>(view, R.id.backgroundImage)



    // Barriers and guidelines are optional like the background image, so their absence never
    // causes a failure here.
    var buttonsBarrier: androidx.constraintlayout.widget.Barrier? = ViewBindings.findChildViewById<androidx.constraintlayout.widget.Barrier>(view, R.id.buttonsBarrier)



    // Typed as a plain View, so whatever view class the layout uses under this ID is accepted.
    var buttonsGuideline: android.view.View? = ViewBindings.findChildViewById<android.view.View>(view, R.id.buttonsGuideline)



    val includedButtonsView: android.view.View? = ViewBindings.findChildViewById(view, R.id.buttonsView)
    val buttonsView: tv.mirada.iris.android.televisa.databinding.ExtendedInfoButtonsLayoutBinding
    if (includedButtonsView == null) {
      throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.buttonsView)))
    }
    else {
      buttonsView = tv.mirada.iris.android.televisa.databinding.ExtendedInfoButtonsLayoutBinding.bind(includedButtonsView)
    }

    // The elvis operator turns a null lookup into the same missing-view exception used for
    // included layouts. A view of another class under this ID is not reported as missing; it fails
    // with a ClassCastException at this typed assignment instead.
    val container: androidx.constraintlayout.widget.ConstraintLayout = ViewBindings.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(view, R.id.container)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.container)))

    // Unlike backgroundImage, contentImage is required, so the returned binding always gets a
    // non-null value for it.
    val contentImage: android.widget.ImageView = ViewBindings.findChildViewById<android.widget.ImageView>(view, R.id.contentImage)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.contentImage)))

    // Optional, and contentImage is found by its own ID under view rather than through this
    // container, so the contentImage lookup does not depend on this one succeeding.
    var contentImageContainer: tv.mirada.iris.uiframework.view.FadingLayout? = ViewBindings.findChildViewById<tv.mirada.iris.uiframework.view.FadingLayout>(view, R.id.contentImageContainer)



    val includedDeliveryInfoLayout: android.view.View? = ViewBindings.findChildViewById(view, R.id.deliveryInfoLayout)
    val deliveryInfoLayout: tv.mirada.iris.android.televisa.databinding.ExtendedInfoDeliveryInfoLayoutBinding
    if (includedDeliveryInfoLayout == null) {
      throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.deliveryInfoLayout)))
    }
    else {
      deliveryInfoLayout = tv.mirada.iris.android.televisa.databinding.ExtendedInfoDeliveryInfoLayoutBinding.bind(includedDeliveryInfoLayout)
    }

    var descriptionBarrier: androidx.constraintlayout.widget.Barrier? = ViewBindings.findChildViewById<androidx.constraintlayout.widget.Barrier>(view, R.id.descriptionBarrier)



    // Required views are checked one at a time, so a layout missing several of them needs repeated
    // runs to reveal each name in turn.
    val descriptionText: android.widget.TextView = ViewBindings.findChildViewById<android.widget.TextView>(view, R.id.descriptionText)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.descriptionText)))

    val detailsView: tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView = ViewBindings.findChildViewById<tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView>(view, R.id.detailsView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.detailsView)))

    val includedDownloadTitleLayout: android.view.View? = ViewBindings.findChildViewById(view, R.id.downloadTitleLayout)
    val downloadTitleLayout: tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleDownloadsLayoutBinding
    if (includedDownloadTitleLayout == null) {
      throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.downloadTitleLayout)))
    }
    else {
      downloadTitleLayout = tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleDownloadsLayoutBinding.bind(includedDownloadTitleLayout)
    }

    // Custom view classes from this app are matched by ID exactly like platform widgets. They
    // throw the same way when absent.
    val episodesView: tv.mirada.iris.screens.extendedinfo.series.EpisodesView = ViewBindings.findChildViewById<tv.mirada.iris.screens.extendedinfo.series.EpisodesView>(view, R.id.episodesView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.episodesView)))

    var imageGuideline: android.view.View? = ViewBindings.findChildViewById<android.view.View>(view, R.id.imageGuideline)



    val likeThisView: tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView = ViewBindings.findChildViewById<tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView>(view, R.id.likeThisView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.likeThisView)))

    // Required, but requested as any View, so only its presence is checked and not its class.
    val loadingView: android.view.View = ViewBindings.findChildViewById<android.view.View>(view, R.id.loadingView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.loadingView)))

    val moreInfoView: tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView = ViewBindings.findChildViewById<tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView>(view, R.id.moreInfoView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.moreInfoView)))

    val includedRecordingTitleLayout: android.view.View? = ViewBindings.findChildViewById(view, R.id.recordingTitleLayout)
    val recordingTitleLayout: tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleRecordingLayoutBinding
    if (includedRecordingTitleLayout == null) {
      throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.recordingTitleLayout)))
    }
    else {
      recordingTitleLayout = tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleRecordingLayoutBinding.bind(includedRecordingTitleLayout)
    }

    val scrollView: androidx.core.widget.NestedScrollView = ViewBindings.findChildViewById<androidx.core.widget.NestedScrollView>(view, R.id.scrollView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.scrollView)))

    // Last optional lookup, and like the other optional ones its null result is simply kept.
    var titleImageBarrier: androidx.constraintlayout.widget.Barrier? = ViewBindings.findChildViewById<androidx.constraintlayout.widget.Barrier>(view, R.id.titleImageBarrier)



    // titleLayout is the last required lookup, so reaching the cast below means every required
    // view and include was found.
    val includedTitleLayout: android.view.View? = ViewBindings.findChildViewById(view, R.id.titleLayout)
    val titleLayout: tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleLayoutBinding
    if (includedTitleLayout == null) {
      throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.titleLayout)))
    }
    else {
      titleLayout = tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleLayoutBinding.bind(includedTitleLayout)
    }

    // The root of this layout must be a FrameLayout.
    val rootView: android.widget.FrameLayout = view as android.widget.FrameLayout

    // The root cast runs after all lookups, so a root that is not a FrameLayout raises a
    // ClassCastException only when every required view is present. The binding receives the root
    // first, then backgroundImage (possibly null), then contentImage (never null).
    return tv.mirada.iris.android.televisa.databinding.ExtendedInfoDenseViewLayoutBinding(rootView, backgroundImage, contentImage)
  }
}

package tv.mirada.iris.screens.extendedinfo

import androidx.viewbinding.ViewBindings
import com.talletia.iptvclient.android.idmnc.R

// Binds the dense extended info layout, failing if a required view is missing.
@Suppress("ClassName", "FunctionName", "ObjectPropertyName", "PropertyName")
internal object ExtendedInfoDenseBinder : (android.view.View) -> tv.mirada.iris.android.televisa.databinding.ExtendedInfoDenseViewLayoutBinding {
  /**
   * Looks up each view by ID under p1. Required views throw NullPointerException with the resource
   * name. Optional views (barriers, guidelines, background image, image container) may be null.
   */
  public override fun invoke(p1: android.view.View): tv.mirada.iris.android.televisa.databinding.ExtendedInfoDenseViewLayoutBinding {
    val p2 = p1
    val R_id_affinityTitleLayout: Int = R.id.affinityTitleLayout
    // This ID points at an included layout, so it is found as a plain View and then bound with
    // that layout's own binding.
    val I_affinityTitleLayout: android.view.View? = ViewBindings.findChildViewById(p2, R_id_affinityTitleLayout)
    val affinityTitleLayout: tv.mirada.iris.uiframework.databinding.ExtendedInfoTitleAffinityLayoutBinding
    if (I_affinityTitleLayout == null) {
      // The message uses getResourceName so the missing view is identified by name rather than by
      // a raw integer ID.
      throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_affinityTitleLayout)))
    }
    else {
      val O_1: tv.mirada.iris.uiframework.databinding.ExtendedInfoTitleAffinityLayoutBinding =
        tv.mirada.iris.uiframework.databinding.ExtendedInfoTitleAffinityLayoutBinding.bind(I_affinityTitleLayout)
      affinityTitleLayout = O_1
    }

    val R_id_backgroundImage: Int = R.id.backgroundImage
    // Optional view with no null check; it may be absent in some layout variants and stays null
    // here.
    var backgroundImage: android.widget.ImageView? = ViewBindings.findChildViewById<android.widget.ImageView>(p2, R_id_backgroundImage)



    val R_id_buttonsBarrier: Int = R.id.buttonsBarrier
    // Barrier and guideline lookups are optional as well. A missing one yields null, not an
    // exception.
    var buttonsBarrier: androidx.constraintlayout.widget.Barrier? = ViewBindings.findChildViewById<androidx.constraintlayout.widget.Barrier>(p2, R_id_buttonsBarrier)



    val R_id_buttonsGuideline: Int = R.id.buttonsGuideline
    var buttonsGuideline: android.view.View? = ViewBindings.findChildViewById<android.view.View>(p2, R_id_buttonsGuideline)



    val R_id_buttonsView: Int = R.id.buttonsView
    // Included buttons layout; it is required, and its child views are bound by the nested bind
    // call.
    val I_buttonsView: android.view.View? = ViewBindings.findChildViewById(p2, R_id_buttonsView)
    val buttonsView: tv.mirada.iris.android.televisa.databinding.ExtendedInfoButtonsLayoutBinding
    if (I_buttonsView == null) {
      throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_buttonsView)))
    }
    else {
      val O_2: tv.mirada.iris.android.televisa.databinding.ExtendedInfoButtonsLayoutBinding =
        tv.mirada.iris.android.televisa.databinding.ExtendedInfoButtonsLayoutBinding.bind(I_buttonsView)
      buttonsView = O_2
    }

    val R_id_container: Int = R.id.container
    // Required views use the elvis-throw form. Lookup and failure happen in one expression, and
    // the result type is non-null.
    val container: androidx.constraintlayout.widget.ConstraintLayout = ViewBindings.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(p2, R_id_container)
      ?: throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_container)))

    val R_id_contentImage: Int = R.id.contentImage
    val contentImage: android.widget.ImageView = ViewBindings.findChildViewById<android.widget.ImageView>(p2, R_id_contentImage)
      ?: throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_contentImage)))

    val R_id_contentImageContainer: Int = R.id.contentImageContainer
    // Optional, so a layout without this container still binds.
    var contentImageContainer: tv.mirada.iris.uiframework.view.FadingLayout? = ViewBindings.findChildViewById<tv.mirada.iris.uiframework.view.FadingLayout>(p2, R_id_contentImageContainer)



    val R_id_deliveryInfoLayout: Int = R.id.deliveryInfoLayout
    // Required included layout; nested binding fails inside bind if its own required children are
    // missing.
    val I_deliveryInfoLayout: android.view.View? = ViewBindings.findChildViewById(p2, R_id_deliveryInfoLayout)
    val deliveryInfoLayout: tv.mirada.iris.android.televisa.databinding.ExtendedInfoDeliveryInfoLayoutBinding
    if (I_deliveryInfoLayout == null) {
      throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_deliveryInfoLayout)))
    }
    else {
      val O_3: tv.mirada.iris.android.televisa.databinding.ExtendedInfoDeliveryInfoLayoutBinding =
        tv.mirada.iris.android.televisa.databinding.ExtendedInfoDeliveryInfoLayoutBinding.bind(I_deliveryInfoLayout)
      deliveryInfoLayout = O_3
    }

    val R_id_descriptionBarrier: Int = R.id.descriptionBarrier
    var descriptionBarrier: androidx.constraintlayout.widget.Barrier? = ViewBindings.findChildViewById<androidx.constraintlayout.widget.Barrier>(p2, R_id_descriptionBarrier)



    val R_id_descriptionText: Int = R.id.descriptionText
    val descriptionText: android.widget.TextView = ViewBindings.findChildViewById<android.widget.TextView>(p2, R_id_descriptionText)
      ?: throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_descriptionText)))

    val R_id_detailsView: Int = R.id.detailsView
    // Custom view types must match the XML declaration, or the typed lookup cast fails at runtime.
    val detailsView: tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView = ViewBindings.findChildViewById<tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView>(p2, R_id_detailsView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_detailsView)))

    val R_id_downloadTitleLayout: Int = R.id.downloadTitleLayout
    val I_downloadTitleLayout: android.view.View? = ViewBindings.findChildViewById(p2, R_id_downloadTitleLayout)
    val downloadTitleLayout: tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleDownloadsLayoutBinding
    if (I_downloadTitleLayout == null) {
      throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_downloadTitleLayout)))
    }
    else {
      val O_4: tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleDownloadsLayoutBinding =
        tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleDownloadsLayoutBinding.bind(I_downloadTitleLayout)
      downloadTitleLayout = O_4
    }

    val R_id_episodesView: Int = R.id.episodesView
    // Required; its absence aborts binding before any later lookups run.
    val episodesView: tv.mirada.iris.screens.extendedinfo.series.EpisodesView = ViewBindings.findChildViewById<tv.mirada.iris.screens.extendedinfo.series.EpisodesView>(p2, R_id_episodesView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_episodesView)))

    val R_id_imageGuideline: Int = R.id.imageGuideline
    var imageGuideline: android.view.View? = ViewBindings.findChildViewById<android.view.View>(p2, R_id_imageGuideline)



    val R_id_likeThisView: Int = R.id.likeThisView
    val likeThisView: tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView = ViewBindings.findChildViewById<tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView>(p2, R_id_likeThisView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_likeThisView)))

    val R_id_loadingView: Int = R.id.loadingView
    // Typed as plain View, so any widget class with this ID is accepted.
    val loadingView: android.view.View = ViewBindings.findChildViewById<android.view.View>(p2, R_id_loadingView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_loadingView)))

    val R_id_moreInfoView: Int = R.id.moreInfoView
    val moreInfoView: tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView = ViewBindings.findChildViewById<tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView>(p2, R_id_moreInfoView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_moreInfoView)))

    val R_id_recordingTitleLayout: Int = R.id.recordingTitleLayout
    val I_recordingTitleLayout: android.view.View? = ViewBindings.findChildViewById(p2, R_id_recordingTitleLayout)
    val recordingTitleLayout: tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleRecordingLayoutBinding
    if (I_recordingTitleLayout == null) {
      throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_recordingTitleLayout)))
    }
    else {
      val O_5: tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleRecordingLayoutBinding =
        tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleRecordingLayoutBinding.bind(I_recordingTitleLayout)
      recordingTitleLayout = O_5
    }

    val R_id_scrollView: Int = R.id.scrollView
    // The required scroll view must be a NestedScrollView.
    val scrollView: androidx.core.widget.NestedScrollView = ViewBindings.findChildViewById<androidx.core.widget.NestedScrollView>(p2, R_id_scrollView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_scrollView)))

    val R_id_titleImageBarrier: Int = R.id.titleImageBarrier
    // Optional barrier; null when the layout omits it.
    var titleImageBarrier: androidx.constraintlayout.widget.Barrier? = ViewBindings.findChildViewById<androidx.constraintlayout.widget.Barrier>(p2, R_id_titleImageBarrier)



    val R_id_titleLayout: Int = R.id.titleLayout
    // Last required include checked; all required lookups must succeed before the root cast below.
    val I_titleLayout: android.view.View? = ViewBindings.findChildViewById(p2, R_id_titleLayout)
    val titleLayout: tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleLayoutBinding
    if (I_titleLayout == null) {
      throw NullPointerException("Missing required view with ID: ".plus(p2.getResources().getResourceName(R_id_titleLayout)))
    }
    else {
      val O_6: tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleLayoutBinding =
        tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleLayoutBinding.bind(I_titleLayout)
      titleLayout = O_6
    }

    // The root of this layout must be a FrameLayout.
    val rootView: android.widget.FrameLayout = p2 as android.widget.FrameLayout

    // Only these two views reach the binding object. The lookups above still enforce that every
    // required view exists.
    return tv.mirada.iris.android.televisa.databinding.ExtendedInfoDenseViewLayoutBinding(rootView, backgroundImage, contentImage)
  }
}

/*
 * Builds the binding for the extended info light screen from an already inflated root view by
 * looking up each child by resource id. Required views are checked one after another, and the
 * first one not found stops binding with a NullPointerException whose message carries that id's
 * resource name. Optional views are kept as nullable values. Included title, buttons, downloads
 * and recording layouts are passed to their own binding classes, and the children of the delivery
 * info layout are looked up inside that layout rather than under the root. The root and ten of the
 * found views are passed to the returned binding.
 */
package tv.mirada.iris.screens.extendedinfo

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.televisa.databinding.ExtendedInfoButtonsLayoutBinding
import tv.mirada.iris.android.televisa.databinding.ExtendedInfoLightViewLayoutBinding
import tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleDownloadsLayoutBinding
import tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleLayoutBinding
import tv.mirada.iris.android.televisa.databinding.ExtendedInfoTitleRecordingLayoutBinding
import tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView
import tv.mirada.iris.screens.extendedinfo.series.EpisodesView
import tv.mirada.iris.uiframework.databinding.ExtendedInfoTitleAffinityLayoutBinding
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoBookmarkView
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoEventView
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoProductView
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoRecordingsView
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoSubscriptionsView
import tv.mirada.iris.uiframework.view.FadingLayout

/**
 * ExtendedInfoLightViewLayoutBinding binder
 */
internal object ExtendedInfoLightFragmentBindingClosure2 : (View) -> ExtendedInfoLightViewLayoutBinding {
    /**
     * The argument must be the root of the inflated layout: every top-level id is searched under
     * it, and at the end it is cast to FrameLayout.
     */
    override fun invoke(backingField: View): ExtendedInfoLightViewLayoutBinding {
        val view = backingField
        val id = R.id.affinityTitleLayout
        // findChildViewById searches the view's descendants. A null result for a required id
        // becomes a NullPointerException whose message ends with the full resource name, for
        // example one ending in ":id/affinityTitleLayout".
        val layout = ViewBindings.findChildViewById<View>(view, id) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id)))
        // The included layout's own binding checks its required children in the same way, so a
        // view missing inside the include also stops binding here.
        ExtendedInfoTitleAffinityLayoutBinding.bind(layout)
        val id_backgroundImage = R.id.backgroundImage
        // Optional: a missing view yields null and is passed on as null. If a view with this id
        // exists but is not an ImageView, the cast throws ClassCastException instead.
        val view_backgroundImage = ViewBindings.findChildViewById<View>(view, id_backgroundImage) as ImageView?
        val id1 = R.id.basic_player_fragment
        // The player frame is required even though it is not one of the constructor arguments, so
        // its absence still stops binding.
        val layout1 = ViewBindings.findChildViewById<View>(view, id1) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1)))
        val id2 = R.id.buttonsView
        val layout2 = ViewBindings.findChildViewById<View>(view, id2) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id2)))
        ExtendedInfoButtonsLayoutBinding.bind(layout2)
        val id_container = R.id.container
        // Required container, passed third to the binding constructor.
        val layout3 = ViewBindings.findChildViewById<View>(view, id_container) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id_container)))
        val id_contentImage = R.id.contentImage
        val view_contentImage = ViewBindings.findChildViewById<View>(view, id_contentImage) as ImageView?
        val id_contentImageContainer = R.id.contentImageContainer
        val view_contentImageContainer = ViewBindings.findChildViewById<View>(view, id_contentImageContainer) as FadingLayout?
        val id_deliveryButtonsLayout = R.id.deliveryButtonsLayout
        val layout4 = ViewBindings.findChildViewById<View>(view, id_deliveryButtonsLayout) as FrameLayout?
        val id_deliveryInfoLayout = R.id.deliveryInfoLayout
        // The delivery info layout is required. The lookups that follow search only inside it, so
        // their ids must be its descendants, not just views somewhere under the root.
        val layout5 = ViewBindings.findChildViewById<View>(view, id_deliveryInfoLayout) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id_deliveryInfoLayout)))

        val id_deliveryInfoLayout_bookmarkView = R.id.bookmarkView
        // Each required child of the delivery info layout is only checked for presence and type. A
        // missing one is reported with this layout's resources.
        val view__deliveryInfoLayout_bookmarkView = ViewBindings.findChildViewById<View>(layout5, id_deliveryInfoLayout_bookmarkView) as ExtendedInfoBookmarkView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_bookmarkView)))
        val id_deliveryInfoLayout_eventView = R.id.eventView
        val view__deliveryInfoLayout_eventView = ViewBindings.findChildViewById<View>(layout5, id_deliveryInfoLayout_eventView) as ExtendedInfoEventView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_eventView)))
        val id_deliveryInfoLayout_productView = R.id.productView
        val view__deliveryInfoLayout_productView = ViewBindings.findChildViewById<View>(layout5, id_deliveryInfoLayout_productView) as ExtendedInfoProductView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_productView)))
        val id_deliveryInfoLayout_recordingsView = R.id.recordingsView
        val view__deliveryInfoLayout_recordingsView = ViewBindings.findChildViewById<View>(layout5, id_deliveryInfoLayout_recordingsView) as ExtendedInfoRecordingsView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_recordingsView)))
        val id_deliveryInfoLayout_subscriptionsView = R.id.subscriptionsView
        val view__deliveryInfoLayout_subscriptionsView = ViewBindings.findChildViewById<View>(layout5, id_deliveryInfoLayout_subscriptionsView) as ExtendedInfoSubscriptionsView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_subscriptionsView)))
        val id_deliveryInfoLayout_unavailableBarrier = R.id.unavailableBarrier
        // The barrier is the only optional child of the delivery info layout.
        val view__deliveryInfoLayout_unavailableBarrier = ViewBindings.findChildViewById<View>(layout5, id_deliveryInfoLayout_unavailableBarrier) as Barrier?
        val id_deliveryInfoLayout_unavailableTextView = R.id.unavailableTextView
        val view__deliveryInfoLayout_unavailableTextView = ViewBindings.findChildViewById<View>(layout5, id_deliveryInfoLayout_unavailableTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_unavailableTextView)))
        val id_deliveryInfoLayout_vodLayout = R.id.vodLayout
        val layout5_vodLayout = ViewBindings.findChildViewById<View>(layout5, id_deliveryInfoLayout_vodLayout) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_vodLayout)))
        // If the delivery info layout is not a ConstraintLayout, this throws ClassCastException,
        // but only after all of its children have been found.
        val layout5_root = layout5 as ConstraintLayout
        val id1_descriptionBarrier = R.id.descriptionBarrier
        // From here on, lookups search under the root view again.
        val view_descriptionBarrier = ViewBindings.findChildViewById<View>(view, id1_descriptionBarrier) as Barrier?
        val id1_descriptionText = R.id.descriptionText
        // The description text is required and is passed to the binding. It is the view whose
        // lines the description collapse listener caps and shades.
        val view_descriptionText = ViewBindings.findChildViewById<View>(view, id1_descriptionText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_descriptionText)))
        val id1_detailsView = R.id.detailsView
        val view_detailsView = ViewBindings.findChildViewById<View>(view, id1_detailsView) as ExtendedInfoDetailsView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_detailsView)))
        val id1_downloadTitleLayout = R.id.downloadTitleLayout
        val layout6 = ViewBindings.findChildViewById<View>(view, id1_downloadTitleLayout) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_downloadTitleLayout)))
        // Bound like the other includes, so a missing child inside the downloads title layout also
        // throws here.
        ExtendedInfoTitleDownloadsLayoutBinding.bind(layout6)
        val id1_episodesView = R.id.episodesView
        val view_episodesView = ViewBindings.findChildViewById<View>(view, id1_episodesView) as EpisodesView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_episodesView)))

        // The fake fade background, foreground header and foreground protector images are
        // optional, and each reaches the binding as null when absent.
        val id1_fake_fade_background_image_view = R.id.fake_fade_background_image_view
        val view_fake_fade_background_image_view = ViewBindings.findChildViewById<View>(view, id1_fake_fade_background_image_view) as ImageView?
        val id1_foregroundHeader = R.id.foregroundHeader
        val view_foregroundHeader = ViewBindings.findChildViewById<View>(view, id1_foregroundHeader) as ImageView?
        val id1_foregroundProtector = R.id.foregroundProtector
        val view_foregroundProtector = ViewBindings.findChildViewById<View>(view, id1_foregroundProtector) as ImageView?
        val id_imageGuideline = R.id.imageGuideline
        // The guideline is fetched as a plain View, and its absence gives null.
        val view_imageGuideline = ViewBindings.findChildViewById<View>(view, id_imageGuideline) as View?
        val id1_likeThisView = R.id.likeThisView
        val view_likeThisView = ViewBindings.findChildViewById<View>(view, id1_likeThisView) as LikeThisView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_likeThisView)))
        val id_loadingView = R.id.loadingView
        // The loading view is required but gets no nested binding.
        val layout7 = ViewBindings.findChildViewById<View>(view, id_loadingView) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id_loadingView)))
        val id1_moreInfoView = R.id.moreInfoView
        val view_moreInfoView = ViewBindings.findChildViewById<View>(view, id1_moreInfoView) as ExtendedInfoMoreInfoView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_moreInfoView)))
        val id_recordingTitleLayout = R.id.recordingTitleLayout
        val layout8 = ViewBindings.findChildViewById<View>(view, id_recordingTitleLayout) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id_recordingTitleLayout)))
        ExtendedInfoTitleRecordingLayoutBinding.bind(layout8)
        val id1_scrollView = R.id.scrollView
        // The required scroll view is the last constructor argument.
        val view_scrollView = ViewBindings.findChildViewById<View>(view, id1_scrollView) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_scrollView)))
        val id_titleImageBarrier = R.id.titleImageBarrier
        // Optional barrier: a null result is allowed.
        val view_titleImageBarrier = ViewBindings.findChildViewById<View>(view, id_titleImageBarrier) as Barrier?
        val id1_titleLayout = R.id.titleLayout
        val layout9 = ViewBindings.findChildViewById<View>(view, id1_titleLayout) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_titleLayout)))
        // The title layout is the last lookup. When several views are missing, only the first one
        // in this order is reported.
        ExtendedInfoTitleLayoutBinding.bind(layout9)
        // If the root is of another type, this cast throws ClassCastException only after every
        // lookup has succeeded.
        val rootLayout = view as FrameLayout
        // The arguments are positional: the root, then the views in lookup order. Every optional
        // one may be null here.
        return ExtendedInfoLightViewLayoutBinding(rootLayout, view_backgroundImage, layout3, view_contentImage, view_contentImageContainer, view_descriptionText, view_fake_fade_background_image_view, view_foregroundHeader, view_foregroundProtector, view_imageGuideline, view_scrollView)
    }
}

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
     * Binds the inflated light extended-info layout. A missing required child throws
     * NullPointerException with that child's resource name. Optional children (images, barriers,
     * guideline, delivery buttons) may be absent and stay null.
     */
    override fun invoke(backingField: View): ExtendedInfoLightViewLayoutBinding {
        val view = backingField
        val id = R.id.affinityTitleLayout
        // Casting to a nullable type lets a missing view reach the elvis throw instead of failing
        // inside the cast.
        val layout = ViewBindings.a(id, view) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id)))
        // The include binding is built only so its own required children are checked. The result
        // is discarded, so a missing child inside the include still aborts binding here.
        ExtendedInfoTitleAffinityLayoutBinding.bind(layout)
        val id_backgroundImage = R.id.backgroundImage
        // Optional: a layout variant without this image binds with a null field.
        val view_backgroundImage = ViewBindings.a(id_backgroundImage, view) as ImageView?
        val id1 = R.id.basic_player_fragment
        val layout1 = ViewBindings.a(id1, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1)))
        val id2 = R.id.buttonsView
        val layout2 = ViewBindings.a(id2, view) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id2)))
        // Built only to validate the buttons include. None of its views reach the returned
        // binding.
        ExtendedInfoButtonsLayoutBinding.bind(layout2)
        val id_container = R.id.container
        val layout3 = ViewBindings.a(id_container, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id_container)))
        val id_contentImage = R.id.contentImage
        val view_contentImage = ViewBindings.a(id_contentImage, view) as ImageView?
        val id_contentImageContainer = R.id.contentImageContainer
        val view_contentImageContainer = ViewBindings.a(id_contentImageContainer, view) as FadingLayout?
        val id_deliveryButtonsLayout = R.id.deliveryButtonsLayout
        // Optional and unused afterwards, so its absence never fails binding.
        val layout4 = ViewBindings.a(id_deliveryButtonsLayout, view) as FrameLayout?
        val id_deliveryInfoLayout = R.id.deliveryInfoLayout
        // The delivery info children below are looked up inside this subtree, not the root. An id
        // that appears elsewhere in the layout still resolves to the copy under
        // deliveryInfoLayout.
        val layout5 = ViewBindings.a(id_deliveryInfoLayout, view) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id_deliveryInfoLayout)))

        val id_deliveryInfoLayout_bookmarkView = R.id.bookmarkView
        val view__deliveryInfoLayout_bookmarkView = ViewBindings.a(id_deliveryInfoLayout_bookmarkView, layout5) as ExtendedInfoBookmarkView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_bookmarkView)))
        val id_deliveryInfoLayout_eventView = R.id.eventView
        val view__deliveryInfoLayout_eventView = ViewBindings.a(id_deliveryInfoLayout_eventView, layout5) as ExtendedInfoEventView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_eventView)))
        val id_deliveryInfoLayout_productView = R.id.productView
        val view__deliveryInfoLayout_productView = ViewBindings.a(id_deliveryInfoLayout_productView, layout5) as ExtendedInfoProductView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_productView)))
        val id_deliveryInfoLayout_recordingsView = R.id.recordingsView
        val view__deliveryInfoLayout_recordingsView = ViewBindings.a(id_deliveryInfoLayout_recordingsView, layout5) as ExtendedInfoRecordingsView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_recordingsView)))
        val id_deliveryInfoLayout_subscriptionsView = R.id.subscriptionsView
        val view__deliveryInfoLayout_subscriptionsView = ViewBindings.a(id_deliveryInfoLayout_subscriptionsView, layout5) as ExtendedInfoSubscriptionsView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_subscriptionsView)))
        val id_deliveryInfoLayout_unavailableBarrier = R.id.unavailableBarrier
        // The barrier is the one optional child of deliveryInfoLayout. All its other children are
        // required.
        val view__deliveryInfoLayout_unavailableBarrier = ViewBindings.a(id_deliveryInfoLayout_unavailableBarrier, layout5) as Barrier?
        val id_deliveryInfoLayout_unavailableTextView = R.id.unavailableTextView
        val view__deliveryInfoLayout_unavailableTextView = ViewBindings.a(id_deliveryInfoLayout_unavailableTextView, layout5) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_unavailableTextView)))
        val id_deliveryInfoLayout_vodLayout = R.id.vodLayout
        val layout5_vodLayout = ViewBindings.a(id_deliveryInfoLayout_vodLayout, layout5) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                layout5.resources.getResourceName(id_deliveryInfoLayout_vodLayout)))
        // Unchecked cast: throws ClassCastException unless the delivery info root is a
        // ConstraintLayout. The value is not used after this check.
        val layout5_root = layout5 as ConstraintLayout
        val id1_descriptionBarrier = R.id.descriptionBarrier
        val view_descriptionBarrier = ViewBindings.a(id1_descriptionBarrier, view) as Barrier?
        val id1_descriptionText = R.id.descriptionText
        val view_descriptionText = ViewBindings.a(id1_descriptionText, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_descriptionText)))
        val id1_detailsView = R.id.detailsView
        val view_detailsView = ViewBindings.a(id1_detailsView, view) as ExtendedInfoDetailsView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_detailsView)))
        val id1_downloadTitleLayout = R.id.downloadTitleLayout
        val layout6 = ViewBindings.a(id1_downloadTitleLayout, view) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_downloadTitleLayout)))
        // Validation only, like the other title includes. A missing child in the downloads title
        // layout fails binding.
        ExtendedInfoTitleDownloadsLayoutBinding.bind(layout6)
        val id1_episodesView = R.id.episodesView
        val view_episodesView = ViewBindings.a(id1_episodesView, view) as EpisodesView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_episodesView)))

        val id1_fake_fade_background_image_view = R.id.fake_fade_background_image_view
        val view_fake_fade_background_image_view = ViewBindings.a(id1_fake_fade_background_image_view, view) as ImageView?
        val id1_foregroundHeader = R.id.foregroundHeader
        val view_foregroundHeader = ViewBindings.a(id1_foregroundHeader, view) as ImageView?
        val id1_foregroundProtector = R.id.foregroundProtector
        val view_foregroundProtector = ViewBindings.a(id1_foregroundProtector, view) as ImageView?
        val id_imageGuideline = R.id.imageGuideline
        val view_imageGuideline = ViewBindings.a(id_imageGuideline, view) as View?
        val id1_likeThisView = R.id.likeThisView
        val view_likeThisView = ViewBindings.a(id1_likeThisView, view) as LikeThisView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_likeThisView)))
        val id_loadingView = R.id.loadingView
        // Required even though it is not passed into the binding. Removing the loading view from
        // the layout breaks binding.
        val layout7 = ViewBindings.a(id_loadingView, view) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id_loadingView)))
        val id1_moreInfoView = R.id.moreInfoView
        val view_moreInfoView = ViewBindings.a(id1_moreInfoView, view) as ExtendedInfoMoreInfoView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_moreInfoView)))
        val id_recordingTitleLayout = R.id.recordingTitleLayout
        val layout8 = ViewBindings.a(id_recordingTitleLayout, view) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id_recordingTitleLayout)))
        ExtendedInfoTitleRecordingLayoutBinding.bind(layout8)
        val id1_scrollView = R.id.scrollView
        val view_scrollView = ViewBindings.a(id1_scrollView, view) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_scrollView)))
        val id_titleImageBarrier = R.id.titleImageBarrier
        val view_titleImageBarrier = ViewBindings.a(id_titleImageBarrier, view) as Barrier?
        val id1_titleLayout = R.id.titleLayout
        val layout9 = ViewBindings.a(id1_titleLayout, view) as View?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                backingField.resources.getResourceName(id1_titleLayout)))
        ExtendedInfoTitleLayoutBinding.bind(layout9)
        // Throws ClassCastException unless the fragment root is a FrameLayout.
        val rootLayout = view as FrameLayout
        // Only these ten views are kept. Every other lookup above acts purely as a presence check,
        // so a required view stays mandatory even when nothing reads it.
        return ExtendedInfoLightViewLayoutBinding(view_backgroundImage, layout3, view_contentImage, view_contentImageContainer, view_descriptionText, view_fake_fade_background_image_view, view_foregroundHeader, view_foregroundProtector, view_imageGuideline, view_scrollView)
    }
}

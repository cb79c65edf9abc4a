/*
 * Binds an inflated extended-info view into ExtendedInfoDenseViewLayoutBinding by looking up its
 * children by resource ID. The shared INSTANCE acts as a one-argument function whose invoke takes
 * the root View. Required children are checked one after another in nested order, and included
 * sub-layouts are bound through their own binding helpers. The first missing required child stops
 * the walk with a NullPointerException naming that ID. Optional children, such as the barriers,
 * guidelines, background image and image container, are looked up with no check.
 */
package unnamed;

import tv.mirada.iris.android.televisa.databinding.ExtendedInfoDenseViewLayoutBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView;
import tv.mirada.iris.screens.extendedinfo.series.EpisodesView;
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView;
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView;
import tv.mirada.iris.uiframework.view.FadingLayout;

public final class ExtendedInfoDenseBinder extends FunctionReferenceBase implements SingleArgFunction {
    public static final ExtendedInfoDenseBinder INSTANCE = new ExtendedInfoDenseBinder();

    public ExtendedInfoDenseBinder() {
        // Describes the wrapped function as the one-argument bind method of
        // ExtendedInfoDenseViewLayoutBinding, together with its JVM signature.
        super(1, ExtendedInfoDenseViewLayoutBinding.class, "bind", "bind(Landroid/view/View;)Ltv/mirada/iris/android/televisa/databinding/ExtendedInfoDenseViewLayoutBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a View; anything else throws ClassCastException here.
        View view = (View) obj;
        // i holds the ID currently being checked, and each required lookup sets it before its
        // check. That way the failure message below names the first missing required view.
        int i = R.id.affinityTitleLayout;
        View findView = ViewBindings2.findView(R.id.affinityTitleLayout, view);
        if (findView != null) {
            // Included layouts are bound through their own bind calls; the returned bindings are
            // not kept.
            AffinityTitleBinding.bind(findView);
            // Optional lookup: a null result is accepted and either passed on or dropped.
            ImageView imageView = (ImageView) ViewBindings2.findView(R.id.backgroundImage, view);
            Barrier barrier = (Barrier) ViewBindings2.findView(R.id.buttonsBarrier, view);
            ViewBindings2.findView(R.id.buttonsGuideline, view);
            i = R.id.buttonsView;
            View findView2 = ViewBindings2.findView(R.id.buttonsView, view);
            if (findView2 != null) {
                ButtonsBinding.bind(findView2);
                // The container and scroll view IDs come from a different R class than the other
                // IDs.
                i = io.evdezo.R.id.container;
                // Presence checks like this one cast the result but only compare it to null.
                if (((ConstraintLayout) ViewBindings2.findView(io.evdezo.R.id.container, view)) != null) {
                    i = R.id.contentImage;
                    ImageView imageView2 = (ImageView) ViewBindings2.findView(R.id.contentImage, view);
                    if (imageView2 != null) {
                        FadingLayout fadingLayout = (FadingLayout) ViewBindings2.findView(R.id.contentImageContainer, view);
                        i = R.id.deliveryInfoLayout;
                        View findView3 = ViewBindings2.findView(R.id.deliveryInfoLayout, view);
                        if (findView3 != null) {
                            DeliveryInfoBinding.bind(findView3);
                            Barrier barrier2 = (Barrier) ViewBindings2.findView(R.id.descriptionBarrier, view);
                            i = R.id.descriptionText;
                            if (((TextView) ViewBindings2.findView(R.id.descriptionText, view)) != null) {
                                i = R.id.detailsView;
                                if (((ExtendedInfoDetailsView) ViewBindings2.findView(R.id.detailsView, view)) != null) {
                                    i = R.id.downloadTitleLayout;
                                    View findView4 = ViewBindings2.findView(R.id.downloadTitleLayout, view);
                                    if (findView4 != null) {
                                        // downloadTitleLayout and recordingTitleLayout both use
                                        // RecordingTitleBinding, through separate bind methods.
                                        RecordingTitleBinding.bindDownload(findView4);
                                        i = R.id.episodesView;
                                        if (((EpisodesView) ViewBindings2.findView(R.id.episodesView, view)) != null) {
                                            ViewBindings2.findView(R.id.imageGuideline, view);
                                            i = R.id.likeThisView;
                                            if (((LikeThisView) ViewBindings2.findView(R.id.likeThisView, view)) != null) {
                                                i = R.id.loadingView;
                                                // loadingView is checked only for presence, with no
                                                // cast.
                                                if (ViewBindings2.findView(R.id.loadingView, view) != null) {
                                                    i = R.id.moreInfoView;
                                                    if (((ExtendedInfoMoreInfoView) ViewBindings2.findView(R.id.moreInfoView, view)) != null) {
                                                        i = R.id.recordingTitleLayout;
                                                        View findView5 = ViewBindings2.findView(R.id.recordingTitleLayout, view);
                                                        if (findView5 != null) {
                                                            RecordingTitleBinding.bindRecording(findView5);
                                                            i = io.evdezo.R.id.scrollView;
                                                            if (((NestedScrollView) ViewBindings2.findView(io.evdezo.R.id.scrollView, view)) != null) {
                                                                Barrier barrier3 = (Barrier) ViewBindings2.findView(R.id.titleImageBarrier, view);
                                                                i = R.id.titleLayout;
                                                                View findView6 = ViewBindings2.findView(R.id.titleLayout, view);
                                                                if (findView6 != null) {
                                                                    TitleBinding.bind(findView6);
                                                                    FrameLayout frameLayout = (FrameLayout) view;
                                                                    // Only the background image and content image reach
                                                                    // the binding. The background image may be null; the
                                                                    // content image was checked to be non-null.
                                                                    return new ExtendedInfoDenseViewLayoutBinding(imageView, imageView2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed required check. getResourceName turns the ID in i into its
        // resource name for the message.
        String concat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(concat);
    }
}

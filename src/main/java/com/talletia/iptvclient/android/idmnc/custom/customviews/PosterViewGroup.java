/*
 * Inflates one poster layout into a RelativeLayout and keeps handles to its main image, its badge
 * images and the containers around them. Each bind method loads an image URL into the main or
 * channel image with Glide or Picasso, then shows, hides or swaps badge drawables based on the
 * model's fields. The methods do not reset one another's changes: visibility, scale type and
 * percent sizes stay on the child views, so when one instance is bound again, the result depends
 * on what earlier calls left. The single-view flag stored by setPosterSingleView changes how an
 * ORIGINAL badge is drawn in later setHomePosterView and setPosterView calls. Badge types are
 * matched by comparing strings, case-sensitively, with the toString of BadgeType constants.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.talletia.iptvclient.android.idmnc.R;

import id.cyvobex.network.models.homepage.HomepagePoster;
import id.cyvobex.network.models.homepage.UpcomingChannelItem;
import id.cyvobex.network.models.homepage.UpcomingVodItem;
import id.cyvobex.network.models.legacy.Poster;
import id.cyvobex.network.models.recommendation.PopularChannel;

import static id.cyvobex.network.models.legacy.BadgeType.*;

public class PosterViewGroup extends RelativeLayout {

    /**
     * These image handles are filled once in initPosterViewGroup, and every bind method
     * dereferences them, so poster_layout must contain each id looked up there.
     */
    AppCompatImageView mImageViewBadgeSingle, mImageViewBadgeTvod, mImageViewPoster, mImageViewBadge, mImageViewRecommended,mImageViewChannelPoster,
    mImageViewUpcoming;
    /**
     * Containers that wrap the badge images; hiding a container hides its image too, whatever the
     * image's own visibility.
     */
    PercentRelativeLayout mPercentRelativeLayoutBadge,mPercentRelativeLayoutBadgeSingle,mPercentRelativeLayoutBadgeTvod,mPercentRelativeLayoutUpcoming,
            mPercentRelativeLayoutRecomended;
    /**
     * Holds the circular channel image, which is shown instead of the main poster by the
     * channel-style circle methods.
     */
    ConstraintLayout mConstraintLayoutChannel;
    /**
     * Play overlay; the bind methods shown here only hide it.
     */
    RelativeLayout mImagePlay;

    private boolean isBadgeShown = true;
    /**
     * When true, an ORIGINAL badge in setHomePosterView or setPosterView hides the general and
     * single badge images instead of showing the originals drawable.
     */
    private boolean isSingleView = false;

    /**
     * All three constructors run the same setup, so the view behaves the same whether it is built
     * in code or inflated from XML.
     */
    public PosterViewGroup(Context context) {
        super(context);
        initPosterViewGroup(context);
    }

    public PosterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPosterViewGroup(context);
    }

    public PosterViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPosterViewGroup(context);
    }

    /**
     * Must finish before any bind method runs, since those methods use the handles it fills.
     */
    private void initPosterViewGroup(Context context){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children become children of this view, which is why
        // the findViewById calls below, made on this view, can find them.
        layoutInflater.inflate(R.layout.poster_layout, this, true);
        mImageViewBadgeSingle = findViewById(R.id.image_view_badge_single);
        mImageViewBadgeTvod = findViewById(R.id.image_view_badge_tvod);
        mImageViewPoster = findViewById(R.id.image_view_poster);
        mImageViewBadge = findViewById(R.id.image_view_badge);
        mImageViewRecommended = findViewById(R.id.iv_recomendation);
        mImageViewChannelPoster = findViewById(R.id.image_channel_poster);
        mImageViewUpcoming = findViewById(R.id.image_view_badge_upcoming);

        mPercentRelativeLayoutBadge = findViewById(R.id.percent_relative_layout_badge);
        mPercentRelativeLayoutBadgeTvod = findViewById(R.id.percent_relative_layout_badge_tvod);
        mPercentRelativeLayoutBadgeSingle = findViewById(R.id.percent_relative_layout_badge_single);
        mPercentRelativeLayoutRecomended = findViewById(R.id.percent_badge_recomendation);
        mConstraintLayoutChannel = findViewById(R.id.percent_badge_channel);
        mPercentRelativeLayoutUpcoming = findViewById(R.id.percent_relative_layout_badge_upcoming);

        mImagePlay = findViewById(R.id.image_play);
    }

    /**
     * Loads the poster's image URL into the main image with a circular placeholder, a circle crop
     * and a cross-fade from placeholder to image. Badges and channel views are left as they are.
     */
    public void setPosterCircle(Poster poster){
        String url = poster.getImageUrl();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder_circle);
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageViewPoster);
    }

    /**
     * Switches to the channel style: the channel container is shown and the main poster is set to
     * GONE so it takes no space, then the image is loaded into the channel image instead.
     */
    public void setPosterCircleWithBackground(Poster poster){
        String url = poster.getImageUrl();
        mConstraintLayoutChannel.setVisibility(View.VISIBLE);
        mImageViewPoster.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(600,200)
                .placeholder(R.drawable.ic_placeholder_circle);
        // The background_channel drawable is passed as a thumbnail request, so it can show while
        // the full image loads. The override asks Glide for a 600x200 target before the circle
        // crop.
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .thumbnail(Glide.with(this).load(R.drawable.background_channel))
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageViewChannelPoster);
    }

    /**
     * Same flow as setPosterCircleWithBackground but for a PopularChannel. The circular
     * placeholder is also the error drawable, so a failed load leaves the placeholder shown.
     */
    public void setPosterCircleWithBackgroundV2(PopularChannel poster){
        String url = poster.getImageUrl();
        mConstraintLayoutChannel.setVisibility(View.VISIBLE);
        mImageViewPoster.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(600,200)
                .error(R.drawable.ic_placeholder_circle)
                .placeholder(R.drawable.ic_placeholder_circle);
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .thumbnail(Glide.with(this).load(R.drawable.background_channel))
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageViewChannelPoster);
    }

    /**
     * Loads a raw URL into the main image scaled with fitCenter to fit inside its bounds, with the
     * poster placeholder. No badge or overlay is touched.
     */
    public void setPosterView(String imageurl){
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder_poster);
        Glide.with(getContext())
                .load(imageurl)
                .fitCenter()
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageViewPoster);
    }

    public void setBadgeShown(boolean badgeShown) {
        isBadgeShown = badgeShown;
    }


    /**
     * Stores the single-view flag before loading, so later calls to setHomePosterView or
     * setPosterView see it. The banner poster URL is loaded into the main image with centerInside
     * against a 1097x617 override.
     */
    public void setPosterSingleView(Poster poster, boolean singleView) {
        isSingleView = singleView;

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder_poster);
        Glide.with(getContext())
                .load(poster.getUrlBannerPoster())
                .centerInside()
                .apply(new RequestOptions().override(1097, 617))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageViewPoster);
    }

    /**
     * Loads the wide poster URL, center-cropped with the banner placeholder; the overlays keep
     * their current state.
     */
    public void setPosterViewEuro(Poster poster) {

        String url = poster.getUrlWidePoster();

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder_banner);
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageViewPoster);
    }

    /**
     * Loads the wide poster, then sets the recommended, TVOD and single-badge overlays from the
     * poster's fields. Each branch sets only some views, so any overlay a given input leaves alone
     * keeps its earlier state.
     */
    public void setPosterReccomendation(Poster posterReccomendation) {

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder_banner);
        Glide.with(getContext())
                .load(posterReccomendation.getUrlWidePoster())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageViewPoster);

        // A null recommended flag skips this block and leaves the recommended overlay as it was.
        // With exactly "Yes" the overlay is shown only for non-TVOD posters, but the weekly icon
        // is set either way.
        if(posterReccomendation.getIsRecommended()!=null) {

            if (posterReccomendation.getIsRecommended().equals("Yes")) {
                if (!posterReccomendation.getIsTvod()) {
                    mPercentRelativeLayoutRecomended.setVisibility(VISIBLE);
                }
                mImageViewRecommended.setImageResource(R.drawable.ic_new_episode_weekly);
            } else {
                mPercentRelativeLayoutRecomended.setVisibility(GONE);
            }
        }

        // A TVOD poster shows both the TVOD container and its image. Otherwise only the image is
        // hidden, and the container keeps its visibility.
        if (posterReccomendation.getIsTvod()) {
            mPercentRelativeLayoutBadgeTvod.setVisibility(VISIBLE);
            mImageViewBadgeTvod.setVisibility(View.VISIBLE);
            mImageViewBadgeTvod.setImageResource(R.drawable.ic_tvod_badge);
        } else {
            mImageViewBadgeTvod.setVisibility(View.GONE);
        }

        // With no badge type, the single container and the TVOD image are both hidden, even if the
        // block above just showed the image; a TVOD poster with a null badge type ends with no
        // TVOD badge.
        if(posterReccomendation.getBadgeType()==null){
            mPercentRelativeLayoutBadgeSingle.setVisibility(GONE);
            mImageViewBadgeTvod.setVisibility(View.GONE);
        }
        else if (posterReccomendation.getBadgeType() != null) {
            mPercentRelativeLayoutBadgeSingle.setVisibility(VISIBLE);
            if (posterReccomendation.getIsTvod()) {
                mPercentRelativeLayoutBadgeTvod.setVisibility(VISIBLE);
                mImageViewBadgeTvod.setImageResource(R.drawable.ic_tvod_badge);
            }
            if (posterReccomendation.getBadgeType().equals(FREE.toString())) {
                mImageViewBadgeSingle.setImageResource(R.drawable.ic_connect_1);
            } else if (posterReccomendation.getBadgeType().equals(ORIGINAL.toString())) {
                mPercentRelativeLayoutBadgeSingle.setVisibility(VISIBLE);
                mImageViewBadgeSingle.setImageResource(R.drawable.ic_originals_1);
            } else if (posterReccomendation.getBadgeType().equals(EXCLUSIVE.toString())) {
                mImageViewBadgeSingle.setImageResource(R.drawable.ic_exclusive_1);
            } else if (posterReccomendation.getBadgeType().equals(FREE_ORIGINAL.toString())) {
                mImageViewBadgeSingle.setImageResource(R.drawable.ic_originals_1);
            } else if (posterReccomendation.getBadgeType().equals(FREE_EXCLUSIVE.toString())) {
                mImageViewBadgeSingle.setImageResource(R.drawable.ic_premium_1);
            } else if (posterReccomendation.getBadgeType().equals(BRANDED.toString())) {
                mImageViewBadgeSingle.setImageResource(R.drawable.ic_premium_1);
            } else if (posterReccomendation.getBadgeType().equals(BRANDED_ORIGINAL.toString())) {
                mPercentRelativeLayoutBadgeSingle.setVisibility(View.GONE);
            } else if (posterReccomendation.getBadgeType().equals(BRANDED_EXCLUSIVE.toString())) {
                mPercentRelativeLayoutBadgeSingle.setVisibility(View.GONE);
            } else {
                // An unmatched type hides the general badge container; the single container shown
                // above stays visible with its previous drawable.
                mPercentRelativeLayoutBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds an upcoming or live channel. The URL is the wide poster, or the big poster when the
     * wide one is empty; for example, a wide URL of "" and a big URL of "b.jpg" loads b.jpg.
     * getUrlWidePoster must not return null, because isEmpty is called on it.
     */
    public void setUpcomingChannelView(UpcomingChannelItem poster) {

        String url = "";
        if (!poster.getUrlWidePoster().isEmpty()) {
            url = poster.getUrlWidePoster();
        } else {
            url = poster.getBigPosterUrl();
        }

        mImagePlay.setVisibility(View.GONE);
        // Glide shows the poster placeholder during the load and also if the load fails.
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.ic_placeholder_poster)
                .error(R.drawable.ic_placeholder_poster)
                .centerCrop()
                .into(mImageViewPoster);

        // The general badge and the TVOD image are hidden so that only the upcoming badge sits
        // over a channel poster.
        mPercentRelativeLayoutBadge.setVisibility(GONE);
        mImageViewBadgeTvod.setVisibility(GONE);
        // The upcoming badge is sized through its own layout params. For example, widthPercent is
        // 0.4 for upcoming and 0.3 for
        // live, with heightPercent 0.2 for both, so a width of 400px gives a 160px or 120px badge.
        mPercentRelativeLayoutUpcoming.setVisibility(VISIBLE);
        if (poster.isUpcoming()) {
            mImageViewUpcoming.setImageResource(R.drawable.ic_upcoming_badge);
            PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams)
                    mImageViewUpcoming.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
            info.heightPercent = (float) 0.2;
            info.widthPercent = (float) 0.4;
            // The same params object, already changed, is set back so the view requests a new
            // layout and the new percentages take effect.
            mImageViewUpcoming.setLayoutParams(layoutParams);
        } else {
            mImageViewUpcoming.setImageResource(R.drawable.ic_live_badge);
            PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams)
                    mImageViewUpcoming.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
            info.heightPercent = (float) 0.2;
            info.widthPercent = (float) 0.3;
            mImageViewUpcoming.setLayoutParams(layoutParams);
        }
    }

    /**
     * Binds an upcoming VOD item: loads its image URL center-cropped, hides the play overlay and
     * the TVOD image, and shows the general badge with the upcoming drawable, or the premiere
     * drawable when the item is not upcoming.
     */
    public void setUpcomingVodView(UpcomingVodItem poster){
        String url = poster.getImageUrl();
        mImagePlay.setVisibility(View.GONE);
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.ic_placeholder_poster)
                .error(R.drawable.ic_placeholder_poster)
                .centerCrop()
                .into(mImageViewPoster);
        mImageViewBadgeTvod.setVisibility(GONE);
        mPercentRelativeLayoutBadge.setVisibility(VISIBLE);
        mImageViewBadge.setVisibility(View.VISIBLE);
        if (poster.isUpcoming()) {
            mImageViewBadge.setImageResource(R.drawable.ic_upcoming_badge);
        } else {
            mImageViewBadge.setImageResource(R.drawable.ic_premiere_badge);
        }
    }

    /**
     * Binds a homepage poster through the same overlay steps as setPosterView. Here the
     * recommended flag and the badge type are dereferenced without null checks, so both must be
     * non-null.
     */
    public void setHomePosterView(HomepagePoster poster){
        mImagePlay.setVisibility(View.GONE);
        Glide.with(getContext())
                .load(poster.getImageUrl())
                .placeholder(R.drawable.ic_placeholder_poster)
                .error(R.drawable.ic_placeholder_poster)
                .centerCrop()
                .into(mImageViewPoster);
        // The recommended overlay appears only for an exact "Yes" on a non-TVOD poster. Any other
        // value hides it.
        if(poster.isRecommended().equals("Yes")){
            if(!poster.isTvod()) {
                mPercentRelativeLayoutRecomended.setVisibility(VISIBLE);
            }
            mImageViewRecommended.setImageResource(R.drawable.ic_new_episode_weekly);
        }else{
            mPercentRelativeLayoutRecomended.setVisibility(GONE);
        }

        if (poster.isTvod()) {
            mPercentRelativeLayoutBadgeTvod.setVisibility(VISIBLE);
            mImageViewBadgeTvod.setVisibility(View.VISIBLE);
            mImageViewBadgeTvod.setImageResource(R.drawable.ic_tvod_badge);
        } else {
            mImageViewBadgeTvod.setVisibility(View.GONE);
        }

        // The general container and image are shown up front, and each branch then sets the
        // drawable or hides the container. For ORIGINAL in single-view mode the image is hidden
        // instead, so the container is visible but shows nothing.
        mPercentRelativeLayoutBadge.setVisibility(VISIBLE);
        mImageViewBadge.setVisibility(View.VISIBLE);
        if (poster.getBadgeType().equals(FREE.toString())) {
            mImageViewBadge.setImageResource(R.drawable.ic_connect_1);
        } else if (poster.getBadgeType().equals(ORIGINAL.toString())) {
            if (isSingleView) {
                mImageViewBadgeSingle.setImageResource(R.drawable.ic_originals_1);
                mPercentRelativeLayoutBadgeSingle.setVisibility(GONE);
                mImageViewBadgeSingle.setVisibility(View.GONE);
                mImageViewBadge.setVisibility(View.GONE);
            } else {
                mImageViewBadge.setImageResource(R.drawable.ic_originals_1);
                mPercentRelativeLayoutBadgeSingle.setVisibility(GONE);
            }
        } else if (poster.getBadgeType().equals(EXCLUSIVE.toString())) {
            mImageViewBadge.setImageResource(R.drawable.ic_exclusive_1);
        } else if (poster.getBadgeType().equals(FREE_ORIGINAL.toString())) {
            mImageViewBadge.setImageResource(R.drawable.ic_originals_1);
        } else if (poster.getBadgeType().equals(FREE_EXCLUSIVE.toString())) {
            mImageViewBadge.setImageResource(R.drawable.ic_premium_1);
        } else if (poster.getBadgeType().equals(BRANDED.toString())) {
            mImageViewBadge.setImageResource(R.drawable.ic_premium_1);
        } else if (poster.getBadgeType().equals(BRANDED_ORIGINAL.toString())) {
            mPercentRelativeLayoutBadge.setVisibility(View.GONE);
        } else if (poster.getBadgeType().equals(BRANDED_EXCLUSIVE.toString())) {
            mPercentRelativeLayoutBadge.setVisibility(View.GONE);
        } else {
            mPercentRelativeLayoutBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a legacy Poster. The last view uses the wide poster and resizes the general badge;
     * other views use the image URL, falling back to the big poster. The image is loaded with
     * Picasso, then the recommended, TVOD and badge-type overlays are set, and finally the
     * upcoming flags can override the badge.
     */
    public void setPosterView(Poster poster, boolean isLastView, boolean
            mIsUpcomming, boolean mIsUpcommingChannel, boolean mIsTvod) {
        String url = "";
        if(isLastView){
            // An empty wide poster leaves url empty and switches the main image to CENTER_CROP for
            // the placeholder set below. That scale type stays on the view for later binds.
            if(!poster.getUrlWidePoster().isEmpty()) {
                url = poster.getUrlWidePoster();
            }else {
                url = "";
                mImageViewPoster.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            mImagePlay.setVisibility(View.GONE);
            PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams)
                    mImageViewBadge.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
            // The general badge takes 20% of the height and 50% of the width on the last view.
            // These values persist on the badge's params for later calls.
            info.heightPercent = (float) 0.2;
            info.widthPercent = (float) 0.5;
            mImageViewBadge.setLayoutParams(layoutParams);
        }else{
            // url ends up empty here only if the big poster URL is empty too. A null big poster
            // URL fails at url.isEmpty() below.
            if(!poster.getImageUrl().isEmpty()){
                url = poster.getImageUrl();
            }else{
                url = poster.getBigPosterUrl();
            }
            mImagePlay.setVisibility(View.GONE);
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder_poster);
        // With no URL, any pending Picasso request for this image is cancelled first, so a late
        // result from an earlier bind does not replace the placeholder.
        if(url.isEmpty()){
            Picasso.get().cancelRequest(mImageViewPoster);
            mImageViewPoster.setImageResource(R.drawable.ic_placeholder_poster);
        }else{
            // Picasso's fit() waits until the view is measured and resizes to its bounds, and
            // centerCrop then fills those bounds, cropping the overflow.
            Picasso.get().load(url)
                    .placeholder(R.drawable.ic_placeholder_poster)
                    .error(R.drawable.ic_placeholder_poster)
                    .centerCrop()
                    .fit()
                    .into(mImageViewPoster);
        }

        if(poster.getIsRecommended()!=null) {

            if (poster.getIsRecommended().equals("Yes")) {
                if (!poster.getIsTvod()) {
                    mPercentRelativeLayoutRecomended.setVisibility(VISIBLE);
                }
                mImageViewRecommended.setImageResource(R.drawable.ic_new_episode_weekly);
            } else {
                mPercentRelativeLayoutRecomended.setVisibility(GONE);
            }
        }

        if (poster.getIsTvod()) {
            mPercentRelativeLayoutBadgeTvod.setVisibility(VISIBLE);
            mImageViewBadgeTvod.setVisibility(View.VISIBLE);
            mImageViewBadgeTvod.setImageResource(R.drawable.ic_tvod_badge);
        } else {
            mImageViewBadgeTvod.setVisibility(View.GONE);
        }

        // A null badge type hides the general container and the TVOD image, overriding the TVOD
        // block above.
        if(poster.getBadgeType()==null){
            mPercentRelativeLayoutBadge.setVisibility(GONE);
            mImageViewBadgeTvod.setVisibility(View.GONE);
        }
        else if (poster.getBadgeType() != null) {
            // Shows the general badge before matching, with the same type-to-drawable mapping as
            // setHomePosterView, including the single-view handling of ORIGINAL.
            mPercentRelativeLayoutBadge.setVisibility(VISIBLE);
            mImageViewBadge.setVisibility(View.VISIBLE);
            if (poster.getBadgeType().equals(FREE.toString())) {
                mImageViewBadge.setImageResource(R.drawable.ic_connect_1);
            } else if (poster.getBadgeType().equals(ORIGINAL.toString())) {
                if (isSingleView) {
                    mImageViewBadgeSingle.setImageResource(R.drawable.ic_originals_1);
                    mPercentRelativeLayoutBadgeSingle.setVisibility(GONE);
                    mImageViewBadgeSingle.setVisibility(View.GONE);
                    mImageViewBadge.setVisibility(View.GONE);
                } else {
                    mImageViewBadge.setImageResource(R.drawable.ic_originals_1);
                    mPercentRelativeLayoutBadgeSingle.setVisibility(GONE);
                }
            } else if (poster.getBadgeType().equals(EXCLUSIVE.toString())) {
                mImageViewBadge.setImageResource(R.drawable.ic_exclusive_1);
            } else if (poster.getBadgeType().equals(FREE_ORIGINAL.toString())) {
                mImageViewBadge.setImageResource(R.drawable.ic_originals_1);
            } else if (poster.getBadgeType().equals(FREE_EXCLUSIVE.toString())) {
                mImageViewBadge.setImageResource(R.drawable.ic_premium_1);
            } else if (poster.getBadgeType().equals(BRANDED.toString())) {
                mImageViewBadge.setImageResource(R.drawable.ic_premium_1);
            } else if (poster.getBadgeType().equals(BRANDED_ORIGINAL.toString())) {
                mPercentRelativeLayoutBadge.setVisibility(View.GONE);
            } else if (poster.getBadgeType().equals(BRANDED_EXCLUSIVE.toString())) {
                mPercentRelativeLayoutBadge.setVisibility(View.GONE);
            } else {
                mPercentRelativeLayoutBadge.setVisibility(View.GONE);
            }
        }

        // The upcoming flags run last and win. mIsUpcomming shows the general badge again with the
        // upcoming or premiere drawable, even if the badge-type block hid it; for example,
        // BRANDED_ORIGINAL with mIsUpcomming true ends with the badge visible. mIsUpcommingChannel
        // is checked only when mIsUpcomming is false.
        if(mIsUpcomming) {
            mPercentRelativeLayoutBadge.setVisibility(VISIBLE);
            mImageViewBadge.setVisibility(View.VISIBLE);
            if(poster.getIsUpcoming()){
                mImageViewBadge.setImageResource(R.drawable.ic_upcoming_badge);
            }else{
                mImageViewBadge.setImageResource(R.drawable.ic_premiere_badge);
            }
        }else if(mIsUpcommingChannel){
            // Channel mode shows the upcoming container and sizes its badge the same way
            // setUpcomingChannelView does.
            mPercentRelativeLayoutUpcoming.setVisibility(VISIBLE);
            if(poster.getIsUpcoming()){
                mImageViewUpcoming.setImageResource(R.drawable.ic_upcoming_badge);
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams)
                        mImageViewUpcoming.getLayoutParams();
                PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
                info.heightPercent = (float) 0.2;
                info.widthPercent = (float) 0.4;
                mImageViewUpcoming.setLayoutParams(layoutParams);
            }else{
                mImageViewUpcoming.setImageResource(R.drawable.ic_live_badge);
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams)
                        mImageViewUpcoming.getLayoutParams();
                PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
                info.heightPercent = (float) 0.2;
                info.widthPercent = (float) 0.3;
                mImageViewUpcoming.setLayoutParams(layoutParams);
            }
        }
    }
}
